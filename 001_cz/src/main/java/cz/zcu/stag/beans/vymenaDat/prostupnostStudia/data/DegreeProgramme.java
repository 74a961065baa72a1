package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Informace o studijním programu
 * 
 * <p>Java class for DegreeProgramme complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DegreeProgramme", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {"name","faculty","validFromDate","invalidFromDate","type","form","standardStudyLength","maximumStudyLength","academicDegree","creditLimit","language","guarantor","goals","profile","code","iscedCode","thesisTopics","practicalLesson","practiceCooperationDescription","practiceScope","casStudyProgrammeDepartment","foreignUniversityDegreeProgrammeAccreditationAndRegulation","graduateProfile","professionalStatus","suitableJobPosition","focus","admissionRequirements","admissionRequirementsURL","equalAccessForHandicappedApplicantsRequirements","healthRequirements","graduatesProjectedPosition","preparesForRestrictedJobPosition","preparesForRestrictedJobPositionFromDate","preparesForRestrictedJobPositionApprovalAuthority","accreditation","fieldsOfStudy"})
public class DegreeProgramme
{

    // FIELD access binds every field not marked transient. Each bound field must appear in the
    // class propOrder, which also fixes the order of child elements on output. A field missing
    // from propOrder, or a propOrder name with no matching field, makes JAXB context creation
    // fail. Apart from cASStudyProgrammeDepartment, each element name is taken from the field
    // name, so renaming a field renames the element in the XML. The namespace string repeated on
    // each element must match incoming documents exactly, including the version segment. If it
    // does not match, an element is not recognised on unmarshal and its field is left null. The
    // required flag appears as a minimum occurrence of one in a generated schema. The marshaller
    // does not enforce it unless schema validation is configured, so an empty list produces no
    // name elements.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected List<LangAttr> name;
    // A null list and an empty list both produce no faculty elements. This element is optional,
    // unlike name.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> faculty;
    // This date is kept as a String rather than a calendar type, so the text is read and written
    // exactly as it is, with no date parsing or format check. A malformed value passes through
    // unchanged in both directions.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String validFromDate;
    // Handled as plain text, like validFromDate. Nothing here checks that it falls after
    // validFromDate, or that either value is present.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String invalidFromDate;
    // Each LangAttr entry becomes its own type element, in list order. This field is unmarshalled
    // as a list because the element may repeat.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> type;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> form;
    // BigDecimal allows fractional lengths such as 3.5 and keeps the scale it was given, so 3.5
    // and 3.50 are written as different text. A null value omits the element entirely.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigDecimal standardStudyLength;
    // This field has the same representation as standardStudyLength. No check ensures it is at
    // least the standard length.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigDecimal maximumStudyLength;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String academicDegree;
    // BigInteger holds any whole number without overflow but cannot carry a fraction. A null value
    // omits the element.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigInteger creditLimit;
    // An empty list produces no language elements. Order is kept as added.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> language;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String guarantor;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> goals;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> profile;
    // Free text, with no length or character check on set or on marshal.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String code;
    // Kept as a String, so leading zeros survive. Nothing checks its length or that it contains
    // only digits.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String iscedCode;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> thesisTopics;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> practicalLesson;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> practiceCooperationDescription;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> practiceScope;
    // The element name in documents comes from this annotation, not from the field. Renaming the
    // field therefore leaves the XML unchanged, but the entry in the class propOrder must be
    // renamed with it, because propOrder refers to field names.
    @XmlElement(name = "cASStudyProgrammeDepartment", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String casStudyProgrammeDepartment;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String foreignUniversityDegreeProgrammeAccreditationAndRegulation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> graduateProfile;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> professionalStatus;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> suitableJobPosition;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> focus;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> admissionRequirements;
    // The anyURI type only shapes the declared schema type. The value stays a plain String and is
    // not checked for URI syntax when it is set or marshalled.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "anyURI")
    protected String admissionRequirementsURL;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> equalAccessForHandicappedApplicantsRequirements;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> healthRequirements;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> graduatesProjectedPosition;
    // One element per LangAttr entry. Whether preparesForRestrictedJobPositionFromDate and the
    // approval authority are set is independent of this list.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> preparesForRestrictedJobPosition;
    // Mapped to xs:date. A value read from a document carries year, month, day and possibly a
    // timezone, and its time-of-day fields are left undefined.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar preparesForRestrictedJobPositionFromDate;
    // Free text. A null value omits the element, and nothing ties its presence to the
    // restricted-position list or date.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String preparesForRestrictedJobPositionApprovalAuthority;
    // The nested type is declared below. A null value omits the whole accreditation element.
    // Unlike the list getters, getAccreditation does not create an object on demand, so callers
    // must check for null.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Accreditation accreditation;
    // This is a wrapper around the list of fields of study. A null value writes no fieldsOfStudy
    // element at all. A wrapper whose list is empty or null writes an empty fieldsOfStudy element,
    // so the two cases stay distinct in output.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected FieldsOfStudy fieldsOfStudy;


    // Marked transient for JAXB, so this value never appears in marshalled XML and is rightly
    // absent from propOrder. Every instance the unmarshaller builds therefore holds 0 here until
    // setStpridno is called. Because the field is a primitive long, a never-set value cannot be
    // told apart from an explicit 0.
    @XmlTransient
    private long stpridno;

    /**
     * Gets the value of the name property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the name property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getName().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the name property.
     */
    public List<LangAttr> getName() {
        // The list starts null and is created on first access, so this getter never returns null.
        // Calling it changes the field from null to an empty list. That has no effect on output,
        // because null and empty both produce zero name elements. Since there is no setter,
        // replacing the contents means clearing this list and then adding entries.
        if (name == null) {
            name = new ArrayList<>();
        }
        return this.name;
    }

    /**
     * Gets the value of the faculty property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the faculty property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFaculty().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the faculty property.
     */
    public List<LangAttr> getFaculty() {
        // Lazy creation works as in getName. Entries are written one faculty element each, in list
        // order. Duplicates are not removed.
        if (faculty == null) {
            faculty = new ArrayList<>();
        }
        return this.faculty;
    }

    /**
     * Gets the value of the validFromDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValidFromDate() {
        // Returns null when the element was absent from the document or was never set.
        return validFromDate;
    }

    /**
     * Sets the value of the validFromDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValidFromDate(String value) {
        // Null is accepted and removes the element from the next marshalled output.
        this.validFromDate = value;
    }

    /**
     * Gets the value of the invalidFromDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInvalidFromDate() {
        return invalidFromDate;
    }

    /**
     * Sets the value of the invalidFromDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInvalidFromDate(String value) {
        this.invalidFromDate = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the type property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getType().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the type property.
     */
    public List<LangAttr> getType() {
        // Lazy creation works as in getName. An empty list writes no type elements.
        if (type == null) {
            type = new ArrayList<>();
        }
        return this.type;
    }

    /**
     * Gets the value of the form property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the form property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getForm().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the form property.
     */
    public List<LangAttr> getForm() {
        if (form == null) {
            form = new ArrayList<>();
        }
        return this.form;
    }

    /**
     * Gets the value of the standardStudyLength property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getStandardStudyLength() {
        return standardStudyLength;
    }

    /**
     * Sets the value of the standardStudyLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setStandardStudyLength(BigDecimal value) {
        this.standardStudyLength = value;
    }

    /**
     * Gets the value of the maximumStudyLength property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getMaximumStudyLength() {
        return maximumStudyLength;
    }

    /**
     * Sets the value of the maximumStudyLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setMaximumStudyLength(BigDecimal value) {
        this.maximumStudyLength = value;
    }

    /**
     * Gets the value of the academicDegree property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAcademicDegree() {
        return academicDegree;
    }

    /**
     * Sets the value of the academicDegree property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAcademicDegree(String value) {
        this.academicDegree = value;
    }

    /**
     * Gets the value of the creditLimit property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCreditLimit() {
        return creditLimit;
    }

    /**
     * Sets the value of the creditLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCreditLimit(BigInteger value) {
        this.creditLimit = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the language property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getLanguage().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the language property.
     */
    public List<LangAttr> getLanguage() {
        // Lazy creation works as in getName. Each entry becomes one language element, in list
        // order.
        if (language == null) {
            language = new ArrayList<>();
        }
        return this.language;
    }

    /**
     * Gets the value of the guarantor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGuarantor() {
        return guarantor;
    }

    /**
     * Sets the value of the guarantor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGuarantor(String value) {
        this.guarantor = value;
    }

    /**
     * Gets the value of the goals property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the goals property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getGoals().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the goals property.
     */
    public List<LangAttr> getGoals() {
        if (goals == null) {
            goals = new ArrayList<>();
        }
        return this.goals;
    }

    /**
     * Gets the value of the profile property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the profile property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProfile().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the profile property.
     */
    public List<LangAttr> getProfile() {
        if (profile == null) {
            profile = new ArrayList<>();
        }
        return this.profile;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Gets the value of the iscedCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIscedCode() {
        return iscedCode;
    }

    /**
     * Sets the value of the iscedCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIscedCode(String value) {
        this.iscedCode = value;
    }

    /**
     * Gets the value of the thesisTopics property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the thesisTopics property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getThesisTopics().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the thesisTopics property.
     */
    public List<LangAttr> getThesisTopics() {
        if (thesisTopics == null) {
            thesisTopics = new ArrayList<>();
        }
        return this.thesisTopics;
    }

    /**
     * Gets the value of the practicalLesson property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the practicalLesson property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPracticalLesson().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the practicalLesson property.
     */
    public List<LangAttr> getPracticalLesson() {
        if (practicalLesson == null) {
            practicalLesson = new ArrayList<>();
        }
        return this.practicalLesson;
    }

    /**
     * Gets the value of the practiceCooperationDescription property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the practiceCooperationDescription property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPracticeCooperationDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the practiceCooperationDescription property.
     */
    public List<LangAttr> getPracticeCooperationDescription() {
        if (practiceCooperationDescription == null) {
            practiceCooperationDescription = new ArrayList<>();
        }
        return this.practiceCooperationDescription;
    }

    /**
     * Gets the value of the practiceScope property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the practiceScope property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPracticeScope().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the practiceScope property.
     */
    public List<LangAttr> getPracticeScope() {
        if (practiceScope == null) {
            practiceScope = new ArrayList<>();
        }
        return this.practiceScope;
    }

    /**
     * Gets the value of the casStudyProgrammeDepartment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCASStudyProgrammeDepartment() {
        return casStudyProgrammeDepartment;
    }

    /**
     * Sets the value of the casStudyProgrammeDepartment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCASStudyProgrammeDepartment(String value) {
        this.casStudyProgrammeDepartment = value;
    }

    /**
     * Gets the value of the foreignUniversityDegreeProgrammeAccreditationAndRegulation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignUniversityDegreeProgrammeAccreditationAndRegulation() {
        return foreignUniversityDegreeProgrammeAccreditationAndRegulation;
    }

    /**
     * Sets the value of the foreignUniversityDegreeProgrammeAccreditationAndRegulation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignUniversityDegreeProgrammeAccreditationAndRegulation(String value) {
        this.foreignUniversityDegreeProgrammeAccreditationAndRegulation = value;
    }

    /**
     * Gets the value of the graduateProfile property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the graduateProfile property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getGraduateProfile().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the graduateProfile property.
     */
    public List<LangAttr> getGraduateProfile() {
        if (graduateProfile == null) {
            graduateProfile = new ArrayList<>();
        }
        return this.graduateProfile;
    }

    /**
     * Gets the value of the professionalStatus property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the professionalStatus property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProfessionalStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the professionalStatus property.
     */
    public List<LangAttr> getProfessionalStatus() {
        if (professionalStatus == null) {
            professionalStatus = new ArrayList<>();
        }
        return this.professionalStatus;
    }

    /**
     * Gets the value of the suitableJobPosition property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the suitableJobPosition property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSuitableJobPosition().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the suitableJobPosition property.
     */
    public List<LangAttr> getSuitableJobPosition() {
        if (suitableJobPosition == null) {
            suitableJobPosition = new ArrayList<>();
        }
        return this.suitableJobPosition;
    }

    /**
     * Gets the value of the focus property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the focus property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFocus().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the focus property.
     */
    public List<LangAttr> getFocus() {
        if (focus == null) {
            focus = new ArrayList<>();
        }
        return this.focus;
    }

    /**
     * Gets the value of the admissionRequirements property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the admissionRequirements property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAdmissionRequirements().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the admissionRequirements property.
     */
    public List<LangAttr> getAdmissionRequirements() {
        if (admissionRequirements == null) {
            admissionRequirements = new ArrayList<>();
        }
        return this.admissionRequirements;
    }

    /**
     * Gets the value of the admissionRequirementsURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdmissionRequirementsURL() {
        return admissionRequirementsURL;
    }

    /**
     * Sets the value of the admissionRequirementsURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdmissionRequirementsURL(String value) {
        this.admissionRequirementsURL = value;
    }

    /**
     * Gets the value of the equalAccessForHandicappedApplicantsRequirements property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the equalAccessForHandicappedApplicantsRequirements property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEqualAccessForHandicappedApplicantsRequirements().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the equalAccessForHandicappedApplicantsRequirements property.
     */
    public List<LangAttr> getEqualAccessForHandicappedApplicantsRequirements() {
        if (equalAccessForHandicappedApplicantsRequirements == null) {
            equalAccessForHandicappedApplicantsRequirements = new ArrayList<>();
        }
        return this.equalAccessForHandicappedApplicantsRequirements;
    }

    /**
     * Gets the value of the healthRequirements property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the healthRequirements property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getHealthRequirements().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the healthRequirements property.
     */
    public List<LangAttr> getHealthRequirements() {
        if (healthRequirements == null) {
            healthRequirements = new ArrayList<>();
        }
        return this.healthRequirements;
    }

    /**
     * Gets the value of the graduatesProjectedPosition property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the graduatesProjectedPosition property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getGraduatesProjectedPosition().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the graduatesProjectedPosition property.
     */
    public List<LangAttr> getGraduatesProjectedPosition() {
        if (graduatesProjectedPosition == null) {
            graduatesProjectedPosition = new ArrayList<>();
        }
        return this.graduatesProjectedPosition;
    }

    /**
     * Gets the value of the preparesForRestrictedJobPosition property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the preparesForRestrictedJobPosition property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPreparesForRestrictedJobPosition().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LangAttr }
     * 
     * 
     * @return
     *     The value of the preparesForRestrictedJobPosition property.
     */
    public List<LangAttr> getPreparesForRestrictedJobPosition() {
        if (preparesForRestrictedJobPosition == null) {
            preparesForRestrictedJobPosition = new ArrayList<>();
        }
        return this.preparesForRestrictedJobPosition;
    }

    /**
     * Gets the value of the preparesForRestrictedJobPositionFromDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPreparesForRestrictedJobPositionFromDate() {
        return preparesForRestrictedJobPositionFromDate;
    }

    /**
     * Sets the value of the preparesForRestrictedJobPositionFromDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPreparesForRestrictedJobPositionFromDate(XMLGregorianCalendar value) {
        this.preparesForRestrictedJobPositionFromDate = value;
    }

    /**
     * Gets the value of the preparesForRestrictedJobPositionApprovalAuthority property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreparesForRestrictedJobPositionApprovalAuthority() {
        return preparesForRestrictedJobPositionApprovalAuthority;
    }

    /**
     * Sets the value of the preparesForRestrictedJobPositionApprovalAuthority property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreparesForRestrictedJobPositionApprovalAuthority(String value) {
        this.preparesForRestrictedJobPositionApprovalAuthority = value;
    }

    /**
     * Gets the value of the accreditation property.
     * 
     * @return
     *     possible object is
     *     {@link Accreditation }
     *     
     */
    public Accreditation getAccreditation() {
        return accreditation;
    }

    /**
     * Sets the value of the accreditation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Accreditation }
     *     
     */
    public void setAccreditation(Accreditation value) {
        this.accreditation = value;
    }

    /**
     * Gets the value of the fieldsOfStudy property.
     * 
     * @return
     *     possible object is
     *     {@link FieldsOfStudy }
     *     
     */
    public FieldsOfStudy getFieldsOfStudy() {
        return fieldsOfStudy;
    }

    /**
     * Sets the value of the fieldsOfStudy property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldsOfStudy }
     *     
     */
    public void setFieldsOfStudy(FieldsOfStudy value) {
        this.fieldsOfStudy = value;
    }

    // Stores the value as given, with no range check, so 0 and negative values are accepted. The
    // value stays on this Java object only and is lost on a round trip through XML.
    public void setStpridno(long stpridno) {
        this.stpridno = stpridno;
    }

    // Returns 0 for any instance that was never given a value, including every instance produced
    // by unmarshalling.
    public long getStpridno() {
        return stpridno;
    }

    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"number","accreditatedFromDate","accreditatedToDate","institutionalAccreditation","accreditationLimitedNumber","accreditationLimitedFromDate","accreditationLimitedReason","accreditationLostFromDate"})
    public static class Accreditation {

