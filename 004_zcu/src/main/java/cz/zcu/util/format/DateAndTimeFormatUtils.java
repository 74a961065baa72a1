/*
 * Formats a Calendar as locale-dependent text (short time, long date, or long date with short
 * time) or as minutes since midnight. Every method returns the caller's nullVal instead when the
 * Calendar is null.
 */
package cz.zcu.util.format;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateAndTimeFormatUtils{
	public static String timeFormat(Calendar cas,String nullVal,Locale locale) {
		if(cas == null)
			return nullVal;
		DateFormat fmt = DateFormat.getTimeInstance(DateFormat.SHORT,locale);
		return fmt.format(cas.getTime());
	}

	public static String dateFormat(Calendar datum,String nullVal,Locale locale) {
		if(datum == null)
			return nullVal;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.LONG,locale);
		return fmt.format(datum.getTime());
	}

	public static String dateTimeFormat(Calendar datumACas,String nullVal,Locale locale) {
		if(datumACas == null)
			return nullVal;
		DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.SHORT,locale);
		return fmt.format(datumACas.getTime());
	}

	public static int getMinuteOfDay(Calendar datumACas,int nullVal) {
		if(datumACas == null)
			return nullVal;

		// HOUR_OF_DAY runs 0–23, so the result is 0–1439. Example: 14:35 gives 14*60+35 = 875.
		return datumACas.get(Calendar.HOUR_OF_DAY) * 60 + datumACas.get(Calendar.MINUTE);
	}
}
