/*
 * Declares a named domain of CiselnikItemNew entries keyed by string, with an item cache that can
 * be cleared or filled directly, lookups by CiselnikQuery as lists or key maps, locale-aware
 * natural sorting, and resolution of hierarchical attributes to parent items. Only the contract is
 * declared here; caching and reload behaviour belong to implementations.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface CiselnikDomenaNew {
    String getNazev();

    CiselnikItemNew getItemOnlyFromCache(String key);

    void clearItemCache();

    void insertItemToItemsMap(String key, CiselnikItemNew item);

    Map<String, CiselnikItemNew> getItemsMapByQuery(
            CiselnikQuery query,
            boolean isForcedReload
    );

    List<CiselnikItemNew> getItemsByQuery(
            CiselnikQuery query,
            boolean isForcedReload
    );

    List<CiselnikItemNew> getItemsByQuery(
            CiselnikQuery query
    );

    List<CiselnikItemNew> getItemsByQueryNaturalSort(
            CiselnikQuery query,
            Locale lang
    );

    CiselnikItemNew getItem(String key);

    List<CiselnikItemNew> getAllItemsNaturalSort(Locale lang);

    void sortItemsListNatural(
            List<CiselnikItemNew> items,
            Locale lang
    );

    List<CiselnikItemNew> getItemsListByPoradiValue(
            CiselnikQuery query,
            Locale lang
    );

    String[] getAttributeNames();

    Map<String, String> getHierarchicalAttributes();

    /**
     * Mirrored by getHierarchicalParent on the item itself, which can reach its domain through
     * getDomena.
     */
    CiselnikItemNew getHierarchicalParent(CiselnikItemNew item, String attributeName);

    boolean isHierarchicalAttribute(String attributeName);

	String getValueCs(String key);

	String getValue(String key, Locale locale);

	List<CiselnikItemNew> readAllItemsInMemory(boolean forceFlush);
}
