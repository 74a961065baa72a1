package cz.zcu.helpcenter;

import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.PropertiesFactoryBean;

/**
 * Zajisti generovani odkazu do helpcentra, otevrani okna s help centrem v Portalu.
 * <p/>
 * Pro zaregistrovani nebo spravneho fungovani je treba splnit:
 * 1, Je nutne pridat ID trid (nazev tridy vcetne balicku vcetne nazvu portletu
 * a dalsiho ID pro odliseni portletu v dalsi mistech jeho pouziti...)
 * <p/>
 * Pro zaregistrovani je treba zavolat staticke metody registerClass(instance tridy)
 */
public class HelpCenterUtils extends PropertiesFactoryBean {

	/**
	 * Registry and settings are static, so every instance and every portlet in the class loader
	 * shares them.
	 */
	private static Logger logger = Logger.getLogger(HelpCenterUtils.class);
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	// obsahuje definice portletu a jejich "properties" pro odeslani do helpcentra
	private static Map portlets = new HashMap();

	// odkazy nactene z properties, ktere maji prednost pred registrovanymi polozkami
	// (klic: nazev tridy, pripadne nazev tridy$additionalKey)
	private static Properties override = new Properties();
    /**
     * Static, but set through the instance setter, so the last configured bean decides the value
     * for all callers.
     */
    private static String helpCenterRoot = "http://napoveda.example/";
	private static HelpCenterItem defaultHelp = new HelpCenterItem("napoveda/stag-v-portalu/napoveda-podstranek.html");


	/**
	 * Load properties at startup
	 *
	 * @throws java.io.IOException
	 *      Io exception
	 */
	public void initStatic() throws IOException {
		// Replaces the whole override set; call it after the properties have been configured so
		// that overrides exist before the first lookup.
		override = mergeProperties();
	}

	/**
	 * Staticka metoda preda seznam tridy pro generovani a vraceni znacek pro HelpCenter.
	 *
	 * @param helpCenterAware Pokud trida vyzaduje oddelene ID v Helpcentru, toto lze provest predanim teto tridy
	 * @throws java.lang.IllegalArgumentException Parametr nesmi byt null
	 */
	public static synchronized void registerClass(HelpCenterAware helpCenterAware) {

		// Null is rejected with an exception, unlike a non-HelpCenterAware object in the Object
		// overload, which is only logged.
		if (helpCenterAware == null) {
			throw new IllegalArgumentException("Parametr helpCenterAware nesmi byt null!!");
		}
		String className = helpCenterAware.getClass().getName();

		// Registering the same class again replaces the previous items; getHelpCenterItems is
		// called up to three times, so it should return the same array each time.
		portlets.put(className, helpCenterAware.getHelpCenterItems());
		if (helpCenterAware.getHelpCenterItems() == null || helpCenterAware.getHelpCenterItems().length == 0) {
			logger.error("Trida " + className + " nema definovany help!! Odkaz povede na hlavni stranku Helpcentra...");
		}
		logger.info("Registruji napovedy pro tridu: " + className);

    }

	/**
	 * Staticka metoda preda seznam tridy pro generovani a vraceni znacek pro HelpCenter.
	 *
	 * @param helpCenterAware Pokud trida vyzaduje oddelene ID v Helpcentru, toto lze provest predanim teto tridy
	 * @throws java.lang.IllegalArgumentException Parametr nesmi byt null
	 */
	public static synchronized void registerClass(Object helpCenterAware) {

		if (helpCenterAware == null) {
			throw new IllegalArgumentException("Parametr helpCenterAware nesmi byt null!!");
		} else if (!(helpCenterAware instanceof HelpCenterAware)) {
			logger.error("Registrovana trida neni HelpCenterAware: " + helpCenterAware);
			return;
		}

		String className = helpCenterAware.getClass().getName();

		HelpCenterAware hc = (HelpCenterAware) helpCenterAware;

		portlets.put(className, hc.getHelpCenterItems());
		if (hc.getHelpCenterItems() == null || hc.getHelpCenterItems().length == 0) {
			logger.error("Trida " + className + " nema definovany help!! Odkaz povede na hlavni stranku Helpcentra...");
		}
		logger.info("Registruji napovedy pro tridu: " + className);

    }


