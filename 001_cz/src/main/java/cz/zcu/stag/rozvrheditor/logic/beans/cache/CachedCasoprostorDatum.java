package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.CasoprostorItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Denni data pro cache casoprostoru.
 */
public class CachedCasoprostorDatum implements Comparable {
    /**
     * Daily list of casoprostor items for one date. Instances compare by datum alone.
     */
    private final LocalDate datum; // URCUJE PORADI V LISTU!
    private List<CasoprostorItem> items;

    public CachedCasoprostorDatum(LocalDate datum) {
        this.datum = datum;
    }
    
    /**
     * Prida konflikty pro hodiny.
     * @param hodSkutOd Zacatek testovaneho useku.
     * @param hodSkutDo Konec testovaneho useku.
     * @param ignoreRoakIdno ID rozvrhove akce.
     * @param ignoreSkraIdno ID Stagove aktivity.
     * @param kolize List pro ulozeni kolizi.
     */
    public void addKolize(int hodSkutOd, int hodSkutDo, long ignoreRoakIdno, long ignoreSkraIdno, List<KolizeItem> kolize) {
        // items must be set before this is called. An overlapping item is always added when its
        // obsadil is neither R nor S. An R item is skipped when its object id equals
        // ignoreRoakIdno. An S item is skipped when either its object id or its skraIdno matches.
        for (CasoprostorItem item : items) {
            if (item.koliduje(hodSkutOd, hodSkutDo)
                    && ((item.getObsadil() != 'R' && item.getObsadil() != 'S')
                    /* Kolidujici RA je jina, nez aktualne editovana akce */
                    || (item.getObsadil() == 'R' && item.getKolidujiciObjektIdno() != ignoreRoakIdno)
                    /* Kolidujici aktivita je jina, nez jsem je pridaval ja */
                    || (item.getObsadil() == 'S' && item.getKolidujiciObjektIdno() != ignoreRoakIdno && item.getSkraIdno() != ignoreSkraIdno))
            ) {
                kolize.add(item);
            }
        }
    }
    
    // ====================================================================================
    
    public List<CasoprostorItem> getItems() {
        return items;
    }

    public void setItems(List<CasoprostorItem> items) {
        this.items = items;
    }
    
    public LocalDate getDatum() {
        return datum;
    }

    @Override
    public int compareTo(Object o) {
        // Two entries for the same date compare as equal. Any argument that is not a
        // CachedCasoprostorDatum causes a ClassCastException.
        return datum.compareTo(((CachedCasoprostorDatum)o).datum);
    }
    
}
