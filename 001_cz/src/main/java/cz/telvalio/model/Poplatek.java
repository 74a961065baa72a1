/*
 * Binds the optional Poplatek of a KonaniKurzu: Castka as text, followed by CastkaMena from the
 * TypeCisMena enumeration. Either one left null is omitted on output.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "castka",
    "castkaMena"
})
public class Poplatek {

    // Castka is kept as text, so no number format or rounding is applied, and nothing requires
    // CastkaMena to be set alongside it.
    @XmlElement(name = "Castka")
    protected String castka;
    @XmlElement(name = "CastkaMena")
    @XmlSchemaType(name = "string")
    protected TypeCisMena castkaMena;

    public String getCastka() {
        return castka;
    }

    public void setCastka(String value) {
        this.castka = value;
    }

    public TypeCisMena getCastkaMena() {
        return castkaMena;
    }

    public void setCastkaMena(TypeCisMena value) {
        this.castkaMena = value;
    }

}
