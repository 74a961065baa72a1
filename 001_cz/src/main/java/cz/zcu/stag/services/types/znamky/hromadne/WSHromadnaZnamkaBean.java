/*
 * Describes one student_na_predmetu record of a bulk grade response for JAXB. It has five
 * mandatory identifying elements and many optional ones, split into a zk_ group and a zppzk_
 * group. The type declares no root element, so it appears only nested inside another element, such
 * as the list in WSHromadnaZnamkaListBean. Field access means JAXB binds the private fields
 * directly and names each element exactly after its field, underscores included. toString renders
 * every field as one line of text.
 */
package cz.zcu.stag.services.types.znamky.hromadne;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reprezentuje jeden záznam v response hromadného převzetí známek. Elementy
 * (katedra, zkratka, rok, semestr, os_cislo), co mají <code>required=true</code>, jsou povinné.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "student_na_predmetuType")
public class WSHromadnaZnamkaBean {


    /**
     * required=true makes these five elements mandatory (minOccurs of 1) in a schema JAXB
     * generates from this type. The fields are plain Strings and nothing in this class checks that
     * they are set, so a record built in Java can still hold null here.
     */
    @XmlElement(required = true)
    private String katedra;

    @XmlElement(required = true)
    private String zkratka;

    /**
     * rok and semestr are kept as Strings, so no numeric or format check happens when they are
     * read or written.
     */
    @XmlElement(required = true)
    private String rok;

    @XmlElement(required = true)
    private String semestr;

    /**
     * The underscore in the field name carries into the XML element name os_cislo and into the
     * accessor names getOs_cislo and setOs_cislo, so renaming the field also changes the element
     * name.
     */
    @XmlElement(required = true)
    private String os_cislo;

    /**
     * From here on every element is optional, so an absent element leaves its field null.
     */
    @XmlElement(required = false)
    private String jmeno;

    @XmlElement(required = false)
    private String prijmeni;

    @XmlElement(required = false)
    private String titul;

    /**
     * Held as one String rather than a list, so any structure inside the text is left to whoever
     * reads it.
     */
    @XmlElement(required = false)
    private String nesplnene_prerekvizity;

    @XmlElement(required = false)
    private String predmetUznany;

    /**
     * The two Integer values of each group are wrappers, so a missing element yields null rather
     * than 0. The other optional values are Strings.
     */
    @XmlElement(required = false)
    private Integer zk_tyhoidno;

    @XmlElement(required = false)
    private Integer zk_hodnidno;

    @XmlElement(required = false)
    private String zk_typ_hodnoceni;

    /**
     * Dates, points and attempt numbers are Strings, so their text passes through as received,
     * with no parsing in this class.
     */
    @XmlElement(required = false)
    private String zk_datum;

    @XmlElement(required = false)
    private String zk_hodnoceni;

    @XmlElement(required = false)
    private String zk_body;

    @XmlElement(required = false)
    private String zk_pokus;

    /**
     * zk_ucit_idno is a String even though zk_tyhoidno and zk_hodnidno are Integers, so it is not
     * checked as a number here.
     */
    @XmlElement(required = false)
    private String zk_ucit_idno;

    /**
     * zk_jazyk and zk_body exist only in the zk_ group; the zppzk_ group has no counterpart for
     * them.
     */
    @XmlElement(required = false)
    private String zk_jazyk;

    @XmlElement(required = false)
    private String zk_ucit_jmeno;

    /**
     * The zppzk_ group repeats the zk_ layout, with the same Java type for each matching field.
     */
    @XmlElement(required = false)
    private Integer zppzk_tyhoidno;

    @XmlElement(required = false)
    private Integer zppzk_hodnidno;

    @XmlElement(required = false)
    private String zppzk_typ_hodnoceni;

    @XmlElement(required = false)
    private String zppzk_datum;

    @XmlElement(required = false)
    private String zppzk_hodnoceni;

    @XmlElement(required = false)
    private String zppzk_pokus;

    @XmlElement(required = false)
    private String zppzk_ucit_idno;

