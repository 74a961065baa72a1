/*
 * Wraps a list of WSJisKarta so that the cards marshal as repeated karta elements inside a
 * jisKartyList element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "jisKartyList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jisKartyListType")
public class WSJisKartyList {
	/**
	 * JAXB needs this no-argument constructor to instantiate the class while unmarshalling.
	 */
	public WSJisKartyList() {
		
	}
	
    /**
     * Stores the caller's list reference directly, not a copy.
     */
    public WSJisKartyList(List<WSJisKarta> kartaList) {
		super();
		this.kartyList = kartaList;
	}

	@XmlElement(name = "karta")
    private List<WSJisKarta> kartyList;

	public List<WSJisKarta> getKartyList() {
		return kartyList;
	}

	public void setKartyList(List<WSJisKarta> kartyList) {
		this.kartyList = kartyList;
	}
}
