package cz.zcu.stag.beans;

import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Static helpers for picking a Czech or English value and for converting between Date, "HH:mm"
 * text and minutes since midnight.
 */
public class StagBeanUtils {
	/**
	 * Vrati ceskou nebo anglickou variantu podle jazyka; je-li vybrana hodnota prazdna, pouzije se druha.
	 */
	public static String getLanguageVariant(Locale locale, String fieldValueCs, String fieldValueEn) {
		// A null locale counts as Czech, and Slovak also gets the Czech text. If both values are
		// blank, the English one is returned, whatever it holds.
		String s = (locale == null || "cs".equalsIgnoreCase(locale.getLanguage()) || "sk".equalsIgnoreCase(locale.getLanguage())) ? fieldValueCs : fieldValueEn;
		if(StringUtils.isBlank(s)) {
			if(!StringUtils.isBlank(fieldValueCs)) {
				s = fieldValueCs;
			} else {
				s = fieldValueEn;
			}
		}
		return s;
	}


	/**
	 * Same choice as getLanguageVariant, but only null triggers the fallback; an empty string is
	 * kept.
	 */
	public static <E> E getLanguageVariantObject(Locale locale, E fieldValueCs, E fieldValueEn) {
		E s = (locale == null || "cs".equalsIgnoreCase(locale.getLanguage()) || "sk".equalsIgnoreCase(locale.getLanguage())) ? fieldValueCs : fieldValueEn;
		if(s == null) {
			if(fieldValueCs != null) {
				s = fieldValueCs;
			} else {
				s = fieldValueEn;
			}
		}
		return s;
	}


	/**
	 * Fallback na druhou hodnotu, pokud je vybrana hodnota null.
	 */
	public static <E> E getLanguageVariantSupplier(Locale locale, Supplier<E> fieldValueCs, Supplier<E> fieldValueEn) {
		// Each supplier is called at most once, and the other one only when the first yields null.
		boolean isCzech = (locale == null || "cs".equalsIgnoreCase(locale.getLanguage()) || "sk".equalsIgnoreCase(locale.getLanguage()));
		if(isCzech) {
			E s = fieldValueCs.get();
			if(s == null) {
				return fieldValueEn.get();
			} else {
				return s;
			}
		} else {
			E s = fieldValueEn.get();
			if(s == null) {
				return fieldValueCs.get();
			} else {
				return s;
			}
		}
	}


	/**
	 * Prevod casu do pocitu minut zacatku dne
	 * 08:00 = 8*60 + 0 = 480 min
	 *
	 * @return pocet minut maximalne; jinak chyba -1
	 */
	public static int dayTimeToMinute(Date time) {
		// Uses the default time zone, so 08:00 local gives 480. A null time gives -1.
		return time == null? -1 : new DateTime(time).getMinuteOfDay();
	}


	/**
	 * Prevod casu do pocitu minut zacatku dne
	 * 08:00 = 8*60 + 0 = 480 min
	 *
	 * @return pocet minut maximalne; jinak chyba -1
	 */
	public static int dayTimeToMinute(String time) {
		// "08:00" gives 480 and "8:5" gives 485. Hours and minutes are not range-checked.
		// Surrounding spaces or a trailing colon give -1.
		if(StringUtils.isEmpty(time)) return -1;

		final String[] split = time.split(":");
		if(split.length != 2) return -1;
		try {
			return Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]);
		} catch(NumberFormatException e) {
			return -1;
		}
	}


	/**
	 * Inverze k {@link #dayTimeToMinute(Date)}
	 */
	public static Date minuteToDayTimeDate(int minute) {
		return new Date(
		        (minute * 60 * 1000)
				+ (23 * 60 * 60 * 1000)
		);
	}


	public static String minuteToDayTime(int minute) {
		// Zero (midnight) and -1 both print "?", so a failed parse never shows as a time. 485
		// gives "08:05".
		if(minute <= 0) return "?";

		return ((minute / 60 < 10) ? "0" : "") + minute / 60 + ":" + ((minute % 60 < 10) ? "0" : "") + minute % 60;
	}


	public static String minuteToDayTimeShorter(int minute) {
		if(minute <= 0) return "?";

		// Same as minuteToDayTime but without the leading zero on the hour, so 485 gives "8:05".
		return (minute / 60) + ":" + ((minute % 60 < 10) ? "0" : "") + minute % 60;
	}
}
