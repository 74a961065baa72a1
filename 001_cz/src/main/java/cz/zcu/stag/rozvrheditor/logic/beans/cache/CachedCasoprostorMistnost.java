package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.LocalDate;

/**
 * Jednotlive mistnosti s daty casoprostoru k pouziti pro cache casoprostoru.
 */
public class CachedCasoprostorMistnost {
    private final Mistnost mistnost;
    
    /**
     * Keyed by date, so TreeMap keeps the days in date order. It must be set before
     * vratKolizeProDatumy is called.
     */
    private TreeMap<LocalDate, CachedCasoprostorDatum> datumy;

    public CachedCasoprostorMistnost(Mistnost mistnost) {
        this.mistnost = mistnost;
    }
    
    /**
     * Metoda pro ziskani kolizi pro dny a hodiny.
     * @param ignoreRoakIdno ID rozvrhove akce.
     * @param ignoreSkraIdno ID Stagove aktivity.
     * @param data Seznam testovanych dnu kalendare.
     * @return List objektu KolizeItem obsahujici kolize.
     */
    public List<KolizeItem> vratKolizeProDatumy(int hodSkutOd, int hodSkutDo, long ignoreRoakIdno, long ignoreSkraIdno, 
            List<KalendarItem> data) {
        // Vysledne kolize pro zaslane hodiny v zaslanych datech
        List<KolizeItem> result = new ArrayList<KolizeItem>(4);

        // Collects collisions from every given day into one list. An empty data list gives an
        // empty result.
        for (KalendarItem kalendarItem : data) {
            // The lookup uses the calendar date as the key, so days missing from the cache are
            // simply skipped.
            CachedCasoprostorDatum casoprostorDatum = datumy.get(kalendarItem.getDatum());
            
            // Pokud pro dany den nemam zadna cached data, nema to smysl pocitat.
            if (casoprostorDatum != null) {
                casoprostorDatum.addKolize(hodSkutOd, hodSkutDo, ignoreRoakIdno, ignoreSkraIdno, result);
            }
        }

        return result;
    }
    
    // ======================================================================================
    
    public TreeMap<LocalDate, CachedCasoprostorDatum> getDatumy() {
        return datumy;
    }

    public void setDatumy(TreeMap<LocalDate, CachedCasoprostorDatum> datumy) {
        this.datumy = datumy;
    }

    public Mistnost getMistnost() {
        return mistnost;
    }
}
