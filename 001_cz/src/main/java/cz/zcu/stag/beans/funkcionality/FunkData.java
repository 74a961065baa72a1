/*
 * Mutable holder that gathers the scalar fields of one funkidno record with four lists of related
 * beans: one of FunkOblast, two of FunkPodminenost and one of FunkVykon. Each field is read and
 * written only through its own getter and setter, with no validation, defaults or cross-field
 * logic. Callers can fill it in any order, and nothing keeps the scalar fields consistent with the
 * lists or with the two String fields funkPodminenosti and funkPodminuje. toString renders every
 * field and nests the lists through their own toString, so one call logs the whole graph.
 */
package cz.zcu.stag.beans.funkcionality;

import java.util.List;

public class FunkData {

    /**
     * Stays 0 until setFunkidno is called. The related beans each carry a funkidno too, but
     * nothing here checks that the list elements hold the same value.
     */
    private int funkidno;

    private String nazev;

    private String popis;

    private String klicovaSlova;

    private String obdobi;

    private String obdobiNazev;

    private String poznamka;

    private String oblast;

    /**
     * funkidnoPodminky and vykoidno are plain ints, so an unset value reads as 0 rather than null
     * and cannot be told apart from an explicit 0.
     */
    private int funkidnoPodminky;

    private int vykoidno;

    /**
     * All four lists start as null, not empty, so callers must check for null before iterating.
     */
    private List<FunkOblast> funkOblastList;

    private List<FunkPodminenost> funkPodminenostList;

    /**
     * Has the same element type as funkPodminenostList but is stored separately; each setter fills
     * only its own list, and neither list is derived from the other.
     */
    private List<FunkPodminenost> funkPodminujeList;

    private List<FunkVykon> funkVykonList;

    private String funkPodminenosti;

    private String funkPodminuje;

    public int getFunkidno() {
        return funkidno;
    }

    public void setFunkidno(int funkidno) {
        this.funkidno = funkidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getObdobiNazev() {
        return obdobiNazev;
    }

    public void setObdobiNazev(String obdobiNazev) {
        this.obdobiNazev = obdobiNazev;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getKlicovaSlova() {
        return klicovaSlova;
    }

    public void setKlicovaSlova(String klicovaSlova) {
        this.klicovaSlova = klicovaSlova;
    }

    public String getObdobi() {
        return obdobi;
    }

    public void setObdobi(String obdobi) {
        this.obdobi = obdobi;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getOblast() {
        return oblast;
    }

    public void setOblast(String oblast) {
        this.oblast = oblast;
    }

    public int getFunkidnoPodminky() {
        return funkidnoPodminky;
    }

    public void setFunkidnoPodminky(int funkidnoPodminky) {
        this.funkidnoPodminky = funkidnoPodminky;
    }

    public int getVykoidno() {
        return vykoidno;
    }

    public void setVykoidno(int vykoidno) {
        this.vykoidno = vykoidno;
    }

    public List<FunkOblast> getFunkOblastList() {
        return funkOblastList;
    }

    /**
     * Stores the caller's list reference itself, and the getter hands back that same reference, so
     * later changes made to the list through either side are visible here.
     */
    public void setFunkOblastList(List<FunkOblast> funkOblastList) {
        this.funkOblastList = funkOblastList;
    }

    public List<FunkPodminenost> getFunkPodminenostList() {
        return funkPodminenostList;
    }

    public void setFunkPodminenostList(List<FunkPodminenost> funkPodminenostList) {
        this.funkPodminenostList = funkPodminenostList;
    }

    public List<FunkPodminenost> getFunkPodminujeList() {
        return funkPodminujeList;
    }

    public void setFunkPodminujeList(List<FunkPodminenost> funkPodminujeList) {
        this.funkPodminujeList = funkPodminujeList;
    }

    public List<FunkVykon> getFunkVykonList() {
        return funkVykonList;
    }

    public void setFunkVykonList(List<FunkVykon> funkVykonList) {
        this.funkVykonList = funkVykonList;
    }

    public String getFunkPodminenosti() {
        return funkPodminenosti;
    }

    public void setFunkPodminenosti(String funkPodminenosti) {
        this.funkPodminenosti = funkPodminenosti;
    }

    public String getFunkPodminuje() {
        return funkPodminuje;
    }

    public void setFunkPodminuje(String funkPodminuje) {
        this.funkPodminuje = funkPodminuje;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null one prints as 'null', while ints and
        // lists print bare. For example, an unset nazev gives nazev='null' and an unset list gives
        // funkOblastList=null.
        return "FunkData{" +
                "funkidno=" + funkidno +
                ", nazev='" + nazev + '\'' +
                ", popis='" + popis + '\'' +
                ", klicovaSlova='" + klicovaSlova + '\'' +
                ", obdobi='" + obdobi + '\'' +
                ", obdobiNazev='" + obdobiNazev + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", oblast='" + oblast + '\'' +
                ", funkidnoPodminky=" + funkidnoPodminky +
                ", vykoidno=" + vykoidno +
                ", funkOblastList=" + funkOblastList +
                ", funkPodminenostList=" + funkPodminenostList +
                ", funkPodminujeList=" + funkPodminujeList +
                ", funkVykonList=" + funkVykonList +
                ", funkPodminenosti='" + funkPodminenosti + '\'' +
                ", funkPodminuje='" + funkPodminuje + '\'' +
                '}';
    }
}
