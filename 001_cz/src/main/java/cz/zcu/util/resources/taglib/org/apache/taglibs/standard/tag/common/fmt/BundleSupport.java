package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt.LocalizationContext;
import cz.zcu.util.text.TextUtils;

import java.util.Locale;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;

/**
 * Urceni lokalizacniho kontextu pro tagy aplikace - obdoba BundleSupport z JSTL, ale texty se berou z
 * {@link ResourceInfo} podle locale (nazev bundlu se nepouziva, vsechny texty jsou v jednom bundlu aplikace).
 */
public class BundleSupport {

	/**
	 * Vrati lokalizacni kontext stranky. Locale se urci v poradi:
	 * <ol>
	 * <li>lokalizacni kontext aplikace z konfigurace (javax.servlet.jsp.jstl.fmt.localizationContext),</li>
	 * <li>locale z konfigurace (javax.servlet.jsp.jstl.fmt.locale),</li>
	 * <li>locale requestu, podle ktereho jsou i ostatni texty stranky (v portletu locale portletoveho requestu),</li>
	 * <li>zalozni locale z konfigurace (javax.servlet.jsp.jstl.fmt.fallbackLocale),</li>
	 * <li>cestina.</li>
	 * </ol>
	 */
	public static LocalizationContext getLocalizationContext(PageContext pc) {
		Object ctx = Config.find(pc, Config.FMT_LOCALIZATION_CONTEXT);
		if (ctx instanceof LocalizationContext) {
			return (LocalizationContext) ctx;
		}
		// A JSTL context of fmt:setBundle is not taken: its locale is JSTL's choice among the browser's languages.
		Locale locale = SetLocaleSupport.toLocale(Config.find(pc, Config.FMT_LOCALE));
		if (locale == null && pc.getRequest() != null) {
			locale = pc.getRequest().getLocale();
		}
		if (locale == null) {
			locale = SetLocaleSupport.toLocale(Config.find(pc, Config.FMT_FALLBACK_LOCALE));
		}
		if (locale == null) {
			locale = TextUtils.LOCALE_CZ;
		}
		return new LocalizationContext(locale);
	}

	/**
	 * Vrati lokalizacni kontext stranky; nazev bundlu se nepouziva (texty jsou v {@link ResourceInfo}).
	 */
	public static LocalizationContext getLocalizationContext(PageContext pc, String basename) {
		return getLocalizationContext(pc);
	}
}
