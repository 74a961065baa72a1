// Stand-in for the generated model of an outside API (eu.pellefen.api.types.address, no served artifact): written from the project's callers.
package eu.pellefen.api.types.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlexibleAddress complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexibleAddress", propOrder = { "addressLine", "buildingNumber", "streetName", "postalCode", "locality", "country" })
public class FlexibleAddress implements Serializable {

	@XmlElement(name = "address-line")
	protected List<String> addressLine;
	@XmlElement(name = "building-number")
	protected String buildingNumber;
	@XmlElement(name = "street-name")
	protected String streetName;
	@XmlElement(name = "postal-code")
	protected String postalCode;
	protected String locality;
	protected String country;

	/**
	 * Gets the value of the addressLine property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the addressLine property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 */
	public List<String> getAddressLine() {
		if (addressLine == null) {
			addressLine = new ArrayList<String>();
		}
		return this.addressLine;
	}

	/**
	 * Gets the value of the buildingNumber property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getBuildingNumber() {
		return buildingNumber;
	}

	/**
	 * Sets the value of the buildingNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setBuildingNumber(String value) {
		this.buildingNumber = value;
	}

	/**
	 * Gets the value of the streetName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getStreetName() {
		return streetName;
	}

	/**
	 * Sets the value of the streetName property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setStreetName(String value) {
		this.streetName = value;
	}

	/**
	 * Gets the value of the postalCode property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * Sets the value of the postalCode property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setPostalCode(String value) {
		this.postalCode = value;
	}

	/**
	 * Gets the value of the locality property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getLocality() {
		return locality;
	}

	/**
	 * Sets the value of the locality property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setLocality(String value) {
		this.locality = value;
	}

	/**
	 * Gets the value of the country property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the value of the country property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setCountry(String value) {
		this.country = value;
	}

}
