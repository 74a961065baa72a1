/*
 * Holds loaded code lists (domains) in a map keyed by domain name and answers lookups inside a
 * named domain, returning null when that domain has not been loaded. The constants below are
 * domain names meant to be used as keys.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.util.HashMap;
import java.util.Map;

/**
 * Třída obalující číselníky
 *
 */
public class Ciselniky {

    public static final String CIS_JEDNOTKA_VYUKY = "JEDNOTKA_VYUKY";
    public static final String CIS_TYP_PR = "TYP_PR";
    public static final String CIS_TYP_CV = "TYP_CV";
    public static final String CIS_TYP_UCEB = "TYP_UCEB";

    /**
     * mapa načtených číselníků
     */
    private final Map<String, CiselnikDomena> domeny = new HashMap<String, CiselnikDomena>(64);

    /**
     * Returns the live map itself, so callers that put domains into it change what every lookup
     * method here sees.
     */
    public Map<String, CiselnikDomena> getDomeny() {
        return domeny;
    }

    public CiselnikDomena getDomena(String domena) {
        return domeny.get(domena);
    }

    /**
     * A missing domain gives null; otherwise the result is whatever the domain's getValue returns
     * for the key.
     */
    public String getCiselnikValue(String domena, String key) {
        CiselnikDomena dom = domeny.get(domena);
        if (dom == null) {
            return null;
        } else {
            return dom.getValue(key);
        }
    }

    /**
     * Works like getCiselnikValue but asks the domain to search by pomHodnota instead of by key.
     */
    public String getCiselnikValueByPomHodnota(String domena, String pomHodnota) {
        CiselnikDomena dom = domeny.get(domena);
        if (dom == null) {
            return null;
        } else {
            return dom.getValueByPomHodnota(pomHodnota);
        }

    }
}
