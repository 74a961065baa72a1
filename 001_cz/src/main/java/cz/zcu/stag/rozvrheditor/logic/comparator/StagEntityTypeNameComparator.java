/*
 * Groups entities by the numeric entity type, for example type 2 before type 5, and falls back to
 * the name ordering when the types are equal.
 */
package cz.zcu.stag.rozvrheditor.logic.comparator;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

public class StagEntityTypeNameComparator extends StagEntityNameComparator {
    @Override
    public int compare(StagEntity o1, StagEntity o2) {
        int i = o1.getEntityType() - o2.getEntityType();
        if (i != 0) return i;
        return super.compare(o1, o2);
    }
}
