package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reprezentuje doménu číselníků.
 *
 */
public class CiselnikDomena {

    private String domena;
    /**
     * The map is keyed by key, while the list holds the same items and keeps their order.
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

    /**
     * Vrátí value položky číselníku pro zadaný klíč.
     * @param key Klíč.
     * @return Value položky číselníku.
     */
    public String getValue(String key) {
        // Returns null both for an unknown key and for an item whose value is null.
        CiselnikItem ciselnikItem = itemsMap.get(key);
        return ciselnikItem == null ? null : ciselnikItem.getValue();
    }

    /**
     * Vrátí value položky číselníku pro zadanou pom. hodnotu.
     * @param pomHodnota Pomocná hodnota.
     * @return Value položky číselníku.
     */
    public String getValueByPomHodnota(String pomHodnota) {
        CiselnikItem ciselnikItem = findByPomHodnota(pomHodnota);
        return ciselnikItem == null ? null : ciselnikItem.getValue();
    }

    /**
     * Vrátí položku se zadanou hodnotou
     * @param value Value položky číselníku.
     * @return Ciselnik item.
     */
    public CiselnikItem findByValue(String value) {
        if (value == null) return null;
        // Linear scan of the map values; with duplicate values, which one is returned depends on
        // HashMap order.
        for (CiselnikItem item: itemsMap.values()) {
            if (value.equals(item.getValue())) return item;
        }
        return null;
    }

    /**
     * Vrátí položku se zadanou pomocnou hodnotou.
     * @param pomHodnota Pom hodnota.
     * @return Ciselnik item.
     */
    public CiselnikItem findByPomHodnota(String pomHodnota) {
        // A null pomHodnota never matches, even against items whose pomHodnota is null.
        if (pomHodnota == null) return null;
        for (CiselnikItem item: itemsMap.values()) {
            if (pomHodnota.equals(item.getPomHodnota())) return item;
        }
        return null;
    }
}
