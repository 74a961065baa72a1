/*
 * Fills the inherited key and two localized values from a map, looking each up under a
 * caller-given map key, and marks the item valid.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.util.Map;

import org.springframework.util.Assert;

/**
 * Trida reprezentujici ciselnikovou polozku ve tvaru mapy hodnot.
 */
public class MapKeyValueLocalized extends CommonKeyValueLocalized{
    private static final long serialVersionUID = -144146157134887959L;

    public MapKeyValueLocalized(Map<Object, Object> map, String keyKey, String keyValueCs, String keyValueEn) {
        this.valid = true;
        Assert.notNull(map, "Map nesmi byt null!");
        Object k = map.get(keyKey);
        // An absent or null entry stays null; any other object is stored as its toString, so a
        // numeric key such as 5 becomes "5".
        this.key = k == null ? null : k.toString();
        Object cs = map.get(keyValueCs);
        Object en = map.get(keyValueEn);
        this.valueCs = cs == null ? null : cs.toString();
        this.valueEn = en == null ? null : en.toString();
    }

}
