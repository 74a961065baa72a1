package eu.pellefen.api.ounits;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import eu.pellefen.api.architecture.StringWithOptionalLang;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ounit" })
@XmlRootElement(name = "ounits-response")
public class OunitsResponse implements Serializable {

	protected List<OunitsResponse.Ounit> ounit;

	/**
	 * Gets the value of the ounit property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ounit property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link OunitsResponse.Ounit }
	 */
	public List<OunitsResponse.Ounit> getOunit() {
		if (ounit == null) {
			ounit = new ArrayList<OunitsResponse.Ounit>();
		}
		return this.ounit;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ounitId", "name", "abbreviation" })
	public static class Ounit implements Serializable {

		@XmlElement(name = "ounit-id", required = true)
		protected String ounitId;
		protected List<StringWithOptionalLang> name;
		protected String abbreviation;

		/**
		 * Gets the value of the ounitId property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getOunitId() {
			return ounitId;
		}

		/**
		 * Sets the value of the ounitId property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setOunitId(String value) {
			this.ounitId = value;
		}

		/**
		 * Gets the value of the name property.
		 * <p>
		 * This accessor returns a reference to the live list, not a snapshot. Therefore any
		 * modification you make to the returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the name property.
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link StringWithOptionalLang }
		 */
		public List<StringWithOptionalLang> getName() {
			if (name == null) {
				name = new ArrayList<StringWithOptionalLang>();
			}
			return this.name;
		}

		/**
		 * Gets the value of the abbreviation property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getAbbreviation() {
			return abbreviation;
		}

		/**
		 * Sets the value of the abbreviation property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setAbbreviation(String value) {
			this.abbreviation = value;
		}

	}

}