        // An anonymous complex type, so no named schema type is generated for it. Its elements use
        // the same namespace as the outer class and are all optional. Its propOrder fixes their
        // output order, and every bound field must be listed there.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String number;
        // No element name is given, so the field name is also the XML element name. Renaming this
        // field would rename the element and stop matching existing documents.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar accreditatedFromDate;
        // Mapped to xs:date, like accreditatedFromDate. Nothing checks that it is not earlier than
        // accreditatedFromDate.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar accreditatedToDate;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> institutionalAccreditation;
        // Kept as a String, so any text, including leading zeros, is carried unchanged.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String accreditationLimitedNumber;
        // Mapped to xs:date. It is not required to be set together with accreditationLimitedNumber
        // or accreditationLimitedReason.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar accreditationLimitedFromDate;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> accreditationLimitedReason;
        // Mapped to xs:date. A null value omits the element. No ordering against the other
        // accreditation dates is enforced.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar accreditationLostFromDate;

        /**
         * Gets the value of the number property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNumber() {
            return number;
        }

        /**
         * Sets the value of the number property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNumber(String value) {
            this.number = value;
        }

        /**
         * Gets the value of the accreditatedFromDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getAccreditatedFromDate() {
            return accreditatedFromDate;
        }

        /**
         * Sets the value of the accreditatedFromDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setAccreditatedFromDate(XMLGregorianCalendar value) {
            this.accreditatedFromDate = value;
        }

        /**
         * Gets the value of the accreditatedToDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getAccreditatedToDate() {
            return accreditatedToDate;
        }

        /**
         * Sets the value of the accreditatedToDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setAccreditatedToDate(XMLGregorianCalendar value) {
            this.accreditatedToDate = value;
        }

        /**
         * Gets the value of the institutionalAccreditation property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the institutionalAccreditation property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getInstitutionalAccreditation().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         * @return
         *     The value of the institutionalAccreditation property.
         */
        public List<LangAttr> getInstitutionalAccreditation() {
            // Lazy creation works as in the outer list getters. An empty list writes no
            // institutionalAccreditation elements.
            if (institutionalAccreditation == null) {
                institutionalAccreditation = new ArrayList<>();
            }
            return this.institutionalAccreditation;
        }

