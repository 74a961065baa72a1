/*
 * Holds the DelkaKurzu content: a required Delka text with its unit from the TypeCisDelka
 * enumeration, an optional PocetSemestru and a repeatable Poznamka list. JAXB binds all of them by
 * field access, in propOrder sequence.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "delka",
    "delkaJednotka",
    "pocetSemestru",
    "poznamka"
})
public class DelkaKurzu {

    // Marked required for the schema mapping, but this class enforces nothing, so delka stays null
    // until it is set or unmarshalled.
    @XmlElement(name = "Delka", required = true)
    protected String delka;
    // The unit is written as the string form of its enum constant.
    @XmlElement(name = "DelkaJednotka", required = true)
    @XmlSchemaType(name = "string")
    protected TypeCisDelka delkaJednotka;
    @XmlElement(name = "PocetSemestru")
    protected String pocetSemestru;
    @XmlElement(name = "Poznamka")
    protected List<TypeText300Lang> poznamka;

    public String getDelka() {
        return delka;
    }

    public void setDelka(String value) {
        this.delka = value;
    }

    public TypeCisDelka getDelkaJednotka() {
        return delkaJednotka;
    }

    public void setDelkaJednotka(TypeCisDelka value) {
        this.delkaJednotka = value;
    }

    public String getPocetSemestru() {
        return pocetSemestru;
    }

    public void setPocetSemestru(String value) {
        this.pocetSemestru = value;
    }

    // Created lazily, so it never returns null, and changes to the returned list change this
    // object.
    public List<TypeText300Lang> getPoznamka() {
        if (poznamka == null) {
            poznamka = new ArrayList<TypeText300Lang>();
        }
        return this.poznamka;
    }
}
