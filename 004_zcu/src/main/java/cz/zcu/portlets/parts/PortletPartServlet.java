/*
 * Routes HTTP GET and POST calls to the servlet handler of a portlet part. Each request names its
 * part in the "ppart" parameter, and the part is looked up through PortletPartFactory. The handler
 * also receives the remote user, read from the session where the portlet side stores it when it
 * builds the servlet URL, and a ResourceInfo for the request locale. A missing part or handler, or
 * any handler exception other than ServletException or IOException, produces an HTML error page
 * with status 500. Those two exception types are rethrown to the container.
 */
package cz.zcu.portlets.parts;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.util.HtmlUtils;

/**
 * Class for realisation and delegate HTTP to GET/POST parts.
 * Call a {@link cz.zcu.util.spring.context.FaultTolerantContextLoaderListener} method to test for a fatal database exception.
 */
public class PortletPartServlet extends HttpServlet {

    private static final Logger logger = Logger.getLogger(PortletPartServlet.class);
    /**
     * Read once when the class loads, so a later change to the log level does not affect the debug
     * guard in generateServletError.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
     * Writes a complete HTML error page. A null title becomes "Chyba" and a null info becomes
     * empty. Both are appended into the markup without escaping, so callers must pass HTML-safe
     * text; generateServletErrorForException escapes the exception message before calling.
     */
    public static void generateServletError(ServletRequest req, ServletResponse res,String title, String info) {
        if (title == null) {
            title = "Chyba";
        }
        if (info == null) {
            info = "";
        }
        try {
            res.setContentType("text/html");
            // Status and no-cache headers can only be set on an HTTP response, so a plain
            // ServletResponse gets just the body.
            if (res instanceof HttpServletResponse) {
                HttpServletResponse httpRes = (HttpServletResponse) res;
                httpRes.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                httpRes.setHeader("Pragma", "public");
                httpRes.setHeader("Expires", "0");
                httpRes.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            }
            // The encoding has to be set before getWriter, because under the servlet API a charset
            // set after the writer is obtained is ignored.
            res.setCharacterEncoding("UTF-8");
            PrintWriter out = res.getWriter();
            out.print(new StringBuffer().
                    append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n").
                    append("<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=utf-8\">").
                    append("<TITLE>").append(title).append("</TITLE>").
                    append("<link rel=\"StyleSheet\" href=\"/zdroje/css/xgui/XGui.css\" type=\"text/css\" media=\"screen\"></HEAD>").
                    append("<body bgcolor=\"white\" style=\"background: white ").
                    append("url('/zdroje/dokument/500_error_generic.gif') no-repeat top left; font-family: verdana, Arial CE, ").
                    append("Helvetica CE, Arial, Helvetica, sans-serif;\">").
                    append("<br/><br/><br/><br/><br><br><table><tr><td width=\"130\"> &nbsp;</td><td><h1>Chyba stránky</h1><p>Omlouváme se, ale došlo k chybě při zpracování Vašeho požadavku.").
                    append(" Pokud se bude situace opakovat, kontaktujte, prosím, vývojáře této aplikace. Děkujeme.</p><br><br>").
                    append("<span style=\"font-size: 13px;\"><h2>").append(title).append("</h2></span>").
                    append("<div class=\"xg_msgFromServerError\">").append(info).append("</div>").
                    append("</td></tr></table></BODY></HTML>").toString());
        } catch (IOException e) {
            // A failure while writing the page is swallowed and logged only at debug level, so the
            // caller gets no signal.
            if (isDebugEnabled) {
                logger.debug("Chyba pri vypisu chyby servletu", e);
            }
        }
    }

    /**
     * Builds the text from a localized prefix plus the escaped exception message; String.valueOf
     * turns a null message into "null". For a fatal database exception the whole text is replaced
     * by a generic localized sentence, so the cause never reaches the page.
     */
    public static void generateServletErrorForException(HttpServletRequest req,HttpServletResponse res, Exception exc) {
        ResourceInfo info = ResourceInfo.getResourceInfo(req.getLocale());
        String hlaska = info.getString("cz.zcu.portlets.parts.servlet.exception") + HtmlUtils.htmlEscape(String.valueOf(exc.getLocalizedMessage()));
        if (FaultTolerantContextLoaderListener.isThisDatabaseFatalException(exc)) {
            // Pokud je to fatalni vyjimka databaze, pak jen zobrazim vetu,
            // a pricinu ukoncim kvuli bezpecnosti
            hlaska = info.getString("common.Aplikace.Nenabehla.Databaze");
        }
        generateServletError(req, res, null, hlaska);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // getSession() creates a session when none exists, and the attribute is null unless the
        // portlet set it first. The null is passed to the handler unchanged.
        String remoteUser = (String)req.getSession().getAttribute(PortletPartsConstants.PP_SERVLET_USER_ATTRIBUTE);
        String servletPartName = (String)req.getParameter(PortletPartsConstants.PP_SERVLET_PART_ATTRIBUTE);
        PortletPart part = PortletPartFactory.getPart(servletPartName);
        ResourceInfo info = ResourceInfo.getResourceInfo(req.getLocale());
        // Both lookups end the request with an error page and do not call any handler. The return
        // statements keep the code from dereferencing a null part or handler.
        if (part == null) {
            generateServletError(req, resp, null, info.getString("cz.zcu.portlets.parts.servlet.no_part"));
            logger.debug("ServletPart: je null!");
            return; // don't continue
        }
        if (part.getServletHandler() == null) {
            generateServletError(req, resp, null, info.getString("cz.zcu.portlets.parts.servlet.no_handler"));
            logger.debug("ServletPart: ServletHandler je null!");
            return; // don't continue
        }
        try {
            part.getServletHandler().doGet(req,resp, remoteUser, info);
        } catch (Exception e) {
            logger.error("Chyba pri zpracovani servletu '" + servletPartName + "'", e);
            // ServletException a IOException posilam dal kontejneru
            if (e instanceof ServletException) {
                throw (ServletException)e;
            }
            if (e instanceof IOException) {
                throw (IOException)e;
            }
            generateServletErrorForException(req, resp, e);
        }
    }

    /**
     * Mirrors doGet step for step and calls the handler's doPost instead, so any change to the
     * lookup or error handling has to be made in both methods.
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String remoteUser = (String)req.getSession().getAttribute(PortletPartsConstants.PP_SERVLET_USER_ATTRIBUTE);
        String servletPartName = (String)req.getParameter(PortletPartsConstants.PP_SERVLET_PART_ATTRIBUTE);
        PortletPart part = PortletPartFactory.getPart(servletPartName);
        ResourceInfo info = ResourceInfo.getResourceInfo(req.getLocale());
        if (part == null) {
            generateServletError(req, resp, null, info.getString("cz.zcu.portlets.parts.servlet.no_part"));
            logger.debug("ServletPart: je null!");
            return; // don't continue
        }
        if (part.getServletHandler() == null) {
            generateServletError(req, resp, null, info.getString("cz.zcu.portlets.parts.servlet.no_handler"));
            logger.debug("ServletPart: ServletHandler je null!");
            return; // don't continue
        }
        try {
            part.getServletHandler().doPost(req, resp, remoteUser, info);
        } catch (Exception e) {
            logger.error("Chyba pri zpracovani servletu '" + servletPartName + "'", e);
            // ServletException a IOException posilam dal kontejneru
            if (e instanceof ServletException) {
                throw (ServletException)e;
            }
            if (e instanceof IOException) {
                throw (IOException)e;
            }
            generateServletErrorForException(req, resp, e);
        }
    }

}
