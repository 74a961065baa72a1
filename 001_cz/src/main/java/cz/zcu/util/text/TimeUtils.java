/*
 * Supplies shared date and time formatters for both Joda-Time and java.time, as fixed pattern
 * constants and as lazily built caches. Each cached getter uses computeIfAbsent, so a formatter is
 * created once per key and then reused across threads. The Joda getter uses its own map. The three
 * java.time getters share one map and tell entries apart only by the shape of the key string they
 * build.
 */
package cz.zcu.util.text;

import cz.zcu.logging.Logger;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.format.DateTimeFormat;

public abstract class TimeUtils {
	/**
	 * Accepted values for the type argument of the localized getter; DATETIME's string is "both",
	 * not "datetime".
	 */
	public static final String DATE = "date";
	public static final String TIME = "time";
	public static final String DATETIME = "both";

	private static final Logger logger = Logger.getLogger(TimeUtils.class);

	// cache joda formatteru podle vzoru
	private static Map<String, org.joda.time.format.DateTimeFormatter> formatterMap = new ConcurrentHashMap<>(32);

	/**
	 * An invalid pattern makes DateTimeFormat.forPattern throw out of computeIfAbsent, leaving
	 * nothing cached; a null pattern fails because ConcurrentHashMap rejects null keys.
	 */
	public static org.joda.time.format.DateTimeFormatter getDateTimeFormatterForPatternCached(String pattern) {
		return formatterMap.computeIfAbsent(pattern, $ -> DateTimeFormat.forPattern(pattern));
	}

	/**
	 * Single letters (d, M, H) print without leading zeros, while doubled letters (dd, MM, HH) pad
	 * to two digits.
	 */
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK_KRATKY = DateTimeFormat.forPattern("d.M.yy");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK = DateTimeFormat.forPattern("d.M.yyyy");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK_MEZERY = DateTimeFormat.forPattern("d. M. yyyy");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK_PLNY = DateTimeFormat.forPattern("dd.MM.yyyy");
	public static final org.joda.time.format.DateTimeFormatter DF_ROK_MESICE_DEN_PLNY_POMLCKY = DateTimeFormat.forPattern("yyyy-MM-dd");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK_HODINA_MINUTA = DateTimeFormat.forPattern("d.M.yyyy H:mm");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK_HODINA_MINUTA_MEZERY = DateTimeFormat.forPattern("d. M. yyyy H:mm");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA = DateTimeFormat.forPattern("d.M.yyyy H:mm:ss");
	public static final org.joda.time.format.DateTimeFormatter DF_DEN_MESIC_HODINA_MINUTA = DateTimeFormat.forPattern("d.M. H:mm");
	/**
	 * Here Z is a pattern letter that prints the zone offset, whereas the next constant quotes 'Z'
	 * so the same letter is always emitted as literal text.
	 */
	public static final org.joda.time.format.DateTimeFormatter DF_ISO_DATE_TIME_MILISECOND_TZ = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	public static final org.joda.time.format.DateTimeFormatter DF_XML_ISO_DATE_TIME_TZ = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
	public static final org.joda.time.format.DateTimeFormatter DF_XML_ISO_DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
	public static final org.joda.time.format.DateTimeFormatter DF_ISO_MEZERA_DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

	public static final org.joda.time.format.DateTimeFormatter DF_HODINA_MINUTA_KRATKY = DateTimeFormat.forPattern("H:mm");
	public static final org.joda.time.format.DateTimeFormatter DF_HODINA_MINUTA = DateTimeFormat.forPattern("HH:mm");
	public static final org.joda.time.format.DateTimeFormatter DF_HODINA_MINUTA_SEKUNDA = DateTimeFormat.forPattern("HH:mm:ss");

	/**
	 * java.time counterparts of the Joda constants above, built with the default locale when the
	 * class loads.
	 */
	public static final DateTimeFormatter LDF_DEN_MESIC_ROK_KRATKY = DateTimeFormatter.ofPattern("d.M.yy");
	public static final DateTimeFormatter LDF_DEN_MESIC_ROK = DateTimeFormatter.ofPattern("d.M.yyyy");
	public static final DateTimeFormatter LDF_DEN_MESIC = DateTimeFormatter.ofPattern("d.M.");
	public static final DateTimeFormatter LDF_DEN_MESIC_ROK_PLNY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
	public static final DateTimeFormatter LDF_ROK_MESICE_DEN_PLNY_POMLCKY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	public static final DateTimeFormatter LDF_DEN_MESIC_ROK_HODINA_MINUTA = DateTimeFormatter.ofPattern("d.M.yyyy H:mm");
	public static final DateTimeFormatter LDF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA = DateTimeFormatter.ofPattern("d.M.yyyy H:mm:ss");
	public static final DateTimeFormatter LDF_HODINA_MINUTA_KRATKY = DateTimeFormatter.ofPattern("H:mm");
	public static final DateTimeFormatter LDF_HODINA_MINUTA = DateTimeFormatter.ofPattern("HH:mm");
	public static final DateTimeFormatter LDF_HODINA_MINUTA_SEKUNDA = DateTimeFormatter.ofPattern("HH:mm:ss");
	
	private static Map<String, DateTimeFormatter> javaTimeformatterMap = new ConcurrentHashMap<>(32);
	// standardni formatovaci vzory java 8
	public static DateTimeFormatter getDateTimeFormatterForPatternCached(String type, FormatStyle formatStyle, Locale locale) {
		// The key joins the string forms of type, style and locale, e.g. DATE, FormatStyle.SHORT
		// and LOCALE_CZ give "date_SHORT_cs".
		return javaTimeformatterMap.computeIfAbsent(type + "_" + formatStyle + "_" + locale, $ -> {
			switch (type) {
			case DATE:
				return DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(locale);
			case TIME:
				return DateTimeFormatter.ofLocalizedTime(formatStyle).withLocale(locale);
			case DATETIME:
				return DateTimeFormatter.ofLocalizedDateTime(formatStyle).withLocale(locale);
			// For an unrecognized type, an exception is logged with its stack trace and null is
			// returned. Since computeIfAbsent stores no null result, each such call returns null
			// and logs again.
			default:
				logger.error(new Exception());
				return null;
			}
		});
	}

	/**
	 * The bare pattern is the key, and ofPattern takes the default locale at first creation, so
	 * later default-locale changes do not reach the cached formatter.
	 */
	public static DateTimeFormatter getLocalDateTimeFormatterForPatternCached(String pattern) {
		return javaTimeformatterMap.computeIfAbsent(pattern, $ -> DateTimeFormatter.ofPattern(pattern));
	}

	public static DateTimeFormatter getLocalDateTimeFormatterForPatternCached(String pattern, Locale locale) {
		
		// The locale's string form is appended, e.g. "d.M.yyyy" with LOCALE_CZ is cached under
		// "d.M.yyyy_cs".
		return javaTimeformatterMap.computeIfAbsent(pattern + "_" + locale, $ -> DateTimeFormatter.ofPattern(pattern, locale));
	}


}
