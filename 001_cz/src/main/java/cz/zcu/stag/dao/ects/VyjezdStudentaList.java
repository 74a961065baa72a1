/*
 * Wraps a list of VyjezdStudenta records so JAXB can marshal them as one vyjezdStudentaList root
 * element in the stag-ws namespace, with Serializable allowing Java serialization too.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vyjezdStudentaList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vyjezdStudentaListType")
@SuppressWarnings("serial")
public class VyjezdStudentaList implements Serializable {
	
    /**
     * Field access binds this field directly, producing one vyjezdStudenta element per entry.
     */
    private List<VyjezdStudenta> vyjezdStudenta;
		
	/**
	 * JAXB needs this no-argument constructor when unmarshalling.
	 */
	public VyjezdStudentaList() {
	}
	
	/**
	 * Keeps the caller's list reference.
	 */
	public VyjezdStudentaList(List<VyjezdStudenta> vyjezdStudenta) {
		this.vyjezdStudenta = vyjezdStudenta;
	}

	public List<VyjezdStudenta> getVyjezdStudenta() {
		return vyjezdStudenta;
	}

	public void setVyjezdStudenta(List<VyjezdStudenta> vyjezdStudenta) {
		this.vyjezdStudenta = vyjezdStudenta;
	}
}
