/*
 * Wraps a list of WSAdresa so that a response can carry many addresses under a single adresyList
 * root element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "adresyList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "adresyListType")
public class WSAdresyList {
	/**
	 * JAXB needs this no-argument constructor to create the object while unmarshalling.
	 */
	public WSAdresyList() {
		
	}
	
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show when
     * the object is marshalled.
     */
    public WSAdresyList(List<WSAdresa> adresyList) {
		super();
		this.adresyList = adresyList;
	}

	/**
	 * Each entry becomes a repeated adresa element with no extra wrapper. A null list produces no
	 * entries at all.
	 */
	@XmlElement(name = "adresa")
    private List<WSAdresa> adresyList;

	public List<WSAdresa> getAdresyList() {
		return adresyList;
	}

	public void setAdresyList(List<WSAdresa> adresyList) {
		this.adresyList = adresyList;
	}
}
