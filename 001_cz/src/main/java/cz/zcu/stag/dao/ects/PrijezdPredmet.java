/*
 * Holds one course's data as a plain mutable bean of 23 fields. Each field has a getter and setter
 * that pass the value through unchanged, and getZadaniPredmetuLower is the only derived value.
 * Unlike PrijezdOsoba, it has no JAXB annotations and no loadFromResultSet, so whoever builds it
 * fills it through the setters. Equality is object identity, since equals and hashCode are not
 * overridden.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;

/**
 * Předmět dle zadání
 */
public class PrijezdPredmet implements Serializable {
    private String katedra;
    /**
     * rokVarianty and semestr are kept as Strings, with no parsing or range check.
     */
    private String rokVarianty;
    private String semestr;
    private String nazev;
    /**
     * Primitive long, so an instance that has not been filled reads 0, whereas stpeidno and
     * stpdidno below are Long and read null.
     */
    private long stpsIdno;
    private String zkrPredm;
    /**
     * Defaults to 0 until setKreditu is called, and any int is accepted.
     */
    private int kreditu;
    /**
     * vyukaLS, vyukaZS, lzePresunNaLS and lzePresunNaZS are independent booleans, all false by
     * default. Nothing ties a transfer flag to its teaching flag.
     */
    private boolean vyukaLS;
    private boolean vyukaZS;
    private boolean lzePresunNaLS;
    private boolean lzePresunNaZS;
    /**
     * zadaniPredmetu, duvodZmeny, zadaniPredmetuDuvodZmeny and zadaniPredmetuVysvetleni are
     * separate strings, and no setter copies one into another.
     */
    private String zadaniPredmetu;
    private String duvodZmeny;
    private String nadrazenaFakulta;
    private Long stpeidno;
    private Long stpdidno;
    private String zadaniPredmetuDuvodZmeny;
    private String zadaniPredmetuVysvetleni;
    /**
     * False by default. virtualniMobilitaPopis is stored whether or not this flag is set.
     */
    private boolean virtualniMobilita;
    private String virtualniMobilitaPopis;
    private String vysvetleniNeuznaniKreditu;

    /**
     * Stored as one String; it is not split into a list here.
     */
    private String vylucujiciPredmetyVPrijezdu;

    /**
     * False unless setNabizetProPrijezdovaStudia(true) is called.
     */
    private boolean nabizetProPrijezdovaStudia;

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getSemestr() {
        return semestr;
    }

    /**
     * Because the field is primitive, it can be reset to 0 or another value but never cleared to
     * null.
     */
    public void setStpsIdno(long stpsIdno) {
        this.stpsIdno = stpsIdno;
    }

