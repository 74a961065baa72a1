/*
 * JAXB bean pairing a string date with TypeText300Lang notes, the same shape as PrijRizeniKdy.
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
    "zapisDatum",
    "poznamka"
})
public class ZapisKdy {

    // Kept as free text rather than a calendar type, so no date parsing happens on read or write.
    @XmlElement(name = "ZapisDatum")
    protected String zapisDatum;
    @XmlElement(name = "Poznamka")
    protected List<TypeText300Lang> poznamka;

    public String getZapisDatum() {
        return zapisDatum;
    }

    public void setZapisDatum(String value) {
        this.zapisDatum = value;
    }

    // Created on the first call, so this getter never returns null.
    public List<TypeText300Lang> getPoznamka() {
        if (poznamka == null) {
            poznamka = new ArrayList<TypeText300Lang>();
        }
        return this.poznamka;
    }

}
