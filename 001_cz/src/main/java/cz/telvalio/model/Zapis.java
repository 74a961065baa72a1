/*
 * JAXB bean with the same layout as PrijimaciRizeni: a TypeCisAnoNe flag followed by a list of
 * ZapisKdy entries.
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
    "zapisExistuje",
    "zapisKdy"
})
public class Zapis {

    // Nothing ties this flag to the list; an N value with ZapisKdy entries is still written as
    // given.
    @XmlElement(name = "ZapisExistuje")
    @XmlSchemaType(name = "string")
    protected TypeCisAnoNe zapisExistuje;
    @XmlElement(name = "ZapisKdy")
    protected List<ZapisKdy> zapisKdy;

    public TypeCisAnoNe getZapisExistuje() {
        return zapisExistuje;
    }

    public void setZapisExistuje(TypeCisAnoNe value) {
        this.zapisExistuje = value;
    }

    // Lazily created live list; callers add ZapisKdy entries to it directly.
    public List<ZapisKdy> getZapisKdy() {
        if (zapisKdy == null) {
            zapisKdy = new ArrayList<ZapisKdy>();
        }
        return this.zapisKdy;
    }

}
