/*
 * Holds portal-wide constants: a base data directory, web-root and resource paths, names of keys
 * and properties, username and account prefixes, and arrays of portlet names grouped under the
 * courseware application name. The paths nest: ZDROJE_PATH extends PORTAL_WWW, and
 * DOCUMENT_ICON_PATH extends ZDROJE_PATH.
 */
package cz.zcu.portal;

public class PortalConstants {

    public static final String DEFAULT_PORTAL_DATA_BASE = "/opt";
    public static final String PORTAL_WWW = "/PORTAL-www/";
    public static final String ZDROJE_PATH = "/PORTAL-www/zdroje/";
    public static final String DOCUMENT_ICON_PATH = "/PORTAL-www/zdroje/images/document_icon/";
    /**
     * Equals DOCUMENT_ICON_PATH with its leading "/PORTAL-www" segment removed.
     */
    public static final String DOCUMENT_ICON_URL = "/zdroje/images/document_icon/";
    /**
     * GenericPageDestination reads this key from its render parameters and copies the value into a
     * response property of the same name.
     */
    public static final String PORTLET_URL_ANCHOR_PROPERTY_NAME = "zcu.anchor";
    public static final String COURSEWARE_APP_NAME = "CoursewarePortlets2";
    public static final String[] COURSEWARE_PORTLET_ESF = {"ESFPortlet", "ESFPortletMaly"};
    public static final String[] COURSEWARE_PORTLET_STAG_PREDMET_INFO = {"PredmetInfo", "PredmetInfoAnotace", "PredmetInfoLiteratura", "PredmetInfoPodminkyAbsolvovani"};
    public static final String[] COURSEWARE_PORTLET_KALENDAR = {"KalendarPredmetu", "KalendarUcitele"};
    public static final String[] COURSEWARE_PORTLET_VIZITKA = {"UcitelVizitkaPortlet"};
    public static final String[] COURSEWARE_PORTLET_STATIC_TEXT = {"StaticTextJSR168Portlet"};
    public static final String PORTAL_STRUCTURE_NOBODY_ALOWED = "NIC";
    public static final String PORTAL_EXTERNISTA_USERNAME_PREFIX = "stag_externista_";
    public static final String PORTAL_EMAIL_ACCOUNT_KONTIDNO_PREFIX = "email_account_";
    public static final String SESSION_ATTRIBUTE_KEY_DO_NOT_DELETE_ON_LOGOUT = "portal_dnd_timestamp";
    public static final String EXTERNISTE_ACCESS_URL_TEMPLATE_PARAMETER = "accessUrl";
    public static final String EXTERNISTE_ACCESS_URL_VALID_DAYS = "accessUrlValidDays";
    public static final String EXTERNISTE_NOTIFIKACE_TEMPLATE = "notifikaceTpl";
    public static final String EXTERNISTE_DEFAULT_PRAC_FILTR = "defaultPracFiltr";

    public PortalConstants() {
    }
}
