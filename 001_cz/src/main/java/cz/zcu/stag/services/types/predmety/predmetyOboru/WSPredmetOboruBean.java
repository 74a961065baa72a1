/*
 * Holds one row of a predmetyOboru result as the JAXB-bound XML type predmetOboruType, and serves
 * as the element type of the list in WSPredmetOboruListBean. With FIELD access, JAXB reads and
 * writes the protected fields directly, so the getters and setters serve Java callers and are not
 * used for marshalling. Fields marked required=true become required elements in a schema generated
 * from this class, but the accessors accept any value. Any field left null, required or not, is
 * left out when marshalling, because none is declared nillable.
 */
package cz.zcu.stag.services.types.predmety.predmetyOboru;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields, not accessor pairs. Renaming a field renames its XML element, while renaming
 * a getter or setter leaves the XML unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetOboruType")
public class WSPredmetOboruBean {

    @XmlElement(required = true)
    protected String zkratka;

    @XmlElement(required = true)
    protected String katedra;

    @XmlElement(required = true)
    protected String nazev;

    /**
     * The type is Integer rather than int, so kreditu can be absent. A caller that unboxes it to
     * int must check for null first, or the unboxing throws NullPointerException.
     */
    @XmlElement(required = true)
    protected Integer kreditu;

    @XmlElement(required = true)
    protected String rok;

    /**
     * stplIdno and blokIdno are optional Long values. When one is null its element is omitted from
     * the XML, so code reading it must expect null.
     */
    @XmlElement(required = false)
    protected Long stplIdno;

    @XmlElement(required = false)
    protected Long blokIdno;

    @XmlElement(required = true)
    protected String statut;

    @XmlElement(required = false)
    protected Integer doporucenyRocnik;

    @XmlElement(required = false)
    protected String doporucenySemestr;

    @XmlElement(required = false)
    protected String vyznamPredmetu;

    @XmlElement(required = true)
    protected String vyukaLS;

    @XmlElement(required = true)
    protected String vyukaZS;

    @XmlElement(required = true)
    protected String rozsah;

    /**
     * Typ zkoušky
     */
    @XmlElement(required = true)
    protected String typZk;

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Integer getKreditu() {
        return kreditu;
    }

    public void setKreditu(Integer kreditu) {
        this.kreditu = kreditu;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public Long getStplIdno() {
        return stplIdno;
    }

    public void setStplIdno(Long stplIdno) {
        this.stplIdno = stplIdno;
    }

    public Long getBlokIdno() {
        return blokIdno;
    }

    public void setBlokIdno(Long blokIdno) {
        this.blokIdno = blokIdno;
    }

    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    public void setDoporucenyRocnik(Integer doporucenyRocnik) {
        this.doporucenyRocnik = doporucenyRocnik;
    }

    public String getDoporucenySemestr() {
        return doporucenySemestr;
    }

    public void setDoporucenySemestr(String doporucenySemestr) {
        this.doporucenySemestr = doporucenySemestr;
    }

    public String getVyznamPredmetu() {
        return vyznamPredmetu;
    }

    public void setVyznamPredmetu(String vyznamPredmetu) {
        this.vyznamPredmetu = vyznamPredmetu;
    }

    public String getVyukaLS() {
        return vyukaLS;
    }

    public void setVyukaLS(String vyukaLS) {
        this.vyukaLS = vyukaLS;
    }

    public String getVyukaZS() {
        return vyukaZS;
    }

    public void setVyukaZS(String vyukaZS) {
        this.vyukaZS = vyukaZS;
    }

    public String getRozsah() {
        return rozsah;
    }

    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    public String getTypZk() {
        return typZk;
    }

    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare. A missing String
     * therefore shows as rok='null', while a missing number shows as kreditu=null.
     */
    @Override
    public String toString() {
        return "WSPredmetOboruBean{" +
                "zkratka='" + zkratka + '\'' +
                ", katedra='" + katedra + '\'' +
                ", nazev='" + nazev + '\'' +
                ", kreditu=" + kreditu +
                ", rok='" + rok + '\'' +
                ", stplIdno=" + stplIdno +
                ", blokIdno=" + blokIdno +
                ", statut='" + statut + '\'' +
                ", doporucenyRocnik=" + doporucenyRocnik +
                ", doporucenySemestr='" + doporucenySemestr + '\'' +
                ", vyznamPredmetu='" + vyznamPredmetu + '\'' +
                ", vyukaLS='" + vyukaLS + '\'' +
                ", vyukaZS='" + vyukaZS + '\'' +
                ", rozsah='" + rozsah + '\'' +
                ", typZk='" + typZk + '\'' +
                '}';
    }
}
