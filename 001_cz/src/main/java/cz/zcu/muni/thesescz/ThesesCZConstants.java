package cz.zcu.muni.thesescz;

/**
 * Both service paths are matched against URLs returned by Theses.CZ, so changing them stops our
 * own works being recognised.
 */
public class ThesesCZConstants {
	// URL rozhrani, ktere musi volat Theses.CZ, aby si mohl stahnout soubor
	public static final String WEB_SERVICE_FOR_SOUBOR_DOWNLOAD = "/rest2/soubory/getSouborContentForThesesCZ";
	/**
	 * This is the old download service. URLs built on it carry adipIdno directly instead of
	 * soubIdno, and getNaseAdipIdnoZURLSouboru still recognises them.
	 */
	public static final String WEB_SERVICE_FOR_SOUBOR_DOWNLOAD_OLD = "/rest2/kvalifikacniprace/downloadPraceContentForThesesCZ";

	// URL pro reseni vysledku na webu
	public static final String WEB_SERVICE_FOR_WEB_INTERFACE = "https://theses.cz/auth/plagiaty/get_noauth_url?plg:doc_hash=";
	public static final String NEW_URL_START = "https://theses.cz/auth/";

	// URL pro odeslani dat do Theses.CZ
	public static final String EXPORT_TO_THESES_URL = "https://theses.cz/auth/th_sprava/neosobni_import_dat.pl";

	// URL pro natazeni vysledku z Theses.CZ
	public static final String IMPORT_RESULT_FILE_FROM_THESES_URL = "https://theses.cz/auth/plagiaty/plag_vskp.pl";

	// parametr STAGu: uzivatelske jmeno pro neosobni ucet
	public static final String STAG_PARAM_THESES_UZIVATEL = "THESES_UZIVATEL";
	
	// parametr STAGu: heslo pro neosobni ucet
	public static final String STAG_PARAM_THESES_HESLO = "THESES_HESLO";
	
	// parametr: komu se zobrazuji vysledky porovnani
	public static final String PARAM_THESES_KOMU_ZOBRAZIT = "THESES_KOMU_ZOBRAZIT";
	
	//URL pro volani primo v Theses to download soubor:
	public static final String URL_FOR_PRACE_DOWNLOAD_REPLACE1 = "https://theses.cz/auth/";
	public static final String URL_FOR_PRACE_DOWNLOAD_REPLACE2 = "https://theses.cz/auth-down/";

	
}
