/*
 * JAXB root element that wraps a list of PrijezdOsobaStudium entries so they marshal as one XML
 * document; field access binds the list field directly rather than the accessors.
 */
package cz.zcu.stag.dao.ects;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "prijezdOsobaStudiumList", namespace = "http://ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdOsobaStudiumListType")
public class PrijezdOsobaStudiumList {

    /**
     * Null after the no-argument constructor; the other constructor and the setter keep the
     * caller's list reference without copying it.
     */
    private List<PrijezdOsobaStudium> prijezdOsoba;

    public PrijezdOsobaStudiumList() {

    }

    public PrijezdOsobaStudiumList(List<PrijezdOsobaStudium> prijezdOsoba) {
	this.prijezdOsoba = prijezdOsoba;
    }


    public List<PrijezdOsobaStudium> getPrijezdOsoba() {

	return prijezdOsoba;
    }


    public void setPrijezdOsoba(List<PrijezdOsobaStudium> prijezdOsoba) {

	this.prijezdOsoba = prijezdOsoba;
    }
}
