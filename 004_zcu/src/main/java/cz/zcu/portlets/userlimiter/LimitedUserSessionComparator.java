/*
 * Orders LimitedUser objects by their session identifier strings, lexicographically. A null
 * identifier on either side throws NullPointerException.
 */
package cz.zcu.portlets.userlimiter;

import java.util.Comparator;

/**
 * Porovnani dat podle session identifier.
 */
class LimitedUserSessionComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        LimitedUser u1 = (LimitedUser) o1;
        LimitedUser u2 = (LimitedUser) o2;
        return u1.getSessionIdentifier().compareTo(u2.getSessionIdentifier());
    }
}
