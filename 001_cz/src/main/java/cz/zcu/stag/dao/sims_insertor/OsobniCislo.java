/*
 * Immutable Serializable wrapper around one osCislo string, compared and hashed by that value
 * (null included) and printed as the bare string.
 */
package cz.zcu.stag.dao.sims_insertor;

import java.io.Serializable;
import java.util.Objects;

/**
 * Osobni cislo studenta nactene pro import do SIMS.
 */
public class OsobniCislo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String osCislo;

    public OsobniCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    @Override
    public boolean equals(Object o) {
        // The pattern match rejects null and other types; two wrappers holding null are equal.
        return o instanceof OsobniCislo other && Objects.equals(osCislo, other.osCislo);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(osCislo);
    }

    @Override
    public String toString() {
        return osCislo;
    }
}
