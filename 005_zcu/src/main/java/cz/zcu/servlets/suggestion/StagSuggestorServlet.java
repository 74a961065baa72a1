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
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Serves auto-completion fragments over GET and POST; the "type" parameter picks which
 * SuggestionManager method builds the response body.
 */
public class StagSuggestorServlet extends HttpServlet {

    /**
     * Debug state is read once at class load, so turning debug logging on at runtime has no effect
     * on the parameter dump below.
     */
    private static Logger logger = Logger.getLogger(StagSuggestorServlet.class);
    private static boolean isDebugEnabled = logger.isDebugEnabled();
    private SuggestionManager suggestorManager;

    /**
     * Initializes the servlet.
     */
    public void init() throws ServletException {
        super.init();
        // Requires a Spring web application context in the servlet context; without one the bean
        // lookup below fails and init aborts.
        ApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(this.getServletContext());
        // The bean must implement SuggestionManager or the cast throws ClassCastException during
        // init.
        suggestorManager = (SuggestionManager) context.getBean("suggestorManager");
    }
    
    /** 
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code> methods.
     * @param request servlet request
     * @param response servlet response
     */
    private void processRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        
        // Set request's and response's charset and content type to UTF-8
        request.setCharacterEncoding("UTF-8");
        // Must precede getWriter, because the writer's encoding is fixed on the first call to it.
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");

        if(isDebugEnabled) {
            // List all request parameters for debugging purposes
            Enumeration it = request.getParameterNames(); 
            // Only the first value of each multi-valued parameter is logged.
            while(it.hasMoreElements()) {
                String ss = (String)it.nextElement();
                if(isDebugEnabled) logger.debug(ss + "::" + request.getParameter(ss));
            }
        }
        
        // Determine the correct locale (and language)
        Locale lang;
        // An explicit portal locale parameter overrides the browser's Accept-Language; the value
        // is treated as a bare language code, so "cs" gives a Locale with language "cs" and no
        // country.
        if(request.getParameter(SuggestionManager.SUGGEST_PORTAL_LOCALE) != null) {
            lang = new Locale(request.getParameter(SuggestionManager.SUGGEST_PORTAL_LOCALE));
        } else {
            lang = request.getLocale();
        }

        // Obtain ResourceBundle localized according to current locale
        ResourceInfo bundle = ResourceInfo.getResourceInfo(lang);

        // Obtain the type of suggester
        String type = request.getParameter("type");
        
        // Select name of variable to be passed to the script that requested the servlet.
        // Use the default variable name (defined in the constants) if no valid variable name is specified.
        String clientVarName = request.getParameter("varName");
        // The name is later used as a script variable, so anything other than dotted identifiers
        // such as "a.b_c" falls back to the default name.
        if(StringUtils.isEmpty(clientVarName) || !isScriptIdentifier(clientVarName)) clientVarName = SuggestionManager.SUGGEST_DEFAULT_VARNAME;

        // An unknown or missing type leaves this empty, so the response is an empty body rather
        // than an error.
        String suggestion = "";
        
        // Use correct suggestor manager to process the request based on the suggester type
        try {
            // Matching ignores case, so "Mistnost" and "MISTNOST" select the same handler.
            if( "mistnost".equalsIgnoreCase(type) ){
                suggestion = suggestorManager.processMistnost(request, response, clientVarName, bundle);
            } else if( "katedra".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processKatedra(request, response, clientVarName, bundle);
            } else if( "predmet".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processPredmet(request, response, clientVarName, bundle);
            } else if( "predmetBezRoku".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processPredmetBezRoku(request, response, clientVarName, bundle);
            } else if( "predmetTerm".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processPredmetTerm(request, response, clientVarName, bundle);
            } else if( "ucitel".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processUcitel(request, response, clientVarName, bundle);
            } else if( "literatura".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processLiteratura(request, response, clientVarName, bundle);
            } else if( "predzapisKrouzek".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processPredzapisovyKrouzek(request, response, clientVarName, bundle);
            } else if( "program".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processStudijniProgram(request, response, clientVarName, bundle);
            } else if( "obor".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processStudijniObor(request, response, clientVarName, bundle);
            } else if( "zkrKombinace".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processZkrKombinace(request, response, clientVarName, bundle);
            } else if( "student".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processStudent(request, response, clientVarName, bundle);
            } else if( "studentKP".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processStudentKP(request, response, clientVarName, bundle);
            } else if( "studentTerminu".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processStudentTerminu(request, response, clientVarName, bundle);
            } else if( "budova".equalsIgnoreCase(type) ) {
                suggestion = suggestorManager.processBudova(request, response, clientVarName, bundle);
            }
        } catch(Exception e) {
            // Log any unexpected error and show an error message to the user
            logger.error(e);
            // Any exception from a handler is logged and replaced by a fixed HTML message; the
            // exception never reaches the container.
            suggestion = "<p><strong>Error</strong></p>"+
                "<p>We are sorry, but there was serious error during the request's execution. "+
                "Please contact university portal developers in case the situation happens again. Thank you.";
            // Only language "cs" gets the Czech message; every other locale gets the English one.
            if("cs".equals(lang.getLanguage())) suggestion = "<p><Strong>Chyba</strong></p>"+
                "<p>Omlouvame se, ale behem zpracovani vaseho pozadavku doslo k zavazne chybe. "+
                "Pokud se bude situace opakovat, kontaktujte, prosim, vyvojare ci administratory univerzitniho portalu.";
        }

        // Set output and display
        response.getWriter().print(suggestion);
    }
    
    /**
     * Checks that the name is a script variable name, optionally dot-separated.
     */
    private static boolean isScriptIdentifier(String name) {
        // The limit -1 keeps trailing empty parts, so "a." or ".a" yields an empty part and is
        // rejected.
        for (String part : name.split("\\.", -1)) {
            // An empty part, from an empty name or adjacent dots, is rejected.
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) return false;
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                // Ignorable characters pass isJavaIdentifierPart but are rejected here so the name
                // contains only visible identifier characters.
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) return false;
            }
        }
        return true;
    }
    
    /** 
     * Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // POST and GET share one handler, so parameters may arrive in either the query string or
        // the form body.
        processRequest(request, response);
    }
    
    /** 
     * Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }
}
