/*
 * Root of the document. Unmarshalling a Katalog element yields this object, whose Kurz list holds
 * the course entries in document order, and marshalling it writes them back in that order.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kurz"
})
@XmlRootElement(name = "Katalog")
public class Katalog {

    @XmlElement(name = "Kurz", required = true)
    protected List<Kurz> kurz;

    public List<Kurz> getKurz() {
        if (kurz == null) {
            kurz = new ArrayList<Kurz>();
        }
        return this.kurz;
    }

}
