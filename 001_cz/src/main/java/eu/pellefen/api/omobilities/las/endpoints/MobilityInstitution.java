package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import eu.pellefen.api.types.phonenumber.PhoneNumber;

/**
 * <p>Java class for MobilityInstitution complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilityInstitution", propOrder = { "heiId", "ounitName", "contactPerson" })
public class MobilityInstitution implements Serializable {

	@XmlElement(name = "hei-id", required = true)
	protected String heiId;
	@XmlElement(name = "ounit-name")
	protected String ounitName;
	@XmlElement(name = "contact-person")
	protected MobilityInstitution.ContactPerson contactPerson;

	/**
	 * Gets the value of the heiId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getHeiId() {
		return heiId;
	}

	/**
	 * Sets the value of the heiId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setHeiId(String value) {
		this.heiId = value;
	}

	/**
	 * Gets the value of the ounitName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getOunitName() {
		return ounitName;
	}

	/**
	 * Sets the value of the ounitName property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setOunitName(String value) {
		this.ounitName = value;
	}

	/**
	 * Gets the value of the contactPerson property.
	 * 
	 * @return possible object is {@link MobilityInstitution.ContactPerson }
	 */
	public MobilityInstitution.ContactPerson getContactPerson() {
		return contactPerson;
	}

	/**
	 * Sets the value of the contactPerson property.
	 * 
	 * @param value allowed object is {@link MobilityInstitution.ContactPerson }
	 */
	public void setContactPerson(MobilityInstitution.ContactPerson value) {
		this.contactPerson = value;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "givenNames", "familyName", "email", "phoneNumber" })
	public static class ContactPerson implements Serializable {

		@XmlElement(name = "given-names")
		protected String givenNames;
		@XmlElement(name = "family-name")
		protected String familyName;
		protected String email;
		@XmlElement(name = "phone-number")
		protected PhoneNumber phoneNumber;

		/**
		 * Gets the value of the givenNames property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getGivenNames() {
			return givenNames;
		}

		/**
		 * Sets the value of the givenNames property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setGivenNames(String value) {
			this.givenNames = value;
		}

		/**
		 * Gets the value of the familyName property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getFamilyName() {
			return familyName;
		}

		/**
		 * Sets the value of the familyName property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setFamilyName(String value) {
			this.familyName = value;
		}

		/**
		 * Gets the value of the email property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getEmail() {
			return email;
		}

		/**
		 * Sets the value of the email property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setEmail(String value) {
			this.email = value;
		}

		/**
		 * Gets the value of the phoneNumber property.
		 * 
		 * @return possible object is {@link PhoneNumber }
		 */
		public PhoneNumber getPhoneNumber() {
			return phoneNumber;
		}

		/**
		 * Sets the value of the phoneNumber property.
		 * 
		 * @param value allowed object is {@link PhoneNumber }
		 */
		public void setPhoneNumber(PhoneNumber value) {
			this.phoneNumber = value;
		}

	}

}
