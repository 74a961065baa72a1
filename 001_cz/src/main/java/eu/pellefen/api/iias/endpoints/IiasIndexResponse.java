package eu.pellefen.api.iias.endpoints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "iiaId" })
@XmlRootElement(name = "iias-index-response")
public class IiasIndexResponse implements Serializable {

	@XmlElement(name = "iia-id")
	protected List<String> iiaId;

	/**
	 * Gets the value of the iiaId property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the iiaId property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 */
	public List<String> getIiaId() {
		if (iiaId == null) {
			iiaId = new ArrayList<String>();
		}
		return this.iiaId;
	}

}
