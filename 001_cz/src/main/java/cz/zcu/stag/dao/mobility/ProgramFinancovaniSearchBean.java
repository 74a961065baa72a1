/*
 * Holds three optional search values, mopfidno, financovani and nazev, all null until set.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

public class ProgramFinancovaniSearchBean implements Serializable {
    private Long mopfidno;
    private String financovani;
    private String nazev;

    /**
     * Sets all three fields back to null, leaving the bean in the same state as a newly created
     * one, so one instance can be reused.
     */
    public void clear() {
        mopfidno = null;
        financovani = null;
        nazev = null;
    }

    public Long getMopfidno() {
        return mopfidno;
    }

    public void setMopfidno(Long mopfidno) {
        this.mopfidno = mopfidno;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    @Override
    public String toString() {
        return "ProgramFinancovaniSearchBean{" +
                "mopfidno=" + mopfidno +
                ", financovani='" + financovani + '\'' +
                ", nazev='" + nazev + '\'' +
                '}';
    }
}
