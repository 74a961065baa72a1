/*
 * Holds one row of a department's subject listing for the predmetyKatedry XML document, mapped by
 * JAXB straight from its fields. Four fields are required elements and the rest are optional,
 * including the language slots jazyk1 to jazyk4 and six counters in two triples, aMax to cMax and
 * aSkut to cSkut. Each getter and setter passes its field through unchanged, so the class does no
 * validation, sets no defaults and derives no values.
 */
package cz.zcu.stag.services.types.predmety.predmetyKatedry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the protected fields directly, so XML element names come
 * from the field names, and the get/set pairs below are plain Java accessors that binding does not
 * use.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetKatedryType")
public class WSPredmetKatedryBean {
    /**
     * required = true only shapes a generated schema, as minOccurs of one; in Java the field can
     * still be null, because nothing here enforces a value.
     */
    @XmlElement(required = true)
    protected String katedra;
    @XmlElement(required = true)
    protected String zkratka;
    @XmlElement(required = true)
    protected String rok;
    @XmlElement(required = true)
    protected String nazev;
    /**
     * Optional elements start here: a null value leaves its element out of the output, and the
     * String content is stored exactly as given, with no check of its format.
     */
    @XmlElement(required = false)
    protected String semestr;
    @XmlElement(required = false)
    protected String maVyuku;
    @XmlElement(required = false)
    protected String vyukaZS;
    @XmlElement(required = false)
    protected String vyukaLS;
    @XmlElement(required = false)
    protected String jazyk1;
    @XmlElement(required = false)
    protected String jazyk2;
    @XmlElement(required = false)
    protected String jazyk3;
    @XmlElement(required = false)
    protected String jazyk4;
    @XmlElement(required = false)
    protected String nabizetPrijezdyEcts;
    /**
     * Integer rather than int, so an absent count stays null instead of becoming 0; code that
     * unboxes it must check for null first.
     */
    @XmlElement(required = false)
    protected Integer pocetStudentu;
    /**
     * The element is named aMax because binding follows the field; the accessor getaMax keeps the
     * lowercase letter after get, so JavaBeans introspection also yields the property name aMax.
     */
    @XmlElement(required = false)
    protected Integer aMax;
    @XmlElement(required = false)
    protected Integer bMax;
    @XmlElement(required = false)
    protected Integer cMax;
    @XmlElement(required = false)
    protected Integer aSkut;
    @XmlElement(required = false)
    protected Integer bSkut;
    @XmlElement(required = false)
    protected Integer cSkut;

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

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getMaVyuku() {
        return maVyuku;
    }

    public void setMaVyuku(String maVyuku) {
        this.maVyuku = maVyuku;
    }

    public String getVyukaZS() {
        return vyukaZS;
    }

    public void setVyukaZS(String vyukaZS) {
        this.vyukaZS = vyukaZS;
    }

    public String getVyukaLS() {
        return vyukaLS;
    }

    public void setVyukaLS(String vyukaLS) {
        this.vyukaLS = vyukaLS;
    }

    public String getJazyk1() {
        return jazyk1;
    }

    public void setJazyk1(String jazyk1) {
        this.jazyk1 = jazyk1;
    }

    public String getJazyk2() {
        return jazyk2;
    }

    public void setJazyk2(String jazyk2) {
        this.jazyk2 = jazyk2;
    }

    public String getJazyk3() {
        return jazyk3;
    }

    public void setJazyk3(String jazyk3) {
        this.jazyk3 = jazyk3;
    }

    public String getJazyk4() {
        return jazyk4;
    }

    public void setJazyk4(String jazyk4) {
        this.jazyk4 = jazyk4;
    }

    public String getNabizetPrijezdyEcts() {
        return nabizetPrijezdyEcts;
    }

    public void setNabizetPrijezdyEcts(String nabizetPrijezdyEcts) {
        this.nabizetPrijezdyEcts = nabizetPrijezdyEcts;
    }

    public Integer getPocetStudentu() {
        return pocetStudentu;
    }

    public void setPocetStudentu(Integer pocetStudentu) {
        this.pocetStudentu = pocetStudentu;
    }

    public Integer getaMax() {
        return aMax;
    }

    public void setaMax(Integer aMax) {
        this.aMax = aMax;
    }

    public Integer getbMax() {
        return bMax;
    }

    public void setbMax(Integer bMax) {
        this.bMax = bMax;
    }

    public Integer getcMax() {
        return cMax;
    }

    public void setcMax(Integer cMax) {
        this.cMax = cMax;
    }

    public Integer getaSkut() {
        return aSkut;
    }

    public void setaSkut(Integer aSkut) {
        this.aSkut = aSkut;
    }

    public Integer getbSkut() {
        return bSkut;
    }

    public void setbSkut(Integer bSkut) {
        this.bSkut = bSkut;
    }

    public Integer getcSkut() {
        return cSkut;
    }

    public void setcSkut(Integer cSkut) {
        this.cSkut = cSkut;
    }

    /**
     * Prints only katedra, zkratka, rok, nazev and the seven Integer fields; semestr, maVyuku,
     * vyukaZS, vyukaLS, the four jazyk fields and nabizetPrijezdyEcts are not included, so a
     * logged instance will not show them.
     */
    @Override
    public String toString() {
        return "WSPredmetKatedryBean{" +
                "katedra='" + katedra + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", rok='" + rok + '\'' +
                ", nazev='" + nazev + '\'' +
                ", pocetStudentu=" + pocetStudentu +
                ", aMax=" + aMax +
                ", bMax=" + bMax +
                ", cMax=" + cMax +
                ", aSkut=" + aSkut +
                ", bSkut=" + bSkut +
                ", cSkut=" + cSkut +
                '}';
    }
}
