/*
 * Supplies RozvrhForShow instances in sequence, given the current object to continue from.
 */
package cz.zcu.stag.commons.rozvrh.print;

import cz.zcu.stag.commons.rozvrh.RozvrhForShow;

public interface RPRozvrhSource {

    public RozvrhForShow getNextRozvrh(Object actual);

}
