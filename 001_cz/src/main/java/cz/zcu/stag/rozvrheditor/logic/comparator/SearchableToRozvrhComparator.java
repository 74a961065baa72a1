/*
 * Sorts search results so that StagEntity items come first, ordered by
 * StagEntityTypeNameComparator (entity type, then name), with every other item placed after them.
 */
package cz.zcu.stag.rozvrheditor.logic.comparator;

import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.Comparator;

/**
 * Null or non-StagEntity items sort after all entities and compare equal to one another.
 */
public class SearchableToRozvrhComparator implements Comparator<SearchableToRozvrh> {
    private StagEntityTypeNameComparator stagEntityTypeNameComparator = new StagEntityTypeNameComparator();

    @Override
    public int compare(SearchableToRozvrh o1, SearchableToRozvrh o2) {
        // The instanceof test is false for null, so two nulls, or a null and a non-entity, return
        // 0 here.
        if (!(o1 instanceof StagEntity) && !(o2 instanceof StagEntity)) return 0;
        if (o1 == null || !(o1 instanceof StagEntity)) return 1;
        if (o2 == null || !(o2 instanceof StagEntity)) return -1;
        // Both arguments are entities at this point, so the cast cannot fail.
        return stagEntityTypeNameComparator.compare((StagEntity) o1, (StagEntity) o2);
    }
}