        /**
         * Gets the value of the accreditationLimitedNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAccreditationLimitedNumber() {
            return accreditationLimitedNumber;
        }

        /**
         * Sets the value of the accreditationLimitedNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAccreditationLimitedNumber(String value) {
            this.accreditationLimitedNumber = value;
        }

        /**
         * Gets the value of the accreditationLimitedFromDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getAccreditationLimitedFromDate() {
            return accreditationLimitedFromDate;
        }

        /**
         * Sets the value of the accreditationLimitedFromDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setAccreditationLimitedFromDate(XMLGregorianCalendar value) {
            this.accreditationLimitedFromDate = value;
        }

        /**
         * Gets the value of the accreditationLimitedReason property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the accreditationLimitedReason property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getAccreditationLimitedReason().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         * @return
         *     The value of the accreditationLimitedReason property.
         */
        public List<LangAttr> getAccreditationLimitedReason() {
            // Lazy creation works as in the outer list getters. Entries are written in list order.
            if (accreditationLimitedReason == null) {
                accreditationLimitedReason = new ArrayList<>();
            }
            return this.accreditationLimitedReason;
        }

        /**
         * Gets the value of the accreditationLostFromDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getAccreditationLostFromDate() {
            return accreditationLostFromDate;
        }

        /**
         * Sets the value of the accreditationLostFromDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setAccreditationLostFromDate(XMLGregorianCalendar value) {
            this.accreditationLostFromDate = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"fieldOfStudy"})
    public static class FieldsOfStudy {

        // This is the only bound field, so the wrapper element contains one fieldOfStudy element
        // per list entry, in list order. With no explicit name, the field name is the element
        // name.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<FieldOfStudy> fieldOfStudy;

        /**
         * Gets the value of the fieldOfStudy property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fieldOfStudy property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getFieldOfStudy().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link FieldOfStudy }
         * 
         * 
         * @return
         *     The value of the fieldOfStudy property.
         */
        public List<FieldOfStudy> getFieldOfStudy() {
            // Lazy creation means this getter never returns null. A wrapper holding an empty list
            // still appears in the parent as an empty fieldsOfStudy element.
            if (fieldOfStudy == null) {
                fieldOfStudy = new ArrayList<>();
            }
            return this.fieldOfStudy;
        }

    }

}
