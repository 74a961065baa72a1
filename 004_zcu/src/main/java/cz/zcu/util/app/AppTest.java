/*
 * Command-line check that a Spring configuration, and optionally a set of portlets, can start
 * outside a portal. With one argument it only builds a file-system XML application context. With
 * two it builds a fake portlet context and wraps it in a servlet context whose attributes and init
 * parameters write through to the same maps. It then runs the fault-tolerant context loader
 * listener on that servlet context, loads each portlet class named in a portlet descriptor file,
 * and calls init on each with one shared config. The listener runs before the portlets, so
 * whatever it stores in the shared context is already there when they initialize.
 */
package cz.zcu.util.app;

import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.util.ClassUtils;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

public class AppTest {

    public static void main(String args[]) throws SAXException, DocumentException, FileNotFoundException, InstantiationException, IllegalAccessException, PortletException {

        // BasicConfigurator attaches a console appender to the root logger; setting the level to
        // WARN right after hides every message below WARN for the rest of the run.
        BasicConfigurator.configure();
        LogManager.getRootLogger().setLevel(Level.WARN);

        // With two or more arguments, args[0] is the context config location and args[1] the
        // portlet descriptor path, and further arguments are ignored; with no argument at all,
        // args[0] in the else branch throws ArrayIndexOutOfBoundsException.
        if(args.length > 1){
            // initialize portlets
            MyPortletContext myPortletContext=new MyPortletContext();
            // The config and the servlet context share one MyPortletContext instance, which is
            // what lets the listener and the portlets see the same attributes and parameters.
            PortletConfig config = new MyPortletConfig(myPortletContext);
            MyServletContext myServletContext=new MyServletContext(myPortletContext);
            // The value lands in the portlet context's init-parameter map, so getInitParameter on
            // either context returns it.
            myServletContext.setInitParameter("contextConfigLocation", args[0]);

            System.out.println("Initializing fault tolerant context loader");
            FaultTolerantContextLoaderListener listener = new FaultTolerantContextLoaderListener();
            // This must come before the portlets are created so that anything the listener puts
            // into the shared context exists when their init methods execute.
            listener.contextInitialized(new ServletContextEvent(myServletContext));

            System.out.println("Initializing portlets");
            // A descriptor path that does not exist yields an empty list, so this step then
            // succeeds with no portlets.
            List portlets = AppTest.getPortletsFromFile(args[1]);
            AppTest.createAndInitPortlets(portlets, config);

            System.out.println("All portlets successfuly initialized");
            
        }else{
            // initialize context
            new FileSystemXmlApplicationContext(args[0]);
            // Reaching this line means the context constructor above loaded and refreshed the
            // configuration without throwing.
            System.out.println("Context load OK");
        }
    }



    /**
     * Instantiates each class in list order through its public no-argument constructor and calls
     * init with the same config on each. The first failing instantiation or init throws out of the
     * loop, so later classes are never created. It returns the initialized instances in the same
     * order.
     */
    private static List createAndInitPortlets(List portlets, PortletConfig portletConfig) throws IllegalAccessException, InstantiationException, PortletException {
        ArrayList result=new ArrayList(portlets.size());
        Iterator it = portlets.iterator();
        while(it.hasNext()){
            Class portletClass = (Class) it.next();
            System.out.println("  Init portlet "+portletClass.getName());
            Portlet instance = (Portlet) portletClass.newInstance();
            instance.init(portletConfig);
            result.add(instance);
        }
        return result;
    }


    /**
     * Lazily filled with the javax.portlet.Portlet class on the first non-empty portlet-class
     * entry and reused for every later one.
     */
    static Class cachedPortletClass;

