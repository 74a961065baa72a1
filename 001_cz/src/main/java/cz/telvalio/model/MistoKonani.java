/*
 * Binds MistoKonani, the optional place child of a KonaniKurzu, as two optional text children
 * written in the order Adresa then Ucebna. Either one left null is omitted on output.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "adresa",
    "ucebna"
})
public class MistoKonani {

    // Both values are free text with no format checks.
    @XmlElement(name = "Adresa")
    protected String adresa;
    @XmlElement(name = "Ucebna")
    protected String ucebna;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String value) {
        this.adresa = value;
    }

    public String getUcebna() {
        return ucebna;
    }

    public void setUcebna(String value) {
        this.ucebna = value;
    }

}
