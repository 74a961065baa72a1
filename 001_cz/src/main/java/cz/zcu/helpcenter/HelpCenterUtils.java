package cz.zcu.helpcenter;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.PropertiesFactoryBean;

/**
 * Třída slouží k zprístupnění help systému
 * Odkazy lze prepsat pomoci properties tohoto factory beanu.
 */
public class HelpCenterUtils extends PropertiesFactoryBean {

    private static Logger logger = Logger.getLogger(HelpCenterUtils.class);

    /**
     * Read once at class load, so a later change of the log level does not affect the debug
     * messages in registerClass.
     */
    private static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Obsahuje list, se kterým uchovává informace o všech portletech/pageflows,
     * které implementují @link{HelpCenterAware}
     */
    private static Map portlets = new HashMap();

    /**
     * Prepsane odkazy na napovedu; klicem je nazev tridy, pripadne doplneny o '$' a doplnujici klic
     */
    private static Properties override = new Properties();

    /**
     * Korenový adresář help centra
     */
    private static String helpCenterRoot = "http://helpcenter.example/";

    /**
     * Default odkaz na HelpCenter
     */
    private static HelpCenterItem defaultHelp = new HelpCenterItem("napoveda/stag-v-portalu/napoveda-podstranek.html");

    /**
     * Replaces the static overrides for every instance. Overrides apply only after this has run.
     */
    public void initStatic() throws IOException {
        override = mergeProperties();
    }

    /**
     * Registrace třídy (PageFlow/Portlet) který implementuje interface. Hodnota
     * je připsaná do mapy, kde klíč je fully qualified name dané třídy (getClass().getName()),
     * a hodnota je vrácená z metody
     * @param helpCenterAware  Class which I want to register
     */
    public synchronized static void registerClass(HelpCenterAware helpCenterAware) {
        if (helpCenterAware == null) {
            throw new IllegalArgumentException("Parametr helpCenterAware nesmi byt null!!");
        }
        final String className = helpCenterAware.getClass().getName();
        // Registering the same class again replaces its earlier items. A null or empty array is
        // stored as well, and lookups then fall back to defaultHelp.
        portlets.put(className, helpCenterAware.getHelpCenterItems());
        if (helpCenterAware.getHelpCenterItems() == null || helpCenterAware.getHelpCenterItems().length == 0) {
            if (isDebugEnabled) logger.debug("Trida " + className + (helpCenterAware instanceof GenericPortlet ? " (" + ((GenericPortlet) helpCenterAware).getPortletName() + ")" : "") + " nema definovany help!! Odkaz povede na hlavni stranku Helpcentra...");
        }
    }

    /**
     * Registrace třídy (PageFlow/Portlet) který implementuje interface. Hodnota
     * je připsaná do mapy, kde klíč je fully qualified name dané třídy (getClass().getName()),
     * a hodnota je vrácená z metody
     * @param helpCenterAware  Trida implementujici rozhrani HelpCenterAware
     */
    public synchronized static void registerClass(Object helpCenterAware) {
        if (helpCenterAware == null) {
            throw new IllegalArgumentException("Parametr helpCenterAware nesmi byt null!!");
        }
        // Objects that are not HelpCenterAware are logged and ignored, not rejected with an
        // exception.
        if (!(helpCenterAware instanceof HelpCenterAware)) {
            logger.error("Registrovana trida neni HelpCenterAware: " + helpCenterAware);
            return;
        }
        final String className = helpCenterAware.getClass().getName();
        final HelpCenterAware aware = (HelpCenterAware) helpCenterAware;
        portlets.put(className, aware.getHelpCenterItems());
        if (aware.getHelpCenterItems() == null || aware.getHelpCenterItems().length == 0) {
            if (isDebugEnabled)
                logger.debug("Trida " + className + (aware instanceof GenericPortlet ? " (" + ((GenericPortlet) aware).getPortletName() + ")" : "") + " nema definovany help!! Odkaz povede na hlavni stranku Helpcentra...");
        }
    }