    public long getStpsIdno() {
        return stpsIdno;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public int getKreditu() {
        return kreditu;
    }

    public void setKreditu(int kreditu) {
        this.kreditu = kreditu;
    }

    public boolean isVyukaLS() {
        return vyukaLS;
    }

    public void setVyukaLS(boolean vyukaLS) {
        this.vyukaLS = vyukaLS;
    }

    public boolean isVyukaZS() {
        return vyukaZS;
    }

    public void setVyukaZS(boolean vyukaZS) {
        this.vyukaZS = vyukaZS;
    }

    public boolean isLzePresunNaLS() {
        return lzePresunNaLS;
    }

    public void setLzePresunNaLS(boolean lzePresunNaLS) {
        this.lzePresunNaLS = lzePresunNaLS;
    }

    public boolean isLzePresunNaZS() {
        return lzePresunNaZS;
    }

    public void setLzePresunNaZS(boolean lzePresunNaZS) {
        this.lzePresunNaZS = lzePresunNaZS;
    }

    public String getZadaniPredmetu() {
        return zadaniPredmetu;
    }

    /**
     * @return Vrátí hodnotu zadaniPredmetu malými písmeny, nebo null, pokud není zadána
     */
    public String getZadaniPredmetuLower() {
        return zadaniPredmetu == null ? null : zadaniPredmetu.toLowerCase();
    }

    public void setZadaniPredmetu(String zadaniPredmetu) {
        this.zadaniPredmetu = zadaniPredmetu;
    }

    public String getDuvodZmeny() {
        return duvodZmeny;
    }

    public void setDuvodZmeny(String duvodZmeny) {
        this.duvodZmeny = duvodZmeny;
    }

    public String getNadrazenaFakulta() {
        return nadrazenaFakulta;
    }

    public void setNadrazenaFakulta(String nadrazenaFakulta) {
        this.nadrazenaFakulta = nadrazenaFakulta;
    }

    /**
     * Returns null when no value was set, unlike getStpsIdno, which returns 0.
     */
    public Long getStpeidno() {
        return stpeidno;
    }

    public void setStpeidno(Long stpeidno) {
        this.stpeidno = stpeidno;
    }

    /**
     * Like getStpeidno, this returns null when never set.
     */
    public Long getStpdidno() {
        return stpdidno;
    }

    public void setStpdidno(Long stpdidno) {
        this.stpdidno = stpdidno;
    }

    public String getVylucujiciPredmetyVPrijezdu() {
        return vylucujiciPredmetyVPrijezdu;
    }

    public void setVylucujiciPredmetyVPrijezdu(String vylucujiciPredmetyVPrijezdu) {
        this.vylucujiciPredmetyVPrijezdu = vylucujiciPredmetyVPrijezdu;
    }

    public boolean isNabizetProPrijezdovaStudia() {
        return nabizetProPrijezdovaStudia;
    }

    public void setNabizetProPrijezdovaStudia(boolean nabizetProPrijezdovaStudia) {
        this.nabizetProPrijezdovaStudia = nabizetProPrijezdovaStudia;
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

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public boolean isVirtualniMobilita() {
        return virtualniMobilita;
    }

    public void setVirtualniMobilita(boolean virtualniMobilita) {
        this.virtualniMobilita = virtualniMobilita;
    }

    public String getVirtualniMobilitaPopis() {
        return virtualniMobilitaPopis;
    }

    public void setVirtualniMobilitaPopis(String virtualniMobilitaPopis) {
        this.virtualniMobilitaPopis = virtualniMobilitaPopis;
    }

    public String getVysvetleniNeuznaniKreditu() {
        return vysvetleniNeuznaniKreditu;
    }

    public void setVysvetleniNeuznaniKreditu(String vysvetleniNeuznaniKreditu) {
        this.vysvetleniNeuznaniKreditu = vysvetleniNeuznaniKreditu;
    }

    /**
     * Lists all 23 fields in declaration order, with String values in single quotes and nulls
     * printed as null, for example zkrPredm='X', kreditu=5, stpeidno=null.
     */
    @Override
    public String toString() {
        return "PrijezdPredmet{" +
                "katedra='" + katedra + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", semestr='" + semestr + '\'' +
                ", nazev='" + nazev + '\'' +
                ", stpsIdno=" + stpsIdno +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", kreditu=" + kreditu +
                ", vyukaLS=" + vyukaLS +
                ", vyukaZS=" + vyukaZS +
                ", lzePresunNaLS=" + lzePresunNaLS +
                ", lzePresunNaZS=" + lzePresunNaZS +
                ", zadaniPredmetu='" + zadaniPredmetu + '\'' +
                ", duvodZmeny='" + duvodZmeny + '\'' +
                ", nadrazenaFakulta='" + nadrazenaFakulta + '\'' +
                ", stpeidno=" + stpeidno +
                ", stpdidno=" + stpdidno +
                ", zadaniPredmetuDuvodZmeny='" + zadaniPredmetuDuvodZmeny + '\'' +
                ", zadaniPredmetuVysvetleni='" + zadaniPredmetuVysvetleni + '\'' +
                ", virtualniMobilita=" + virtualniMobilita +
                ", virtualniMobilitaPopis='" + virtualniMobilitaPopis + '\'' +
                ", vysvetleniNeuznaniKreditu='" + vysvetleniNeuznaniKreditu + '\'' +
                ", vylucujiciPredmetyVPrijezdu='" + vylucujiciPredmetyVPrijezdu + '\'' +
                ", nabizetProPrijezdovaStudia=" + nabizetProPrijezdovaStudia +
                '}';
    }
}
