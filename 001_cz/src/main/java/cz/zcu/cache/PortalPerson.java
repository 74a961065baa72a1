/*
 * Holds a person's os_cisla array and a map of enrolled subjects filled by addPredmet.
 */
package cz.zcu.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Convenience class uchovavajici informace o osobe a jejich zapsanych predmetech
 */
public class PortalPerson {
    String os_cisla[];
    Map zapsane_predmety;

    public void addPredmet(String katedra, String predmet) {
        // The map is created lazily, so the getter returns null until addPredmet or the setter
        // runs.
        if (zapsane_predmety == null)
            zapsane_predmety = new HashMap();
        // Key and value are both "katedra/predmet", so KIV and PPA1 become "KIV/PPA1", and
        // re-adding a pair keeps one entry.
        zapsane_predmety.put(katedra+"/"+predmet, katedra+"/"+predmet);
    }

    public String[] getOs_cisla() {
        return os_cisla;
    }

    public void setOs_cisla(String[] os_cisla) {
        this.os_cisla = os_cisla;
    }

    public Map getZapsane_predmety() {
        return zapsane_predmety;
    }

    public void setZapsane_predmety(Map zapsane_predmety) {
        this.zapsane_predmety = zapsane_predmety;
    }
}