    /**
     * Vypise do odpovedi odkaz na napovedu volajici tridy
     *
     * @param callingClass
     * @param request
     * @param response
     */
    public static void handlePortletHelpMode(HelpCenterAware callingClass, PortletRequest request, RenderResponse response) {
        handlePortletHelpMode(callingClass,  "", request, response);
    }

    /**
     * Vypise do odpovedi odkaz na napovedu volajici tridy
     *
     * @param callingClass
     * @param additionalKey
     * @param request
     * @param response
     */
    public static void handlePortletHelpMode(HelpCenterAware callingClass, String additionalKey,  PortletRequest request, RenderResponse response) {
        try {
            // The portlet API requires the content type to be set before getWriter is called.
            response.setContentType(request.getResponseContentType());
            PrintWriter writer = response.getWriter();
            String url = getHelpURL(callingClass,additionalKey, request.getLocale());
            writer.print(getPortletHelpModeString(url, request.getLocale()));
        } catch (IOException e) {
            // On IOException nothing is written to the response.
            logger.error("Pri generovani helpu", e);
        }
    }

    /**
     * Vypise do odpovedi odkaz na napovedu volajici tridy
     * @param callingClass
     * @param additionalKey
     * @param request
     * @param response
     */
    public static void handlePortletHelpMode(HelpCenterAware callingClass, String additionalKey, GenericRequest request, GenericRenderResponse response) {
        try {
            PrintWriter writer = response.getWriter();
            String url = getHelpURL(callingClass,additionalKey, request.getLocale());
            writer.print(getPortletHelpModeString(url, request.getLocale()));
        } catch (IOException e) {
            logger.error("Pri generovani helpu", e);
        }
    }


    /**
     * Metoda vraci cely platny odkaz na help zadane tridy
     * @param callingClass
     */
    public static String getHelpURL(HelpCenterAware callingClass,  String additionalKey, Locale locale) {
        // The locale is passed on but does not change the chosen URL.
        return getHelpURL(callingClass.getClass().getName(), additionalKey, locale, null);
    }

    /**
     * Metoda vraci cely platny odkaz na help zadane tridy
     * @param callingClass fully qualified name
     */
    public static String getHelpURL(Class callingClass, String additionalKey) {
        return getHelpURL(callingClass.getName(), additionalKey, null, null);
    }

    public static String getHelpURL(Class callingClass) {
        return getHelpURL(callingClass.getName(), "", null, null);
    }

    public static String getHelpURL(HelpCenterAware callingClass) {
        return getHelpURL(callingClass.getClass().getName(), "", null, null);
    }

    public static void handlePortletHelpMode(String callingClass, PortletRequest request, RenderResponse response) {
        handlePortletHelpMode(callingClass, "", request, response);
    }

    public static void handlePortletHelpMode(String callingClass, String additionalKey, PortletRequest request, RenderResponse response) {
        try {
            response.setContentType(request.getResponseContentType());
            PrintWriter writer = response.getWriter();
            String url = getHelpURL(callingClass, additionalKey, request.getLocale(), null);
            writer.print(getPortletHelpModeString(url, request.getLocale()));
        } catch (IOException e) {
            logger.error("Pri generovani helpu", e);
        }
    }

    public static void handlePortletHelpMode(String callingClass, String additionalKey, GenericRequest request, GenericRenderResponse response) {
        try {
            PrintWriter writer = response.getWriter();
            String url = getHelpURL(callingClass, additionalKey, request.getLocale(), null);
            writer.print(getPortletHelpModeString(url, request.getLocale()));
        } catch (IOException e) {
            logger.error("Pri generovani helpu", e);
        }
    }

