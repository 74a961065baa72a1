/*
 * JAXB bean holding a TypeCisAnoNe flag and a list of PrijRizeniKdy entries, each entry nesting a
 * date and notes beneath this element.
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
    "prijRizeniExistuje",
    "prijRizeniKdy"
})
public class PrijimaciRizeni {

    // Written as the enum constant's name, A or N, since TypeCisAnoNe declares no other XML
    // values.
    @XmlElement(name = "PrijRizeniExistuje")
    @XmlSchemaType(name = "string")
    protected TypeCisAnoNe prijRizeniExistuje;
    @XmlElement(name = "PrijRizeniKdy")
    protected List<PrijRizeniKdy> prijRizeniKdy;

    public TypeCisAnoNe getPrijRizeniExistuje() {
        return prijRizeniExistuje;
    }

    public void setPrijRizeniExistuje(TypeCisAnoNe value) {
        this.prijRizeniExistuje = value;
    }

    // Returns the live list, created on the first call; adding to it is the only way to fill it.
    public List<PrijRizeniKdy> getPrijRizeniKdy() {
        if (prijRizeniKdy == null) {
            prijRizeniKdy = new ArrayList<PrijRizeniKdy>();
        }
        return this.prijRizeniKdy;
    }

}
