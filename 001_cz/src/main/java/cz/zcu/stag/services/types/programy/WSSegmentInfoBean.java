package cz.zcu.stag.services.types.programy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code segmentInfoType}.
 */
@XmlRootElement(name = "segmentInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "segmentInfoType")
public class WSSegmentInfoBean {
    /**
     * Field access binds these fields directly, so each field name is the element name, and the
     * accessors below have no effect on XML binding.
     */
    @XmlElement(required = true)
    protected Long sespIdno;
    @XmlElement(required = true)
    protected String nazev;
    @XmlElement(required = false)
    protected String nazevModulu;
    @XmlElement(required = false)
    protected String zkratka;
    /**
     * This is required but held as text. Neither its presence nor its format is checked here, so
     * null or any string is accepted.
     */
    @XmlElement(required = true)
    protected String rokPlatnosti;
    /**
     * The Integer wrappers let these minimums stay null, which leaves the element out of the
     * output. That is different from a minimum of 0.
     */
    @XmlElement(required = false)
    protected Integer minCrdBBloku;
    @XmlElement(required = false)
    protected Integer minPocetAbsBBloku;

    /**
     * Vrací hodnotu vlastnosti {@code sespIdno}.
     *
     * @return identifikátor segmentu. Povinný.
     */
    public Long getSespIdno() {
        // This may return null despite required = true, since nothing here enforces it.
        return sespIdno;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code sespIdno}.
     *
     * @param value identifikátor segmentu. Povinný.
     */
    public void setSespIdno(Long value) {
        // No check is made here, so passing null leaves a required identifier missing.
        this.sespIdno = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code nazev}.
     *
     * @return název segmentu. Povinný.
     */
    public String getNazev() {
        return nazev;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code nazev}.
     *
     * @param value název segmentu. Povinný.
     */
    public void setNazev(String value) {
        this.nazev = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code nazevModulu}.
     *
     * @return název modulu. Nepovinný.
     */
    public String getNazevModulu() {
        return nazevModulu;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code nazevModulu}.
     *
     * @param value název modulu. Nepovinný.
     */
    public void setNazevModulu(String value) {
        this.nazevModulu = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code zkratka}.
     *
     * @return zkratka. Nepovinný.
     */
    public String getZkratka() {
        return zkratka;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code zkratka}.
     *
     * @param value zkratka. Nepovinný.
     */
    public void setZkratka(String value) {
        this.zkratka = value;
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
     * Vrací hodnotu vlastnosti {@code minCrdBBloku}.
     *
     * @return minimální počet kreditů z bloku B. Nepovinný.
     */
    public Integer getMinCrdBBloku() {
        return minCrdBBloku;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code minCrdBBloku}.
     *
     * @param value minimální počet kreditů z bloku B. Nepovinný.
     */
    public void setMinCrdBBloku(Integer value) {
        this.minCrdBBloku = value;
    }

    /**
     * Vrací hodnotu vlastnosti {@code minPocetAbsBBloku}.
     *
     * @return minimální počet absolvování z bloku B. Nepovinný.
     */
    public Integer getMinPocetAbsBBloku() {
        return minPocetAbsBBloku;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code minPocetAbsBBloku}.
     *
     * @param value minimální počet absolvování z bloku B. Nepovinný.
     */
    public void setMinPocetAbsBBloku(Integer value) {
        this.minPocetAbsBBloku = value;
    }
}
