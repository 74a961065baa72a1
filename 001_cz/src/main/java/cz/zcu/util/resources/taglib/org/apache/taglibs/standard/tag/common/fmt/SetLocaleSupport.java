package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Podpora tagu &lt;setLocale&gt; v balicku aplikace, navic zpristupnuje urceni locale pro formatovani
 * ({@link #getFormattingLocale(PageContext, Tag, boolean, Locale[])}) tagum aplikace.
 */
public abstract class SetLocaleSupport extends org.apache.taglibs.standard.tag.common.fmt.SetLocaleSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * Urci locale pro formatovani. Poradi:
	 * <ol>
	 * <li>locale lokalizacniho kontextu nadrazeneho tagu &lt;bundle&gt;,</li>
	 * <li>locale lokalizacniho kontextu z konfigurace (javax.servlet.jsp.jstl.fmt.localizationContext),</li>
	 * <li>locale z konfigurace (javax.servlet.jsp.jstl.fmt.locale),</li>
	 * <li>locale pozadovana prohlizecem (v poradi preference), ktera je mezi dostupnymi (shoda celeho locale, pak jazyka),</li>
	 * <li>zalozni locale z konfigurace (javax.servlet.jsp.jstl.fmt.fallbackLocale), je-li mezi dostupnymi.</li>
	 * </ol>
	 *
	 * @param pc page context
	 * @param fromTag tag, od ktereho se hleda nadrazeny &lt;bundle&gt;
	 * @param format true, pokud se bude formatovat do odpovedi - nalezene locale se pak nastavi odpovedi
	 * @param avail dostupna locale
	 * @return locale, nebo null, pokud zadne nevyhovuje
	 */
	public static Locale getFormattingLocale(PageContext pc, Tag fromTag, boolean format, Locale[] avail) {
		Locale locale = null;

		Tag parent = TagSupport.findAncestorWithClass(fromTag, org.apache.taglibs.standard.tag.common.fmt.BundleSupport.class);
		if (parent != null) {
			LocalizationContext localizationContext = ((org.apache.taglibs.standard.tag.common.fmt.BundleSupport) parent).getLocalizationContext();
			if (localizationContext != null) {
				locale = localizationContext.getLocale();
			}
		}

		if (locale == null) {
			Object obj = Config.find(pc, Config.FMT_LOCALIZATION_CONTEXT);
			if (obj instanceof LocalizationContext) {
				locale = ((LocalizationContext) obj).getLocale();
			}
		}

		if (locale == null) {
			locale = toLocale(Config.find(pc, Config.FMT_LOCALE));
		}

		if (locale == null) {
			Enumeration<Locale> requestLocales = pc.getRequest().getLocales();
			while (locale == null && requestLocales != null && requestLocales.hasMoreElements()) {
				locale = findFormattingMatch(requestLocales.nextElement(), avail);
			}
		}

		if (locale == null) {
			Locale fallback = toLocale(Config.find(pc, Config.FMT_FALLBACK_LOCALE));
			if (fallback != null) {
				locale = findFormattingMatch(fallback, avail);
			}
		}

		if (format && locale != null) {
			pc.getResponse().setLocale(locale);
		}
		return locale;
	}

	static Locale toLocale(Object obj) {
		if (obj instanceof Locale) {
			return (Locale) obj;
		} else if (obj instanceof String && !((String) obj).isEmpty()) {
			return parseLocale((String) obj);
		}
		return null;
	}

	/**
	 * @return dostupne locale shodne s pozadovanym (nejdrive cele locale, pak jen jazyk), nebo null
	 */
	private static Locale findFormattingMatch(Locale pref, Locale[] avail) {
		if (pref == null || avail == null) {
			return null;
		}
		Locale match = null;
		for (Locale locale : avail) {
			if (pref.equals(locale)) {
				return locale;
			} else if (match == null && pref.getLanguage().equals(locale.getLanguage())) {
				match = locale;
			}
		}
		return match;
	}
}
