/*
 * Orders StagEntity objects by name, sending null entities and entities without a name to the end.
 * Some entity classes use their own compareTo, and the rest compare names with a Czech-locale
 * Collator.
 */
package cz.zcu.stag.rozvrheditor.logic.comparator;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;

import java.text.Collator;
import java.util.Comparator;

public class StagEntityNameComparator implements Comparator<StagEntity> {
    @Override
    public int compare(StagEntity o1, StagEntity o2) {
        if (o1 == null && o2 == null) return 0;
        // When o1 is null or unnamed, it goes after a named o2 (returns 1) and ties with another
        // null or unnamed o2.
        if (o1 == null || o1.getNazev() == null) return (o2 == null || o2.getNazev() == null) ? 0 : 1;
        if (o2 == null || o2.getNazev() == null) return -1;
        // The class of o1 alone chooses the branch, and o2 is then cast to the same class.
        // Teachers compare by getNazevProDohledavac rather than getNazev.
        if (o1 instanceof Ucitel) return Collator.getInstance(HelperFunctions.LOCALE_CS).compare(o1.getNazevProDohledavac(), o2.getNazevProDohledavac());
        if (o1 instanceof DenVTydnu) return ((DenVTydnu) o1).compareTo( (DenVTydnu) o2);
        if (o1 instanceof KalendarItem) return ((KalendarItem) o1).compareTo( (KalendarItem) o2);
        if (o1 instanceof Rocnik) return ((Rocnik) o1).compareTo( (Rocnik) o2);
        // Collator follows Czech alphabet rules, so accented letters sort where Czech readers
        // expect them rather than by Unicode value.
        return Collator.getInstance(HelperFunctions.LOCALE_CS).compare(o1.getNazev(), o2.getNazev());
    }
}
