/*
 * JAXB transfer type carrying an organisation's short name and two name variants, nazev and
 * nazevAn, each as an optional element.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Zakladni udaje o organizaci (skole), ktera STAG provozuje; plni BeanPropertyRowMapper podle nazvu sloupcu.
 */
@XmlRootElement(name = "organizaceInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "organizaceInfoType")
public class WSOrganizaceInfo {

    @XmlElement(required = false)
    protected String zkratka;

    @XmlElement(required = false)
    protected String nazev;

    /**
     * Spring's BeanPropertyRowMapper matches columns to setters by name, ignoring case and
     * underscores, so a column NAZEV_AN lands here through setNazevAn. If a setter is renamed, its
     * column no longer matches and the property stays null.
     */
    @XmlElement(required = false)
    protected String nazevAn;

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

    public String getNazevAn() {
        return nazevAn;
    }

    public void setNazevAn(String nazevAn) {
        this.nazevAn = nazevAn;
    }

    /**
     * Values are unquoted, so a missing name prints as nazev=null.
     */
    @Override
    public String toString() {
        return "WSOrganizaceInfo{" +
                "zkratka=" + zkratka +
                ", nazev=" + nazev +
                ", nazevAn=" + nazevAn +
                "}";
    }
}
