/*
 * Holds one record keyed by the primitive mopfidno, together with financovani, financovaniSlovne,
 * nazev, the count pocetPrirazeniUZdroju and two name/date pairs, owner with dateOfInsert and
 * updator with dateOfUpdate. It only stores what callers set and prints all nine fields in
 * toString.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class ProgramFinancovani {
    /**
     * mopfidno and pocetPrirazeniUZdroju are primitives, so a record that was never filled reports
     * 0 for both rather than null, and this field alone cannot tell an unset key from a key of 0.
     */
    private long mopfidno;
    private String financovani;
    private String financovaniSlovne;
    private String nazev;
    private int pocetPrirazeniUZdroju;
    private String owner;
    /**
     * The Date fields are stored and returned as the same instances with no copying, so changes
     * made to a returned Date show up in this record.
     */
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    public long getMopfidno() {
        return mopfidno;
    }

    public void setMopfidno(long mopfidno) {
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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public String getFinancovaniSlovne() {
        return financovaniSlovne;
    }

    public void setFinancovaniSlovne(String financovaniSlovne) {
        this.financovaniSlovne = financovaniSlovne;
    }

    public int getPocetPrirazeniUZdroju() {
        return pocetPrirazeniUZdroju;
    }

    public void setPocetPrirazeniUZdroju(int pocetPrirazeniUZdroju) {
        this.pocetPrirazeniUZdroju = pocetPrirazeniUZdroju;
    }

    @Override
    public String toString() {
        return "ProgramFinancovani{" +
                "mopfidno=" + mopfidno +
                ", financovani='" + financovani + '\'' +
                ", financovaniSlovne='" + financovaniSlovne + '\'' +
                ", nazev='" + nazev + '\'' +
                ", pocetPrirazeniUZdroju=" + pocetPrirazeniUZdroju +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
