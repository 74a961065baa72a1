// Stand-in for the generated model of an outside API (eu.pellefen.api.types.contact, no served artifact): written from the project's callers.
package eu.pellefen.api.types.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import eu.pellefen.api.architecture.MultilineStringWithOptionalLang;
import eu.pellefen.api.architecture.StringWithOptionalLang;
import eu.pellefen.api.types.address.FlexibleAddress;
import eu.pellefen.api.types.phonenumber.PhoneNumber;

/**
 * <p>Java class for Contact complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Contact", propOrder = { "contactName", "personGivenNames", "personFamilyName", "phoneNumber", "email", "streetAddress", "mailingAddress", "roleDescription" })
public class Contact implements Serializable {

	@XmlElement(name = "contact-name")
	protected List<StringWithOptionalLang> contactName;
	@XmlElement(name = "person-given-names")
	protected List<StringWithOptionalLang> personGivenNames;
	@XmlElement(name = "person-family-name")
	protected List<StringWithOptionalLang> personFamilyName;
	@XmlElement(name = "phone-number")
	protected List<PhoneNumber> phoneNumber;
	protected List<String> email;
	@XmlElement(name = "street-address")
	protected FlexibleAddress streetAddress;
	@XmlElement(name = "mailing-address")
	protected FlexibleAddress mailingAddress;
	@XmlElement(name = "role-description")
	protected List<MultilineStringWithOptionalLang> roleDescription;

	/**
	 * Gets the value of the contactName property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the contactName property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link StringWithOptionalLang }
	 */
	public List<StringWithOptionalLang> getContactName() {
		if (contactName == null) {
			contactName = new ArrayList<StringWithOptionalLang>();
		}
		return this.contactName;
	}

	/**
	 * Gets the value of the personGivenNames property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the personGivenNames property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link StringWithOptionalLang }
	 */
	public List<StringWithOptionalLang> getPersonGivenNames() {
		if (personGivenNames == null) {
			personGivenNames = new ArrayList<StringWithOptionalLang>();
		}
		return this.personGivenNames;
	}

	/**
	 * Gets the value of the personFamilyName property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the personFamilyName property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link StringWithOptionalLang }
	 */
	public List<StringWithOptionalLang> getPersonFamilyName() {
		if (personFamilyName == null) {
			personFamilyName = new ArrayList<StringWithOptionalLang>();
		}
		return this.personFamilyName;
	}

	/**
	 * Gets the value of the phoneNumber property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the phoneNumber property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link PhoneNumber }
	 */
	public List<PhoneNumber> getPhoneNumber() {
		if (phoneNumber == null) {
			phoneNumber = new ArrayList<PhoneNumber>();
		}
		return this.phoneNumber;
	}

	/**
	 * Gets the value of the email property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the email property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 */
	public List<String> getEmail() {
		if (email == null) {
			email = new ArrayList<String>();
		}
		return this.email;
	}

	/**
	 * Gets the value of the streetAddress property.
	 * 
	 * @return possible object is {@link FlexibleAddress }
	 */
	public FlexibleAddress getStreetAddress() {
		return streetAddress;
	}

	/**
	 * Sets the value of the streetAddress property.
	 * 
	 * @param value allowed object is {@link FlexibleAddress }
	 */
	public void setStreetAddress(FlexibleAddress value) {
		this.streetAddress = value;
	}

	/**
	 * Gets the value of the mailingAddress property.
	 * 
	 * @return possible object is {@link FlexibleAddress }
	 */
	public FlexibleAddress getMailingAddress() {
		return mailingAddress;
	}

	/**
	 * Sets the value of the mailingAddress property.
	 * 
	 * @param value allowed object is {@link FlexibleAddress }
	 */
	public void setMailingAddress(FlexibleAddress value) {
		this.mailingAddress = value;
	}

	/**
	 * Gets the value of the roleDescription property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the roleDescription property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link MultilineStringWithOptionalLang }
	 */
	public List<MultilineStringWithOptionalLang> getRoleDescription() {
		if (roleDescription == null) {
			roleDescription = new ArrayList<MultilineStringWithOptionalLang>();
		}
		return this.roleDescription;
	}

}
