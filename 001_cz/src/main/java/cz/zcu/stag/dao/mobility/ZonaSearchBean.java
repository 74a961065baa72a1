/*
 * Serializable search criteria for Zona: mozoidno, mozdidno and nazev, each null when unused.
 * clear() resets all of them.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

public class ZonaSearchBean implements Serializable {

    private Long mozoidno;
    private Long mozdidno;
    private String nazev;

    /**
     * Sets all three fields to null so the bean can be reused for a new search.
     */
    public void clear() {
        this.nazev = null;
        this.mozoidno = null;
        this.mozdidno = null;
    }

    public Long getMozoidno() {
        return mozoidno;
    }

    public void setMozoidno(Long mozoidno) {
        this.mozoidno = mozoidno;
    }

    public Long getMozdidno() {
        return mozdidno;
    }

    public void setMozdidno(Long mozdidno) {
        this.mozdidno = mozdidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }
}
