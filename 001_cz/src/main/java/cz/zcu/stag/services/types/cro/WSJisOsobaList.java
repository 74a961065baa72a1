/*
 * Wraps a list of WSJisOsoba so that many records can be returned under a single jisOsobaList root
 * element, each as a repeated jisOsoba element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "jisOsobaList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jisOsobaListType")
public class WSJisOsobaList {
	
	/**
	 * JAXB needs this public no-argument constructor to create the wrapper while unmarshalling.
	 */
	public WSJisOsobaList() {
		
	}
	
    /**
     * Keeps the passed list itself, so changes the caller makes to it later are visible here.
     */
    public WSJisOsobaList(List<WSJisOsoba> jisOsobaList) {
		super();
		this.jisOsobaList = jisOsobaList;
	}

	@XmlElement(name = "jisOsoba")
    private List<WSJisOsoba> jisOsobaList;

	public List<WSJisOsoba> getJisOsobaList() {
		return jisOsobaList;
	}

	public void setJisOsobaList(List<WSJisOsoba> jisOsobaList) {
		this.jisOsobaList = jisOsobaList;
	}
}
