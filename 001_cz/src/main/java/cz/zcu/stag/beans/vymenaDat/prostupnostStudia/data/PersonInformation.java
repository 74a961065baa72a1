package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for PersonInformation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PersonInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="givenNames" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="surname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="birthSurname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="academicDegreeBeforeName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="academicDegreeAfterName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="identifier" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}TypeAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sex" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded"/>
 *         &lt;element name="citizenshipCountry" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="healthSpecificsNeedsConsideration" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="phoneNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="birthPlace" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="birthPlaceCountry" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="birthDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="permanentAddress" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}Address" minOccurs="0"/>
 *         &lt;element name="deliveryAddress" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}Address" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonInformation", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = { "givenNames", "surname",
	"birthSurname", "academicDegreeBeforeName",
	"academicDegreeAfterName", "identifier", "sex", "citizenshipCountry",
	"healthSpecificsNeedsConsideration", "phoneNumber", "email",
	"birthPlace", "birthPlaceCountry", "birthDate",
	"permanentAddress", "deliveryAddress" })
@XmlSeeAlso({ Data.BasicPersonInformation.class, Application.class })
public class PersonInformation {

    // required is true, but JAXB enforces it only when a Schema is attached to the marshaller.
    // Without one, a null givenNames is simply left out. The resulting document then fails
    // validation against the schema.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected String givenNames;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected String surname;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String birthSurname;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String academicDegreeBeforeName;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String academicDegreeAfterName;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<TypeAttr> identifier;
    // The schema gives sex no minOccurs and an unbounded maxOccurs, so at least one entry is
    // expected. getSex starts with an empty list, so a caller must add an entry before marshalling
    // to produce a valid document.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected List<LangAttr> sex;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String citizenshipCountry;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> healthSpecificsNeedsConsideration;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String phoneNumber;
    // Required, like givenNames and surname. It is held as a plain string, and nothing here checks
    // its format.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected String email;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String birthPlace;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String birthPlaceCountry;
    // Required date, marshalled in xs:date form. A null value is omitted without error unless a
    // schema is attached.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar birthDate;
    // permanentAddress and deliveryAddress are independent and both optional. The setters store
    // references, so assigning one Address object to both means a change to it affects both.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Address permanentAddress;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Address deliveryAddress;

    /**
     * Gets the value of the givenNames property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGivenNames() {
	return givenNames;
    }

    /**
     * Sets the value of the givenNames property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setGivenNames(String value) {
	// Stores the value as given, including null. The required rule is left to schema validation.
	this.givenNames = value;
    }

    /**
     * Gets the value of the surname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSurname() {
	return surname;
    }

    /**
     * Sets the value of the surname property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSurname(String value) {
	this.surname = value;
    }

    /**
     * Gets the value of the birthSurname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBirthSurname() {
	return birthSurname;
    }

    /**
     * Sets the value of the birthSurname property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBirthSurname(String value) {
	this.birthSurname = value;
    }

    /**
     * Gets the value of the academicDegreeBeforeName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAcademicDegreeBeforeName() {
	return academicDegreeBeforeName;
    }

    /**
     * Sets the value of the academicDegreeBeforeName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAcademicDegreeBeforeName(String value) {
	this.academicDegreeBeforeName = value;
    }

    /**
     * Gets the value of the academicDegreeAfterName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAcademicDegreeAfterName() {
	return academicDegreeAfterName;
    }

    /**
     * Sets the value of the academicDegreeAfterName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAcademicDegreeAfterName(String value) {
	this.academicDegreeAfterName = value;
    }

    /**
     * Gets the value of the identifier property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the identifier property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getIdentifier().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAttr }
     * 
     * 
     */
    public List<TypeAttr> getIdentifier() {
	// Lazy creation means the getter never returns null. An identifier list that is never touched
	// stays null and writes no elements.
	if (identifier == null) {
	    identifier = new ArrayList<TypeAttr>();
	}
	return this.identifier;
    }

    /**
     * Gets the value of the sex property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the sex property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSex().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getSex() {
	// Returns the stored list. At least one entry must be added to satisfy the schema, because no
	// setter exists.
	if (sex == null) {
	    sex = new ArrayList<LangAttr>();
	}
	return this.sex;
    }

    /**
     * Gets the value of the citizenshipCountry property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCitizenshipCountry() {
	return citizenshipCountry;
    }

    /**
     * Sets the value of the citizenshipCountry property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCitizenshipCountry(String value) {
	this.citizenshipCountry = value;
    }

    /**
     * Gets the value of the healthSpecificsNeedsConsideration property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the healthSpecificsNeedsConsideration
     * property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getHealthSpecificsNeedsConsideration().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getHealthSpecificsNeedsConsideration() {
	// Optional list. It stays null until first accessed, and null and empty marshal the same way.
	if (healthSpecificsNeedsConsideration == null) {
	    healthSpecificsNeedsConsideration = new ArrayList<LangAttr>();
	}
	return this.healthSpecificsNeedsConsideration;
    }

    /**
     * Gets the value of the phoneNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPhoneNumber() {
	return phoneNumber;
    }

    /**
     * Sets the value of the phoneNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPhoneNumber(String value) {
	this.phoneNumber = value;
    }

    /**
     * Gets the value of the email property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmail() {
	return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEmail(String value) {
	this.email = value;
    }

    /**
     * Gets the value of the birthPlace property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBirthPlace() {
	return birthPlace;
    }

    /**
     * Sets the value of the birthPlace property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBirthPlace(String value) {
	this.birthPlace = value;
    }

    /**
     * Gets the value of the birthPlaceCountry property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBirthPlaceCountry() {
	return birthPlaceCountry;
    }

    /**
     * Sets the value of the birthPlaceCountry property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBirthPlaceCountry(String value) {
	this.birthPlaceCountry = value;
    }

    /**
     * Gets the value of the birthDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getBirthDate() {
	return birthDate;
    }

    /**
     * Sets the value of the birthDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setBirthDate(XMLGregorianCalendar value) {
	this.birthDate = value;
    }

    /**
     * Gets the value of the permanentAddress property.
     * 
     * @return possible object is {@link Address }
     * 
     */
    public Address getPermanentAddress() {
	return permanentAddress;
    }

    /**
     * Sets the value of the permanentAddress property.
     * 
     * @param value
     *            allowed object is {@link Address }
     * 
     */
    public void setPermanentAddress(Address value) {
	this.permanentAddress = value;
    }

    /**
     * Gets the value of the deliveryAddress property.
     * 
     * @return possible object is {@link Address }
     * 
     */
    public Address getDeliveryAddress() {
	return deliveryAddress;
    }

    /**
     * Sets the value of the deliveryAddress property.
     * 
     * @param value
     *            allowed object is {@link Address }
     * 
     */
    public void setDeliveryAddress(Address value) {
	this.deliveryAddress = value;
    }

}
