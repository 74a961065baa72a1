package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for Student complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Student", propOrder = { "globalId", "givenNames", "familyName", "birthDate", "citizenship", "gender", "email" })
public class Student implements Serializable {

	@XmlElement(name = "global-id")
	protected String globalId;
	@XmlElement(name = "given-names")
	protected String givenNames;
	@XmlElement(name = "family-name")
	protected String familyName;
	@XmlElement(name = "birth-date")
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar birthDate;
	protected String citizenship;
	protected Integer gender;
	protected String email;

	/**
	 * Gets the value of the globalId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getGlobalId() {
		return globalId;
	}

	/**
	 * Sets the value of the globalId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setGlobalId(String value) {
		this.globalId = value;
	}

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
	 * Gets the value of the birthDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getBirthDate() {
		return birthDate;
	}

	/**
	 * Sets the value of the birthDate property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 */
	public void setBirthDate(XMLGregorianCalendar value) {
		this.birthDate = value;
	}

	/**
	 * Gets the value of the citizenship property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getCitizenship() {
		return citizenship;
	}

	/**
	 * Sets the value of the citizenship property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setCitizenship(String value) {
		this.citizenship = value;
	}

	/**
	 * Gets the value of the gender property.
	 * 
	 * @return possible object is {@link Integer }
	 */
	public Integer getGender() {
		return gender;
	}

	/**
	 * Sets the value of the gender property.
	 * 
	 * @param value allowed object is {@link Integer }
	 */
	public void setGender(Integer value) {
		this.gender = value;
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

}
