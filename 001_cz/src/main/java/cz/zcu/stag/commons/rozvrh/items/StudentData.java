/*
 * Serializable holder of a student's osCislo and name. Equality and the hash code cover both
 * fields, so instances work as keys in hash-based collections.
 */
package cz.zcu.stag.commons.rozvrh.items;

import java.io.Serializable;

public class StudentData implements Comparable, Serializable {

    private String osCislo;
    private String jmeno;


    public StudentData() {
    }

    public StudentData(String osCislo, String jmeno) {
        this.osCislo = osCislo;
        this.jmeno = jmeno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }


    /**
     * Equal only when both fields match; a null field matches only a null in the same field.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StudentData)) return false;

        final StudentData studentData = (StudentData) o;

        if (jmeno != null ? !jmeno.equals(studentData.jmeno) : studentData.jmeno != null) return false;
        if (osCislo != null ? !osCislo.equals(studentData.osCislo) : studentData.osCislo != null) return false;

        return true;
    }

    /**
     * Computed as 31 * hash(osCislo) + hash(jmeno), with 0 for a null field, so equal objects hash
     * alike. For example, a null osCislo with name "A" gives 31 * 0 + 65 = 65.
     */
    public int hashCode() {
        int result;
        result = (osCislo != null ? osCislo.hashCode() : 0);
        result = 31 * result + (jmeno != null ? jmeno.hashCode() : 0);
        return result;
    }


    public String toString() {
        return "StudentData{" +
                "osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                '}';
    }

    /**
     * Returns 0 for objects equal under equals and 1 for anything else, whichever object is the
     * receiver.
     */
    public int compareTo(Object o) {
        return equals(o) ? 0 : 1;
    }
}
