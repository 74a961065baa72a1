package cz.zcu.stag.swingapp.beans.search;

import java.util.Collection;

/**
 * Implementation adds and removes from search list. History filtering by user should be done in implementation
 *
 */
public interface HistorySearchManager {
    /**
     * Returns the stored searches for one entity type name; the popup treats null and an empty
     * collection the same.
     */
    Collection<GenericSearchBean> getSearchList(String typ);

    /**
     * Stores a search so it shows in later sessions.
     */
    void addToSearchList(GenericSearchBean newObject);
}
