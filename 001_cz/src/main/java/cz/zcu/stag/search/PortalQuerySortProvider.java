package cz.zcu.stag.search;

import org.apache.lucene.search.Sort;

/**
 * Rozhraní, které specifikuje, podle jakého pole budou dokumenty v indexu seřazeny.
 *
 * @param <T> portalový objekt
 */
public interface PortalQuerySortProvider<T extends PortalQuery> {
    /**
     * Vrátí řazení indexu.
     *
     * @return Sort
     */
    Sort getSort();
}
