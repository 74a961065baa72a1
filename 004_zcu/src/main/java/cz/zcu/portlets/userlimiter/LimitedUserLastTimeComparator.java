package cz.zcu.portlets.userlimiter;

import java.util.Comparator;

/**
 * Porovnani pro data v mnozine userByLastTime.
 */
class LimitedUserLastTimeComparator implements Comparator {
    /**
     * Orders by later last time first, so last() in the set is the user accessed longest ago.
     */
    public int compare(Object o1, Object o2) {
        LimitedUser u1 = (LimitedUser) o1;
        LimitedUser u2 = (LimitedUser) o2;
        // Example: last times of 1000 and 4000 give 3000, which puts the user with 4000 first.
        return (int) (u2.getLastTime() - u1.getLastTime());
    }
}
