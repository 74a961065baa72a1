/*
 * Holds one coded timetable series: a list of CasovaRadaItem lessons that callers fill through
 * getPolozky. Items can be looked up by lesson number or by an exact start or end minute. The
 * lookups and the first/last lesson getters cast every entry, so the list must hold only
 * CasovaRadaItem objects, and first/last rely on the list being in lesson order. Equality and hash
 * depend on kod alone.
 */
package cz.zcu.stag.beans.ciselniky;

import java.util.ArrayList;

public class CasovaRada {

    private String kod;
    private final ArrayList polozky = new ArrayList(16);

    public CasovaRada() { }

    public CasovaRada(String kod) {
        this.kod = kod;
    }

    public String getKod() {
        return kod;
    }

    public ArrayList getPolozky() {
        return polozky;
    }

    /**
     * First tries index hodina - 1, which hits when lessons are numbered 1, 2, 3 without gaps.
     * Otherwise it scans, so a list starting at lesson 0 still finds lesson 2 at index 2. Returns
     * null when no lesson matches.
     */
    public CasovaRadaItem getVyucovaciHodina(int hodina) {
        if (hodina > 0 && hodina <= polozky.size()) {
            CasovaRadaItem result = (CasovaRadaItem) polozky.get(hodina - 1);
            if (result.getHodina() == hodina) {
                return result;
            }
        }
        // fallback...
        for (int i = 0; i < polozky.size(); i++) {
            CasovaRadaItem result = (CasovaRadaItem) polozky.get(i);
            if (result.getHodina() == hodina) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the first item whose start equals casOd exactly, or null. A minute falling inside a
     * lesson does not match.
     */
    public CasovaRadaItem getItemByCasOd(int casOd) {
        for (int i = 0; i < polozky.size(); i++) {
            CasovaRadaItem result = (CasovaRadaItem) polozky.get(i);
            if (result.getCasOd() == casOd) {
                return result;
            }
        }
        return null;
    }

    public CasovaRadaItem getItemByCasDo(int casDo) {
        for (int i = 0; i < polozky.size(); i++) {
            CasovaRadaItem result = (CasovaRadaItem) polozky.get(i);
            if (result.getCasDo() == casDo) {
                return result;
            }
        }
        return null;
    }

    /**
     * Reads the number of the last list entry, not the largest number. An empty list gives 0.
     */
    public int getPosledniHodina() {
        return polozky.size() == 0 ? 0 : ((CasovaRadaItem)polozky.get(polozky.size() - 1)).getHodina();
    }

    public int getPrvniHodina() {
        return polozky.size() == 0 ? 0 : ((CasovaRadaItem)polozky.get(0)).getHodina();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CasovaRada that = (CasovaRada) o;

        if (!kod.equals(that.kod)) return false;

        return true;
    }

    public int hashCode() {
        return kod.hashCode();
    }

    public String toString() {
        return "CasovaRada{" +
                "kod='" + kod + '\'' +
                ", polozky=" + polozky +
                '}';
    }
}
