/*
 * Binds Kredity, which Kurz marks required, as an optional KredityPocet text followed by a
 * repeatable Poznamka list. Poznamka holds TypeText300Lang items, the same type DelkaKurzu uses.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kredityPocet",
    "poznamka"
})
public class Kredity {

    // KredityPocet is text, and nothing here converts it to a number.
    @XmlElement(name = "KredityPocet")
    protected String kredityPocet;
    @XmlElement(name = "Poznamka")
    protected List<TypeText300Lang> poznamka;

    public String getKredityPocet() {
        return kredityPocet;
    }

    public void setKredityPocet(String value) {
        this.kredityPocet = value;
    }

    // Never returns null, and notes are added through the returned list.
    public List<TypeText300Lang> getPoznamka() {
        if (poznamka == null) {
            poznamka = new ArrayList<TypeText300Lang>();
        }
        return this.poznamka;
    }
}
