/*
 * Checks from the command line that a Spring XML context loads and, optionally, that the portlets
 * listed in a portlet descriptor can be created and initialized against it. With two or more
 * arguments, main builds one in-memory portlet context and wraps it in a servlet context that
 * forwards init parameters and attributes to it. It passes that servlet context to the
 * fault-tolerant context loader listener, and only on a clean startup does it read the descriptor
 * and init each portlet class it finds with one shared config. With one argument it only builds a
 * file-system XML application context from args[0]. Because both contexts share one attribute and
 * init-parameter store, anything stored during startup is visible through the portlet context the
 * portlets receive.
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
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
import javax.xml.namespace.QName;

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

public class AppTest
{
    /**
     * args[0] is the context config location and args[1] the portlet descriptor path; the
     * unchecked suppression covers the raw List and Class types used throughout.
     */
    @SuppressWarnings("unchecked")
	public static void main(String[] args) throws SAXException, DocumentException, FileNotFoundException, InstantiationException, IllegalAccessException, PortletException
    {
    	// Adds log4j's basic console appender, then raises the root level to WARN so only warnings
    	// and errors reach the console, between the progress lines printed below.
    	BasicConfigurator.configure();
        LogManager.getRootLogger().setLevel(Level.WARN);

        // A call with "ctx.xml portlet.xml" runs the listener and initializes portlets, while a
        // call with only "ctx.xml" takes the else branch and just builds the context.
        if(args.length>1)
        {
            // The portlet config and the servlet context both wrap this one portlet context, so
            // state written through either is seen through the other.
            MyPortletContext myPortletContext = new MyPortletContext();
            MyPortletConfig config = new MyPortletConfig(myPortletContext);
            MyServletContext myServletContext = new MyServletContext(myPortletContext);
            // contextConfigLocation is the init parameter a Spring context loader reads its config
            // location from; this call stores it in the portlet context's initParams map.
            myServletContext.setInitParameter("contextConfigLocation", args[0]);

            System.out.println("Initializing fault tolerant context loader");
            FaultTolerantContextLoaderListener listener = new FaultTolerantContextLoaderListener();
            // Whatever the listener stores as a servlet context attribute lands in the shared
            // attribute map, so it is also visible through myPortletContext, which is what the
            // check below receives.
            listener.contextInitialized(new ServletContextEvent(myServletContext));
            // The listener keeps the application up after a failed start and only flags it; without
            // a context the portlets are not initialized.
            if (!FaultTolerantContextLoaderListener.wasCleanStartup(myPortletContext))
            {
                System.out.println("Context load FAILED, portlets not initialized");
                // A non-zero exit status lets a calling script tell a failed context load apart
                // from success.
                System.exit(1);
            }
            
            System.out.println("Initializing portlets");

            // vyhledam si portlety
            List portlets = getPortletsFromFile(args[1]);
            
            // vytvorim a inicializuji portlety
            createAndInitPortlets(portlets, config);
            
            System.out.println("All portlets successfuly initialized");
        }
        else
        {
			// The constructor loads and refreshes the context at once, so a configuration error
			// surfaces as an exception out of main and the OK line is printed only after a
			// successful load.
			new FileSystemXmlApplicationContext(args[0]);
            System.out.println("Context load OK");
        }

    }

    /**
     * Instantiates each class through its no-argument constructor and calls init with the same
     * config, in list order; the first failure, such as a missing public constructor, an abstract
     * class or init throwing PortletException, stops the remaining portlets from being created.
     * main does not keep the returned list.
     */
    private static List createAndInitPortlets(List portlets, PortletConfig portletConfig) throws IllegalAccessException, InstantiationException, PortletException
    {
        List result = new ArrayList(portlets.size());
        for(Iterator it = portlets.iterator(); it.hasNext();)
        {
            Class portletClass = (Class) it.next();
            System.out.println("  Init portlet " + portletClass.getName());
            // The cast cannot fail, because getPortletsFromFile keeps only classes that implement
            // Portlet.
            Portlet instance = (Portlet) portletClass.newInstance();
            instance.init(portletConfig);
            result.add(instance);
        }
        return result;
    }

    /**
     * Returns the loaded Class of each portlet element's portlet-class text. A missing file gives
     * an empty list, in which case main prints success without initializing any portlet.
     */
    private static List getPortletsFromFile(String portletXml) throws SAXException, FileNotFoundException, DocumentException
    {
        File f = new File(portletXml);
        if(!f.exists())
            return new ArrayList(0);

        // udelam si reader
        DocumentFactory documentFactory = new DocumentFactory();
        // Passing false turns validation off, so the descriptor is parsed without being checked
        // against its DTD or schema.
        SAXReader rdr = new SAXReader(documentFactory, false);
        SAXContentHandler saxContentHandler = new SAXContentHandler();
        saxContentHandler.setDocumentLocator(new LocatorImpl());
        rdr.getXMLReader().setContentHandler(saxContentHandler);

        // teprve ted mam document
        Document document = rdr.read(new InputStreamReader(new FileInputStream(f)), "UTF-8");
        // Only direct children of the root element are collected; a portlet element nested deeper
        // is not found.
        List lst = document.getRootElement().elements("portlet");
        ArrayList result = new ArrayList(lst.size());
        for(int i=0; i<lst.size(); i++)
        {
            Element el = (Element) lst.get(i);
            // elementText returns null when the portlet-class child is absent; such entries and
            // empty ones are skipped without a message.
            String className = el.elementText("portlet-class");
            if(className!=null && className.length()>0)
            {
                try {
                    // Descriptors often put the class name on its own indented line, and trim
                    // removes the surrounding whitespace and newlines so the name can be loaded.
                    className = className.trim();
                    // The class is loaded through Spring's default class loader; an unknown name
                    // is reported and skipped instead of ending the scan.
                    Class portletClass = ClassUtils.forName(className, ClassUtils.getDefaultClassLoader());
                    // A class that does not implement Portlet is dropped without any message.
                    if(Portlet.class.isAssignableFrom(portletClass))
                        result.add(portletClass);
                } catch (ClassNotFoundException e) {
                    System.out.println("Nepovedlo se najit tridu " + className);
                }
            }
        }

        return result;
    }

    /**
     * One shared config for every portlet: the fixed name "Portlet", no init parameters, and the
     * portlet context passed in by main.
     */
    private static class MyPortletConfig implements PortletConfig
    {
        private PortletContext portletContext;

        private MyPortletConfig(PortletContext portletContext) {
			this.portletContext = portletContext;
		}

		public String getPortletName() {
            return "Portlet";
        }

        public PortletContext getPortletContext() {
            return portletContext;
        }

        public ResourceBundle getResourceBundle(Locale locale) {
            // The bundle base name is fixed, so every portlet gets the same common resources;
            // getBundle throws MissingResourceException when no such bundle is on the classpath.
            return ResourceBundle.getBundle("cz.zcu.util.resources.nl.Common", locale);
        }

        public String getInitParameter(String s) {
            return null;
        }

        /**
         * Returns an empty enumeration instead of null, so code that loops over init parameter
         * names simply gets nothing.
         */
        public Enumeration getInitParameterNames() {
            return new Enumeration() {
                public boolean hasMoreElements() {
                    return false;
                }

                public Object nextElement() {
                    return null;
                }
            };
        }

        /**
         * The Portlet 2.0 queries from here down all return null, so a portlet that calls them
         * must cope with null.
         */
        public Enumeration<String> getPublicRenderParameterNames() {
            return null;
        }

        public String getDefaultNamespace() {
            return null;
        }

        public Enumeration<QName> getPublishingEventQNames() {
            return null;
        }

        public Enumeration<QName> getProcessingEventQNames() {
            return null;
        }

        public Enumeration<Locale> getSupportedLocales() {
            return null;
        }

        public Map<String, String[]> getContainerRuntimeOptions() {
            return null;
        }
    }

    /**
     * Adapts the shared portlet context to the servlet API for the context loader listener.
     * Resources, versions, MIME types, init parameters and attributes are forwarded, logging is
     * discarded, and dispatchers and servlets come back null.
     */
    private static class MyServletContext implements ServletContext
    {
        private MyPortletContext myPortletContext;

        MyServletContext(MyPortletContext myPortletContext) {
            this.myPortletContext = myPortletContext;
        }

        /**
         * Resource lookups become file reads relative to the working directory, through the
         * portlet context.
         */
        public InputStream getResourceAsStream(String s) {
            return myPortletContext.getResourceAsStream(s);
        }

        public String getContextPath() {
            return null;
        }

        public ServletContext getContext(String s) {
            return null;
        }

        /**
         * The servlet version reported is the portlet context's fixed 1.0.
         */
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

        /**
         * Messages logged through the servlet context are discarded; only log4j console output is
         * shown.
         */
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

        /**
         * Init parameters come only from the portlet context's map, which is filled only through
         * setInitParameter.
         */
        public String getInitParameter(String s) {
            return myPortletContext.getInitParameter(s);
        }

        public Enumeration getInitParameterNames() {
            return myPortletContext.getInitParameterNames();
        }

        public void removeAttribute(String s) {
            myPortletContext.removeAttribute(s);
        }

        public void setAttribute(String s, Object o) {
            myPortletContext.setAttribute(s, o);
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
         * Writes into the shared portlet context, which is where getInitParameter reads.
         */
        public boolean setInitParameter(String key, String value) {
            myPortletContext.setInitParameter(key, value);
            // Returns true even when the key already had a value; the old value is replaced.
            return true;
        }

        // Servlet 3.x: versions follow the portlet context; class loader is the thread's one;
        // dynamic registration and session settings are not available in this test context.

        public int getEffectiveMajorVersion() {
            return getMajorVersion();
        }

        public int getEffectiveMinorVersion() {
            return getMinorVersion();
        }

        /**
         * Uses the current thread's context class loader, so classes are resolved the same way as
         * in the rest of main.
         */
        public ClassLoader getClassLoader() {
            return Thread.currentThread().getContextClassLoader();
        }

        public String getVirtualServerName() {
            return null;
        }

        /**
         * Every dynamic servlet, filter and listener registration below throws
         * UnsupportedOperationException, so startup code that tries to register components fails
         * at that point.
         */
        public javax.servlet.ServletRegistration.Dynamic addServlet(String servletName, String className) {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.ServletRegistration.Dynamic addServlet(String servletName, Servlet servlet) {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.ServletRegistration.Dynamic addServlet(String servletName, Class<? extends Servlet> servletClass) {
            throw new UnsupportedOperationException();
        }

        public <T extends Servlet> T createServlet(Class<T> clazz) throws ServletException {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.ServletRegistration getServletRegistration(String servletName) {
            return null;
        }

        public Map<String, ? extends javax.servlet.ServletRegistration> getServletRegistrations() {
            // Returns an empty map instead of null, so code that loops over registrations finds
            // none.
            return new HashMap<>();
        }

        public javax.servlet.FilterRegistration.Dynamic addFilter(String filterName, String className) {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.FilterRegistration.Dynamic addFilter(String filterName, javax.servlet.Filter filter) {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.FilterRegistration.Dynamic addFilter(String filterName, Class<? extends javax.servlet.Filter> filterClass) {
            throw new UnsupportedOperationException();
        }

        public <T extends javax.servlet.Filter> T createFilter(Class<T> clazz) throws ServletException {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.FilterRegistration getFilterRegistration(String filterName) {
            return null;
        }

        public Map<String, ? extends javax.servlet.FilterRegistration> getFilterRegistrations() {
            return new HashMap<>();
        }

        public javax.servlet.SessionCookieConfig getSessionCookieConfig() {
            return null;
        }

        public void setSessionTrackingModes(Set<javax.servlet.SessionTrackingMode> sessionTrackingModes) {
            throw new UnsupportedOperationException();
        }

        public Set<javax.servlet.SessionTrackingMode> getDefaultSessionTrackingModes() {
            // Empty sets here too, so code asking about session tracking modes iterates over
            // nothing.
            return java.util.Collections.emptySet();
        }

        public Set<javax.servlet.SessionTrackingMode> getEffectiveSessionTrackingModes() {
            return java.util.Collections.emptySet();
        }

        public void addListener(String className) {
            throw new UnsupportedOperationException();
        }

        public <T extends java.util.EventListener> void addListener(T t) {
            throw new UnsupportedOperationException();
        }

        public void addListener(Class<? extends java.util.EventListener> listenerClass) {
            throw new UnsupportedOperationException();
        }

        public <T extends java.util.EventListener> T createListener(Class<T> clazz) throws ServletException {
            throw new UnsupportedOperationException();
        }

        public javax.servlet.descriptor.JspConfigDescriptor getJspConfigDescriptor() {
            return null;
        }

        public void declareRoles(String... roleNames) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * In-memory portlet context whose resources are files relative to the working directory.
     */
    private static class MyPortletContext implements PortletContext
    {
        /**
         * Plain raw maps with no synchronization; they hold the attribute and init-parameter state
         * that both context wrappers share.
         */
        HashMap attributes = new HashMap();
        HashMap initParams = new HashMap();

        public String getServerInfo() {
            return "server";
        }

        public void setInitParameter(String key, String value) {
            initParams.put(key, value);
        }

        public PortletRequestDispatcher getRequestDispatcher(String s) {
            return null;
        }

        public PortletRequestDispatcher getNamedDispatcher(String s) {
            return null;
        }

        /**
         * The path is resolved against the working directory, as getRealPath does; a missing file
         * returns null, as the interface requires.
         */
        public InputStream getResourceAsStream(String s) {
            try {
                // A leading slash is resolved against the parent, so "/WEB-INF/ctx.xml" opens
                // ./WEB-INF/ctx.xml in the working directory.
                return new FileInputStream(new File(".", s));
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
            // The result is an absolute path even when the file does not exist, for example
            // <working dir>/./conf/app.xml for "conf/app.xml".
            return new File(".", s).getAbsolutePath();
        }

        public Set getResourcePaths(String s) {
            // Directory listing is not available here; callers get null.
            return null;
        }

        public URL getResource(String s) throws MalformedURLException {
            // Returns null even for existing files, so only getResourceAsStream and getRealPath
            // reach the file system.
            return null;
        }

        public Object getAttribute(String s) {
            return attributes.get(s);
        }

        public Enumeration getAttributeNames() {
            // Enumerates over a copy of the keys, so a setAttribute or removeAttribute during
            // iteration does not disturb the enumeration.
            return Collections.enumeration(new ArrayList(attributes.keySet()));
        }

        public String getInitParameter(String s) {
            return (String) initParams.get(s);
        }

        public Enumeration getInitParameterNames() {
            // Also enumerates over a copy, for the same reason, so "contextConfigLocation" appears
            // here once main has set it.
            return Collections.enumeration(new ArrayList(initParams.keySet()));
        }

        public void log(String s) {

        }

        public void log(String s, Throwable throwable) {

        }

        public void removeAttribute(String s) {
            attributes.remove(s);
        }

        public void setAttribute(String s, Object o) {
            attributes.put(s, o);
        }

		public String getPortletContextName() {
			return "context";
		}

		/**
		 * Container runtime options are not reported and come back null.
		 */
		public Enumeration<String> getContainerRuntimeOptions() {
			return null;
		}
    }
}
