package cz.zcu.util.common;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.joda.time.DateTime;
import org.springframework.core.NamedThreadLocal;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.context.ServletContextAware;

/**
 * Uklizec veci, ktere po sobe zanechal aktualni pozadavek (vlakno). Mozno
 * napojit i na destroy session.
 */
public class ServletRequestCleaner implements ServletContextAware, ServletRequestListener, HttpSessionListener
{
    /**
     * Evaluated once when the class loads, so a later change of the log level is not seen here.
     */
    private static final Logger logger = Logger.getLogger(ServletRequestCleaner.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * One key serves both request and session attributes. Its value is always cast to
     * List<Cleanable>, so nothing else may be stored under this key.
     */
    public static final String ATTR_KEY_CLEANABLES = "rqattr_cleanables";
    // Lokalni promenna pro uchovavani aktualniho HttpServletRequest - vyuziti hlavne v podpurnych (utility) metodach, aby nemusely Servlet Request pri kazdem volani predatvat jako parametr:
    private static final ThreadLocal<WeakReference<ServletRequest>> ACT_SERVLET_REQUEST = new NamedThreadLocal<WeakReference<ServletRequest>>("Current servlet request");
    
    /* Nazvy souboru, ktere by se na zaver mely smazat z adresaru STAGTemp ci Temp */
    public static final String TEMP_FILES_TO_DELETE_WILDCARDS[] = new String[]{
        "sou_*",
        "upload_*",
        "valupl_*",
        "df1_*",
        "df2_*",
        "df3_*",
        // podadresare s pomocnymi soubory pro vystupy do reportu
            "stag_*_reports",
        "jr-font*"
        };
    /**
     * Minimalni stari (v hodinach) souboru ze zminenych adresaru, aby ho bylo mozne smazat - ridi metoda deleteOldTempFiles()
     */
    public static final int TEMP_FILES_TO_DELETE_MIN_HOURS_OLD = 24;
    
    // HELPER METHODS
    /**
     * Metoda umoznujici provest na konci aktualniho servlet requestu nejake cisteni, napr. uzavreni web service spojeni, ...
     */
    public static void registerCleanableAfterCurrentRequest(Cleanable cleanable)
    {
        // Does nothing outside a request or once the request has been collected, so the cleanable
        // is then silently not registered.
        WeakReference<ServletRequest> servletRequestWeakReference = ACT_SERVLET_REQUEST.get();
        if (servletRequestWeakReference != null)
        {
            ServletRequest servletRequest = servletRequestWeakReference.get();
            if (servletRequest != null)
            {
                registerCleanableAfterRequest(servletRequest, cleanable);
            }
        }
    }
    
    /**
     * Metoda umoznujici provest na konci daneho servlet requestu nejake cisteni,
     * napr. uzavreni web service spojeni, ...
     * POZOR - neni zatim podpora proti duplicitni registraci, cisteni bude vyvolano vicekrat!
     */
    public static void registerCleanableAfterRequest(ServletRequest request, Cleanable cleanable)
    {
        if (request == null)
        {
            return;
        }
        if (cleanable == null)
        {
            return;
        }
        // Cleanables run in registration order, because the list is a LinkedList.
        List<Cleanable> list = getRequestCleanables(request, true);
        list.add(cleanable);
    }
    
    /**
     * Metoda umoznujici provest po konci session nejake cisteni,
     * napr. uzavreni web service spojeni, ...
     */
    public static void registerCleanableAfterSessionInvalidation(HttpSession httpSession, Cleanable cleanable)
    {
        // The session must not be null. The list is created on first use and lives in the session
        // until it is destroyed.
        List<Cleanable> list = getSessionCleanables(httpSession, true);
        list.add(cleanable);
    }
    
    private static List<Cleanable> getRequestCleanables(ServletRequest servletRequest, boolean create)
    {
        @SuppressWarnings("unchecked")
        List<Cleanable> result = (List<Cleanable>)servletRequest.getAttribute(ATTR_KEY_CLEANABLES);
        
        if (result == null && create)
        {
            result = new LinkedList<Cleanable>();
            servletRequest.setAttribute(ATTR_KEY_CLEANABLES, result);
        }
        
        return result;
    }
    
    private static List<Cleanable> getSessionCleanables(HttpSession session, boolean create)
    {
        @SuppressWarnings("unchecked")
        List<Cleanable> result = (List<Cleanable>)session.getAttribute(ATTR_KEY_CLEANABLES);
        
        if (result == null && create)
        {
            result = new LinkedList<Cleanable>();
            session.setAttribute(ATTR_KEY_CLEANABLES, result);
        }
        
        return result;
    }
    
    // IMPLEMENTOVANE METODY
    @Override
    public void setServletContext(ServletContext servletContext)
    {
        // Registers this bean as a request and session listener. Under the Servlet API this is
        // only allowed while the context is still initializing.
        servletContext.addListener(this);
    }
    
    @Override
    public void requestDestroyed(ServletRequestEvent sre)
    {
        // Request se bere z atributu vlakna nastaveneho v requestInitialized(...), ne z udalosti
        WeakReference<ServletRequest> servletRequestWeakReference = ACT_SERVLET_REQUEST.get();
        ServletRequest servletRequest = null;
        if (servletRequestWeakReference != null)
        {
            servletRequest = servletRequestWeakReference.get();
            // Cleared on every thread that ran requestInitialized, so a pooled thread does not see
            // the previous request.
            ACT_SERVLET_REQUEST.remove();
        }
        if (servletRequest != null)
        {
            List<Cleanable> list = getRequestCleanables(servletRequest, false);
            if (list != null)
            {
                // The attribute is removed before the cleanables run. A registration made during
                // cleaning goes to a new list and is not run in this pass.
                servletRequest.removeAttribute(ATTR_KEY_CLEANABLES);
                
                for (Cleanable cleanable : list)
                {
                    // Each cleanable has its own try, so one failure is logged and the rest still
                    // run.
                    try
                    {
                        cleanable.clean();
                    }
                    catch(Exception e)
                    {
                        logger.error("Unable to clean cleanable item in request: " + cleanable, e);
                    }
                }
            }
        } 
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent se)
    {
        List<Cleanable> list = getSessionCleanables(se.getSession(), false);
        if (list != null)
        {
            // The session is still valid at this point, so the attribute can be removed before the
            // cleanables run.
            se.getSession().removeAttribute(ATTR_KEY_CLEANABLES);
            
            for (Cleanable cleanable : list)
            {
                try
                {
                    cleanable.clean();
                }
                catch(Exception e)
                {
                    logger.error("Unable to clean cleanable item in session: " + cleanable, e);
                }
            }
        }       
    }

    @Override
    public void sessionCreated(HttpSessionEvent se)
    {
        // Neresim
    }
    
    @Override
    public void requestInitialized(ServletRequestEvent sre)
    {
        // The request is wrapped weakly, matching ACT_SERVLET_REQUEST. It is read back in
        // requestDestroyed.
        ACT_SERVLET_REQUEST.set(new WeakReference<ServletRequest>(sre.getServletRequest()));
    }
    
    /**
     * Maze z docasnych adresaru (STAGTemp a java.io.tmpdir) soubory odpovidajici
     * TEMP_FILES_TO_DELETE_WILDCARDS, ktere jsou starsi nez TEMP_FILES_TO_DELETE_MIN_HOURS_OLD hodin.
     * fixedDelay - 3 hodiny od dobehnuti predchoziho behu.
     * initialDelay - prvni beh 312 s po spusteni.
     */
    @Scheduled(fixedDelay = 3*60*60*1000 /* in ms */, initialDelay = 312*1000  /* in ms */)
    public void deleteOldTempFiles()
    {
        // 3*60*60*1000 = 10,800,000 ms and 312*1000 = 312,000 ms. A folder that does not exist or
        // is not a directory is skipped.
        File tmpFolders[] = new File[]{ HelperFunctions.getStagTempDir(), new File(System.getProperty("java.io.tmpdir")) };
        for (File tmpFld : tmpFolders)
        {
            if (tmpFld.isDirectory())
            {
                // The cutoff is taken once per folder, and only files modified at or before it are
                // accepted. For a run at 12:00, matching files last modified at or before 12:00
                // the previous day are deleted.
                File oldTmpFiles[] = tmpFld.listFiles((java.io.FileFilter) new AndFileFilter(new WildcardFileFilter(TEMP_FILES_TO_DELETE_WILDCARDS),
                     new AgeFileFilter(new DateTime().minusHours(TEMP_FILES_TO_DELETE_MIN_HOURS_OLD).toDate(), true)));
                // listFiles returns null on an I/O error, and the folder is then skipped until the
                // next run.
                if (oldTmpFiles != null)
                {
                    for (File tmpFile : oldTmpFiles)
                    {
                        logger.info("Mazu stary soubor v temp adresari: " + tmpFile.getAbsolutePath());
                        // deleteQuietly also removes directories recursively (for example
                        // stag_*_reports) and ignores failures, so an undeletable file is logged
                        // again on every run.
                        FileUtils.deleteQuietly(tmpFile);
                    }
                }
            }
        }
    }
}
