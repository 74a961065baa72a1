/*
 * One code-list domain: items kept in a map, which every lookup here reads, plus a list that this
 * class never reads; callers fill both. Values are returned as Czech texts. Searches by value or
 * by auxiliary value walk all map entries.
 */
package cz.zcu.stag.beans.ciselniky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CiselnikDomena {

    private String domena;
    private final Map itemsMap = new HashMap();
    private final List itemsList = new ArrayList();

    public String getDomena() {
        return domena;
    }

    public void setDomena(String domena) {
        this.domena = domena;
    }

    public Map getItemsMap() {
        return itemsMap;
    }

    public List getItemsList() {
        return itemsList;
    }

    /**
     * Gives null when the key is absent, and also when the item found has a null Czech text.
     */
    public String getValue(String key) {
        CiselnikItem ciselnikItem = (CiselnikItem) itemsMap.get(key);
        return ciselnikItem == null ? null : ciselnikItem.getValueCs();
    }

    public String getValueByPomHodnota(String pomHodnota) {
        CiselnikItem ciselnikItem = findByPomHodnota(pomHodnota);
        return ciselnikItem == null ? null : ciselnikItem.getValueCs();
    }

    /**
     * Linear scan over the map values. If several items match, which one is returned follows
     * HashMap iteration order, which is not defined.
     */
    public CiselnikItem findByValue(String value) {
        if (value == null) {
            return null;
        }

        Iterator it = itemsMap.values().iterator();
        while (it.hasNext()) {
            CiselnikItem item = (CiselnikItem) it.next();
            if (value.equals(item.getValueCs())) {
                return item;
            }
        }
        return null;
    }

    public CiselnikItem findByPomHodnota(String pomHodnota) {
        if (pomHodnota == null) {
            return null;
        }

        Iterator it = itemsMap.values().iterator();
        while (it.hasNext()) {
            CiselnikItem item = (CiselnikItem) it.next();
            if (pomHodnota.equals(item.getPomHodnota())) {
                return item;
            }
        }
        return null;
    }

}
