/*
 * Serializable value holder for one course entry, carrying credit counts, a note, a signature
 * field, a change code with its reason and explanation, and the foreign course abbreviation it is
 * tied to. It has no loading code, so every value arrives through the setters. The no-argument
 * constructor together with Serializable lets an instance be created empty or restored from a
 * stream. toString shows every field.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;

public class NasNahrazujiciPredmet implements Serializable {
    /**
     * Primitive, so a holder whose setter was never called reports 0.
     */
    private long jznwIdno;
    private String pracZkr;
    private String zkrPredm;
    /**
     * Two separate credit counts kept as double, so fractional credits survive; both default to
     * 0.0.
     */
    private double pocKreditu;
    private double pocKredituDleSylabu;
    private String poznamka;
    private String podepsano;
    /**
     * ECTSConstants.getZadaniPredmetu turns the codes N, A, O and D into localized items and
     * returns null for any other value.
     */
    private String zadaniPredmetu;      // jestli neni normalne, je to zmena (pridani, odebrani, ...?)
    private String zadaniPredmetuDuvodZmeny; // duvod zmeny typ
    private String zadaniPredmetuVysvetleni; // vysvetlivka ke zmene
    private String zkratkaCizihoPredmetu;   // jaky cizi predmet jsme nahradili timto svym

    /**
     * All references start null and both credit counts start at 0.0 until set.
     */
    public NasNahrazujiciPredmet() {
    }

    public long getJznwIdno() {
        return jznwIdno;
    }

    public void setJznwIdno(long jznwIdno) {
        this.jznwIdno = jznwIdno;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public double getPocKreditu() {
        return pocKreditu;
    }

    public void setPocKreditu(double pocKreditu) {
        this.pocKreditu = pocKreditu;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPodepsano() {
        return podepsano;
    }

    public void setPodepsano(String podepsano) {
        this.podepsano = podepsano;
    }

    public String getZadaniPredmetuDuvodZmeny() {
        return zadaniPredmetuDuvodZmeny;
    }

    public void setZadaniPredmetuDuvodZmeny(String zadaniPredmetuDuvodZmeny) {
        this.zadaniPredmetuDuvodZmeny = zadaniPredmetuDuvodZmeny;
    }

    public String getZadaniPredmetuVysvetleni() {
        return zadaniPredmetuVysvetleni;
    }

    public void setZadaniPredmetuVysvetleni(String zadaniPredmetuVysvetleni) {
        this.zadaniPredmetuVysvetleni = zadaniPredmetuVysvetleni;
    }

    public String getZadaniPredmetu() {
        return zadaniPredmetu;
    }

    public void setZadaniPredmetu(String zadaniPredmetu) {
        this.zadaniPredmetu = zadaniPredmetu;
    }

    public double getPocKredituDleSylabu() {
        return pocKredituDleSylabu;
    }

    public void setPocKredituDleSylabu(double pocKredituDleSylabu) {
        this.pocKredituDleSylabu = pocKredituDleSylabu;
    }

    public String getZkratkaCizihoPredmetu() {
        return zkratkaCizihoPredmetu;
    }

    public void setZkratkaCizihoPredmetu(String zkratkaCizihoPredmetu) {
        this.zkratkaCizihoPredmetu = zkratkaCizihoPredmetu;
    }

    /**
     * Doubles print in Java's default form, for example 6 credits as 6.0. Null strings print as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        return "NasNahrazujiciPredmet{" +
                "jznwIdno=" + jznwIdno +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", pocKreditu=" + pocKreditu +
                ", pocKredituDleSylabu=" + pocKredituDleSylabu +
                ", poznamka='" + poznamka + '\'' +
                ", podepsano='" + podepsano + '\'' +
                ", zadaniPredmetu='" + zadaniPredmetu + '\'' +
                ", zadaniPredmetuDuvodZmeny='" + zadaniPredmetuDuvodZmeny + '\'' +
                ", zadaniPredmetuVysvetleni='" + zadaniPredmetuVysvetleni + '\'' +
                ", zkratkaCizihoPredmetu='" + zkratkaCizihoPredmetu + '\'' +
                '}';
    }
}
