package cz.zcu.stag.services.types.predmety.predmetyBloku;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of the predmetyBloku list, holding data with no checks of its own. Binding uses the
 * fields, not the accessors, so each field name is the XML element name. Renaming a field changes
 * the XML, while getters and setters can be renamed freely. No propOrder is given, so the element
 * order is left to the JAXB implementation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetBlokuType")
public class WSPredmetBlokuBean {
    /**
     * required = true only marks the element as mandatory in a generated schema. Nothing here
     * rejects null, and every setter accepts it.
     */
    @XmlElement(required = true)
    protected String zkratka;
    @XmlElement(required = true)
    protected String katedra;
    @XmlElement(required = true)
    protected String nazev;
    /**
     * Boxed, so an absent element reads back as null rather than 0.
     */
    @XmlElement(required = true)
    protected Integer kreditu;
    /**
     * Held as text, not a number, so the value passes through exactly as received.
     */
    @XmlElement(required = true)
    protected String rok;
    /**
     * Optional and boxed like kreditu, so absent means null, not zero.
     */
    @XmlElement(required = false)
    protected Integer doporucenyRocnik;
    @XmlElement(required = false)
    protected String doporucenySemestr;
    @XmlElement(required = false)
    protected String vyznamPredmetu;
    /**
     * vyukaLS and vyukaZS are separate required strings, and nothing here ties one to the other.
     */
    @XmlElement(required = true)
    protected String vyukaLS;
    @XmlElement(required = true)
    protected String vyukaZS;
    @XmlElement(required = true)
    protected String rozsah;
    @XmlElement(required = true)
    protected String typZk;

    /**
     * Gets the value of the zkratka property.
     *
     * @return possible object is {@link String }
     */
    public String getZkratka() {
        return zkratka;
    }

    /**
     * Sets the value of the zkratka property.
     *
     * @param zkratka allowed object is {@link String }
     */
    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    /**
     * Gets the value of the katedra property.
     *
     * @return possible object is {@link String }
     */
    public String getKatedra() {
        return katedra;
    }

    /**
     * Sets the value of the katedra property.
     *
     * @param katedra allowed object is {@link String }
     */
    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    /**
     * Gets the value of the nazev property.
     *
     * @return possible object is {@link String }
     */
    public String getNazev() {
        return nazev;
    }

    /**
     * Sets the value of the nazev property.
     *
     * @param nazev allowed object is {@link String }
     */
    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * Gets the value of the kreditu property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getKreditu() {
        return kreditu;
    }

    /**
     * Sets the value of the kreditu property.
     *
     * @param kreditu allowed object is {@link Integer }
     */
    public void setKreditu(Integer kreditu) {
        this.kreditu = kreditu;
    }

    /**
     * Gets the value of the rok property.
     *
     * @return possible object is {@link String }
     */
    public String getRok() {
        return rok;
    }

    /**
     * Sets the value of the rok property.
     *
     * @param rok allowed object is {@link String }
     */
    public void setRok(String rok) {
        this.rok = rok;
    }

    /**
     * Gets the value of the doporucenyRocnik property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    /**
     * Sets the value of the doporucenyRocnik property.
     *
     * @param doporucenyRocnik allowed object is {@link Integer }
     */
    public void setDoporucenyRocnik(Integer doporucenyRocnik) {
        this.doporucenyRocnik = doporucenyRocnik;
    }

    /**
     * Gets the value of the doporucenySemestr property.
     *
     * @return possible object is {@link String }
     */
    public String getDoporucenySemestr() {
        return doporucenySemestr;
    }

    /**
     * Sets the value of the doporucenySemestr property.
     *
     * @param doporucenySemestr allowed object is {@link String }
     */
    public void setDoporucenySemestr(String doporucenySemestr) {
        this.doporucenySemestr = doporucenySemestr;
    }

    /**
     * Gets the value of the vyznamPredmetu property.
     *
     * @return possible object is {@link String }
     */
    public String getVyznamPredmetu() {
        return vyznamPredmetu;
    }

    /**
     * Sets the value of the vyznamPredmetu property.
     *
     * @param vyznamPredmetu allowed object is {@link String }
     */
    public void setVyznamPredmetu(String vyznamPredmetu) {
        this.vyznamPredmetu = vyznamPredmetu;
    }

    /**
     * Gets the value of the vyukaLS property.
     *
     * @return possible object is {@link String }
     */
    public String getVyukaLS() {
        return vyukaLS;
    }

    /**
     * Sets the value of the vyukaLS property.
     *
     * @param vyukaLS allowed object is {@link String }
     */
    public void setVyukaLS(String vyukaLS) {
        this.vyukaLS = vyukaLS;
    }

    /**
     * Gets the value of the vyukaZS property.
     *
     * @return possible object is {@link String }
     */
    public String getVyukaZS() {
        return vyukaZS;
    }

    /**
     * Sets the value of the vyukaZS property.
     *
     * @param vyukaZS allowed object is {@link String }
     */
    public void setVyukaZS(String vyukaZS) {
        this.vyukaZS = vyukaZS;
    }

    /**
     * Gets the value of the rozsah property.
     *
     * @return possible object is {@link String }
     */
    public String getRozsah() {
        return rozsah;
    }

    /**
     * Sets the value of the rozsah property.
     *
     * @param rozsah allowed object is {@link String }
     */
    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    /**
     * Gets the value of the typZk property.
     *
     * @return possible object is {@link String }
     */
    public String getTypZk() {
        return typZk;
    }

    /**
     * Sets the value of the typZk property.
     *
     * @param typZk allowed object is {@link String }
     */
    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    /**
     * Text for logging that includes every field. A null field appears as the word null, because
     * string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "WSPredmetBlokuBean{" +
                "zkratka='" + zkratka + '\'' +
                ", katedra='" + katedra + '\'' +
                ", nazev='" + nazev + '\'' +
                ", kreditu=" + kreditu +
                ", rok='" + rok + '\'' +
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
