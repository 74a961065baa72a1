package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for Signature complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Signature", propOrder = { "signerName", "signerPosition", "signerEmail", "timestamp", "signerApp" })
public class Signature implements Serializable {

	@XmlElement(name = "signer-name", required = true)
	protected String signerName;
	@XmlElement(name = "signer-position", required = true)
	protected String signerPosition;
	@XmlElement(name = "signer-email", required = true)
	protected String signerEmail;
	@XmlElement(name = "timestamp", required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar timestamp;
	@XmlElement(name = "signer-app")
	protected String signerApp;

	/**
	 * Gets the value of the signerName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSignerName() {
		return signerName;
	}

	/**
	 * Sets the value of the signerName property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSignerName(String value) {
		this.signerName = value;
	}

	/**
	 * Gets the value of the signerPosition property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSignerPosition() {
		return signerPosition;
	}

	/**
	 * Sets the value of the signerPosition property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSignerPosition(String value) {
		this.signerPosition = value;
	}

	/**
	 * Gets the value of the signerEmail property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSignerEmail() {
		return signerEmail;
	}

	/**
	 * Sets the value of the signerEmail property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSignerEmail(String value) {
		this.signerEmail = value;
	}

	/**
	 * Gets the value of the timestamp property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 */
	public void setTimestamp(XMLGregorianCalendar value) {
		this.timestamp = value;
	}

	/**
	 * Gets the value of the signerApp property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSignerApp() {
		return signerApp;
	}

	/**
	 * Sets the value of the signerApp property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSignerApp(String value) {
		this.signerApp = value;
	}

}
