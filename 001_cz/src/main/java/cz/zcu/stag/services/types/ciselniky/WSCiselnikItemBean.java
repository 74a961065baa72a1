/*
 * Describes one code-table entry with five string fields that JAXB binds directly; key and nazev
 * feed the lookup in WSCiselnikBean, and toString renders all five fields.
 */
package cz.zcu.stag.services.types.ciselniky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * WS Data Transfer Object - položka v číselníku;
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ciselnikItemType")
public class WSCiselnikItemBean {

    /**
     * Only domena and poradi are optional elements; zkratka, nazev and key are marked required.
     */
    @XmlElement(required = false)
    private String domena;

    @XmlElement(required = true)
    private String zkratka;

    @XmlElement(required = true)
    private String nazev;

    @XmlElement(required = true)
    private String key;

    @XmlElement(required = false)
    private String poradi;

    public WSCiselnikItemBean() {
    }

    /**
     * Sets only key and nazev, leaving the other three fields null, including zkratka despite its
     * required mark.
     */
    public WSCiselnikItemBean(String key, String nazev) {
        this.key = key;
        this.nazev = nazev;
    }

    /**
     * Argument order is domena, zkratka, nazev, key, poradi, so key comes after nazev here, the
     * reverse of the two-argument form, and swapping them still compiles.
     */
    public WSCiselnikItemBean(String domena, String zkratka, String nazev, String key, String poradi) {
        this.domena = domena;
        this.zkratka = zkratka;
        this.nazev = nazev;
        this.key = key;
        this.poradi = poradi;
    }

    public String getDomena() {
        return domena;
    }

    public void setDomena(String domena) {
        this.domena = domena;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPoradi() {
        return poradi;
    }

    public void setPoradi(String poradi) {
        this.poradi = poradi;
    }

    @Override
    public String toString() {
        // Null fields appear quoted as the text null, for example domena='null', so the output
        // does not tell a null apart from the string null.
        return "WSCiselnikItemBean{"
                + "domena='" + domena + '\''
                + ", zkratka='" + zkratka + '\''
                + ", nazev='" + nazev + '\''
                + ", key='" + key + '\''
                + ", poradi='" + poradi + '\''
                + '}';
    }
}
