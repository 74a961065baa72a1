// Stand-in for the generated model of an outside API (eu.pellefen.api.types.phonenumber, no served artifact): written from the project's callers.
package eu.pellefen.api.types.phonenumber;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PhoneNumber complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumber", propOrder = { "e164", "ext", "otherFormat" })
public class PhoneNumber implements Serializable {

	protected String e164;
	protected Object ext;
	@XmlElement(name = "other-format")
	protected String otherFormat;

	/**
	 * Gets the value of the e164 property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getE164() {
		return e164;
	}

	/**
	 * Sets the value of the e164 property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setE164(String value) {
		this.e164 = value;
	}

	/**
	 * Gets the value of the ext property.
	 * 
	 * @return possible object is {@link Object }
	 */
	public Object getExt() {
		return ext;
	}

	/**
	 * Sets the value of the ext property.
	 * 
	 * @param value allowed object is {@link Object }
	 */
	public void setExt(Object value) {
		this.ext = value;
	}

	/**
	 * Gets the value of the otherFormat property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getOtherFormat() {
		return otherFormat;
	}

	/**
	 * Sets the value of the otherFormat property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setOtherFormat(String value) {
		this.otherFormat = value;
	}

}
