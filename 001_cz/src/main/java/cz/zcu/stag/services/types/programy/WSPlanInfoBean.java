package cz.zcu.stag.services.types.programy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code planInfoType}.
 */
@XmlRootElement(name = "planInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "planInfoType")
public class WSPlanInfoBean {
    /**
     * Field access means JAXB reads and writes these fields directly. The getters and setters
     * below play no part in XML binding, and each field name is used as the element name.
     */
    @XmlElement(required = true)
    protected Long stplIdno;
    /**
     * Setting required = true marks the element as mandatory in the schema JAXB generates. The
     * Long wrapper still allows null, and nothing here rejects it.
     */
    @XmlElement(required = true)
    protected Long oborIdno;
    @XmlElement(required = true)
    protected String nazev;
    /**
     * This is kept as a String rather than a boolean, so its value passes through as text with no
     * conversion or check in this bean.
     */
    @XmlElement(required = false)
    protected String kreditne;
    /**
     * Optional numbers use Integer rather than int so that an unset value stays null and its
     * element is left out, instead of being written as 0.
     */
    @XmlElement(required = false)
    protected Integer limitKreditu;
    @XmlElement(required = false)
    protected Integer etapa;
    @XmlElement(required = false)
    protected Integer pocetSemestru;
    /**
     * The year is held as text, so this bean never parses it as a number or checks its format.
     */
    @XmlElement(required = true)
    protected String rokPlatnosti;
    /**
     * The version is required but typed as a String, so any text, including an empty one, is
     * accepted as it is.
     */
    @XmlElement(required = true)
    protected String verze;
    @XmlElement(required = false)
    protected String poznamka;
    @XmlElement(required = false)
    protected String specializace;
    @XmlElement(required = false)
    protected String vyucJazyk;
    @XmlElement(required = false)
    protected Integer poradi;
    /**
     * Like kreditne, this flag is plain text and is passed through without interpretation.
     */
    @XmlElement(required = false)
    protected String ectsZobrazit;

    /**
     * Vrací hodnotu vlastnosti {@code stplIdno}.
     *
     * @return jedinečný identifikátor. Povinný.
     */
    public Long getStplIdno() {
        // This can still return null, because required is not enforced by the accessors.
        return stplIdno;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code stplIdno}.
     *
     * @param value jedinečný identifikátor. Povinný.
     */
    public void setStplIdno(Long value) {
        // The setter accepts null without a check, which would leave a required element missing
        // from the output.
        this.stplIdno = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code oborIdno}.
     *
     * @return identifikátor oboru/programu. Povinný.
     */
    public Long getOborIdno() {
        return oborIdno;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code oborIdno}.
     *
     * @param value identifikátor oboru/programu. Povinný.
     */
    public void setOborIdno(Long value) {
        this.oborIdno = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code nazev}.
     *
     * @return název studijního plánu. Povinný.
     */
    public String getNazev() {
        return nazev;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code nazev}.
     *
     * @param value název studijního plánu. Povinný.
     */
    public void setNazev(String value) {
        this.nazev = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code kreditne}.
     *
     * @return informace o tom, zda je plán kreditní. Nepovinný.
     */
    public String getKreditne() {
        return kreditne;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code kreditne}.
     *
     * @param value informace o tom, zda je plán kreditní. Nepovinný.
     */
    public void setKreditne(String value) {
        this.kreditne = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code limitKreditu}.
     *
     * @return limit kreditů. Nepovinný.
     */
    public Integer getLimitKreditu() {
        return limitKreditu;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code limitKreditu}.
     *
     * @param value limit kreditů. Nepovinný.
     */
    public void setLimitKreditu(Integer value) {
        this.limitKreditu = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code etapa}.
     *
     * @return etapa. Nepovinný.
     */
    public Integer getEtapa() {
        return etapa;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code etapa}.
     *
     * @param value etapa. Nepovinný.
     */
    public void setEtapa(Integer value) {
        this.etapa = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code pocetSemestru}.
     *
     * @return počet semestrů studijního plánu. Nepovinný.
     */
    public Integer getPocetSemestru() {
        return pocetSemestru;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code pocetSemestru}.
     *
     * @param value počet semestrů studijního plánu. Nepovinný.
     */
    public void setPocetSemestru(Integer value) {
        this.pocetSemestru = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code rokPlatnosti}.
     *
     * @return rok platnosti. Povinný.
     */
    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code rokPlatnosti}.
     *
     * @param value rok platnosti. Povinný.
     */
    public void setRokPlatnosti(String value) {
        this.rokPlatnosti = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code verze}.
     *
     * @return verze plánu. Povinný.
     */
    public String getVerze() {
        return verze;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code verze}.
     *
     * @param value verze plánu. Povinný.
     */
    public void setVerze(String value) {
        this.verze = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code poznamka}.
     *
     * @return Poznámka. Nepovinný.
     */
    public String getPoznamka() {
        return poznamka;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code poznamka}.
     *
     * @param value Poznámka. Nepovinný.
     */
    public void setPoznamka(String value) {
        this.poznamka = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code specializace}.
     *
     * @return specializace. Nepovinný.
     */
    public String getSpecializace() {
        return specializace;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code specializace}.
     *
     * @param value specializace. Nepovinný.
     */
    public void setSpecializace(String value) {
        this.specializace = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code vyucJazyk}.
     *
     * @return vyučovací jazyk. Nepovinný.
     */
    public String getVyucJazyk() {
        return vyucJazyk;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code vyucJazyk}.
     *
     * @param value vyučovací jazyk. Nepovinný.
     */
    public void setVyucJazyk(String value) {
        this.vyucJazyk = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code poradi}.
     *
     * @return pořadí. Nepovinný.
     */
    public Integer getPoradi() {
        return poradi;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code poradi}.
     *
     * @param value pořadí. Nepovinný.
     */
    public void setPoradi(Integer value) {
        this.poradi = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code ectsZobrazit}.
     *
     * @return zobrazení v ECTS. Nepovinný.
     */
    public String getEctsZobrazit() {
        return ectsZobrazit;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code ectsZobrazit}.
     *
     * @param value zobrazení v ECTS. Nepovinný.
     */
    public void setEctsZobrazit(String value) {
        this.ectsZobrazit = value;
    }
}
