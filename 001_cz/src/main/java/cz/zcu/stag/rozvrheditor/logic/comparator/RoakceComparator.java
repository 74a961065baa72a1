/*
 * Orders schedule events with null first, then by getPracZkr, getZkrPredm and the numeric event
 * type, and finally by RozvrhovaAkce.compareTo.
 */
package cz.zcu.stag.rozvrheditor.logic.comparator;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.Comparator;

/**
 * Komparátor rozvrhových akcí pro výpisy: podle předmětu, typu akce a pak přirozeného pořadí akcí
 * (den, datum, čas - viz RozvrhovaAkce.compareTo).
 */
public class RoakceComparator implements Comparator<RozvrhovaAkce> {

    @Override
    public int compare(RozvrhovaAkce o1, RozvrhovaAkce o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }
        int i = compareIt(o1.getPracZkr(), o2.getPracZkr());
        if (i != 0) return i;
        i = compareIt(o1.getZkrPredm(), o2.getZkrPredm());
        if (i != 0) return i;
        // Compares types by subtraction, so types 1 and 3 give -2.
        i = o1.getTypAkce() - o2.getTypAkce();
        if (i != 0) return i;
        return o1.compareTo(o2);
    }

    /**
     * Null strings sort first. Otherwise String.compareTo is case-sensitive, so "Z" sorts before
     * "a".
     */
    private int compareIt(String o1, String o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }
        return o1.compareTo(o2);
    }
}
