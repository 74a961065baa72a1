/*
 * Mutable bean for one stehovani record, keyed by pvstidno, with nazev, vlastnik, a creation
 * timestamp, akRok, semestr and the counter pocetFazi. Callers set the fields through setters and
 * grow the counter with pridejNovouFazi; vytvoreno is read raw, as a Date, or as formatted text.
 */
package cz.zcu.stag.beans.presun_vyuky;

import cz.zcu.util.text.TimeUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class PresunVyukyStehovani {
    private long pvstidno;
    private String nazev;
    private String vlastnik;
    private LocalDateTime vytvoreno;

    private String akRok;
    private String semestr;
    private int pocetFazi;


    public PresunVyukyStehovani() {
    }

    public long getPvstidno() {
        return pvstidno;
    }

    public void setPvstidno(long pvstidno) {
        this.pvstidno = pvstidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getVlastnik() {
        return vlastnik;
    }

    public void setVlastnik(String vlastnik) {
        this.vlastnik = vlastnik;
    }

    public LocalDateTime getVytvoreno() {
        return vytvoreno;
    }

    /**
     * Converts through the JVM default time zone, so the instant depends on that setting; throws
     * NullPointerException while vytvoreno is unset.
     */
    public Date getVytvorenoDate() {
        return Date.from(vytvoreno.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Uses a cached formatter for two-digit day and month separated by dot and space, a four-digit
     * year, then 24-hour hours and minutes; a null vytvoreno throws.
     */
    public String getVytvorenoString() {
        return vytvoreno.format(TimeUtils.getLocalDateTimeFormatterForPatternCached("dd. MM. yyyy HH:mm"));
    }

    public void setVytvoreno(LocalDateTime vytvoreno) {
        this.vytvoreno = vytvoreno;
    }

    public String getAkRok() {
        return akRok;
    }

    public void setAkRok(String akRok) {
        this.akRok = akRok;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public int getPocetFazi() {
        return pocetFazi;
    }

    public void setPocetFazi(int pocetFazi) {
        this.pocetFazi = pocetFazi;
    }

    /**
     * Adds one to pocetFazi, so a value of 2 becomes 3, with no upper bound and no check against
     * setPocetFazi.
     */
    public void pridejNovouFazi() {
        this.pocetFazi++;
    }

    @Override
    public String toString() {
        return "PresunVyukyStehovani{" +
                "pvstidno=" + pvstidno +
                ", nazev='" + nazev + '\'' +
                ", vlastnik='" + vlastnik + '\'' +
                ", vytvoreno=" + vytvoreno +
                ", akRok='" + akRok + '\'' +
                ", semestr='" + semestr + '\'' +
                ", pocetFazi=" + pocetFazi +
                '}';
    }
}
