package cz.zcu.muni.odevzdejcz;

/**
 * Konstanty pro komunikaci s odevzdej.cz.
 */
public class OdevzdejCZConstants {

    /** cesta web service pro stažení obsahu práce pro odevzdej.cz */
    public static final String WEB_SERVICE_FOR_SP_DOWNLOAD = "/rest/podporaVyuky/downloadPraceContentForOdevzdejCZ";
    
    /** url pro log in do portálu */
    public static final String LOGIN_URL = "https://odevzdej.cz/system/login_form.pl";
    
    /** bez basic auth (starý) a s basic auth (nový) */
    public static final String OLD_URL_START = "https://odevzdej.cz/auth/";
    /**
     * The old prefix works without basic auth; the new one requires it. The two cannot be swapped
     * without changing how the requests authenticate.
     */
    public static final String NEW_URL_START = "https://odevzdej.cz/auth-basic/";
    
    /** URL odevzdavárny pro doc (starý a nový podle basic auth) */
    public static final String OLD_DOC_URL_START = "https://odevzdej.cz/auth/doc/";
    /**
     * This must stay under the same prefix as the URL above so that both use the same
     * authentication method.
     */
    public static final String NEW_DOC_URL_START = "https://odevzdej.cz/auth-basic/doc/";
    
    /** url pro odeslání dat do odevzdej.cz */
    public static final String EXPORT_TO_ODEVZDEJ_URL = "https://odevzdej.cz/auth-basic/import.pl";
    
    /** url pro stažení výsledků plagiátní prověrky odevzdávárny */
    public static final String IMPORT_RESULTS_ODEVZDAVARNA_FROM_ODEVZDEJ_URL = "https://odevzdej.cz/auth-basic/plag_ode.pl";
    
    /** url pro stáhnutí obsahu souboru */
    public static final String IMPORT_RESULT_FILE_FROM_ODEVZDEJ_URL = "https://odevzdej.cz/auth-basic/plag_soubor.pl";
    
    /** konstanty pro stag parametry: id školy, uživatelské jméno, heslo */
    public static final String STAG_PARAM_ODEVZDEJ_ID_SKOLY = "ODEVZDEJ_ID_SKOLY";
    /**
     * These are keys for looking up the parameters, not the values themselves. The school ID, user
     * name and password are read under these names.
     */
    public static final String STAG_PARAM_ODEVZDEJ_UZIVATEL = "ODEVZDEJ_UZIVATEL";
    /**
     * This key leads to the password, so its value should not be logged next to the other two.
     */
    public static final String STAG_PARAM_ODEVZDEJ_HESLO = "ODEVZDEJ_HESLO";
    
}
