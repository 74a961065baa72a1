/*
 * Answers suggestion (autocomplete) requests for STAG data and returns an HTML fragment as UTF-8
 * text. init takes a SuggestionManager bean from the Spring root web application context once. GET
 * and POST both go to processRequest, which picks a locale and resource bundle and then uses the
 * "type" parameter to choose the manager method that builds the text. Each manager method receives
 * the request, the response, the client variable name and the bundle. Exceptions thrown by them
 * are logged and replaced by a fixed error fragment in English or Czech, and the resulting text is
 * printed to the response writer.
 */
package cz.zcu.servlets.suggestion;

import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlet poskytujici naseptavac (navrhy hodnot) pro ruzne typy udaju
 * systemu STAG podle parametru "type".
 *
 */
public class StagSuggestorServlet
        extends HttpServlet {
    
    /**
     * Logger tohoto servletu.
     */
    private static Logger logger = Logger.getLogger(StagSuggestorServlet.class);
    
    /**
     * Read once when the class loads, so changing the log level afterwards does not switch the
     * parameter dump in processRequest on or off.
     */
    private static boolean isDebugEnabled = logger.isDebugEnabled();
    
    /**
     * Manager pro generovani textu pro naseptavac podle typu naseptavace.
     */
    private SuggestionManager suggestorManager;
    
    /**
     * Inicializuje servlet a ziska manager naseptavace z kontextu aplikace.
     *
     * @throws javax.servlet.ServletException
     */
    @Override
    public void init()
            throws ServletException {
        super.init();
        // Finds only a root context that the web application registered in the ServletContext; if
        // the named bean is missing, getBean throws and init does not complete.
        org.springframework.web.context.WebApplicationContext wac =
                WebApplicationContextUtils.getWebApplicationContext(
                getServletContext());
        // The init parameter suggestorManagerBeanName names the manager where the application also
        // runs the cz.zcu.stag.servlets copy, whose manager takes the name "suggestorManager".
        String beanName = getInitParameter("suggestorManagerBeanName");
        // without a root context (it failed to start) FaultTolerantServletFilter answers the requests
        suggestorManager = wac == null ? null : (SuggestionManager) wac.getBean(beanName != null ? beanName : "suggestorManager");
    }
    
    /**
     * Zpracuje pozadavek naseptavace zadaneho typu.
     *
     * @param request  servlet request
     * @param response servlet response
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    private void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Request encoding has effect only before parameters are first read, so it is set ahead of
        // the debug dump and every getParameter call.
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        if (isDebugEnabled) {
            // Logs each request parameter as name::value, for example "type::predmet"; for a
            // parameter with several values, getParameter shows only the first.
            Enumeration it = request.getParameterNames();
            while (it.hasMoreElements()) {
                String ss = (String) it.nextElement();
                if (isDebugEnabled) {
                    logger.debug(ss + "::" + request.getParameter(ss));
                }
            }
        }
        // jazyk se bere z parametru porLo, jinak z pozadavku klienta
        Locale lang;
        if (request.getParameter("porLo") != null) {
            // porLo is used as a bare language code, so "cs" gives a Locale with language "cs" and
            // no country; the constructor accepts any string given.
            lang = new java.util.Locale(request.getParameter("porLo"));
        } else {
            lang = request.getLocale();
        }
        // This one bundle is passed to every manager method below.
        ResourceInfo bundle = ResourceInfo.getResourceInfo(lang);
        String type = request.getParameter("type");
        String clientVarName = request.getParameter("varName");
        // isEmpty treats null and "" alike, so both fall back to "naseptavac".
        if (StringUtils.isEmpty(clientVarName)) {
            clientVarName = "naseptavac";
        }
        // If type is absent or matches none of the names below, no branch runs and this empty
        // string is written, which gives an empty body.
        String suggestion = "";
        try {
            // Type names are compared without regard to case, so "Mistnost" and "MISTNOST" pick
            // this branch; the chain stops at the first match.
            if ("mistnost".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processMistnost(request, response, clientVarName, bundle);
            } else
            if ("katedra".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processKatedra(request, response, clientVarName, bundle, false);
            } else
            if ("katedraPlatna".equalsIgnoreCase(type)) {
                // katedra and katedraPlatna share processKatedra and differ only in the last
                // argument, false for the first and true for this one.
                suggestion =
                        suggestorManager.processKatedra(request, response, clientVarName, bundle, true);
            } else
            if ("predmet".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processPredmet(request, response, clientVarName, bundle);
            } else
            if ("predmetBezRoku".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processPredmetBezRoku(request, response,
                        clientVarName, bundle);
            } else
            if ("predmetTerm".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processPredmetTerm(request, response,
                        clientVarName, bundle);
            } else
            if ("ucitel".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processUcitel(request, response, clientVarName, bundle);
            } else
            if ("literatura".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processLiteratura(request, response, clientVarName, bundle);
            } else
            if ("predzapisKrouzek".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processPredzapisovyKrouzek(request,
                        response, clientVarName, bundle);
            }
            else
            if ("program".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processStudijniProgram(request, response,
                        clientVarName, bundle);
            } else
            if ("obor".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processStudijniObor(request, response,
                        clientVarName, bundle);
            } else
            if ("zkrKombinace".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processZkrKombinace(request, response,
                        clientVarName, bundle);
            } else
            if ("student".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processStudent(request, response, clientVarName, bundle);
            } else
            if ("studentKP".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processStudentKP(request, response, clientVarName, bundle);
            } else
            if ("studentTerminu".equalsIgnoreCase(type)) {
                suggestion = suggestorManager.processStudentTerminu(request,
                        response, clientVarName, bundle);
            } else
            if ("budova".equalsIgnoreCase(type)) {
                suggestion =
                        suggestorManager.processBudova(request, response, clientVarName, bundle);
            }
        } catch (Exception e) {
            // Any Exception from a manager call is logged here with its stack trace, including the
            // NullPointerException raised when init left suggestorManager null. The fragment is
            // then replaced, and the response is still written as normal output.
            logger.error(e, e);
            suggestion =
                    "<p><strong>Error</strong></p><p>We are sorry, but there was serious error during the "
                    +"request's execution. Please contact university portal developers in case the situation "
                    +"happens again. Thank you.";
            // Czech text is used only when the language is exactly "cs"; every other language,
            // "sk" included, gets the English text.
            if ("cs".equals(lang.getLanguage())) {
                suggestion = "<p><Strong>Chyba</strong></p><p>Omlouvame se, ale behem zpracovani "
                        +"vaseho pozadavku doslo k zavazne chybe. Pokud se bude situace opakovat, kontaktujte, "
                        +"prosim, vyvojare ci administratory univerzitniho portalu.";
            }
        }
        // The writer uses the UTF-8 encoding set at the start, because the content type and
        // encoding were set before getWriter was called.
        response.getWriter().print(suggestion);
    }
    
    /**
     * Zpracuje POST pozadavek.
     *
     * @param request  Request.
     * @param response Response.
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST and GET go through the same path, so parameters may come from a form body or from
        // the query string alike.
        processRequest(request, response);
    }
    
    /**
     * Zpracuje GET pozadavek.
     *
     * @param request  Request.
     * @param response Response.
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Same delegation as doPost, so both methods return the same output for the same
        // parameters.
        processRequest(request, response);
    }
}