    /**
     * Parses the file with dom4j and returns, in document order, the classes named by the
     * portlet-class text of each portlet element under the root. It keeps only the classes that
     * load and implement javax.portlet.Portlet. A missing file gives an empty list, an unknown
     * class is reported on standard output and skipped, and unparsable XML throws
     * DocumentException.
     */
    private static List getPortletsFromFile(String portletXml) throws SAXException, FileNotFoundException, DocumentException {

        File f=new File(portletXml);
        if(!f.exists())return new ArrayList(0);

        DocumentFactory documentFactory = new DocumentFactory();
        SAXReader rdr = new SAXReader(documentFactory, false);
        // do not resolve external entities
        rdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        rdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        final SAXContentHandler saxContentHandler = new SAXContentHandler();
        saxContentHandler.setDocumentLocator(new LocatorImpl());
        rdr.getXMLReader().setContentHandler(saxContentHandler);

        Document document = rdr.read(new InputStreamReader(new FileInputStream(f)),"UTF-8");

        List lst=document.getRootElement().elements("portlet");
        ArrayList result=new ArrayList(lst.size());
        for (int i = 0; i < lst.size(); i++) {
            Element el = (Element) lst.get(i);
            String className = el.elementText("portlet-class");

            // Absent or empty portlet-class text is skipped before trimming, so a portlet element
            // without that child adds nothing.
            if(className != null && className.length() > 0){
                try {
                    className=className.trim();
                    Class portletClass = ClassUtils.forName(className);
                    // The local variable shadows the static field; the conditional assigns the
                    // field only while it is still null, so the lookup result is reused for later
                    // entries.
                    Class cachedPortletClass = (AppTest.cachedPortletClass==null)?(AppTest.cachedPortletClass = classForName("javax.portlet.Portlet")):AppTest.cachedPortletClass;
                    // Classes that load but do not implement Portlet are dropped silently, unlike
                    // unknown classes, which the catch below reports.
                    if(cachedPortletClass.isAssignableFrom(portletClass)){
                        result.add(portletClass);
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("Nepovedlo se najit tridu "+className);
                }
            }
        }
        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * the original exception as its cause, so callers need not declare it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cause) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
        }
    }




    /**
     * Minimal config handed to every portlet: a fixed name, no init parameters, and resource
     * bundles from one fixed base name.
     */
    private static class MyPortletConfig implements PortletConfig {
        private PortletContext portletContext;

        private MyPortletConfig(PortletContext portletContext1) {
            portletContext = portletContext1;
        }

        public String getPortletName() {
            return "Portlet";
        }

        public PortletContext getPortletContext() {
            return portletContext;
        }

        /**
         * ResourceBundle.getBundle throws MissingResourceException when no bundle with this base
         * name is found on the classpath for the locale or its fallbacks.
         */
        public ResourceBundle getResourceBundle(Locale locale) {
            return ResourceBundle.getBundle("cz.zcu.util.resources.nl.Common", locale);
        }

        public String getInitParameter(String s) {
            return null;
        }

        public Enumeration getInitParameterNames() {
            // An enumeration that is empty from the start, so any loop over init parameter names
            // runs zero times.
            return new Enumeration(){
                public boolean hasMoreElements() {
                    return false;
                }

                public Object nextElement() {
                    return null;
                }
            };
        }
    }

    /**
     * Servlet view over a MyPortletContext. Resources, attributes, init parameters, versions, MIME
     * types and real paths are delegated to it, while dispatchers, servlets, server info, context
     * path and names return null and the log methods discard their input.
     */
    private static class MyServletContext implements ServletContext {
        private MyPortletContext myPortletContext;

        MyServletContext(MyPortletContext myPortletContext1) {
            myPortletContext = myPortletContext1;
        }

        public InputStream getResourceAsStream(String s) {
            return myPortletContext.getResourceAsStream(s);
        }

        public String getContextPath() {
            return null;
        }

        public ServletContext getContext(String s) {
            return null;
        }

        public int getMajorVersion() {
            return myPortletContext.getMajorVersion();
        }

        public int getMinorVersion() {
            return myPortletContext.getMinorVersion();
        }

        public String getMimeType(String s) {
            return myPortletContext.getMimeType(s);
        }

        public RequestDispatcher getRequestDispatcher(String s) {
            return null;
        }

        public RequestDispatcher getNamedDispatcher(String s) {
            return null;
        }

        public Servlet getServlet(String s) throws ServletException {
            return null;
        }

        public Enumeration getServlets() {
            return null;
        }

        public Enumeration getServletNames() {
            return null;
        }

        public void log(String s) {
        }

        public void log(Exception e, String s) {
        }

        public void log(String s, Throwable throwable) {
        }

        public String getRealPath(String s) {
            return myPortletContext.getRealPath(s);
        }

        public Set getResourcePaths(String s) {
            return myPortletContext.getResourcePaths(s);
        }

        public URL getResource(String s) throws MalformedURLException {
            return myPortletContext.getResource(s);
        }

        public String getServerInfo() {
            return null;
        }

        public String getInitParameter(String s) {
            return myPortletContext.getInitParameter(s);
        }

        public Enumeration getInitParameterNames() {
            return null;
        }

        public void removeAttribute(String s) {
            myPortletContext.removeAttribute(s);
        }

        public void setAttribute(String s, Object o) {
            myPortletContext.setAttribute(s,o);
        }

        public Object getAttribute(String s) {
            return myPortletContext.getAttribute(s);
        }

        public Enumeration getAttributeNames() {
            return myPortletContext.getAttributeNames();
        }

        public String getServletContextName() {
            return null;
        }

        /**
         * Not a ServletContext method here; main calls it to seed the config location before the
         * listener runs.
         */
        public void setInitParameter(String s,String val) {
            myPortletContext.setInitParameter(s, val);
        }
    }

    /**
     * Backing store for both fake contexts: two HashMaps hold attributes and init parameters, and
     * resource lookups go to the local file system. It reports version 1.0 and text/html for every
     * MIME type.
     */
    private static class MyPortletContext implements PortletContext {

        HashMap attributes=new HashMap();
        HashMap initParams=new HashMap();

        public String getServerInfo() {
            return "server";
        }

        public void setInitParameter(String key, String val) {
            initParams.put(key,val);
        }

        public PortletRequestDispatcher getRequestDispatcher(String s) {
            return null;
        }

        public PortletRequestDispatcher getNamedDispatcher(String s) {
            return null;
        }

        /**
         * The argument is opened as a file-system path relative to the working directory, not as a
         * web-application resource; a missing file returns null instead of throwing.
         */
        public InputStream getResourceAsStream(String s) {
            try {
                return new FileInputStream(s);
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        public int getMajorVersion() {
            return 1;
        }

        public int getMinorVersion() {
            return 0;
        }

        public String getMimeType(String s) {
            return "text/html";
        }

        public String getRealPath(String s) {
            // For example, "WEB-INF/a.xml" resolves to the working directory followed by
            // "/./WEB-INF/a.xml".
            return new File(".", s).getAbsolutePath();
        }

        public Set getResourcePaths(String s) {
            return null;
        }

        public URL getResource(String s) throws MalformedURLException {
            return null;
        }

        public Object getAttribute(String s) {
            return attributes.get(s);
        }

        public Enumeration getAttributeNames() {
            return null;
        }

        public String getInitParameter(String s) {
            return (String)initParams.get(s);
        }

        public Enumeration getInitParameterNames() {
            return null;
        }

        public void log(String s) {
        }

        public void log(String s, Throwable throwable) {
        }

        public void removeAttribute(String s) {
            attributes.remove(s);
        }

        public void setAttribute(String s, Object o) {
            attributes.put(s,o);
        }

        public String getPortletContextName() {
            return "context";
        }
    }

}
