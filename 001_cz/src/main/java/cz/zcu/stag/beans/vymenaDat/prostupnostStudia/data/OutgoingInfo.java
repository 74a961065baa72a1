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
 * Java class for OutgoingInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="OutgoingInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="year" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="semester" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="departureDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="arrivalDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="financeCode" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="iscedCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="languageSkillsLevel" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="nativeLanguage" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="studentSignatureDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="secondSemesterFromDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="reason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="communicationLanguage" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}LangAttr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sendingInstitution" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}SendingInstitution" minOccurs="0"/>
 *         &lt;element name="receivingInstitution" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}ReceivingInstitution" minOccurs="0"/>
 *         &lt;element name="internship" type="{https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd}Internship" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutgoingInfo", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = { "type", "year", "semester",
	"departureDate", "arrivalDate", "financeCode", "iscedCode",
	"languageSkillsLevel", "nativeLanguage", "studentSignatureDate",
	"secondSemesterFromDate", "reason", "communicationLanguage",
	"sendingInstitution", "receivingInstitution", "internship" })
@XmlSeeAlso({ Data.Studies.Study.OutgoingMobilities.OutgoingMobility.class })
public class OutgoingInfo {

    // With FIELD access, JAXB reads and writes these fields directly and bypasses the getters.
    // Every field must also appear in propOrder, otherwise building the context fails. Marshalled
    // children follow the propOrder sequence, which matches the schema sequence. Each element
    // states the target namespace explicitly. On unmarshal, an element arriving without that
    // namespace does not match and, by default, is skipped rather than reported.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> type;
    // Kept as a plain string, as the schema declares it. Nothing here checks its form or range.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String year;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> semester;
    // Marshals in xs:date form: year, month and day, with an optional timezone. Time fields set on
    // the calendar do not belong in that form.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar departureDate;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar arrivalDate;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> financeCode;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String iscedCode;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> languageSkillsLevel;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> nativeLanguage;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar studentSignatureDate;
    // Optional like every element of this type. Null omits the element, and nothing relates this
    // date to departureDate or arrivalDate.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar secondSemesterFromDate;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String reason;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> communicationLanguage;
    // The setter stores the caller's reference, so later changes to that object show up here. Null
    // omits the element.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected SendingInstitution sendingInstitution;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected ReceivingInstitution receivingInstitution;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Internship internship;

    /**
     * Gets the value of the type property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the type property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getType() {
	// Lazy creation means this getter never returns null. Callers add items to the returned list,
	// because there is no setter to replace it.
	if (type == null) {
	    type = new ArrayList<LangAttr>();
	}
	// This is the stored list itself. Adding or removing items changes what gets marshalled.
	return this.type;
    }

    /**
     * Gets the value of the year property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getYear() {
	return year;
    }

    /**
     * Sets the value of the year property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setYear(String value) {
	this.year = value;
    }

    /**
     * Gets the value of the semester property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the semester property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSemester().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getSemester() {
	// Same lazy pattern as getType. Every list getter in this class creates its list on first
	// access.
	if (semester == null) {
	    semester = new ArrayList<LangAttr>();
	}
	return this.semester;
    }

    /**
     * Gets the value of the departureDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDepartureDate() {
	return departureDate;
    }

    /**
     * Sets the value of the departureDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDepartureDate(XMLGregorianCalendar value) {
	this.departureDate = value;
    }

    /**
     * Gets the value of the arrivalDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getArrivalDate() {
	return arrivalDate;
    }

    /**
     * Sets the value of the arrivalDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setArrivalDate(XMLGregorianCalendar value) {
	this.arrivalDate = value;
    }

    /**
     * Gets the value of the financeCode property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the financeCode property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFinanceCode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getFinanceCode() {
	if (financeCode == null) {
	    financeCode = new ArrayList<LangAttr>();
	}
	return this.financeCode;
    }

    /**
     * Gets the value of the iscedCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIscedCode() {
	return iscedCode;
    }

    /**
     * Sets the value of the iscedCode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIscedCode(String value) {
	this.iscedCode = value;
    }

    /**
     * Gets the value of the languageSkillsLevel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the languageSkillsLevel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLanguageSkillsLevel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getLanguageSkillsLevel() {
	if (languageSkillsLevel == null) {
	    languageSkillsLevel = new ArrayList<LangAttr>();
	}
	return this.languageSkillsLevel;
    }

    /**
     * Gets the value of the nativeLanguage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the nativeLanguage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNativeLanguage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getNativeLanguage() {
	if (nativeLanguage == null) {
	    nativeLanguage = new ArrayList<LangAttr>();
	}
	return this.nativeLanguage;
    }

    /**
     * Gets the value of the studentSignatureDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getStudentSignatureDate() {
	return studentSignatureDate;
    }

    /**
     * Sets the value of the studentSignatureDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setStudentSignatureDate(XMLGregorianCalendar value) {
	this.studentSignatureDate = value;
    }

    /**
     * Gets the value of the secondSemesterFromDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getSecondSemesterFromDate() {
	return secondSemesterFromDate;
    }

    /**
     * Sets the value of the secondSemesterFromDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setSecondSemesterFromDate(XMLGregorianCalendar value) {
	this.secondSemesterFromDate = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReason() {
	return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReason(String value) {
	this.reason = value;
    }

    /**
     * Gets the value of the communicationLanguage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the communicationLanguage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCommunicationLanguage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     */
    public List<LangAttr> getCommunicationLanguage() {
	// Once created here, the list stays non-null even if it is later emptied. An empty list still
	// writes no elements.
	if (communicationLanguage == null) {
	    communicationLanguage = new ArrayList<LangAttr>();
	}
	return this.communicationLanguage;
    }

    /**
     * Gets the value of the sendingInstitution property.
     * 
     * @return possible object is {@link SendingInstitution }
     * 
     */
    public SendingInstitution getSendingInstitution() {
	return sendingInstitution;
    }

    /**
     * Sets the value of the sendingInstitution property.
     * 
     * @param value
     *            allowed object is {@link SendingInstitution }
     * 
     */
    public void setSendingInstitution(SendingInstitution value) {
	this.sendingInstitution = value;
    }

    /**
     * Gets the value of the receivingInstitution property.
     * 
     * @return possible object is {@link ReceivingInstitution }
     * 
     */
    public ReceivingInstitution getReceivingInstitution() {
	return receivingInstitution;
    }

    /**
     * Sets the value of the receivingInstitution property.
     * 
     * @param value
     *            allowed object is {@link ReceivingInstitution }
     * 
     */
    public void setReceivingInstitution(ReceivingInstitution value) {
	this.receivingInstitution = value;
    }

    /**
     * Gets the value of the internship property.
     * 
     * @return possible object is {@link Internship }
     * 
     */
    public Internship getInternship() {
	return internship;
    }

    /**
     * Sets the value of the internship property.
     * 
     * @param value
     *            allowed object is {@link Internship }
     * 
     */
    public void setInternship(Internship value) {
	this.internship = value;
    }

}
