/*
 * Holds the items of one code-list domain and looks them up by key through the map, or by scanning
 * the map's values for a matching value or pomHodnota. The class has no add method, so callers
 * fill itemsMap and itemsList directly through their getters. All lookups read only the map, so an
 * item put only into the list is never found by them.
 */
package cz.zcu.stag.planeditor.beans.ciselniky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Domena ciselniku
 */
public class CiselnikDomena {
    private String domena;

    /**
     * Keyed by item key; getValue resolves here with a single hash lookup instead of a scan.
     */
    private final Map<String, CiselnikItem> itemsMap = new HashMap<String, CiselnikItem>();
    private final List<CiselnikItem> itemsList = new ArrayList<CiselnikItem>();

    public String getDomena() {
        return domena;
    }

    public void setDomena(String domena) {
        this.domena = domena;
    }

    public Map<String, CiselnikItem> getItemsMap() {
        return itemsMap;
    }

    public List<CiselnikItem> getItemsList() {
        return itemsList;
    }

    public String getValue(final String key) {
        CiselnikItem ciselnikItem = itemsMap.get(key);
        return ciselnikItem == null ? null : ciselnikItem.getValue();
    }

    public String getValueByPomHodnota(final String pomHodnota) {
        CiselnikItem ciselnikItem = findByPomHodnota(pomHodnota);
        return ciselnikItem == null ? null : ciselnikItem.getValue();
    }

    /**
     * Linear scan over the map values, and a null value returns null without scanning. HashMap
     * iteration order is unspecified, so if two items share a value, which of them is returned is
     * not fixed.
     */
    public CiselnikItem findByValue(final String value) {
        if (value == null) {
            return null;
        }

        for (CiselnikItem item : itemsMap.values()) {
            if (value.equals(item.getValue())) {
                return item;
            }
        }

        return null;
    }

    public CiselnikItem findByPomHodnota(final String pomHodnota) {
        if (pomHodnota == null) {
            return null;
        }

        for (CiselnikItem item : itemsMap.values()) {
            if (pomHodnota.equals(item.getPomHodnota())) {
                return item;
            }
        }

        return null;
    }
}
