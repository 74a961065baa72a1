/*
 * Record pairing a numeric global id with a rok string, with a text round trip: toString writes
 * id_rok and fromString reads it back. fromString returns null for any text it cannot split into a
 * number and a non-empty rok.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.portlets.HelperFunctions;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public record GlobalIdnoRok(long globalIdno, String rok) {

    @Override
    public String toString() {
        return globalIdno + "_" + rok;
    }

    /**
     * Splits at the first underscore, so rok keeps any later ones: "15_A_B" yields 15 and "A_B".
     * Text without an underscore gives an empty rok and so null. The text "null" is rejected, as
     * is "15_null", which is what toString produces for a null rok.
     */
    public static GlobalIdnoRok fromString(String s) {
        if (HelperFunctions.isEmpty(s) || "null".equals(s)) {
            return null;
        }

        long globalIdno = 0;
        try {
            globalIdno = Long.parseLong(StringUtils.substringBefore(s, "_"));
        } catch (NumberFormatException nfe) {
            return null;
        }
        String rok = StringUtils.substringAfter(s, "_");
        if (HelperFunctions.isEmpty(rok) || "null".equals(rok)) {
            return null;
        }
        return new GlobalIdnoRok(globalIdno, rok);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlobalIdnoRok that = (GlobalIdnoRok) o;
        return globalIdno == that.globalIdno && Objects.equals(rok, that.rok);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(globalIdno);
        result = 31 * result + Objects.hashCode(rok);
        return result;
    }
}
