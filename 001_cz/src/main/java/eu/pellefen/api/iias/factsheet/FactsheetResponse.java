package eu.pellefen.api.iias.factsheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "factsheet" })
@XmlRootElement(name = "factsheet-response")
public class FactsheetResponse implements Serializable {

	protected List<FactsheetResponse.Factsheet> factsheet;

	/**
	 * Gets the value of the factsheet property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the factsheet property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link FactsheetResponse.Factsheet }
	 */
	public List<FactsheetResponse.Factsheet> getFactsheet() {
		if (factsheet == null) {
			factsheet = new ArrayList<FactsheetResponse.Factsheet>();
		}
		return this.factsheet;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Factsheet implements Serializable {

	}

}
