/*
 * Binds PodaniPrihlasky with two optional text children, Url and Adresa, each read and written
 * through its field.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder maps the type to an unordered xs:all group, so Url and Adresa may appear in
 * either order, each at most once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
public class PodaniPrihlasky {

    @XmlElement(name = "Url")
    protected String url;
    @XmlElement(name = "Adresa")
    protected String adresa;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String value) {
        this.adresa = value;
    }

}
