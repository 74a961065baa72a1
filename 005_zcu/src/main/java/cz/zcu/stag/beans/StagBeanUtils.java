/*
 * Static helpers shared by the beans: picking a Czech or English text by locale, converting a time
 * of day to and from minutes since midnight, and formatting minutes as "HH:MM" or "H:MM".
 */
package cz.zcu.stag.beans;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StagBeanUtils {

    /**
     * Czech is chosen for a null locale or a cs/sk language, and English otherwise. A null choice
     * falls back to cs, then to en, so locale "en" with en null yields cs.
     */
    public static String getLanguageVariant(Locale locale, String cs, String en) {
        String value = (locale == null ||
                "cs".equalsIgnoreCase(locale.getLanguage()) ||
                "sk".equalsIgnoreCase(locale.getLanguage()) ?
                cs : en);
        return value == null ? (cs != null ? cs : en) : value;
    }

    /**
     * A null time gives -1. Hour and minute are read in the default time zone of
     * Calendar.getInstance.
     */
    public static int dayTimeToMinute(java.util.Date time) {
        if (time == null) {
            return -1;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        return dayTimeToMinute(cal);
    }

    /**
     * For example, 13:45 gives 45 + 60 * 13 = 825.
     */
    public static int dayTimeToMinute(Calendar time) {
        return time.get(Calendar.MINUTE) + 60 * time.get(Calendar.HOUR_OF_DAY);
    }
    
    /**
      * @return jeden den, v kterem se ulozi zadany cas, zpravidla se pak pouziva jen cas a datum je nahodne
      */
    public static java.util.Date minuteToDayTimeDate(int minute) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(82800000 /* 23:00 po UTC, tj. 00:00 po CET */ + 60 /* sekund */ * 1000 * minute);
        return cal.getTime();
    }

    /**
     * Zero and negative minutes give null. For example, 545 gives "09:05", and the shorter variant
     * below gives "9:05".
     */
    public static String minuteToDayTime(int minute) {
        if (minute <= 0) {
            return null;
        }
        return "" + (minute / 60 < 10 ? "0" : "") + (minute / 60) + ":" + (minute % 60 < 10 ? "0" : "") + (minute % 60);
    }

    public static String minuteToDayTimeShorter(int minute) {
        if (minute <= 0) {
            return null;
        }
        return "" + (minute / 60) + ":" + (minute % 60 < 10 ? "0" : "") + (minute % 60);
    }

}
