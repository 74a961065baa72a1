package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Component complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Component", propOrder = { "credit" })
public class Component implements Serializable {

	protected List<Component.Credit> credit;

	/**
	 * Gets the value of the credit property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the credit property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Component.Credit }
	 */
	public List<Component.Credit> getCredit() {
		if (credit == null) {
			credit = new ArrayList<Component.Credit>();
		}
		return this.credit;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Credit implements Serializable {

	}

}
