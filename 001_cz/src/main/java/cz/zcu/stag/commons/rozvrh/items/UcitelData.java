package cz.zcu.stag.commons.rozvrh.items;

import java.io.Serializable;

/**
 * Serializable pair of a Long ucitidno and a name. Equality and the hash code cover both fields,
 * so instances can be compared and stored in hash-based collections.
 */
public class UcitelData implements Comparable, Serializable {

    private Long ucitidno;
    private String jmeno;

    public UcitelData() {
    }

    public UcitelData(Long ucitidno, String jmeno) {
        this.ucitidno = ucitidno;
        this.jmeno = jmeno;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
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
        if (!(o instanceof UcitelData)) return false;

        final UcitelData ucitelData = (UcitelData) o;

        if (jmeno != null ? !jmeno.equals(ucitelData.jmeno) : ucitelData.jmeno != null) return false;
        if (ucitidno != null ? !ucitidno.equals(ucitelData.ucitidno) : ucitelData.ucitidno != null) return false;

        return true;
    }

    /**
     * Computed as 31 * hash(ucitidno) + hash(jmeno), with 0 for null. For example, ucitidno 5 and
     * a null name give 31 * 5 + 0 = 155, since Long.hashCode of 5 is 5.
     */
    public int hashCode() {
        int result;
        result = (ucitidno != null ? ucitidno.hashCode() : 0);
        result = 31 * result + (jmeno != null ? jmeno.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "UciteleData{" +
                "ucitidno=" + ucitidno +
                ", jmeno='" + jmeno + '\'' +
                '}';
    }

    /**
     * Returns 0 for objects equal under equals and 1 otherwise, whichever object is the receiver.
     */
    public int compareTo(Object o) {
        return equals(o) ? 0 : 1;
    }
}
