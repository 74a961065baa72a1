/*
 * Orders check results (errors and warnings) by a chain of keys: null items first, then subject,
 * then the timetable action, then the check type, then the text. Each key is compared only when
 * all earlier keys tie. The comparator holds no state, so one shared instance from getInstance
 * serves every caller.
 */
package cz.zcu.stag.rozvrheditor.logic.comparator;

import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;

import java.util.Comparator;

/**
 * Komparátor výsledků (chyb a varování) kontrol.
 */
public class KontrolaResultItemComparator implements Comparator<ObecnaKontrolaResultItem> {
    
    private static KontrolaResultItemComparator instance = new KontrolaResultItemComparator();
    
    public static KontrolaResultItemComparator getInstance() {
        return instance;
    }

    @Override
    public int compare(ObecnaKontrolaResultItem o1, ObecnaKontrolaResultItem o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            // A null item sorts before any non-null item. The same rule applies to each null key
            // in compareIt.
            return -1;
        } else if (o2 == null) {
            return 1;
        }
        
        int i;
        i = this.compareIt(o1.getPredmet(), o2.getPredmet());
        if (i != 0) return i;
        
        // When either action is missing, compareIt puts the result without an action first. When
        // both are missing, the comparison falls through to the check type.
        if (o1.getRozvrhovaAkce() == null || o2.getRozvrhovaAkce() == null) {
            // výsledek bez akce se řadí před výsledky s akcí
            i = this.compareIt(o1.getRozvrhovaAkce(), o2.getRozvrhovaAkce());
            if (i != 0) return i;
        } else {
            // Results on two actions are grouped first by the action's own subject and only then
            // by the action itself.
            i = this.compareIt(o1.getRozvrhovaAkce().getPredmet(), o2.getRozvrhovaAkce().getPredmet());
            if (i != 0) return i;
            
            i = this.compareIt(o1.getRozvrhovaAkce(), o2.getRozvrhovaAkce());
            if (i != 0) return i;
        }
        
        // Results for the same action are ordered by check type number, lower first. For example,
        // 2 against 5 gives -3.
        i = o1.getKontrola().getTypKontroly() - o2.getKontrola().getTypKontroly();
        if (i != 0) return i;
        
        return o1.getText().compareTo(o2.getText());
    }

    /**
     * Null-first comparison of any two Comparables. Non-null values use their natural order.
     */
    private int compareIt(Comparable o1, Comparable o2) {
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
