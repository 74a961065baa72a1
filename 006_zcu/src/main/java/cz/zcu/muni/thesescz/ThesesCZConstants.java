package cz.zcu.muni.thesescz;

/**
 * Konstanty potrebne pro praci se systemem Theses.CZ.
 */
public class ThesesCZConstants {

    //relativni cesty k nasim sluzbam
    public static final String WEB_SERVICE_FOR_DP_DOWNLOAD = "/rest/kvalifikacniprace/downloadPraceContentForThesesCZ";
    /**
     * The classic download service. URLs with this prefix are also recognised as our theses when
     * parsing results.
     */
    public static final String WEB_SERVICE_FOR_DP_DOWNLOAD_CLASSIS = "/rest/kvalifikacniprace/downloadPraceContent";

    //zacatek adres endpointu na Theses.CZ
    public static final String NEW_URL_START = "https://theses.cz/auth/";

    //adresy sluzeb na Theses.cz
    public static final String EXPORT_TO_THESES_URL = NEW_URL_START+"th_sprava/neosobni_import_dat.pl";
    /**
     * Endpoint from which the plagiarism result XML is downloaded.
     */
    public static final String IMPORT_RESULT_FILE_FROM_THESES_URL = NEW_URL_START+"plagiaty/plag_vskp.pl";

    //nazvy parametru v STAGu
    public static final String STAG_PARAM_THESES_UZIVATEL = "THESES_UZIVATEL";
    public static final String STAG_PARAM_THESES_HESLO = "THESES_HESLO";


    public static final String PARAM_THESES_KOMU_ZOBRAZIT = "THESES_KOMU_ZOBRAZIT";

    //cast URL dokumentu z Theses.CZ (URL_FOR_PRACE_DOWNLOAD_REPLACE1) a jeji nahrada pro stahovani (URL_FOR_PRACE_DOWNLOAD_REPLACE2)
    public static final String URL_FOR_PRACE_DOWNLOAD_REPLACE1 = NEW_URL_START;
    /**
     * Replaces URL_FOR_PRACE_DOWNLOAD_REPLACE1 at the start of a document URL so that the file
     * itself is downloaded.
     */
    public static final String URL_FOR_PRACE_DOWNLOAD_REPLACE2 = "https://theses.cz/auth-down/";

}
