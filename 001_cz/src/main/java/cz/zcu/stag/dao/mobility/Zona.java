/*
 * Holds one Zona record: a mozoidno, a mozdidno whose name matches a field in Zdroj, a name, a
 * currency string, eight amounts, and owner and update values. The amounts are named by each
 * combination of Stud or Zam, Vyjezd or Prijezd, and Studijni or Pracovni, and each has a plain
 * getter and setter. Beyond the accessors and toString there is no logic, so nothing here checks
 * the amounts or the currency.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class Zona {

    /**
     * Primitive longs default to 0, so a record that was not filled in reports 0 for both rather
     * than null.
     */
    private long mozoidno;
    private long mozdidno;
    private String nazev;
    private String mena;
    /**
     * The eight amounts are primitive doubles. An unset amount reads 0.0 and cannot be told apart
     * from an explicit zero. As binary floating point, they can also carry small rounding errors
     * through arithmetic.
     */
    private double castkaStudVyjezdStudijni;
    private double castkaStudVyjezdPracovni;
    private double castkaZamVyjezdStudijni;
    private double castkaZamVyjezdPracovni;
    private double castkaStudPrijezdStudijni;
    private double castkaStudPrijezdPracovni;
    private double castkaZamPrijezdStudijni;
    private double castkaZamPrijezdPracovni;
    /**
     * Held only; no method in this class fills these four values in.
     */
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    public long getMozoidno() {
        return mozoidno;
    }

    public void setMozoidno(long mozoidno) {
        this.mozoidno = mozoidno;
    }

    public long getMozdidno() {
        return mozdidno;
    }

    public void setMozdidno(long mozdidno) {
        this.mozdidno = mozdidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public double getCastkaStudVyjezdStudijni() {
        return castkaStudVyjezdStudijni;
    }

    public void setCastkaStudVyjezdStudijni(double castkaStudVyjezdStudijni) {
        this.castkaStudVyjezdStudijni = castkaStudVyjezdStudijni;
    }

    public double getCastkaStudVyjezdPracovni() {
        return castkaStudVyjezdPracovni;
    }

    public void setCastkaStudVyjezdPracovni(double castkaStudVyjezdPracovni) {
        this.castkaStudVyjezdPracovni = castkaStudVyjezdPracovni;
    }

    public double getCastkaZamVyjezdStudijni() {
        return castkaZamVyjezdStudijni;
    }

    public void setCastkaZamVyjezdStudijni(double castkaZamVyjezdStudijni) {
        this.castkaZamVyjezdStudijni = castkaZamVyjezdStudijni;
    }

    public double getCastkaZamVyjezdPracovni() {
        return castkaZamVyjezdPracovni;
    }

    public void setCastkaZamVyjezdPracovni(double castkaZamVyjezdPracovni) {
        this.castkaZamVyjezdPracovni = castkaZamVyjezdPracovni;
    }

    public double getCastkaStudPrijezdStudijni() {
        return castkaStudPrijezdStudijni;
    }

    public void setCastkaStudPrijezdStudijni(double castkaStudPrijezdStudijni) {
        this.castkaStudPrijezdStudijni = castkaStudPrijezdStudijni;
    }

    public double getCastkaStudPrijezdPracovni() {
        return castkaStudPrijezdPracovni;
    }

    public void setCastkaStudPrijezdPracovni(double castkaStudPrijezdPracovni) {
        this.castkaStudPrijezdPracovni = castkaStudPrijezdPracovni;
    }

    public double getCastkaZamPrijezdStudijni() {
        return castkaZamPrijezdStudijni;
    }

    public void setCastkaZamPrijezdStudijni(double castkaZamPrijezdStudijni) {
        this.castkaZamPrijezdStudijni = castkaZamPrijezdStudijni;
    }

    public double getCastkaZamPrijezdPracovni() {
        return castkaZamPrijezdPracovni;
    }

    public void setCastkaZamPrijezdPracovni(double castkaZamPrijezdPracovni) {
        this.castkaZamPrijezdPracovni = castkaZamPrijezdPracovni;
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

    public String getMena() {
        return mena;
    }

    public void setMena(String mena) {
        this.mena = mena;
    }

    /**
     * Lists all fields in declaration order. Strings are quoted and dates are shown through
     * Date.toString.
     */
    @Override
    public String toString() {
        return "Zona{" +
                "mozoidno=" + mozoidno +
                ", mozdidno=" + mozdidno +
                ", nazev='" + nazev + '\'' +
                ", mena='" + mena + '\'' +
                ", castkaStudVyjezdStudijni=" + castkaStudVyjezdStudijni +
                ", castkaStudVyjezdPracovni=" + castkaStudVyjezdPracovni +
                ", castkaZamVyjezdStudijni=" + castkaZamVyjezdStudijni +
                ", castkaZamVyjezdPracovni=" + castkaZamVyjezdPracovni +
                ", castkaStudPrijezdStudijni=" + castkaStudPrijezdStudijni +
                ", castkaStudPrijezdPracovni=" + castkaStudPrijezdPracovni +
                ", castkaZamPrijezdStudijni=" + castkaZamPrijezdStudijni +
                ", castkaZamPrijezdPracovni=" + castkaZamPrijezdPracovni +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
