/*
 * Holds fixed endpoints and parameter names for talking to the Odevzdej.CZ service.
 */
package cz.zcu.podporavyuky.odevzdejcz;

public class OdevzdejCZConstants {

	/**
	 * URL pro stazeni prace z naseho serveru (pouzivano jako URL prace u odevzdane prace)
	 */
	public static final String WEB_SERVICE_FOR_SP_DOWNLOAD = "/rest/podporaVyuky/downloadPraceContentForOdevzdejCZ";

	/**
	 * Login form posted by the cookie login in OdevzdejCZUtils.
	 */
	public static final String LOGIN_URL = "https://odevzdej.cz/system/login_form.pl";
	/**
	 * URLs with this prefix are rewritten to NEW_URL_START before the request, and they also
	 * trigger the cookie login.
	 */
	public static final String OLD_URL_START = "https://odevzdej.cz/auth/";
	public static final String NEW_URL_START = "https://odevzdej.cz/auth-basic/"; // for Basic Authentication
	/**
	 * Checked before OLD_URL_START because it also starts with that prefix, and the doc path must
	 * keep its whole tail.
	 */
	public static final String OLD_DOC_URL_START = "https://odevzdej.cz/auth/doc/";
	public static final String NEW_DOC_URL_START = "https://odevzdej.cz/auth-basic/doc/";
	public static final String EXPORT_TO_ODEVZDEJ_URL = "https://odevzdej.cz/auth-basic/import.pl";
	public static final String IMPORT_RESULTS_ODEVZDAVARNA_FROM_ODEVZDEJ_URL = "https://odevzdej.cz/auth-basic/plag_ode.pl";
	public static final String IMPORT_RESULT_FILE_FROM_ODEVZDEJ_URL = "https://odevzdej.cz/auth-basic/plag_soubor.pl";

	/**
	 * Keys of university-wide text parameters, read through ParametryStaguManager.
	 */
	public static final String STAG_PARAM_ODEVZDEJ_ID_SKOLY = "ODEVZDEJ_ID_SKOLY";
	public static final String STAG_PARAM_ODEVZDEJ_UZIVATEL = "ODEVZDEJ_UZIVATEL";
	public static final String STAG_PARAM_ODEVZDEJ_HESLO = "ODEVZDEJ_HESLO";
}
