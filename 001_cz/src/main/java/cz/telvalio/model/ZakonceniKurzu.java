/*
 * JAXB bean holding a list of TypeCisHodnoceni codes, an optional TypeCisHodnoceniOvereni value
 * and three strings, written in propOrder sequence.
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
    "typHodnoceni",
    "overeniHodnoceni",
    "ziskanyTitul",
    "eqf",
    "isced"
})
public class ZakonceniKurzu {

    // Marked required, yet the list starts null and is only created by its getter. An empty list
    // writes no TypHodnoceni elements, so at least one entry is needed to satisfy the mapping.
    @XmlElement(name = "TypHodnoceni", required = true)
    @XmlSchemaType(name = "string")
    protected List<TypeCisHodnoceni> typHodnoceni;
    // Written as a TypeCisHodnoceniOvereni constant name; a null leaves the element out.
    @XmlElement(name = "OvereniHodnoceni")
    @XmlSchemaType(name = "string")
    protected TypeCisHodnoceniOvereni overeniHodnoceni;
    @XmlElement(name = "ZiskanyTitul")
    protected String ziskanyTitul;
    // Eqf and Isced are both required strings, and no format or value range is checked in this
    // class.
    @XmlElement(name = "Eqf", required = true)
    protected String eqf;
    @XmlElement(name = "Isced", required = true)
    protected String isced;

    // Returns the live list; adding to it is the only way to set the codes.
    public List<TypeCisHodnoceni> getTypHodnoceni() {
        if (typHodnoceni == null) {
            typHodnoceni = new ArrayList<TypeCisHodnoceni>();
        }
        return this.typHodnoceni;
    }

    public TypeCisHodnoceniOvereni getOvereniHodnoceni() {
        return overeniHodnoceni;
    }

    public void setOvereniHodnoceni(TypeCisHodnoceniOvereni value) {
        this.overeniHodnoceni = value;
    }

    public String getZiskanyTitul() {
        return ziskanyTitul;
    }

    public void setZiskanyTitul(String value) {
        this.ziskanyTitul = value;
    }

    public String getEqf() {
        return eqf;
    }

    public void setEqf(String value) {
        this.eqf = value;
    }

    public String getIsced() {
        return isced;
    }

    public void setIsced(String value) {
        this.isced = value;
    }

}