    /**
     * Metoda vygeneruje odkaz na adresu pro nacteni napovedy pro zadanou tridu,
     * dale vygeneruje html, ktery vetsinou dana trida musi vratit po prijeti
     * pozadavku o help!
     * <p/>
	 * Odkaz na help zadava kazda instance tridy jeji metodou getHelpCenterItems()
     *
     * @param portlet            - trida, ktera chce napovedu
     * @param request            - puvodni request
     * @param response           - response pro vraceni vygenerovaneho html
     */
    public static void handlePortletHelpMode(HelpCenterAware portlet, PortletRequest request,
                                             RenderResponse response) {
        handlePortletHelpMode(portlet, "", request, response);
    }

    /**
     * Metoda vygeneruje odkaz na adresu pro nacteni napovedy pro zadanou tridu,
     * dale vygeneruje html, ktery vetsinou dana trida musi vratit po prijeti
     * pozadavku o help!
     *
     * @param callingClass       - trida, ktera chce napovedu
     * @param additionalKey      - Pokud trida obsahuje vice toku, tak lze doplnit klic - neni nutny! Je pouze kdyz je treba odkaz prirazovat k vice indexum.
     * @param request            - puvodni request
     * @param response           - response pro vraceni vygenerovaneho html
     */
    public static void handlePortletHelpMode(HelpCenterAware callingClass, String additionalKey,
                                             PortletRequest request, RenderResponse response) {
        try {
            // Sets the content type before getWriter; portlet responses require this order.
            response.setContentType(request.getResponseContentType());
            PrintWriter writer = response.getWriter();

            // The locale is passed along but does not affect the URL; only the message text
            // depends on it.
            String url = getHelpURL(callingClass, additionalKey, request.getLocale());
            writer.print(getPortletHelpModeString(url, request.getLocale()));
        } catch (IOException e) {
            // A write failure is only logged, so the portlet renders nothing.
            logger.error("Pri generovani helpu", e);
        }
    }


    public static String getHelpURL(HelpCenterAware callingClass, String additionalKey, Locale locale) {
        return getHelpURL(callingClass.getClass().getName(), additionalKey, locale);
    }

    /*
    *
    * Metody prijimaji tridu, ktera vyzaduje vygenerovani odkazu do helpcentra.
    */
    
    public static String getHelpURL(Class callingClass, String additionalKey) {
        return getHelpURL(callingClass.getName(), additionalKey, null);
    }

    public static String getHelpURL(Class callingClass) {
        return getHelpURL(callingClass.getName(), "", null);
    }

    public static String getHelpURL(HelpCenterAware callingClass) {
        return getHelpURL(callingClass.getClass().getName(), "", null);
    }


    /*
	*
    * Metody prijimaji jmeno tridy, ktera vyzaduje vygenerovani odkazu do helpcentra. Metody vraci
    * znacku HTML.
	*
    */

    /**
     * Metoda vygeneruje odkaz na adresu pro nacteni napovedy pro zadanou tridu,
     * dale vygeneruje html, ktery vetsinou dana trida musi vratit po prijeti
     * pozadavku o help!
     *
     * @param callingClass       - jmeno tridy, ktera chce napovedu
     * @param request            - puvodni request
     * @param response           - response pro vraceni vygenerovaneho html
     */
     public static void handlePortletHelpMode(String callingClass, PortletRequest request,
                                             RenderResponse response) {
        handlePortletHelpMode(callingClass, "", request, response);
    }

    /**
     * Metoda vygeneruje odkaz na adresu pro nacteni napovedy pro zadanou tridu,
     * dale vygeneruje html, ktery vetsinou dana trida musi vratit po prijeti
     * pozadavku o help!
     *
     * @param callingClass       - jmeno tridy, ktera chce napovedu
     * @param additionalKey      - Pokud trida obsahuje vice toku, tak lze doplnit klic - neni nutny! Je pouze kdyz je treba odkaz prirazovat k vice indexum.
     * @param request            - puvodni request
     * @param response           - response pro vraceni vygenerovaneho html
     */
    public static void handlePortletHelpMode(String callingClass,  String additionalKey,
                                             PortletRequest request, RenderResponse response) {

        try {
        	response.setContentType(request.getResponseContentType());
            PrintWriter writer = response.getWriter();
            String url = getHelpURL(callingClass, additionalKey, request.getLocale());
            writer.print(getPortletHelpModeString(url, request.getLocale()));
        } catch (IOException e) {
            logger.error("Pri generovani helpu", e);
        }

    }


