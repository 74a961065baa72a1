/*
 * Answers HTTP GET and POST with an HTML fragment for an autocomplete widget, built by a
 * Spring-managed SuggestionManager that is looked up once in init. For each request the servlet
 * picks a display locale, a sanitised client variable name and a search type. It then passes the
 * request, response, name and resource bundle to the matching manager method and prints the
 * returned string. Exceptions from the manager are logged and replaced by a short localized error
 * fragment. A per-request logging context is entered at the start and left in a finally block.
 */
package cz.zcu.stag.servlets.suggestion;

import cz.zcu.portlets.ServletUtils;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlet, ktery navraci html kod definujici naseptavac.
 */
public class StagSuggestorServlet extends HttpServlet
{
    /** The logger. */
    private static Logger logger = Logger.getLogger(StagSuggestorServlet.class);

    /**Is debug enabled?*/
    private static boolean isDebugEnabled = logger.isDebugEnabled();

    /** Suggestor manager */
    private SuggestionManager suggestorManager;

    @Override
    public void init() throws ServletException
    {
        super.init();
        // The bean is fetched by the name suggestorManager, so the Spring context must define a
        // bean of that name that implements SuggestionManager, or init fails.
        org.springframework.web.context.WebApplicationContext wac = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
        // without a root context (it failed to start) FaultTolerantServletFilter answers the requests
        suggestorManager = wac == null ? null : (SuggestionManager) wac.getBean("suggestorManager");
    }

    /**
     * Processes requests for both HTTP
     * <code>GET</code> and
     * <code>POST</code> methods.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    private void processRequest(final HttpServletRequest request, final HttpServletResponse response)
        throws ServletException, IOException
    {
        // Paired with the leave call in the finally block, so the logging context is cleared even
        // when dispatch or writing throws.
        ServletUtils.enterPortletLoggingContext(this, request);
        try {
            // The request encoding must be set before any parameter is read; otherwise the
            // container may already have decoded the parameters with its default charset.
            request.setCharacterEncoding("UTF-8");
            response.setCharacterEncoding("UTF-8");
            response.setContentType("text/html;charset=UTF-8");

            // The flag is read once when the class loads, so changing the log level at runtime
            // does not turn this parameter dump on or off.
            if (isDebugEnabled)
            {
                final Enumeration it = request.getParameterNames();
                while (it.hasMoreElements()){
                    final String ss = (String) it.nextElement();
                    if (isDebugEnabled) {
                        logger.debug(ss + "::" + request.getParameter(ss));
                    }
                }
            }

            //Jazykova verze portalu se bere z parametru, pokud chybi, tak z locale requestu
            Locale lang;
            // The test checks whether the literal 'cs,sk' contains the value, so 'cs' and 'sk'
            // both give the Czech locale and 'en' gives English. Without porLo, the browser's
            // request locale is used unchanged.
            if (request.getParameter("porLo") != null){
                lang = "cs,sk".contains(request.getParameter("porLo")) ? TextUtils.LOCALE_CZ : Locale.ENGLISH;
            } else {
                lang = request.getLocale();
            }

            final ResourceInfo bundle = ResourceInfo.getResourceInfo(lang);

            final String type = request.getParameter("type");

            // Every non-word character is removed before cleaning, so 'my-list.2' becomes
            // 'mylist2' and only letters, digits and underscores reach the page. A missing
            // parameter becomes an empty string and falls back to the default name below.
            String clientVarName = Jsoup.clean(StringUtils.defaultString(request.getParameter("varName")).replaceAll("\\W*", ""), FormatConvertors.WHITELIST_NONE);
            if (StringUtils.isEmpty(clientVarName))
            {
                clientVarName = SuggestionManager.SUGGEST_DEFAULT_VARNAME;
            }

            String suggestion = "";
            try
            {
                // Types are matched ignoring case. A missing or unknown type matches no branch,
                // leaves suggestion empty and produces an empty response body.
                if ("mistnost".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processMistnost(request, response, clientVarName, bundle);
                } else if ("katedra".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processKatedra(request, response, clientVarName, bundle, false);
                } else if ("katedraPlatna".equalsIgnoreCase(type)) {
                    // katedraPlatna differs from katedra only in passing true for the platna flag.
                    suggestion = suggestorManager.processKatedra(request, response, clientVarName, bundle, true);
                } else if ("predmet".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processPredmet(request, response, clientVarName, bundle);
                } else if ("predmetBezRoku".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processPredmetBezRoku(request, response, clientVarName, bundle);
                } else if ("predmetTerm".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processPredmetTerm(request, response, clientVarName, bundle);
                } else if ("ucitel".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processUcitel(request, response, clientVarName, bundle);
                } else if ("literatura".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processLiteratura(request, response, clientVarName, bundle);
                } else if ("predzapisKrouzek".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processPredzapisovyKrouzek(request, response, clientVarName, bundle);
                } else if ("program".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processStudijniProgram(request, response, clientVarName, bundle);
                } else if ("obor".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processStudijniObor(request, response, clientVarName, bundle);
                } else if ("zkrKombinace".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processZkrKombinace(request, response, clientVarName, bundle);
                } else if ("student".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processStudent(request, response, clientVarName, bundle);
                } else if ("studentKP".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processStudentKP(request, response, clientVarName, bundle);
                } else if ("studentTerminu".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processStudentTerminu(request, response, clientVarName, bundle);
                } else if ("budova".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processBudova(request, response, clientVarName, bundle);
                } else if ("pr_termin".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processTerminPR(request, response, clientVarName, bundle);
                } else if ("stat".equalsIgnoreCase(type)) {
                    suggestion = suggestorManager.processStat(request, response, clientVarName, bundle);
                }
            }
            catch (Exception e)
            {
                // Any exception from a manager method ends up here. This includes the null
                // suggestorManager case, when init found no root context.
                logger.error(e,e);
                suggestion = "<p><strong>Error</strong></p>" +
                        "<p>We are sorry, but there was serious error during the request's execution. " +
                        "Please contact university portal developers in case the situation happens again. " +
                        "Thank you.";

                // The Czech text replaces the English one only when the chosen locale's language
                // is exactly cs. A request locale of sk without porLo therefore gets the English
                // message.
                if ("cs".equals(lang.getLanguage()))
                {
                    suggestion = "<p><Strong>Chyba</strong></p>" +
                            "<p>Omlouvame se, ale behem zpracovani vaseho pozadavku doslo k zavazne chybe. " +
                            "Pokud se bude situace opakovat, kontaktujte, prosim, vyvojare ci administratory univerzitniho portalu.";

                }
            }

            // Printed after the try block, so the success, empty and error cases all share this
            // single write.
            response.getWriter().print(suggestion);
        } finally {
            ServletUtils.leavePortletLoggingContext(this, request);
        }
    }

    /**
     * <p>Handles the HTTP
     * <code>POST</code> method.</p>
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doPost(final HttpServletRequest request, final HttpServletResponse response)
        throws ServletException, IOException
    {
        // POST and GET share processRequest, so parameters are read the same way whether they come
        // in the query string or in a form body.
        processRequest(request, response);
    }

    /**
     * <p>Handles the HTTP
     * <code>GET</code> method.</p>
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
        throws ServletException, IOException
    {
        // GET takes exactly the same path as POST.
        processRequest(request, response);
    }
}
