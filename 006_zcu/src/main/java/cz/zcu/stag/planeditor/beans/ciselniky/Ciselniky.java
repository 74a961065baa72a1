/*
 * Registry of code-list domains keyed by domain name, with shortcut lookups that return null when
 * either the domain or the entry is missing instead of throwing.
 */
package cz.zcu.stag.planeditor.beans.ciselniky;

import java.util.HashMap;
import java.util.Map;

public class Ciselniky {
    /**
     * Domain names used as keys into domeny.
     */
    public static final String CIS_JEDNOTKA_VYUKY = "JEDNOTKA_VYUKY";
    public static final String CIS_TYP_PR = "TYP_PR";
    public static final String CIS_TYP_CV = "TYP_CV";
    public static final String CIS_TYP_UCEB = "TYP_UCEB";


    /**
     * Capacity 64 only presizes the map; any number of domains can be added.
     */
    private final Map<String, CiselnikDomena> domeny = new HashMap<String, CiselnikDomena>(64);

    public Map<String, CiselnikDomena> getDomeny() {
        return domeny;
    }

    public CiselnikDomena getDomena(final String domena) {
        return domeny.get(domena);
    }

    /**
     * For an unregistered domain this returns null, the same as for a registered domain lacking
     * the key, so callers cannot tell the two cases apart.
     */
    public String getCiselnikValue(final String domena, final String key) {
        CiselnikDomena dom = domeny.get(domena);
        if (dom == null) {
            return null;
        }
        return dom.getValue(key);
    }

    public String getCiselnikValueByPomHodnota(final String domena, final String pomHodnota) {
        CiselnikDomena dom = domeny.get(domena);
        if (dom == null) {
            return null;
        }
        return dom.getValueByPomHodnota(pomHodnota);
    }
}