    public static String getPortletHelpModeString(String url, Locale locale) {
        StringBuilder sb = new StringBuilder();
        ResourceInfo info = ResourceInfo.getResourceInfo(locale);
		sb.append("<div class=\"xg_portletCoat\"><p>");
        if (url != null) {
            //pomoci google translatoru
            if (!"cs".equals(locale.getLanguage())) {
                // Non-Czech locales get the help page through a translation link, with the target
                // language taken from the locale. The locale must therefore not be null when url
                // is set.
                url = "http://translate.google.com/translate?sl=cs&tl=" + locale.getLanguage() + "&js=n&prev=_t&hl=cs&ie=UTF-8&layout=2&eotf=1&u=" + url;
            }
            sb.append("<div class=\"xg_msgFromServerDefault\">").append(info.getString("portlet.help.odkaz1"));
            sb.append(" <a href=\"").append(url).append("\" class=\"xg_stag_a_out\" >").
					append(info.getString("portlet.help.odkaz2")).append("</a>.<br><br>");
            sb.append(info.getString("portlet.help.odkaz3")).append(" <a href=\"").append(url).append("\">").append(url).append("</a></div>");
            sb.append("</p></div>");
            // Redirects the browser to the help page after 5000 ms.
            sb.append("<script>").
                    append("   setTimeout(function () { window.location.href = \"").append(url).append("\";  }, 5000); ").
                    append("</script>");
        } else {
            // A null url means no help is defined for the class.
            sb.append("<div class=\"xg_msgFromServerWarning\">").append(info.getString("portlet.help.odkaz.neni")).append(".</div>");
        }
        return sb.toString();
    }

    /**
     * Vrati URL pro danou tridu
     * @param callingClass  nazev tridy
     * @param additionalKey doplnujici klic pro stranku
     * @param locale_ not used
     * @param hostName not used
     * @return URL pro danou tridu sumarizovane s korenem helpu nebo <code>null</code>
     * pokud help pro danou tridu neni definovany
     */
    public static String getHelpURL(String callingClass, String additionalKey, Locale locale_, String hostName) {
        String overrideUrl;
        // Lookup order: an override for the plain class name, then for class name + '$' + key (for
        // example "Foo$detail", or "Foo$" for an empty key), then the registered items. Override
        // values are returned as-is, without helpCenterRoot.
        if ((overrideUrl = override.getProperty(callingClass)) != null) return overrideUrl;
        if ((overrideUrl = override.getProperty(callingClass + '$' + additionalKey)) != null) return overrideUrl;
        return getHelpURL((HelpCenterItem[]) portlets.get(callingClass), additionalKey, locale_);
    }

    /**
     * The first item whose key equals additionalKey, ignoring case, wins. If none matches, the
     * last item of the array is used, not defaultHelp. defaultHelp is used only for a null or
     * empty array.
     */
    private static String getHelpURL(HelpCenterItem[] helpItems, String additionalKey, Locale locale) {
        HelpCenterItem helpItem = defaultHelp;
        if (helpItems != null && helpItems.length > 0) {
            for (int i = 0; i < helpItems.length; i++) {
                helpItem = helpItems[i];
                if (StringUtils.equalsIgnoreCase(helpItem.getAdditionalKey(), additionalKey)) {
                    break;
                }
            }
        }
        // A blank address yields null. Otherwise the relative address is appended to the root by
        // plain concatenation, so the root must end with '/'.
        if (StringUtils.isBlank(helpItem.getHelpCenterAddress())) {
            return null;
        } else {
            return helpCenterRoot + helpItem.getHelpCenterAddress();
        }
    }

    /**
     * Returns the live registry map, so changes made through it affect lookups.
     */
    public static Map getPortlets() {
        return portlets;
    }

    public String getHelpCenterRoot() {
        return helpCenterRoot;
    }

    /**
     * Writes a static field, so any instance changes the root for all callers.
     */
    public void setHelpCenterRoot(String helpCenterRoot) {
        HelpCenterUtils.helpCenterRoot = helpCenterRoot;
    }

    public HelpCenterItem getDefaultHelp() {
        return defaultHelp;
    }

    /**
     *
     * @param defaultHelp  defaultní nastavení Helpcentra
     */
    public void setDefaultHelp(HelpCenterItem defaultHelp) {
        // Static as well: the last value set applies everywhere.
        HelpCenterUtils.defaultHelp = defaultHelp;
    }

    @Override
    public String toString() {
        return "";
    }
}