    public static String getPortletHelpModeString(String url, Locale locale) {    	
    	StringBuffer sb = new StringBuffer();
        
        ResourceInfo ri = ResourceInfo.getResourceInfo(locale);
        
    	sb.append("<div class=\"xg_portletCoat\"><p>");
    	// A null URL means no help address was found and renders a warning instead of a link.
    	if (url != null) {
            sb.append("<div class=\"xg_msgFromServerDefault\">").append(ri.getString("portlet.help.odkaz1"));
            sb.append(" <a href=\"").append(url).append("\" class=\"xg_stag_a_out\" target=\"_blank\">").append(ri.getString("portlet.help.odkaz2")).append("</a>.<br><br>");
            // The URL is inserted into the HTML without escaping, so override and item addresses
            // must not contain quotes or markup.
            sb.append(ri.getString("portlet.help.odkaz3")).append(" <a href=\"").append(url).append("\" target=\"_blank\">").append(url).append("</a></div>");
    		sb.append("</p></div>");
        } else {
            sb.append("<div class=\"xg_msgFromServerWarning\">").append(ri.getString("portlet.help.odkaz.neni")).append(".</div>");
        }
        return sb.toString();
    }

	/**
     * Metoda vygeneruje odkaz na adresu pro nacteni napovedy pro zadanou tridu,
     *
     * @param callingClass       - trida, ktera chce napovedu
     * @param additionalKey      - Pokud trida obsahuje vice toku, tak lze doplnit klic - neni nutny! Je pouze kdyz je treba odkaz prirazovat k vice indexum.
     *
     * @param locale
     * @return - vraci bud plny odkaz nebo null, pokud nalezena polozka nema vyplnenou adresu napovedy
     */
    public static String getHelpURL(String callingClass, String additionalKey, Locale locale) {
    	// nejdriv zkus odkaz prepsany v properties
        String overrideUrl;
		// A bare class-name override wins over any additional key, so it covers every flow of that
		// class.
		if ((overrideUrl = override.getProperty(callingClass)) != null) {
    		return overrideUrl;
    	}
        
		// With an empty key this looks up "className$"; for example "a.B$edit" applies only to the
		// key "edit".
		if ((overrideUrl = override.getProperty(callingClass + '$' + additionalKey)) != null) {
    		return overrideUrl;
    	}

    	// jinak podle zaregistrovanych polozek
		return getHelpURL((HelpCenterItem[]) portlets.get(callingClass), additionalKey, locale);
    }

    /**
     * Metoda obdrzi pole HelpCenteru a klic a vraci plny odkaz na napovedu.
     *
     * @param helpItems - seznam napovedy
     * @param additionalKey - klic
     * @param locale - locale
     * @return Odkaz či null, pokud se nepodari
     */
    private static String getHelpURL(HelpCenterItem[] helpItems, String additionalKey, Locale locale){

    	// The default is used only when the array is null or empty; a non-empty array never falls
    	// back to it.
    	HelpCenterItem helpItem = defaultHelp;
        if (helpItems != null && helpItems.length > 0) {
	        HelpCenterItem temp;
			for (int i = 0; i < helpItems.length; i++) {
				temp = helpItems[i];
				// Without a key match the loop ends on the last element, so the last item is the
				// fallback, not the default.
				helpItem = temp;
				// Comparison ignores case and treats two nulls as equal, so an item with a null
				// key matches a null additionalKey.
				if (StringUtils.equalsIgnoreCase(temp.getAdditionalKey(), additionalKey)) {
					break;
				}
			}
    	}

    	// A blank address gives null, which the page shows as "no help" rather than the root URL.
    	if (StringUtils.isBlank(helpItem.getHelpCenterAddress())) {
			return null;
		}

		return new StringBuffer().append(helpCenterRoot).append(helpItem.getHelpCenterAddress()).toString();

	}

	/*******************************************************************************************************************
	 *
	 *  Settery a gettery
	 *
	 *******************************************************************************************************************/

    /**
     * Vraci zaregistrovane portlety ve formatu <string> : <HelpCenterItem[] >
     *
     * @return jmeno tridy jako klic a jako hodnota pole HelpCenterItemu
     */
    public static Map getPortlets() {
        // Returns the live shared map, so changes made through it affect every lookup.
        return portlets;
    }

	public String getHelpCenterRoot() {
		return helpCenterRoot;
	}

	public void setHelpCenterRoot(String helpCenterRoot) {
		HelpCenterUtils.helpCenterRoot = helpCenterRoot;
	}

	public HelpCenterItem getDefaultHelp() {
		return defaultHelp;
	}

	public void setDefaultHelp(HelpCenterItem defaultHelp) {
		// Also static: replaces the fallback item for all callers.
		HelpCenterUtils.defaultHelp = defaultHelp;
	}

	public String toString() {
        return "";
    }

}
