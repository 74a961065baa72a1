package eu.pellefen.api.iias.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "iscedFCode", "iscedClarification" })
public class SubjectArea implements Serializable {

	@XmlElement(name = "isced-f-code")
	protected SubjectArea.IscedFCode iscedFCode;
	@XmlElement(name = "isced-clarification")
	protected String iscedClarification;

	/**
	 * Gets the value of the iscedFCode property.
	 * 
	 * @return possible object is {@link SubjectArea.IscedFCode }
	 */
	public SubjectArea.IscedFCode getIscedFCode() {
		return iscedFCode;
	}

	/**
	 * Sets the value of the iscedFCode property.
	 * 
	 * @param value allowed object is {@link SubjectArea.IscedFCode }
	 */
	public void setIscedFCode(SubjectArea.IscedFCode value) {
		this.iscedFCode = value;
	}

	/**
	 * Gets the value of the iscedClarification property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIscedClarification() {
		return iscedClarification;
	}

	/**
	 * Sets the value of the iscedClarification property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setIscedClarification(String value) {
		this.iscedClarification = value;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class IscedFCode implements Serializable {

		@XmlValue
		protected String value;

		/**
		 * Gets the value of the value property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setValue(String value) {
			this.value = value;
		}

	}

}
