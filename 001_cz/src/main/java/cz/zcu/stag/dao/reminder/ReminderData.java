/*
 * Holds one reminder record or one recipient row, depending on which row mapper filled it. The
 * same class also carries the lists of teacher and student rows attached to a reminder.
 * mohuEditovat sets the editovatelne flag from the owner and the start date. The *Date getters
 * expose the LocalDate fields as java.util.Date, so they can be read as bean properties, for
 * example as named parameters.
 */
package cz.zcu.stag.dao.reminder;

import cz.zcu.stag.beans.users.StagUser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

public class ReminderData {

    private int rezpidno;
    private String vlastnik;
    private String nazev;
    private String text;
    private LocalDate zasilatOd;
    private LocalDate zasilatDo;
    private String perioda;
    private String zaslatMne;
    private String zaslatNaAdresy;

    private int ucitIdno;
    private String osCislo;

    private String jmeno;
    private String prijmeni;
    private String pracZkr;

    /**
     * Child rows use this same class, filled by the teacher and student mappers with only their
     * columns set.
     */
    private List<ReminderData> vyucujiciData;
    private List<ReminderData> studentiData;

    private LocalDate datumPoslani;
    private String periodaNazev;

    private boolean editovatelne;

    /**
     * Sets editovatelne only when the owner matches the user's actual name, ignoring case, and
     * sending has not yet started. With zasilatOd equal to today the result is false; with
     * tomorrow it is true. Both vlastnik and zasilatOd must be non-null or a NullPointerException
     * is thrown.
     */
    public void mohuEditovat(StagUser stagUser) {
        setEditovatelne(vlastnik.equalsIgnoreCase(stagUser.getActualStagUserName()) && zasilatOd.isAfter(LocalDate.now()));
    }

    /**
     * Returns the value stored by the last mohuEditovat or setEditovatelne call; the default is
     * false.
     */
    public boolean isEditovatelne() {
        return editovatelne;
    }

    public void setEditovatelne(boolean editovatelne) {
        this.editovatelne = editovatelne;
    }


    public int getRezpidno() {
        return rezpidno;
    }

    public void setRezpidno(int rezpidno) {
        this.rezpidno = rezpidno;
    }

    public String getVlastnik() {
        return vlastnik;
    }

    public void setVlastnik(String vlastnik) {
        this.vlastnik = vlastnik;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Converts to midnight at the start of the day in the JVM's default zone, so the resulting
     * instant shifts if that zone changes; null stays null.
     */
    public Date getZasilatOdDate() {
        return zasilatOd == null ? null : Date.from(zasilatOd.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    public LocalDate getZasilatOd() {
        return zasilatOd;
    }

    public void setZasilatOd(LocalDate zasilatOd) {
        this.zasilatOd = zasilatOd;
    }

    /**
     * Same midnight conversion as getZasilatOdDate, applied to the end date.
     */
    public Date getZasilatDoDate() {
        return zasilatDo == null ? null : Date.from(zasilatDo.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    public LocalDate getZasilatDo() {
        return zasilatDo;
    }

    public void setZasilatDo(LocalDate zasilatDo) {
        this.zasilatDo = zasilatDo;
    }

    public String getPerioda() {
        return perioda;
    }

    public void setPerioda(String perioda) {
        this.perioda = perioda;
    }


    public String getZaslatMne() {
        return zaslatMne;
    }

    public void setZaslatMne(String zaslatMne) {
        this.zaslatMne = zaslatMne;
    }

    public String getZaslatNaAdresy() {
        return zaslatNaAdresy;
    }

    public void setZaslatNaAdresy(String zaslatNaAdresy) {
        this.zaslatNaAdresy = zaslatNaAdresy;
    }

    public int getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(int ucitIdno) {
        this.ucitIdno = ucitIdno;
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

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }


    public List<ReminderData> getVyucujiciData() {
        return vyucujiciData;
    }

    public void setVyucujiciData(List<ReminderData> vyucujiciData) {
        this.vyucujiciData = vyucujiciData;
    }

    public List<ReminderData> getStudentiData() {
        return studentiData;
    }

    public void setStudentiData(List<ReminderData> studentiData) {
        this.studentiData = studentiData;
    }

    public LocalDate getDatumPoslani() {
        return datumPoslani;
    }

    public void setDatumPoslani(LocalDate datumPoslani) {
        this.datumPoslani = datumPoslani;
    }

    public String getPeriodaNazev() {
        return periodaNazev;
    }

    public void setPeriodaNazev(String periodaNazev) {
        this.periodaNazev = periodaNazev;
    }

    /**
     * Nested lists are printed through their own toString, so each child row's fields appear
     * inline.
     */
    @Override
    public String toString() {
        return "ReminderData{" +
                "rezpidno=" + rezpidno +
                ", vlastnik='" + vlastnik + '\'' +
                ", nazev='" + nazev + '\'' +
                ", text='" + text + '\'' +
                ", zasilatOd=" + zasilatOd +
                ", zasilatDo=" + zasilatDo +
                ", perioda='" + perioda + '\'' +
                ", zaslatMne='" + zaslatMne + '\'' +
                ", zaslatNaAdresy='" + zaslatNaAdresy + '\'' +
                ", ucitIdno=" + ucitIdno +
                ", osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", vyucujiciData=" + vyucujiciData +
                ", studentiData=" + studentiData +
                ", datumPoslani=" + datumPoslani +
                ", periodaNazev='" + periodaNazev + '\'' +
                ", editovatelne=" + editovatelne +
                '}';
    }
}
