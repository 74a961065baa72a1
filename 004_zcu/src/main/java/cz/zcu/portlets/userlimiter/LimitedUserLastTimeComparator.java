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
        // Example: last times of 1000 and 4000 put the user with 4000 first; equal times fall back to object identity.
        long t1 = u1.getLastTime();
        long t2 = u2.getLastTime();
        if (t1 != t2) {
            return t2 > t1 ? 1 : -1;
        }
        int h1 = System.identityHashCode(u1);
        int h2 = System.identityHashCode(u2);
        return h1 == h2 ? 0 : (h1 < h2 ? -1 : 1);
    }
}
