/*
 * Fixed URLs and parameter names for the Odevzdej.CZ service: a login form, an older
 * cookie-authenticated /auth/ area, a basic-auth /auth-basic/ area, the download path served by
 * the local web services, and the keys of the university parameters holding the school ID and
 * account credentials.
 */
package cz.zcu.muni.odevzdejcz;

public class OdevzdejCZConstants {

	
	/**
	 * Joined after the STAG_WS_URL parameter and "/services". The same prefix is used both to
	 * build download URLs and to parse them back, so changing it affects both.
	 */
	public static final String WEB_SERVICE_FOR_SP_DOWNLOAD = "/rest2/podporaVyuky/downloadPraceContentForOdevzdejCZ";
	public static final String WEB_SERVICE_FOR_WEB_INTERFACE = "https://odevzdej.cz/auth/plagiaty/get_noauth_url?plg:doc_hash=";
	public static final String LOGIN_URL = "https://odevzdej.cz/system/login_form.pl";
	
	public static final String ODEVZDEJ_URL_START = "https://odevzdej.cz";
	/**
	 * Requests to URLs under this prefix need a login cookie first. All URLs under
	 * ODEVZDEJ_URL_START also get basic auth.
	 */
	public static final String OLD_URL_START = "https://odevzdej.cz/auth/";
	public static final String NEW_URL_START = "https://odevzdej.cz/auth-basic/";
	public static final String OLD_DOC_URL_START = OLD_URL_START + "doc/";
	public static final String OLD_DOC_URL_START_2 = OLD_URL_START + "dok/";
	public static final String NEW_DOC_URL_START = NEW_URL_START + "doc/";
	
	public static final String EXPORT_TO_ODEVZDEJ_URL = NEW_URL_START + "import.pl";
	public static final String IMPORT_RESULTS_ODEVZDAVARNA_FROM_ODEVZDEJ_URL = NEW_URL_START + "plag_ode.pl";
	public static final String IMPORT_RESULT_FILE_FROM_ODEVZDEJ_URL = NEW_URL_START + "plag_soubor.pl";
	
	public static final String STAG_PARAM_ODEVZDEJ_ID_SKOLY = "ODEVZDEJ_ID_SKOLY";
	public static final String STAG_PARAM_ODEVZDEJ_UZIVATEL = "ODEVZDEJ_UZIVATEL";
	public static final String STAG_PARAM_ODEVZDEJ_HESLO = "ODEVZDEJ_HESLO";

}
