/*
 * JAXB bean pairing an optional string date with a list of TypeText300Lang notes, written in that
 * order.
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
    "prijRizeniDatum",
    "poznamka"
})
public class PrijRizeniKdy {

    @XmlElement(name = "PrijRizeniDatum")
    protected String prijRizeniDatum;
    @XmlElement(name = "Poznamka")
    protected List<TypeText300Lang> poznamka;

    public String getPrijRizeniDatum() {
        return prijRizeniDatum;
    }

    public void setPrijRizeniDatum(String value) {
        this.prijRizeniDatum = value;
    }

    // Lazily creates the list so callers can add notes to the returned reference; no Poznamka
    // elements are written while it is empty.
    public List<TypeText300Lang> getPoznamka() {
        if (poznamka == null) {
            poznamka = new ArrayList<TypeText300Lang>();
        }
        return this.poznamka;
    }

}
