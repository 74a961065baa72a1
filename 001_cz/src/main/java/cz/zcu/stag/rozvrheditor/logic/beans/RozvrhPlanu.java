/*
 * Holds the links between one study plan and its timetable actions, and finds the action that
 * comes just before a given one on the same day. sortRozvrh orders the list by
 * RozvrhovaAkce.compareTo. getPredchoziAkceProPresuny scans backward from the action's position
 * and stops at the first entry on another day, so its result depends on that order.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhPlanuRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhInterface;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Rozvrh pro plan.
 * 
 */
public class RozvrhPlanu implements RozvrhInterface {
    /**
     * Rozvrh pro plan.
     */
    private final ArrayList<RozvrhPlanuRozvrhuItem> rozvrhPlanu = new ArrayList<RozvrhPlanuRozvrhuItem> (16);

    /**
     * @return the rozvrhPlanu
     */
    public ArrayList<RozvrhPlanuRozvrhuItem> getRozvrhPlanu() {
        // Returns the live list itself, so items a caller adds are seen by both methods.
        return rozvrhPlanu;
    }
    
    @Override
    public RozvrhovaAkce getPredchoziAkceProPresuny (RozvrhovaAkce akce) {
        if (     akce == null 
                || akce.getDen() == null
                || akce.getHodSkutOd() == null
        ) {
            return null;
        }
        // If akce is not in the list, i stays -1, the backward loop starts at -2 and null is
        // returned.
        int i = -1;
        for (int j = 0; j < rozvrhPlanu.size(); j++) {
            if (akce.equals (rozvrhPlanu.get(j).getAkce())) {
                i = j;
                break;
            }
        }
        // With akce at index 3 this checks 2, 1, 0 in turn.
        for (i = i-1; i >= 0; i--) {
            final RozvrhovaAkce akce2 = rozvrhPlanu.get (i).getAkce();
            if (!akce.getDen().equals(akce2.getDen())) {
                return null;
            }
            // predchozi akce smi koncit nejpozdeji v hodine, kdy akce zacina
            if (akce2.getHodSkutDo() != null
                    && akce2.getHodSkutDo() <= akce.getHodSkutOd()
                    && RoakceUtils.mohouSePotkatTydny(akce2, akce)
            ) {
                // Earlier actions that overlap akce or can't meet it in any week are skipped, not
                // treated as the end of the search.
                return akce2;
            }
        }
        return null;
    }
    
    @Override
    public void sortRozvrh() {
        Collections.sort (rozvrhPlanu, new Comparator<RozvrhPlanuRozvrhuItem>() {
            @Override
            public int compare(RozvrhPlanuRozvrhuItem o1, RozvrhPlanuRozvrhuItem o2) {
                return o1.getAkce().compareTo (o2.getAkce());
            }
        });
    }
}
