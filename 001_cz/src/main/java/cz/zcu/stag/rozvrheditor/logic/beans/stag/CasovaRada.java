/*
 * Holds a coded series of CasovaRadaItem entries and finds them by hodina number, by exact casOd
 * or casDo, or by nearest midpoint. The first-hodina, last-hodina and end-time helpers read the
 * two ends of the list, so they rely on items being added in order. getPolozky returns the live
 * list, which callers fill.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.util.ArrayList;

public class CasovaRada {
    private String kod;
    /**
     * Starts with a capacity of 16; equality of the series ignores its contents.
     */
    private final ArrayList<CasovaRadaItem> polozky = new ArrayList<CasovaRadaItem>(16);

    public CasovaRada() {
    }

    public CasovaRada(String kod) {
        this.kod = kod;
    }

    public String getKod() {
        return kod;
    }

    public ArrayList<CasovaRadaItem> getPolozky() {
        return polozky;
    }

    /**
     * Tries index hodina - 1 first, which matches when items are numbered 1, 2, 3 in order, e.g.
     * hodina 3 checks polozky.get(2). If that index is out of range or its hodina differs, the
     * method scans the whole list and returns null when nothing matches.
     */
    public CasovaRadaItem getVyucovaciHodina(int hodina) {
        if ((hodina > 0) && (hodina <= polozky.size())) {
            CasovaRadaItem result;
            result = polozky.get(hodina - 1);
            if (result.getHodina() == hodina) {
                return result;
            }
        }
        for (CasovaRadaItem cri : polozky) {
            if (cri.getHodina() == hodina) {
                return cri;
            }
        }
        return null;
    }

    public CasovaRadaItem getItemByCasOd(int casOd) {
        for (CasovaRadaItem cri : polozky) {
            if (cri.getCasOd() == casOd) {
                return cri;
            }
        }
        return null;
    }

    public CasovaRadaItem getItemByCasDo(int casDo) {
        for (CasovaRadaItem cri : polozky) {
            if (cri.getCasDo() == casDo) {
                return cri;
            }
        }
        return null;
    }

    /**
     * Picks the item whose midpoint (casOd + casDo) / 2, by integer division, lies closest to cas.
     * On a tie the earlier item stays, and an empty list gives null. E.g. for 480..525 the
     * midpoint is 502, so cas 500 is 2 away.
     */
    public CasovaRadaItem getItemPriblizneByCas(int cas) {
        int nejblizsiVzd = 9999999;
        CasovaRadaItem polozka = null;
        for (CasovaRadaItem cri : polozky) {
            int vzd = Math.abs(((cri.getCasOd() + cri.getCasDo()) / 2) - cas);
            if ((polozka == null) || (vzd < nejblizsiVzd)) {
                nejblizsiVzd = vzd;
                polozka = cri;
            }
        }
        return polozka;
    }

    /**
     * Returns 0 for an empty list; otherwise returns the hodina of the last item added.
     */
    public int getPosledniHodina() {
        return polozky.size() == 0?0:polozky.get(polozky.size() - 1).getHodina();
    }

    public int getPrvniHodina() {
        return polozky.size() == 0?0:polozky.get(0).getHodina();
    }

    public int getCasKoncePosledniHodiny() {
        return polozky.size() == 0?0:polozky.get
                        (polozky.size() - 1).getCasDo();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CasovaRada that = (CasovaRada) o;

        // Two series are equal when their kod values are equal or both are null.
        if (kod != null ? !kod.equals(that.kod) : that.kod != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return kod != null ? kod.hashCode() : 0;
    }
}
