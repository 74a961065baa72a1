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
 * <p>Java class for Application complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Application", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "previousEducation",
    "applicationInformation",
    "doctoralInformation",
    "admissionInformation",
    "previousStudyGrades"
})
public class Application
    extends PersonInformation
{

    // Application extends PersonInformation, and JAXB writes the inherited elements before the
    // five listed in propOrder, which covers only fields declared here. Binding is by field
    // access, so JAXB fills the fields directly and never calls the setters while reading. In this
    // file the short name PreviousEducation means the nested class below, so this field holds that
    // subtype, which also carries graduatedUniversity.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected PreviousEducation previousEducation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected ApplicationInformation applicationInformation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected DoctoralInformation doctoralInformation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected AdmissionInformation admissionInformation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected PreviousStudyGrades previousStudyGrades;
    // Marked transient for JAXB, so globalidno is never written to or read from XML. After
    // unmarshalling it is 0 until setGlobalidno is called. Its value lives only on this object and
    // is lost when the application is written out and read back.
    @XmlTransient
    private long globalidno;
    /**
     * Gets the value of the previousEducation property.
     * 
     * @return
     *     possible object is
     *     {@link PreviousEducation }
     *     
     */
    public PreviousEducation getPreviousEducation() {
        return previousEducation;
    }

    /**
     * Sets the value of the previousEducation property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreviousEducation }
     *     
     */
    public void setPreviousEducation(PreviousEducation value) {
        this.previousEducation = value;
    }

    /**
     * Gets the value of the applicationInformation property.
     * 
     * @return
     *     possible object is
     *     {@link ApplicationInformation }
     *     
     */
    public ApplicationInformation getApplicationInformation() {
        return applicationInformation;
    }

    /**
     * Sets the value of the applicationInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link ApplicationInformation }
     *     
     */
    public void setApplicationInformation(ApplicationInformation value) {
        this.applicationInformation = value;
    }

    /**
     * Gets the value of the doctoralInformation property.
     * 
     * @return
     *     possible object is
     *     {@link DoctoralInformation }
     *     
     */
    public DoctoralInformation getDoctoralInformation() {
        return doctoralInformation;
    }

    /**
     * Sets the value of the doctoralInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link DoctoralInformation }
     *     
     */
    public void setDoctoralInformation(DoctoralInformation value) {
        this.doctoralInformation = value;
    }

    /**
     * Gets the value of the admissionInformation property.
     * 
     * @return
     *     possible object is
     *     {@link AdmissionInformation }
     *     
     */
    public AdmissionInformation getAdmissionInformation() {
        return admissionInformation;
    }

    /**
     * Sets the value of the admissionInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdmissionInformation }
     *     
     */
    public void setAdmissionInformation(AdmissionInformation value) {
        this.admissionInformation = value;
    }

    /**
     * Gets the value of the previousStudyGrades property.
     * 
     * @return
     *     possible object is
     *     {@link PreviousStudyGrades }
     *     
     */
    public PreviousStudyGrades getPreviousStudyGrades() {
        return previousStudyGrades;
    }

    /**
     * Sets the value of the previousStudyGrades property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreviousStudyGrades }
     *     
     */
    public void setPreviousStudyGrades(PreviousStudyGrades value) {
        this.previousStudyGrades = value;
    }
    
    // Nothing in this class reads globalidno, and it plays no part in the XML. It is carried
    // alongside the data for code that sets it after reading.
    public void setGlobalidno(long globalidno) {
        this.globalidno = globalidno;
    }
    
    public long getGlobalidno() {
        return this.globalidno;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "pointsNumber",
        "pointsNumberWithoutAdmissionProcess",
        "referenceNumber",
        "passed",
        "passedWithoutAdmissionProcess",
        "decisionDate",
        "decision",
        "decisionReason",
        "enrollmentResult"
    })
    public static class AdmissionInformation {

        // This is an anonymous type named by an empty string: it exists only as the content of the
        // admissionInformation element and cannot be referenced by name from another type. The
        // point counts are BigDecimal, so they are exact. Their equals method also compares scale,
        // so 12.5 and 12.50 are not equal by equals but compare as 0 with compareTo.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigDecimal pointsNumber;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigDecimal pointsNumberWithoutAdmissionProcess;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String referenceNumber;
        // Each entry is written as one passed element, in list order. An empty list writes
        // nothing, which is the same output as a null field. On reading, each occurrence of the
        // element adds one entry.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> passed;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> passedWithoutAdmissionProcess;
        // The date schema type makes this an xs:date element. The calendar should carry only year,
        // month and day, plus a time zone if one is wanted. Time-of-day fields do not belong to
        // that type.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar decisionDate;
        // Each decision entry is written as its own element in list order. An empty list omits the
        // element completely.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> decision;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> decisionReason;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> enrollmentResult;

        /**
         * Gets the value of the pointsNumber property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getPointsNumber() {
            return pointsNumber;
        }

        /**
         * Sets the value of the pointsNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setPointsNumber(BigDecimal value) {
            this.pointsNumber = value;
        }

        /**
         * Gets the value of the pointsNumberWithoutAdmissionProcess property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getPointsNumberWithoutAdmissionProcess() {
            return pointsNumberWithoutAdmissionProcess;
        }

        /**
         * Sets the value of the pointsNumberWithoutAdmissionProcess property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setPointsNumberWithoutAdmissionProcess(BigDecimal value) {
            this.pointsNumberWithoutAdmissionProcess = value;
        }

        /**
         * Gets the value of the referenceNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getReferenceNumber() {
            return referenceNumber;
        }

        /**
         * Sets the value of the referenceNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setReferenceNumber(String value) {
            this.referenceNumber = value;
        }

        /**
         * Gets the value of the passed property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the passed property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPassed().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getPassed() {
            // The list is created on first call, so this getter never returns null. The field
            // itself is null when the element was absent and the getter has not run yet. Code that
            // reads the field directly must handle null, while code using the getter only needs to
            // check isEmpty. Every list getter in these classes follows this same pattern.
            if (passed == null) {
                passed = new ArrayList<LangAttr>();
            }
            return this.passed;
        }

        /**
         * Gets the value of the passedWithoutAdmissionProcess property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the passedWithoutAdmissionProcess property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPassedWithoutAdmissionProcess().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getPassedWithoutAdmissionProcess() {
            if (passedWithoutAdmissionProcess == null) {
                passedWithoutAdmissionProcess = new ArrayList<LangAttr>();
            }
            return this.passedWithoutAdmissionProcess;
        }

        /**
         * Gets the value of the decisionDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getDecisionDate() {
            return decisionDate;
        }

        /**
         * Sets the value of the decisionDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setDecisionDate(XMLGregorianCalendar value) {
            this.decisionDate = value;
        }

        /**
         * Gets the value of the decision property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the decision property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecision().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getDecision() {
            if (decision == null) {
                decision = new ArrayList<LangAttr>();
            }
            return this.decision;
        }

        /**
         * Gets the value of the decisionReason property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the decisionReason property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecisionReason().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getDecisionReason() {
            if (decisionReason == null) {
                decisionReason = new ArrayList<LangAttr>();
            }
            return this.decisionReason;
        }

        /**
         * Gets the value of the enrollmentResult property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the enrollmentResult property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getEnrollmentResult().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getEnrollmentResult() {
            if (enrollmentResult == null) {
                enrollmentResult = new ArrayList<LangAttr>();
            }
            return this.enrollmentResult;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "institutionName",
        "faculty",
        "fieldOfStudy",
        "year",
        "degreeProgramme",
        "admissionLimit",
        "admissionLimitWithoutAdmissionProcess",
        "admissionProcessRound",
        "placeOfStudy",
        "requiredMedicalOpinion",
        "fieldOfStudyPriority",
        "language",
        "knowsSchoolFrom",
        "fileNumber",
        "applicationDeliveryDate",
        "applicationFee",
        "applicationFeePaid",
        "attendedAdmissionProcessExam"
    })
    public static class ApplicationInformation {

        // Only institutionName is marked required. JAXB does not enforce this on its own unless a
        // schema is set on the marshaller or unmarshaller. Without one, an empty list writes no
        // institutionName element and the document is produced anyway. Every other element of this
        // type may be absent, which leaves its scalar field null or its list empty.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
        protected List<LangAttr> institutionName;
        // Like the other List<LangAttr> fields, each entry becomes one faculty element, and the
        // order of the list is the order in the document.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> faculty;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> fieldOfStudy;
        // The year is kept as a String rather than a number, so whatever the document holds is
        // passed on unchanged, and no range is checked.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String year;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> degreeProgramme;
        // The admission limits are BigDecimal rather than whole numbers, so a document may carry a
        // fractional value. Compare these limits with compareTo, since equals also looks at scale.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigDecimal admissionLimit;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigDecimal admissionLimitWithoutAdmissionProcess;
        // Held as BigInteger, so any size the document contains is read without overflow. When
        // converting to int, intValueExact throws on a value that does not fit. Plain intValue
        // wraps instead, so 2147483648 would become -2147483648.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigInteger admissionProcessRound;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> placeOfStudy;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> requiredMedicalOpinion;
        // The priority is held as BigInteger, like admissionProcessRound, so the same exact
        // conversion rule applies when turning it into an int.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigInteger fieldOfStudyPriority;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> language;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> knowsSchoolFrom;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String fileNumber;
        // The delivery date is declared as xs:date, so only the calendar day and an optional time
        // zone belong in this calendar.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar applicationDeliveryDate;
        // The application fee is held as free text, separate from applicationFeePaid, which is a
        // list of entries. Nothing here parses the fee or checks it against that list.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String applicationFee;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> applicationFeePaid;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> attendedAdmissionProcessExam;

        /**
         * Gets the value of the institutionName property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the institutionName property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getInstitutionName().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getInstitutionName() {
            // The list is created on first call. Although institutionName is required, reading a
            // document without it still yields an empty list here rather than an error.
            if (institutionName == null) {
                institutionName = new ArrayList<LangAttr>();
            }
            return this.institutionName;
        }

        /**
         * Gets the value of the faculty property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the faculty property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFaculty().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getFaculty() {
            if (faculty == null) {
                faculty = new ArrayList<LangAttr>();
            }
            return this.faculty;
        }

        /**
         * Gets the value of the fieldOfStudy property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fieldOfStudy property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFieldOfStudy().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getFieldOfStudy() {
            if (fieldOfStudy == null) {
                fieldOfStudy = new ArrayList<LangAttr>();
            }
            return this.fieldOfStudy;
        }

        /**
         * Gets the value of the year property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getYear() {
            return year;
        }

        /**
         * Sets the value of the year property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setYear(String value) {
            this.year = value;
        }

        /**
         * Gets the value of the degreeProgramme property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the degreeProgramme property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDegreeProgramme().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getDegreeProgramme() {
            if (degreeProgramme == null) {
                degreeProgramme = new ArrayList<LangAttr>();
            }
            return this.degreeProgramme;
        }

        /**
         * Gets the value of the admissionLimit property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getAdmissionLimit() {
            return admissionLimit;
        }

        /**
         * Sets the value of the admissionLimit property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setAdmissionLimit(BigDecimal value) {
            this.admissionLimit = value;
        }

        /**
         * Gets the value of the admissionLimitWithoutAdmissionProcess property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getAdmissionLimitWithoutAdmissionProcess() {
            return admissionLimitWithoutAdmissionProcess;
        }

        /**
         * Sets the value of the admissionLimitWithoutAdmissionProcess property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setAdmissionLimitWithoutAdmissionProcess(BigDecimal value) {
            this.admissionLimitWithoutAdmissionProcess = value;
        }

        /**
         * Gets the value of the admissionProcessRound property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getAdmissionProcessRound() {
            return admissionProcessRound;
        }

        /**
         * Sets the value of the admissionProcessRound property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setAdmissionProcessRound(BigInteger value) {
            this.admissionProcessRound = value;
        }

        /**
         * Gets the value of the placeOfStudy property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the placeOfStudy property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPlaceOfStudy().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getPlaceOfStudy() {
            if (placeOfStudy == null) {
                placeOfStudy = new ArrayList<LangAttr>();
            }
            return this.placeOfStudy;
        }

        /**
         * Gets the value of the requiredMedicalOpinion property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the requiredMedicalOpinion property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getRequiredMedicalOpinion().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getRequiredMedicalOpinion() {
            if (requiredMedicalOpinion == null) {
                requiredMedicalOpinion = new ArrayList<LangAttr>();
            }
            return this.requiredMedicalOpinion;
        }

        /**
         * Gets the value of the fieldOfStudyPriority property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getFieldOfStudyPriority() {
            return fieldOfStudyPriority;
        }

        /**
         * Sets the value of the fieldOfStudyPriority property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setFieldOfStudyPriority(BigInteger value) {
            this.fieldOfStudyPriority = value;
        }

        /**
         * Gets the value of the language property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the language property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLanguage().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getLanguage() {
            if (language == null) {
                language = new ArrayList<LangAttr>();
            }
            return this.language;
        }

        /**
         * Gets the value of the knowsSchoolFrom property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the knowsSchoolFrom property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getKnowsSchoolFrom().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getKnowsSchoolFrom() {
            if (knowsSchoolFrom == null) {
                knowsSchoolFrom = new ArrayList<LangAttr>();
            }
            return this.knowsSchoolFrom;
        }

        /**
         * Gets the value of the fileNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFileNumber() {
            return fileNumber;
        }

        /**
         * Sets the value of the fileNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFileNumber(String value) {
            this.fileNumber = value;
        }

        /**
         * Gets the value of the applicationDeliveryDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getApplicationDeliveryDate() {
            return applicationDeliveryDate;
        }

        /**
         * Sets the value of the applicationDeliveryDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setApplicationDeliveryDate(XMLGregorianCalendar value) {
            this.applicationDeliveryDate = value;
        }

        /**
         * Gets the value of the applicationFee property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getApplicationFee() {
            return applicationFee;
        }

        /**
         * Sets the value of the applicationFee property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setApplicationFee(String value) {
            this.applicationFee = value;
        }

        /**
         * Gets the value of the applicationFeePaid property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the applicationFeePaid property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getApplicationFeePaid().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getApplicationFeePaid() {
            if (applicationFeePaid == null) {
                applicationFeePaid = new ArrayList<LangAttr>();
            }
            return this.applicationFeePaid;
        }

        /**
         * Gets the value of the attendedAdmissionProcessExam property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the attendedAdmissionProcessExam property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAttendedAdmissionProcessExam().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getAttendedAdmissionProcessExam() {
            if (attendedAdmissionProcessExam == null) {
                // Created lazily, like every list getter here, so callers may add entries without
                // checking for null first.
                attendedAdmissionProcessExam = new ArrayList<LangAttr>();
            }
            return this.attendedAdmissionProcessExam;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "doctoralDepartmentAbbreviation",
        "doctoralStudyPlan",
        "doctoralSupervisor"
    })
    public static class DoctoralInformation {

        // Every element of DoctoralInformation is optional. The department abbreviation and the
        // supervisor are single strings, while the study plan may repeat.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String doctoralDepartmentAbbreviation;
        // Each doctoralStudyPlan entry becomes one element, written in list order.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> doctoralStudyPlan;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String doctoralSupervisor;

        /**
         * Gets the value of the doctoralDepartmentAbbreviation property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDoctoralDepartmentAbbreviation() {
            return doctoralDepartmentAbbreviation;
        }

        /**
         * Sets the value of the doctoralDepartmentAbbreviation property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDoctoralDepartmentAbbreviation(String value) {
            this.doctoralDepartmentAbbreviation = value;
        }

        /**
         * Gets the value of the doctoralStudyPlan property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the doctoralStudyPlan property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDoctoralStudyPlan().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LangAttr }
         * 
         * 
         */
        public List<LangAttr> getDoctoralStudyPlan() {
            // The study plan list is created on first call. An absent element therefore gives an
            // empty list through the getter, never null.
            if (doctoralStudyPlan == null) {
                doctoralStudyPlan = new ArrayList<LangAttr>();
            }
            return this.doctoralStudyPlan;
        }

        /**
         * Gets the value of the doctoralSupervisor property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDoctoralSupervisor() {
            return doctoralSupervisor;
        }

        /**
         * Sets the value of the doctoralSupervisor property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDoctoralSupervisor(String value) {
            this.doctoralSupervisor = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "graduatedUniversity"
    })
    public static class PreviousEducation
        extends cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.PreviousEducation
    {

        // This nested class extends the top-level PreviousEducation of the same simple name, so
        // the superclass has to be written with its full package name. Inside Application the
        // short name PreviousEducation means this nested class, so an unqualified name here would
        // make the class extend itself and fail to compile. JAXB writes the inherited elements
        // first and then graduatedUniversity, the only element listed in this propOrder.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected GraduatedUniversity graduatedUniversity;

        /**
         * Gets the value of the graduatedUniversity property.
         * 
         * @return
         *     possible object is
         *     {@link GraduatedUniversity }
         *     
         */
        public GraduatedUniversity getGraduatedUniversity() {
            return graduatedUniversity;
        }

        /**
         * Sets the value of the graduatedUniversity property.
         * 
         * @param value
         *     allowed object is
         *     {@link GraduatedUniversity }
         *     
         */
        public void setGraduatedUniversity(GraduatedUniversity value) {
            this.graduatedUniversity = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "grade"
    })
    public static class PreviousStudyGrades {

        // This wrapper holds the repeated grade elements. A wrapper present without any grade
        // gives an empty list, and so does a missing wrapper once getGrade has been called. Grades
        // are written in list order, and duplicate entries are kept as separate elements.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<Grade> grade;

        /**
         * Gets the value of the grade property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the grade property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGrade().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Grade }
         * 
         * 
         */
        public List<Grade> getGrade() {
            // Like the other list getters, this creates the list on first use. Callers can add
            // grades without first checking for null.
            if (grade == null) {
                grade = new ArrayList<Grade>();
            }
            return this.grade;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "name",
            "value",
            "score",
            "date",
            "passed",
            "version"
        })
        public static class Grade {

            // A Grade is an anonymous type that exists only inside previousStudyGrades. Its value
            // and score are exact BigDecimal numbers, so compare them with compareTo rather than
            // equals. Its date is an xs:date. Its passed list is a separate element from the
            // passed element of AdmissionInformation, even though both have the same name.
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> name;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected BigDecimal value;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected BigDecimal score;
            // Declared as xs:date, like decisionDate, so this calendar should hold only a calendar
            // day and an optional time zone.
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar date;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> passed;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String version;

            /**
             * Gets the value of the name property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the name property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getName().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link LangAttr }
             * 
             * 
             */
            public List<LangAttr> getName() {
                if (name == null) {
                    name = new ArrayList<LangAttr>();
                }
                return this.name;
            }

            /**
             * Gets the value of the value property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getValue() {
                return value;
            }

            /**
             * Sets the value of the value property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setValue(BigDecimal value) {
                // The parameter has the same name as the field, so the this prefix is what makes
                // the assignment reach the field. Without it the call would only overwrite the
                // parameter and leave the field unchanged.
                this.value = value;
            }

            /**
             * Gets the value of the score property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getScore() {
                return score;
            }

            /**
             * Sets the value of the score property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setScore(BigDecimal value) {
                this.score = value;
            }

            /**
             * Gets the value of the date property.
             * 
             * @return
             *     possible object is
             *     {@link XMLGregorianCalendar }
             *     
             */
            public XMLGregorianCalendar getDate() {
                return date;
            }

            /**
             * Sets the value of the date property.
             * 
             * @param value
             *     allowed object is
             *     {@link XMLGregorianCalendar }
             *     
             */
            public void setDate(XMLGregorianCalendar value) {
                this.date = value;
            }

            /**
             * Gets the value of the passed property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the passed property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPassed().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link LangAttr }
             * 
             * 
             */
            public List<LangAttr> getPassed() {
                // This is a separate list from AdmissionInformation.passed, because the same
                // element name sits in a different type.
                if (passed == null) {
                    passed = new ArrayList<LangAttr>();
                }
                return this.passed;
            }

            /**
             * Gets the value of the version property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getVersion() {
                return version;
            }

            /**
             * Sets the value of the version property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setVersion(String value) {
                this.version = value;
            }

        }

    }

}
