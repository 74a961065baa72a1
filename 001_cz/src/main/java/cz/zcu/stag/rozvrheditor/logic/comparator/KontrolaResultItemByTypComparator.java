package cz.zcu.stag.rozvrheditor.logic.comparator;

import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;

import java.util.Comparator;

/**
 * Komparátor výsledků kontrol podle typu kontroly; výsledky téže kontroly řadí jako
 * {@link KontrolaResultItemComparator}.
 */
public class KontrolaResultItemByTypComparator implements Comparator<ObecnaKontrolaResultItem> {

    private static KontrolaResultItemByTypComparator instance = new KontrolaResultItemByTypComparator();

    public static KontrolaResultItemByTypComparator getInstance() {
        return instance;
    }

    @Override
    public int compare(ObecnaKontrolaResultItem o1, ObecnaKontrolaResultItem o2) {
        // Null items sort first, as in KontrolaResultItemComparator.
        if (o1 == null || o2 == null) {
            return KontrolaResultItemComparator.getInstance().compare(o1, o2);
        }
        int i = o1.getKontrola().getTypKontroly() - o2.getKontrola().getTypKontroly();
        if (i != 0) return i;
        return KontrolaResultItemComparator.getInstance().compare(o1, o2);
    }
}
