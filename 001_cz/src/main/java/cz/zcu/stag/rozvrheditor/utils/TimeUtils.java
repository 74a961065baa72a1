package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.joda.time.DateTime;
import org.joda.time.ReadableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Trida pomocnych funkci pro praci s casem.
 */
public abstract class TimeUtils {

    public static final DateTimeFormatter dfDate = DateTimeFormat.forPattern("d.M.yyyy");
    public static final DateTimeFormatter dfDateShort = DateTimeFormat.forPattern("d.M.yy");
    public static final DateTimeFormatter dfDayMonth = DateTimeFormat.forPattern("d.M.");
    public static final DateTimeFormatter dfDateFile = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter dfTime = DateTimeFormat.forPattern("H:mm");
    public static final DateTimeFormatter dfDateTime = DateTimeFormat.forPattern("d.M.yyyy, H:mm");
    /**
     * "e" prints the day of week as a number, with Monday as 1.
     */
    public static final DateTimeFormatter dayInWeekDate = DateTimeFormat.forPattern("e");
    public static final DateTimeFormatter versionFormat = DateTimeFormat.forPattern("dd.MM.yyyy, H:mm");

    /**
     *
     * Prevede minutu dne na stringovy rep. casu (h:mm)
     *
     */

    public static String minuteToDayTimeStr(int minute) {
        // For example, 485 gives "8:05". There is no range check, so 1500 gives "25:00".
        return (minute / 60) + ":" + ((minute % 60) < 10 ? "0" : "") + (minute % 60);
    }

    /**
     *
     * Prevede minutu dne na DateTime rep.
     *
     */
    public static DateTime minuteToDayTime(int minute) {
        // The minute must be 0..1439, otherwise the hour is out of range and Joda throws. The date
        // is fixed to 1970-01-01 in the default zone.
        return new DateTime(1970, 1, 1, minute / 60, minute % 60, 0, 0);
    }

    /**
     * Konverze DateTime na minutu dne
     *
     */
    public static int dayTimeToMinute(ReadableDateTime time) {
        // null maps to 0, the same as midnight. The text helpers below treat 0 as no time.
        if (time == null) {
            return 0;
        }
        return time.getMinuteOfDay();
    }


    /**
     *
     * Vraci sirku pruniku dvou intervalu
     */
    public static int velikostPruniku(int start1, int end1, int start2, int end2) {
        // Intervals are half-open, so touching ends overlap by 0. For example, 480–570 and 540–630
        // give 30.
        if (end1 <= start2 || end2 <= start1) {
            return 0;
        }
        int zacatekPrekryvu;
        int konecPrekryvu;
        if (start1 > start2) {
            zacatekPrekryvu = start1;
        } else {
            zacatekPrekryvu = start2;
        }
        if (end2 > end1) {
            konecPrekryvu = end1;
        } else {
            konecPrekryvu = end2;
        }
        return konecPrekryvu - zacatekPrekryvu;
    }

    /**
     *
     * @param cisloTydne
     * @param tydenOd
     * @param tydenDo
     * @return true, pokud je cisloTydne v rozmezi tydenOd a tydenDo (vcetne), jinak false
     */
    public static boolean isCisloTydneVRozmezi(int cisloTydne, int tydenOd, int tydenDo) {
        // A wrapped range such as 50..5 matches weeks 50 and above plus 1..5.
        if (tydenOd <= tydenDo) {
            //typicky pripad
            return (tydenOd <= cisloTydne && cisloTydne <= tydenDo);
        } else {
            //rozmezi prechazi pres konec cislovani tydnu
            return (tydenOd <= cisloTydne || (1 <= cisloTydne && cisloTydne <= tydenDo));
        }
    }

    /**
     * Prevede text casu (h:mm) nebo cislo vyucovaci hodiny na minutu dne.
     *
     * @param s
     * @param casovaRada
     * @param casOd      hodnota false znaci cas do
     * @return
     * @throws IllegalArgumentException
     */
    public static Integer getCasFromString(String s, CasovaRada casovaRada, boolean casOd) throws IllegalArgumentException {
        // "H:mm" is tried first. A plain number like "7" fails that parse and is then read as a
        // lesson number. casovaRada must be non-null for numeric input.
        if (HelperFunctions.isEmpty(s)) {
            return null;
        }
        try {
            return dayTimeToMinute(dfTime.parseDateTime(s));
        } catch (IllegalArgumentException e) {
            try {
                Integer i = Integer.valueOf(s);
                CasovaRadaItem hodina = casovaRada.getVyucovaciHodina(i);
                if (hodina == null) {
                    // This exception is not caught below, since only NumberFormatException is. The
                    // range message reaches the caller.
                    throw new IllegalArgumentException("Špatně zadaná vyučovací hodina. Očekávaná hodnota v rozsahu " + casovaRada.getPrvniHodina() + " - " + casovaRada.getPosledniHodina());
                }
                return casOd ? hodina.getCasOd() : hodina.getCasDo();
            } catch (NumberFormatException e1) {
                throw new IllegalArgumentException("Očekáván buď čas ve formátu 'hodina:minuta' a nebo jedno číslo označující vyučovací hodinu (např. '7').");
            }
        }
    }

    /**
     * Vraci text odpovidajici formatu akce. Kdyz je akce zadana na vyucovaci hodiny,
     * ma text tvar "number", kdyz je zadana na casy, ma tvar "time".
     *
     * @param akce  - rozvrhova akce, u ktere se zkouma, jak je zadana
     * @param casOd - true pro cas od, false pro cas do
     * @return
     */
    public static String getTextCasuAkce(RozvrhovaAkce akce, boolean casOd) {
        Integer cas = casOd ? akce.getHodSkutOd() : akce.getHodSkutDo();
        // 0 counts as unset, so a midnight time prints as empty.
        if (cas == null || cas == 0) {
            return "";
        }
        if (akce.getCasovaRada() != null) {
            // With a time series, the lesson numbers come from the action, not from cas.
            return String.valueOf(casOd ? akce.getHodVyucOd() : akce.getHodVyucDo());
        } else {
            return TimeUtils.dfTime.print(TimeUtils.minuteToDayTime(cas));
        }
    }

    /**
     * Vraci cislo vyucovaci hodiny z casove rady, jinak text casu (h:mm).
     * @param cas
     * @param casOd
     * @param casovaRada
     * @return
     */
    public static String getTextCasu(Integer cas, boolean casOd, CasovaRada casovaRada) {
        if (cas == null || cas == 0) {
            return "";
        }
        if (casovaRada != null) {
            // If cas matches no lesson boundary, the text falls back to "h:mm".
            CasovaRadaItem item = casOd ? casovaRada.getItemByCasOd(cas) : casovaRada.getItemByCasDo(cas);
            if (item != null) {
                return String.valueOf(item.getHodina());
            }
        }
        return TimeUtils.dfTime.print(TimeUtils.minuteToDayTime(cas));
    }
}
