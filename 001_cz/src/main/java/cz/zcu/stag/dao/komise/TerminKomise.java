/*
 * Plain bean that TERMIN_KOMISE_ROW_MAPPER fills with one row of the term query, exposing each
 * column through a getter and setter pair.
 */
package cz.zcu.stag.dao.komise;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class TerminKomise {

    /**
     * An int rather than Integer, so a NULL column arrives as 0 and cannot be told apart from a
     * real 0.
     */
    private int komiidno;
    private int kkdyidno;
    /**
     * Holds only the calendar day from the datum column, with no time part.
     */
    private LocalDate datum;
    private String nazev;
    private String cislo;
    private int oboridno;
    private String pracZkr;
    private String zkrBudovy;
    private String cisloMist;
    /**
     * Left null when od_kdy_nabizet is NULL, so callers must check it before comparing.
     */
    private LocalDateTime odKdyNabizet;
    /**
     * Like odKdyNabizet, this stays null when its column is NULL.
     */
    private LocalDateTime doKdyNabizet;
    /**
     * Time of day only; the mapper drops the date part of cas_do, and the field stays null when
     * the column is NULL.
     */
    private LocalTime casDo;
    private LocalTime casOd;
    /**
     * Read with getInt, so plan and obsazeni are 0 when their columns are NULL.
     */
    private int plan;
    private int obsazeni;

    public int getKomiidno() {
        return komiidno;
    }

    public void setKomiidno(int komiidno) {
        this.komiidno = komiidno;
    }

    public int getKkdyidno() {
        return kkdyidno;
    }

    public void setKkdyidno(int kkdyidno) {
        this.kkdyidno = kkdyidno;
    }

    public LocalDate getDatum() {
        return datum;
    }

    public void setDatum(LocalDate datum) {
        this.datum = datum;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getCislo() {
        return cislo;
    }

    public void setCislo(String cislo) {
        this.cislo = cislo;
    }

    public int getOboridno() {
        return oboridno;
    }

    public void setOboridno(int oboridno) {
        this.oboridno = oboridno;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }

    public String getCisloMist() {
        return cisloMist;
    }

    public void setCisloMist(String cisloMist) {
        this.cisloMist = cisloMist;
    }

    public LocalDateTime getOdKdyNabizet() {
        return odKdyNabizet;
    }

    public void setOdKdyNabizet(LocalDateTime odKdyNabizet) {
        this.odKdyNabizet = odKdyNabizet;
    }

    public LocalDateTime getDoKdyNabizet() {
        return doKdyNabizet;
    }

    public void setDoKdyNabizet(LocalDateTime doKdyNabizet) {
        this.doKdyNabizet = doKdyNabizet;
    }

    public LocalTime getCasDo() {
        return casDo;
    }

    public void setCasDo(LocalTime casDo) {
        this.casDo = casDo;
    }

    public LocalTime getCasOd() {
        return casOd;
    }

    public void setCasOd(LocalTime casOd) {
        this.casOd = casOd;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getObsazeni() {
        return obsazeni;
    }

    public void setObsazeni(int obsazeni) {
        this.obsazeni = obsazeni;
    }

    /**
     * Lists every field, with text values in single quotes and null values printed as null.
     */
    @Override
    public String toString() {
        return "TerminKomise{" +
                "komiidno=" + komiidno +
                ", kkdyidno=" + kkdyidno +
                ", datum=" + datum +
                ", nazev='" + nazev + '\'' +
                ", cislo='" + cislo + '\'' +
                ", oboridno=" + oboridno +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrBudovy='" + zkrBudovy + '\'' +
                ", cisloMist='" + cisloMist + '\'' +
                ", odKdyNabizet=" + odKdyNabizet +
                ", doKdyNabizet=" + doKdyNabizet +
                ", casDo=" + casDo +
                ", casOd=" + casOd +
                ", plan=" + plan +
                ", obsazeni=" + obsazeni +
                '}';
    }
}
