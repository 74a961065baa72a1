/*
 * Serializable holder for one message string and four int counters, filled either through setters
 * after the no-argument constructor or all at once from an array.
 */
package cz.zcu.stag.rwdao.znamky;

import java.io.Serializable;

/**
 * Výsledek operace zapisu známek
 */
public class ZnamkyVysledkyZapisuBean implements Serializable {

    private String hlaska;
    private int pocetUspesnychHodnoceni;
    private int pocetUspesnychHodnoceniZppZk;
    private int pocetNeuspesnychHodnoceni;
    private int pocetNeuspesnychHodnoceniZppZk;

    /**
     * Leaves hlaska null and every counter zero until the setters run.
     */
    public ZnamkyVysledkyZapisuBean() {
    }

    /**
     * Reads the array by fixed position: 0 pocetUspesnychHodnoceni, 1
     * pocetUspesnychHodnoceniZppZk, 2 pocetNeuspesnychHodnoceni, 3 pocetNeuspesnychHodnoceniZppZk.
     * A shorter array throws ArrayIndexOutOfBoundsException, and a null array throws
     * NullPointerException. Any extra elements are ignored.
     */
    public ZnamkyVysledkyZapisuBean(String hlaska, int[] pocty) {
        this.hlaska = hlaska;
        this.pocetUspesnychHodnoceni = pocty[0];
        this.pocetUspesnychHodnoceniZppZk = pocty[1];
        this.pocetNeuspesnychHodnoceni = pocty[2];
        this.pocetNeuspesnychHodnoceniZppZk = pocty[3];
    }

    public String getHlaska() {
        return hlaska;
    }

    public void setHlaska(String hlaska) {
        this.hlaska = hlaska;
    }

    public int getPocetUspesnychHodnoceni() {
        return pocetUspesnychHodnoceni;
    }

    public void setPocetUspesnychHodnoceni(int pocetUspesnychHodnoceni) {
        this.pocetUspesnychHodnoceni = pocetUspesnychHodnoceni;
    }

    public int getPocetUspesnychHodnoceniZppZk() {
        return pocetUspesnychHodnoceniZppZk;
    }

    public void setPocetUspesnychHodnoceniZppZk(int pocetUspesnychHodnoceniZppZk) {
        this.pocetUspesnychHodnoceniZppZk = pocetUspesnychHodnoceniZppZk;
    }

    public int getPocetNeuspesnychHodnoceni() {
        return pocetNeuspesnychHodnoceni;
    }

    public void setPocetNeuspesnychHodnoceni(int pocetNeuspesnychHodnoceni) {
        this.pocetNeuspesnychHodnoceni = pocetNeuspesnychHodnoceni;
    }

    public int getPocetNeuspesnychHodnoceniZppZk() {
        return pocetNeuspesnychHodnoceniZppZk;
    }

    public void setPocetNeuspesnychHodnoceniZppZk(int pocetNeuspesnychHodnoceniZppZk) {
        this.pocetNeuspesnychHodnoceniZppZk = pocetNeuspesnychHodnoceniZppZk;
    }

    @Override
    public String toString() {
        // Each counter name is followed directly by its value with no separator, so hlaska "ok"
        // with counts {3,1,0,2} gives "Hlaska: ok, pocetUspesnychHodnoceni3, ...". A null hlaska
        // prints as "null".
        return "Hlaska: " + this.hlaska + ", pocetUspesnychHodnoceni" + this.pocetUspesnychHodnoceni + ", pocetUspesnychHodnoceniZppZk" + this.pocetUspesnychHodnoceniZppZk + ", pocetNeuspesnychHodnoceni" + this.pocetNeuspesnychHodnoceni + ", pocetNeuspesnychHodnoceniZppZk" + this.pocetNeuspesnychHodnoceniZppZk;
    }

}
