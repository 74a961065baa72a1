/*
 * Holds shared codes and numbers, plus one time window computed once when the class loads. The
 * static block parses a fixed start instant and derives the end from it; the two check methods and
 * the two formatters all read those static dates. getListForSelectBox and getZadaniPredmetu map
 * the same four course-entry codes to the same message keys, the first as a cached list and the
 * second one code at a time.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ECTSConstants {
    public static final int POCET_DNI_OD_KDY_JE_MOBILITA_VICESEMESTRALNI = 180;

    /**
     * The four course-entry codes; getListForSelectBox offers them in the order N, A, O, D.
     */
    public static final String ZADANI_PREDMETU_NORMAL = "N";
    public static final String ZADANI_PREDMETU_DELETED = "D";
    public static final String ZADANI_PREDMETU_ADDED = "A";
    public static final String ZADANI_PREDMETU_ODEBRANO = "O";

    /**
     * Both window bounds are null until the static block assigns them, and the check and format
     * methods below dereference them.
     */
    public static Date SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_ZACATEK = null;
    public static Date SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_KONEC =  null;
    public static String hlaskaONefunkcniKomunikaciOhledneSmluvSkrzeV7 = "Meziinstituční komunikace ohledně správy smluv skrze síť EWP je dočasně mimo provoz, pravděpodobně až do konce června 2024. Za dočasnou nedostupnost se omlouváme.";

    public static final long VYCHOZI_STAV_VYJEZD = 300L;
    public static final long VYCHOZI_STAV_PRIJEZD = 400L;

    public static final String TYP_ZADOSTI_VYJEZD = "MV";
    public static final String TYP_ZADOSTI_PRIJEZD = "MP";

    /**
     * Cache for getListForSelectBox; built on the first call and afterwards returned as the same
     * list instance.
     */
    private static List<KeyValueLocalized> zadani = null;


    static {
        try {
            // Parsed in the JVM's default time zone, because no zone is set on the
            // SimpleDateFormat. The pattern includes milliseconds, so the start is exact to the
            // millisecond.
            SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_ZACATEK = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss SSS").parse("25.03.2024 00:00:00 000");
            Calendar c = Calendar.getInstance();
            c.setTime(SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_ZACATEK);
            // End = start + 8 days + 8 hours − 1 ms, the last millisecond before that hour. For
            // example, a start at 00:00:00.000 gives an end 8 days later at 07:59:59.999. Days are
            // added through Calendar in the default zone rather than as fixed 24-hour steps.
            c.add(Calendar.DAY_OF_MONTH,8);
            c.add(Calendar.HOUR,8);
            c.add(Calendar.MILLISECOND,-1);
            SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_KONEC = c.getTime();
        } catch (ParseException e) {
                // ignore
        }
    }



    /**
     * True while now is before the end and now plus the lead time is past the start, so it turns
     * true that many days early. With lead 2 it is true from 2 days before the start until the
     * end; with 0, only inside the window. One day counts as 86,400,000 ms, computed in long
     * arithmetic.
     */
    public static boolean isTydenPrechoduNaKomunikacniProtoklEWPv7ProSmlouvy(long predstihVDnech) {
        return SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_ZACATEK.getTime()
                < System.currentTimeMillis()+predstihVDnech*24l*60l*60l*1000l
                && SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_KONEC.getTime()
                >System.currentTimeMillis();
    }
    /**
     * Uses <= where the method above uses >, so at the exact end millisecond this is true and the
     * window check is false; the two are never true together.
     */
    public static boolean isPoPrechodovemTydnuNaKomunikacniProtoklEWPv7ProSmlouvy() {
        return SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_KONEC.getTime()
                <= System.currentTimeMillis();
    }


    /**
     * Formats without milliseconds. A fresh SimpleDateFormat per call avoids sharing that class,
     * which is not thread-safe, between threads.
     */
    public static String tydenOd() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_ZACATEK);
    }

    /**
     * The end prints with seconds :59, and its .999 milliseconds are dropped.
     */
    public static String tydenDo() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(SMLOUVY_EWP_PRECHODOVY_TYDEN_NA_V_7_DATUM_KONEC);
    }

    /**
     * Returns the cached list itself, so any change a caller makes to it shows up in every later
     * call.
     */
    public static List<? extends KeyValueLocalized> getListForSelectBox() {
        if (zadani == null){
            zadani = new ArrayList<>(3);
            zadani.add(new CommonKeyValueLocalized(ZADANI_PREDMETU_NORMAL,  "ects.predmety.zadani.n"));
            zadani.add(new CommonKeyValueLocalized(ZADANI_PREDMETU_ADDED,   "ects.predmety.zadani.a"));
            zadani.add(new CommonKeyValueLocalized(ZADANI_PREDMETU_ODEBRANO,"ects.predmety.zadani.o"));
            zadani.add(new CommonKeyValueLocalized(ZADANI_PREDMETU_DELETED, "ects.predmety.zadani.d"));
        }
        return zadani;
    }

    /**
     * A switch on a String throws NullPointerException for null, and any code other than the four
     * returns null. Each call builds a new object.
     */
    public static CommonKeyValueLocalized getZadaniPredmetu(String zadaniPredmtu) {
        CommonKeyValueLocalized result = null;
        switch (zadaniPredmtu) {
            case ZADANI_PREDMETU_NORMAL  : result = new CommonKeyValueLocalized(ZADANI_PREDMETU_NORMAL, "ects.predmety.zadani.n"); break;
            case ZADANI_PREDMETU_ADDED   : result = new CommonKeyValueLocalized(ZADANI_PREDMETU_ADDED, "ects.predmety.zadani.a"); break;
            case ZADANI_PREDMETU_ODEBRANO: result = new CommonKeyValueLocalized(ZADANI_PREDMETU_ODEBRANO, "ects.predmety.zadani.o"); break;
            case ZADANI_PREDMETU_DELETED : result = new CommonKeyValueLocalized(ZADANI_PREDMETU_DELETED, "ects.predmety.zadani.d"); break;
        }
        return result;
    }


    /**
     * Builds a two-entry map under the keys value and caption, appends it to l and returns it.
     */
    private static Map addMapItemToList(List l, String value, String caption) {
        HashMap m = new HashMap(2);
        m.put("value", value);
        m.put("caption", caption);
        l.add(m);
        return m;
    }
}
