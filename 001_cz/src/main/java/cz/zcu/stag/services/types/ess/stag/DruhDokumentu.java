package cz.zcu.stag.services.types.ess.stag;

import java.util.HashSet;
import java.util.Set;

public enum DruhDokumentu {
    VZDANI_SE("B"), /* Vzdání se */

    DOPLNENI_ZADOSTI("C"), /* Doplnění žádosti */

    DRUHOINSTANCNI_ROZHODNUTI("D"), /* Druhoinstanční rozhodnutí */

    OZNAMENI_PRO_STUDENTA("I"), /* Oznámení pro studenta */

    OZNAMENI_OD_STUDENTA("J"), /* Oznámení od studenta */

    ODVOLANI("O"), /* Odvolání */

    PODKLAD("P"), /* Podklad */

    ROZHODNUTI("R"), /* Rozhodnutí */

    VYZVA_DOPLNENI("V"), /* Výzva k doplnění */

    VYZVA_NAHLEDNUTI("W"), /* Výzva k nahlédnutí */

    ZPETVZETI_ZADOSTI("X"), /* Zpětvzetí žádosti */

    ZPETVZETI_ODVOLANI("Y"), /* Zpětvzetí odvolání */

    ZADOST("Z"); /* Žádost */

    private static final DruhDokumentu[] VALUES = values();

    static {
        // Check uniqueness of codes at startup
        Set<String> uniqueCodes = new HashSet<>();
        // Runs after all constants exist. A duplicate code throws here and aborts class
        // initialization, so the enum cannot be used at all.
        for (DruhDokumentu dd : VALUES) {
            if (!uniqueCodes.add(dd.code)) {
                throw new IllegalStateException("Startup failed: Duplicate code '" + dd.code + "' found in DruhDokumentu enum for constant " + dd.name());
            }
        }
    }

    /**
     * Vrati druh dokumentu podle kratkeho kodu, nebo null, pokud kod neni znam.
     */
    public static DruhDokumentu fromCode(String code) {
        // Null and unknown codes both give null, so callers must check the result.
        if (code == null) return null;
        for (DruhDokumentu dd : VALUES) {
            // Match is exact and case-sensitive: "Z" returns ZADOST, but "z" returns null.
            if (dd.code.equals(code)) return dd;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    /** Kratky kod druhu. */
    private final String code;

    DruhDokumentu(String code) {
        this.code = code;
    } // ctor

    @Override
    public String toString() {
        return "DruhDokumentu." + name() + "(code=" + getCode() + ")";
    }
}
