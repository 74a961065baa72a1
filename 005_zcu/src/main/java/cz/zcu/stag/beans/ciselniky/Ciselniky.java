/*
 * Registry of code-list domains keyed by domain name, filled by callers through getDomeny. The
 * value getters return null for an unknown domain and otherwise delegate to CiselnikDomena. The
 * string constants name domains.
 */
package cz.zcu.stag.beans.ciselniky;

import java.util.HashMap;
import java.util.Map;

public class Ciselniky {

    public static final String CIS_JEDNOTKA_VYUKY = "JEDNOTKA_VYUKY";
    public static final String CIS_TYP_PR = "TYP_PR";
    public static final String CIS_TYP_CV = "TYP_CV";
    public static final String CIS_TYP_UCEB = "TYP_UCEB";

    private final Map domeny = new HashMap(64);

    public Map getDomeny() {
        return domeny;
    }

    /**
     * Returns null when no domain of that name is registered.
     */
    public CiselnikDomena getDomena(String domena) {
        return (CiselnikDomena) domeny.get(domena);
    }

    public String getCiselnikValue(String domena, String key) {
        CiselnikDomena dom = (CiselnikDomena) domeny.get(domena);
        if (dom == null) {
            return null;
        }
        return dom.getValue(key);
    }

    public String getCiselnikValueByPomHodnota(String domena, String pomHodnota) {
        CiselnikDomena dom = (CiselnikDomena) domeny.get(domena);
        if (dom == null) {
            return null;
        }
        return dom.getValueByPomHodnota(pomHodnota);
    }

}
