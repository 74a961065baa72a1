/*
 * Holds one student's selected course as a serializable bean with a public getter and setter per
 * field. GrafickyPredzapisDAOImpl fills it from result rows. For inserts, it reads the bean back
 * by property name, so the getter names double as SQL parameter names.
 */
package cz.zcu.stag.gpredzapis;

import java.io.Serializable;

/**
 * Fields are package-private, so code in cz.zcu.stag.gpredzapis can read and write them directly,
 * bypassing the setters.
 */
public class VybranyPredmet implements Serializable
{
    /**
     * delete and updateSemestr identify a row by this value together with os_cislo.
     */
    long svpridno;
    String os_cislo;
    String rok_platnosti;
    String prac_zkr;
    String zkr_predm;
    String rok_varianty;
    String semestr;
    String semestry;
    String statut;
    /**
     * ls and zs are filled by the DAO's row mapper from the vyuka_ls and vyuka_zs columns.
     */
    String ls;
    String zs;
    String zapsano;
    /**
     * The long ids default to 0 and also read 0 when the column is SQL NULL, so a value of 0
     * cannot tell a missing id from a stored zero.
     */
    long stplidno;
    long blokidno;
    /**
     * No result column sets priorita, so beans built by selectVybranePredmety carry 0 unless a
     * caller sets another value.
     */
    int priorita = 0;

    public long getSvpridno() {
        return svpridno;
    }

    public void setSvpridno(final long svpridno) {
        this.svpridno = svpridno;
    }

    public String getOs_cislo() {
        return os_cislo;
    }

    public void setOs_cislo(final String os_cislo) {
        this.os_cislo = os_cislo;
    }

    public String getRok_platnosti() {
        return rok_platnosti;
    }

    public void setRok_platnosti(final String rok_platnosti) {
        this.rok_platnosti = rok_platnosti;
    }

    public String getPrac_zkr() {
        return prac_zkr;
    }

    public void setPrac_zkr(final String prac_zkr) {
        this.prac_zkr = prac_zkr;
    }

    public String getZkr_predm() {
        return zkr_predm;
    }

    public void setZkr_predm(final String zkr_predm) {
        this.zkr_predm = zkr_predm;
    }

    public String getRok_varianty() {
        return rok_varianty;
    }

    public void setRok_varianty(final String rok_varianty) {
        this.rok_varianty = rok_varianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(final String semestr) {
        this.semestr = semestr;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(final String statut) {
        this.statut = statut;
    }

    public long getStplidno() {
        return stplidno;
    }

    public void setStplidno(final long stplidno) {
        this.stplidno = stplidno;
    }

    public long getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(final long blokidno) {
        this.blokidno = blokidno;
    }

    public int getPriorita() {
        return priorita;
    }

    public void setPriorita(final int priorita) {
        this.priorita = priorita;
    }

    public String getSemestry() {
        return semestry;
    }

    public void setSemestry(final String semestry) {
        this.semestry = semestry;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(final String ls) {
        this.ls = ls;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(final String zs) {
        this.zs = zs;
    }

    public String getZapsano() {
        return zapsano;
    }

    public void setZapsano(final String zapsano) {
        this.zapsano = zapsano;
    }

    /**
     * Lists every field in declaration order. String fields are wrapped in single quotes, so a
     * null string prints as 'null'.
     */
    public String toString() {
        return "VybranyPredmet{" +
                "svpridno=" + svpridno +
                ", os_cislo='" + os_cislo + '\'' +
                ", rok_platnosti='" + rok_platnosti + '\'' +
                ", prac_zkr='" + prac_zkr + '\'' +
                ", zkr_predm='" + zkr_predm + '\'' +
                ", rok_varianty='" + rok_varianty + '\'' +
                ", semestr='" + semestr + '\'' +
                ", semestry='" + semestry + '\'' +
                ", statut='" + statut + '\'' +
                ", ls='" + ls + '\'' +
                ", zs='" + zs + '\'' +
                ", zapsano='" + zapsano + '\'' +
                ", stplidno=" + stplidno +
                ", blokidno=" + blokidno +
                ", priorita=" + priorita +
                '}';
    }
}
