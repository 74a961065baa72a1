/*
 * Holds one XML element's content as a JAXB-bound bean: two string fields, a list of TypeOsoba
 * entries and a nested PodaniPrihlasky object. JAXB reads and writes the fields directly and emits
 * the four children in the propOrder sequence.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name makes this an anonymous type, bound inline under its enclosing element rather
 * than as a named schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prihlaskaOd",
    "prihlaskaDo",
    "kontaktniOsoba",
    "podaniPrihlasky"
})
public class Prihlaska {

    @XmlElement(name = "PrihlaskaOd")
    protected String prihlaskaOd;
    @XmlElement(name = "PrihlaskaDo")
    protected String prihlaskaDo;
    @XmlElement(name = "KontaktniOsoba")
    protected List<TypeOsoba> kontaktniOsoba;
    @XmlElement(name = "PodaniPrihlasky")
    protected PodaniPrihlasky podaniPrihlasky;

    public String getPrihlaskaOd() {
        return prihlaskaOd;
    }

    public void setPrihlaskaOd(String value) {
        this.prihlaskaOd = value;
    }

    public String getPrihlaskaDo() {
        return prihlaskaDo;
    }

    public void setPrihlaskaDo(String value) {
        this.prihlaskaDo = value;
    }

    // No setter exists for the list, so callers add to the returned live list. It is created empty
    // on first access, so this getter never returns null.
    public List<TypeOsoba> getKontaktniOsoba() {
        if (kontaktniOsoba == null) {
            kontaktniOsoba = new ArrayList<TypeOsoba>();
        }
        return this.kontaktniOsoba;
    }

    public PodaniPrihlasky getPodaniPrihlasky() {
        return podaniPrihlasky;
    }

    public void setPodaniPrihlasky(PodaniPrihlasky value) {
        this.podaniPrihlasky = value;
    }

}