    @XmlElement(required = false)
    private String zppzk_ucit_jmeno;

    /**
     * zppzk_uznan has no zk_ counterpart, and like predmetUznany it is a String rather than a
     * boolean.
     */
    @XmlElement(required = false)
    private String zppzk_uznan;

    /**
     * Appears in toString under the label absolvoval, not under its field name.
     */
    @XmlElement(required = false)
    private String stavAbsolvovani;

    /**
     * The accessors follow the field names, underscores included. JAXB does not call them because
     * access is by field, so logic added here does not affect XML binding.
     */
    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getOs_cislo() {
        return os_cislo;
    }

    public void setOs_cislo(String os_cislo) {
        this.os_cislo = os_cislo;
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

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public String getNesplnene_prerekvizity() {
        return nesplnene_prerekvizity;
    }

    public void setNesplnene_prerekvizity(String nesplnene_prerekvizity) {
        this.nesplnene_prerekvizity = nesplnene_prerekvizity;
    }

    public String getPredmetUznany() {
        return predmetUznany;
    }

    public void setPredmetUznany(String predmetUznany) {
        this.predmetUznany = predmetUznany;
    }

    public Integer getZk_tyhoidno() {
        return zk_tyhoidno;
    }

    public void setZk_tyhoidno(Integer zk_tyhoidno) {
        this.zk_tyhoidno = zk_tyhoidno;
    }

    public Integer getZk_hodnidno() {
        return zk_hodnidno;
    }

    public void setZk_hodnidno(Integer zk_hodnidno) {
        this.zk_hodnidno = zk_hodnidno;
    }

    public String getZk_typ_hodnoceni() {
        return zk_typ_hodnoceni;
    }

    public void setZk_typ_hodnoceni(String zk_typ_hodnoceni) {
        this.zk_typ_hodnoceni = zk_typ_hodnoceni;
    }

    public String getZk_datum() {
        return zk_datum;
    }

    public void setZk_datum(String zk_datum) {
        this.zk_datum = zk_datum;
    }

    public String getZk_hodnoceni() {
        return zk_hodnoceni;
    }

    public void setZk_hodnoceni(String zk_hodnoceni) {
        this.zk_hodnoceni = zk_hodnoceni;
    }

    public String getZk_body() {
        return zk_body;
    }

    public void setZk_body(String zk_body) {
        this.zk_body = zk_body;
    }

    public String getZk_pokus() {
        return zk_pokus;
    }

    public void setZk_pokus(String zk_pokus) {
        this.zk_pokus = zk_pokus;
    }

    public String getZk_ucit_idno() {
        return zk_ucit_idno;
    }

    public void setZk_ucit_idno(String zk_ucit_idno) {
        this.zk_ucit_idno = zk_ucit_idno;
    }

    public String getZk_jazyk() {
        return zk_jazyk;
    }

    public void setZk_jazyk(String zk_jazyk) {
        this.zk_jazyk = zk_jazyk;
    }

    public Integer getZppzk_tyhoidno() {
        return zppzk_tyhoidno;
    }

    public void setZppzk_tyhoidno(Integer zppzk_tyhoidno) {
        this.zppzk_tyhoidno = zppzk_tyhoidno;
    }

    public Integer getZppzk_hodnidno() {
        return zppzk_hodnidno;
    }

    public void setZppzk_hodnidno(Integer zppzk_hodnidno) {
        this.zppzk_hodnidno = zppzk_hodnidno;
    }

    public String getZppzk_typ_hodnoceni() {
        return zppzk_typ_hodnoceni;
    }

    public void setZppzk_typ_hodnoceni(String zppzk_typ_hodnoceni) {
        this.zppzk_typ_hodnoceni = zppzk_typ_hodnoceni;
    }

    public String getZppzk_datum() {
        return zppzk_datum;
    }

    public void setZppzk_datum(String zppzk_datum) {
        this.zppzk_datum = zppzk_datum;
    }

    public String getZppzk_hodnoceni() {
        return zppzk_hodnoceni;
    }

    public void setZppzk_hodnoceni(String zppzk_hodnoceni) {
        this.zppzk_hodnoceni = zppzk_hodnoceni;
    }

    public String getZppzk_pokus() {
        return zppzk_pokus;
    }

    public void setZppzk_pokus(String zppzk_pokus) {
        this.zppzk_pokus = zppzk_pokus;
    }

    public String getZppzk_ucit_idno() {
        return zppzk_ucit_idno;
    }

    public void setZppzk_ucit_idno(String zppzk_ucit_idno) {
        this.zppzk_ucit_idno = zppzk_ucit_idno;
    }

    public String getZk_ucit_jmeno() {
        return zk_ucit_jmeno;
    }

    public void setZk_ucit_jmeno(String zk_ucit_jmeno) {
        this.zk_ucit_jmeno = zk_ucit_jmeno;
    }

    public String getZppzk_ucit_jmeno() {
        return zppzk_ucit_jmeno;
    }

    public void setZppzk_ucit_jmeno(String zppzk_ucit_jmeno) {
        this.zppzk_ucit_jmeno = zppzk_ucit_jmeno;
    }

    public String getZppzk_uznan() {
        return zppzk_uznan;
    }

    public void setZppzk_uznan(String zppzk_uznan) {
        this.zppzk_uznan = zppzk_uznan;
    }

    public String getStavAbsolvovani() {
        return stavAbsolvovani;
    }

    public void setStavAbsolvovani(String stavAbsolvovani) {
        this.stavAbsolvovani = stavAbsolvovani;
    }

    /**
     * Concatenates all thirty fields in declaration order. String values are wrapped in single
     * quotes, so a null one prints as 'null'. The four Integer values print bare, so a null one
     * appears as null without quotes.
     */
    @Override
    public String toString() {
        return "WSHromadnaZnamkaBean{" +
            "katedra='" + katedra + '\'' +
            ", zkratka='" + zkratka + '\'' +
            ", rok='" + rok + '\'' +
            ", semestr='" + semestr + '\'' +
            ", os_cislo='" + os_cislo + '\'' +
            ", jmeno='" + jmeno + '\'' +
            ", prijmeni='" + prijmeni + '\'' +
            ", titul='" + titul + '\'' +
            ", nesplnene_prerekvizity='" + nesplnene_prerekvizity + '\'' +
            ", predmetUznany='" + predmetUznany + '\'' +
            ", zk_tyhoidno=" + zk_tyhoidno +
            ", zk_hodnidno=" + zk_hodnidno +
            ", zk_typ_hodnoceni='" + zk_typ_hodnoceni + '\'' +
            ", zk_datum='" + zk_datum + '\'' +
            ", zk_hodnoceni='" + zk_hodnoceni + '\'' +
            ", zk_body='" + zk_body + '\'' +
            ", zk_pokus='" + zk_pokus + '\'' +
            ", zk_ucit_idno='" + zk_ucit_idno + '\'' +
            ", zk_jazyk='" + zk_jazyk + '\'' +
            ", zk_ucit_jmeno='" + zk_ucit_jmeno + '\'' +
            ", zppzk_tyhoidno=" + zppzk_tyhoidno +
            ", zppzk_hodnidno=" + zppzk_hodnidno +
            ", zppzk_typ_hodnoceni='" + zppzk_typ_hodnoceni + '\'' +
            ", zppzk_datum='" + zppzk_datum + '\'' +
            ", zppzk_hodnoceni='" + zppzk_hodnoceni + '\'' +
            ", zppzk_pokus='" + zppzk_pokus + '\'' +
            ", zppzk_ucit_idno='" + zppzk_ucit_idno + '\'' +
            ", zppzk_ucit_jmeno='" + zppzk_ucit_jmeno + '\'' +
            ", zppzk_uznan='" + zppzk_uznan + '\'' +
            ", absolvoval='" + stavAbsolvovani + '\'' +
            '}';
    }
}
