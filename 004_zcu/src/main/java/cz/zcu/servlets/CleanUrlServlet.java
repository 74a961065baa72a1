/*
 * Turns a short link of the form ?urlid=... into a redirect to a portal site. doGet finds the
 * CleanUrl registered for the urlid and lets it copy request parameters into the session. It then
 * asks that CleanUrl for a fragment built from the stored session state and redirects to the site
 * URL that CleanUrlSettings maps to the ID's prefix. The settings bean comes from the Spring root
 * context in init, and the mapping table is filled once when the class loads.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class CleanUrlServlet extends HttpServlet {
    private static final Logger logger = Logger.getLogger(CleanUrlServlet.class);
    /**
     * Read once at class load, so raising the log level at runtime does not turn these debug
     * messages on.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    // urlid -> CleanUrl
    public static Map URL_MAPPINGS = new HashMap(200); 
    
    // konfigurace
    CleanUrlSettings settings;       

    static {
        // Each entry is a single instance shared by every request, so request data has to live in
        // the session, not in fields. Keys equal getCleanUrlID or, for dashed IDs, its part before
        // the first dash.
        URL_MAPPINGS.put("ucitelterminy", new UcitelTerminCleanUrl());
        URL_MAPPINGS.put("studentzkousky", new StudentTerminyCleanUrl());
        URL_MAPPINGS.put("studentprubeh", new StudentPrubehStudiaCleanUrl());
        URL_MAPPINGS.put("ucitelznamky", new UcitelZnamkyCleanUrl());
        URL_MAPPINGS.put("studentodevzdavanipraci", new SPStudentCleanUrl());
        URL_MAPPINGS.put("ucitelodevzdavanipraci", new SPUcitelCleanUrl());
        URL_MAPPINGS.put("vizualizace", new VizualizaceCleanUrl());        
        URL_MAPPINGS.put("hromadnyemail", new MailerCleanUrl());        
        URL_MAPPINGS.put("studentpredchozistudia", new StudentPredchoziStudiaCleanUrl());                
        URL_MAPPINGS.put("skupinystudentu", new SkupinyStudentuCleanUrl());                
        URL_MAPPINGS.put("prohlizeni", new PredmetRozvrhStateCleanUrl());      
    }
        
    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);   
        WebApplicationContext context = 
                WebApplicationContextUtils.getWebApplicationContext(this.getServletContext());
        // Needs the Spring root web context to hold a bean named cleanUrlSettings; a missing bean
        // or a bean of another type makes servlet start-up fail.
        this.settings = (CleanUrlSettings)context.getBean("cleanUrlSettings");
        
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException {
        logger.info("CleanURL: "+request.getRequestURI());
        // Only the presence of a cookie named LtpaToken counts, not its value; it switches the
        // redirect from /portal/ to /myportal/ below.
        boolean ltpa = false;
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cooky = cookies[i];
                if ("LtpaToken".equals(cooky.getName())) {
                    ltpa = true;
                    if (isDebugEnabled) {
                        logger.debug("Nalezen LtpaToken");
                    }
                    break;
                }
            }
        }
        String urlid = request.getParameter("urlid");
        if (!HelperFunctions.isEmpty(urlid)) {
           CleanUrl cleanUrl = (CleanUrl)URL_MAPPINGS.get(urlid);
           // as the redirect below: the CleanUrl of ID "prohlizeni-predmet-rozvrh" is registered under the part before the first dash
           if (cleanUrl == null) {
               cleanUrl = (CleanUrl)URL_MAPPINGS.get(urlid.split("-")[0]);
           }
           if (cleanUrl!=null) {
                // Must run before createAnchor, because the anchor is built from the session state
                // this call stores.
                cleanUrl.restoreCleanUrlState(request);
                // redirect na site... 
                if (request.getSession()!=null) {
                    // pokud neni validni session, asi nebude ani state tak nema cenu 
                    Object foo = request.getSession().getAttribute(CleanUrlSettings.SESSION_STATE_ID);
                    String anchor = cleanUrl.createAnchor(foo);
                    if (isDebugEnabled) {
                        logger.debug("Restore state");
                    }
                    String cleanUrlID = cleanUrl.getCleanUrlID();
                    if (!HelperFunctions.isEmpty(cleanUrlID)) {
                        if (isDebugEnabled) {
                            logger.debug("URL ID: "+cleanUrlID);
                        }
                        // The site key is the ID's part before the first dash, so
                        // prohlizeni-predmet-rozvrh looks up the site listed as prohlizeni in the
                        // settings.
                        String rUrl = (String)settings.getSitesMappping().get(cleanUrlID.split("-")[0]);
                        // If no site is mapped for the prefix, nothing is written to the response.
                        if (!HelperFunctions.isEmpty(rUrl)) {
                            if (ltpa) {
                                // replaceAll takes a regular expression and replaces every match,
                                // e.g. /portal/site becomes /myportal/site.
                                rUrl = rUrl.replaceAll("/portal/", "/myportal/");
                            }
                            if (isDebugEnabled) {
                                logger.debug("Redirect URL: "+rUrl);
                            }
                            if (anchor!=null) {
                                rUrl = rUrl+ "#"+anchor;
                            }
                            response.sendRedirect(rUrl);
                        }
                    }
                }   
               
           } else {
               response.setContentType("text/plain");
               response.getOutputStream().print("URL mapping \""+urlid+"\" not registered!");
               logger.error("URL mapping \""+urlid+"\" not registered in CleanUrlServlet!");
           }
        } else {
            // Reached when urlid is missing or empty; a missing parameter prints as URL mapping
            // "null" not registered!
            response.setContentType("text/plain");
            response.getOutputStream().print("URL mapping \""+urlid+"\" not registered!");
            logger.error("URL mapping \""+urlid+"\" not registered in CleanUrlServlet!");
        }      
    }

    
}
