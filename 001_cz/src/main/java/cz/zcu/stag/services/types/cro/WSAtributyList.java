/*
 * Wraps a list of WSAtribut so that one response can carry many attributes under a single
 * atributyList root element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "atributyList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atributyListType")
public class WSAtributyList {
	/**
	 * JAXB needs this no-argument constructor when it builds the object during unmarshalling.
	 */
	public WSAtributyList() {
		
	}
	
    /**
     * Stores the given list reference itself, not a copy.
     */
    public WSAtributyList(List<WSAtribut> atributy) {
		super();
		this.atributyList = atributy;
	}

	/**
	 * Each entry is written as a repeated atribut element directly under the root, with no inner
	 * wrapper element.
	 */
	@XmlElement(name = "atribut")
    private List<WSAtribut> atributyList;

	public List<WSAtribut> getAtributyList() {
		return atributyList;
	}

	public void setAtributyList(List<WSAtribut> atributy) {
		this.atributyList = atributy;
	}
}
