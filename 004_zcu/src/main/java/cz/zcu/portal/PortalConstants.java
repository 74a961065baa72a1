package cz.zcu.portal;

/**
 * Shared portal paths and time-grid settings.
 */
public class PortalConstants {

    public static final String DEFAULT_PORTAL_DATA_BASE = "/opt";

    public static final String PORTAL_DATA = "/PORTAL-data/";
    
    /**
     * Relative to a base such as DEFAULT_PORTAL_DATA_BASE, e.g. "/PORTAL-data/zdroje/".
     */
    public static final String ZDROJE_PATH = PORTAL_DATA + "zdroje/";

    public static final String DOCUMENT_ICON_PATH = ZDROJE_PATH + "images/document_icon/"; // jednotlive ikonky contentu
    public static final String DOCUMENT_ICON_URL  = "/zdroje/images/document_icon/";	   // budou tyto images dostupne z portalu

    
    //casove konstanty
	public static final int REALNA_HODINA = 60; // v minutach
	public static final int ZACATEK = 6;
    public static final int KONEC = 21;
    
    public static final int POCET_DILKU = 12;
    /**
     * 60 / 12 = 5 minutes per slot.
     */
    public static final int VELIKOST_DILKU = REALNA_HODINA / POCET_DILKU; //v minutach

    /**
     * Static but writable through an instance setter, so setting it on any instance changes it for
     * the whole application.
     */
    public static int SESSION_TIMEOUT_MS = 45 * 60 * 1000;//session bude bezet 45 minut

    
    public void setSESSION_TIMEOUT_MS(int timeOut) {
        SESSION_TIMEOUT_MS = timeOut;
    }
    
}
