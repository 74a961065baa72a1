package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generatedDate",
    "basicPersonInformation",
    "applications",
    "studies"
})
@XmlRootElement(name = "data", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
public class Data {

    // Every element repeats the same namespace explicitly. Dropping it from one field changes that
    // element's qualified name, so documents written with and without it no longer match and the
    // field stays null when reading the other form. The xs:dateTime type means time and zone are
    // part of the value. A calendar whose timezone field is undefined is written without an
    // offset.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar generatedDate;
    // Null omits the whole basicPersonInformation element, including any inherited data.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Data.BasicPersonInformation basicPersonInformation;
    // Optional. Null omits applications, while a set but empty wrapper writes it empty.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Data.Applications applications;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Data.Studies studies;

    /**
     * Gets the value of the generatedDate property.
     */
    public XMLGregorianCalendar getGeneratedDate() {
        return generatedDate;
    }

    /**
     * Sets the value of the generatedDate property.
     */
    public void setGeneratedDate(XMLGregorianCalendar value) {
        this.generatedDate = value;
    }

    /**
     * Gets the value of the basicPersonInformation property.
     */
    public Data.BasicPersonInformation getBasicPersonInformation() {
        return basicPersonInformation;
    }

    /**
     * Sets the value of the basicPersonInformation property.
     */
    public void setBasicPersonInformation(Data.BasicPersonInformation value) {
        // Replaces the whole object. Lists held by the previous instance are no longer reachable
        // from this Data, and null removes the element from output.
        this.basicPersonInformation = value;
    }

    /**
     * Gets the value of the applications property.
     */
    public Data.Applications getApplications() {
        return applications;
    }

    /**
     * Sets the value of the applications property.
     */
    public void setApplications(Data.Applications value) {
        this.applications = value;
    }

    /**
     * Gets the value of the studies property.
     */
    public Data.Studies getStudies() {
        return studies;
    }

    /**
     * Sets the value of the studies property.
     */
    public void setStudies(Data.Studies value) {
        // Passing null omits the studies element. Passing a new Studies discards the previous
        // study list.
        this.studies = value;
    }

    // This wrapper is the applications element itself. If Data.applications is null, the element
    // is left out. If it is set to an Applications with an empty list, an empty applications
    // element is still written. Choose between the two before attaching the wrapper, because
    // calling getApplication() alone never removes the wrapper.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "application"
    })
    public static class Applications {

        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<Application> application;

        /**
         * Gets the value of the application property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the application property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:</p>
         * <pre>
     * getApplication().add(newItem);
     * </pre>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Application }</p>
         */
        public List<Application> getApplication() {
            // Created on first access and stored, so this getter never returns null, and after the
            // call the field is non-null even if nothing is added. A null field and an empty list
            // both marshal as zero application elements, so calling the getter does not change the
            // output. To replace the contents, call clear() and then addAll() on the returned
            // list.
            if (application == null) {
                application = new ArrayList<>();
            }
            return this.application;
        }
    }

    // propOrder lists only the fields declared in this class. JAXB writes the properties inherited
    // from PersonInformation before these five, so inherited elements always come first inside
    // basicPersonInformation. Adding an element with the same name as an inherited one leads to
    // two properties mapped to one name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "cellPhoneNumber",
        "dataMailboxAddress",
        "previousEducation",
        "account",
        "userName"
    })
    public static class BasicPersonInformation
            extends PersonInformation {

        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String cellPhoneNumber;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String dataMailboxAddress;
        // Here previousEducation is a single PreviousEducation object. BasicStudyData has an
        // element with the same local name that is a List of LangAttr. The two are different types
        // in different parents, and values cannot be moved between them.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected PreviousEducation previousEducation;
        // Account elements repeat directly inside basicPersonInformation, with no wrapper class,
        // unlike applications and studies. An empty list therefore writes nothing at all for
        // accounts.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<Data.BasicPersonInformation.Account> account;
        // The required flag is not checked by this class. The setter accepts null, and a null
        // userName is simply left out when marshalling. Reading a document that lacks the element
        // leaves it null unless schema validation is switched on for the unmarshaller.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
        protected String userName;
        // Marked transient, so JAXB neither writes this field nor fills it when reading a
        // document. After unmarshalling it holds 0 until setOsobidno is called. Without the
        // annotation, field access would try to bind it as an element, and because it is not in
        // propOrder, building the JAXB context would fail. Unlike the other fields it has no
        // access modifier, so any class in this package can read or write it directly, bypassing
        // the accessors.
        @XmlTransient
        long osobidno;

        /**
         * Gets the value of the cellPhoneNumber property.
         */
        public String getCellPhoneNumber() {
            return cellPhoneNumber;
        }

        /**
         * Sets the value of the cellPhoneNumber property.
         */
        public void setCellPhoneNumber(String value) {
            this.cellPhoneNumber = value;
        }

        /**
         * Gets the value of the dataMailboxAddress property.
         */
        public String getDataMailboxAddress() {
            return dataMailboxAddress;
        }

        /**
         * Sets the value of the dataMailboxAddress property.
         */
        public void setDataMailboxAddress(String value) {
            this.dataMailboxAddress = value;
        }

        /**
         * Gets the value of the previousEducation property.
         */
        public PreviousEducation getPreviousEducation() {
            return previousEducation;
        }

        /**
         * Sets the value of the previousEducation property.
         */
        public void setPreviousEducation(PreviousEducation value) {
            this.previousEducation = value;
        }

        /**
         * Gets the value of the account property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the account property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:</p>
         * <pre>
     * getAccount().add(newItem);
     * </pre>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Data.BasicPersonInformation.Account }</p>
         */
        public List<Data.BasicPersonInformation.Account> getAccount() {
            // The account field becomes non-null on first call. An empty list writes no account
            // elements.
            if (account == null) {
                account = new ArrayList<>();
            }
            return this.account;
        }

        /**
         * Gets the value of the userName property.
         */
        public String getUserName() {
            return userName;
        }

        /**
         * Sets the value of the userName property.
         */
        public void setUserName(String value) {
            this.userName = value;
        }

        // Only in-memory state. The value never reaches the XML and is reset to 0 on any object
        // built by unmarshalling.
        public void setOsobidno(long osobidno) {
            this.osobidno = osobidno;
        }

        public long getOsobidno() {
            return osobidno;
        }

        // Bank fields are plain strings, so nothing is parsed or normalised. A value with leading
        // zeros such as 000123 keeps them on output.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "currency",
            "bankCode",
            "prefixNumber",
            "suffixNumber",
            "ibanCode",
            "owner",
            "ownerAddress"
        })
        public static class Account {

            // Repeated currency elements, each a LangAttr. The other fields of Account are single
            // strings.
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> currency;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String bankCode;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String prefixNumber;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String suffixNumber;
            // The element name is given explicitly as iBANCode because the name derived from the
            // field would be ibanCode. Renaming the field leaves the XML unchanged, but editing
            // this name changes every document written and stops older documents from filling the
            // field. The accessor names getIBANCode and setIBANCode play no part in the mapping
            // under field access.
            @XmlElement(name = "iBANCode", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String ibanCode;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String owner;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String ownerAddress;

            /**
             * Gets the value of the currency property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the currency property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:</p>
             * <pre>
             * getCurrency().add(newItem);
             * </pre>
             *
             * <p>
             * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
             */
            public List<LangAttr> getCurrency() {
                // Lazy creation, so the field is non-null after this call even if nothing is
                // added.
                if (currency == null) {
                    currency = new ArrayList<>();
                }
                return this.currency;
            }

            /**
             * Gets the value of the bankCode property.
             */
            public String getBankCode() {
                return bankCode;
            }

            /**
             * Sets the value of the bankCode property.
             */
            public void setBankCode(String value) {
                this.bankCode = value;
            }

            /**
             * Gets the value of the prefixNumber property.
             */
            public String getPrefixNumber() {
                return prefixNumber;
            }

            /**
             * Sets the value of the prefixNumber property.
             */
            public void setPrefixNumber(String value) {
                this.prefixNumber = value;
            }

            /**
             * Gets the value of the suffixNumber property.
             */
            public String getSuffixNumber() {
                return suffixNumber;
            }

            /**
             * Sets the value of the suffixNumber property.
             */
            public void setSuffixNumber(String value) {
                this.suffixNumber = value;
            }

            /**
             * Gets the value of the ibanCode property.
             */
            public String getIBANCode() {
                return ibanCode;
            }

            /**
             * Sets the value of the ibanCode property.
             */
            public void setIBANCode(String value) {
                this.ibanCode = value;
            }

            /**
             * Gets the value of the owner property.
             */
            public String getOwner() {
                return owner;
            }

            /**
             * Sets the value of the owner property.
             */
            public void setOwner(String value) {
                this.owner = value;
            }

            /**
             * Gets the value of the ownerAddress property.
             */
            public String getOwnerAddress() {
                return ownerAddress;
            }

            /**
             * Sets the value of the ownerAddress property.
             */
            public void setOwnerAddress(String value) {
                this.ownerAddress = value;
            }

        }

    }

    // Wrapper for the studies element, with the same presence rules as Applications. A null
    // Data.studies omits the element, while an attached Studies with an empty list writes an empty
    // element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "study"
    })
    public static class Studies {

        // The required flag does not stop this list from being empty. With no entries, the studies
        // element is written with no study children, and the schema this class mirrors may then
        // reject the document.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
        protected List<Data.Studies.Study> study;

        /**
         * Gets the value of the study property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the study property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:</p>
         * <pre>
     * getStudy().add(newItem);
     * </pre>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Data.Studies.Study }</p>
         */
        public List<Data.Studies.Study> getStudy() {
            // The field is non-null after this call. The list is the only way to add studies,
            // since there is no setter.
            if (study == null) {
                study = new ArrayList<>();
            }
            return this.study;
        }

        // Only basicStudyData is marked required. The other three children are optional and are
        // omitted while null. Setting one of their wrappers with empty lists writes an empty
        // element instead.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "basicStudyData",
            "passedCourses",
            "specialStudyCases",
            "outgoingMobilities"
        })
        public static class Study {

            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
            protected Data.Studies.Study.BasicStudyData basicStudyData;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected Data.Studies.Study.PassedCourses passedCourses;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected Data.Studies.Study.SpecialStudyCases specialStudyCases;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected OutgoingMobilities outgoingMobilities;

            /**
             * Gets the value of the basicStudyData property.
             */
            public Data.Studies.Study.BasicStudyData getBasicStudyData() {
                return basicStudyData;
            }

            /**
             * Sets the value of the basicStudyData property.
             */
            public void setBasicStudyData(Data.Studies.Study.BasicStudyData value) {
                // basicStudyData is the only required child of Study. Setting null leaves the
                // element out when marshalling.
                this.basicStudyData = value;
            }

            /**
             * Gets the value of the passedCourses property.
             */
            public Data.Studies.Study.PassedCourses getPassedCourses() {
                return passedCourses;
            }

            /**
             * Sets the value of the passedCourses property.
             */
            public void setPassedCourses(Data.Studies.Study.PassedCourses value) {
                this.passedCourses = value;
            }

            /**
             * Gets the value of the specialStudyCases property.
             */
            public SpecialStudyCases getSpecialStudyCases() {
                return specialStudyCases;
            }

            /**
             * Sets the value of the specialStudyCases property.
             */
            public void setSpecialStudyCases(SpecialStudyCases value) {
                this.specialStudyCases = value;
            }

            /**
             * Gets the value of the outgoingMobilities property.
             */
            public OutgoingMobilities getOutgoingMobilities() {
                return outgoingMobilities;
            }

            /**
             * Sets the value of the outgoingMobilities property.
             */
            public void setOutgoingMobilities(OutgoingMobilities value) {
                this.outgoingMobilities = value;
            }

            // propOrder lists all 21 mapped fields of this class in output order. Adding a field
            // without an entry here makes the JAXB context fail to build, and moving an entry
            // moves that element in every document written.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "institutionName",
                "studentNumber",
                "studyStatus",
                "enrollmentDate",
                "endOfStudyDate",
                "endOfStudyType",
                "previousEducation",
                "firstStudy",
                "previousStudyDuration",
                "homeUniversityCountry",
                "studyOfficeSecretary",
                "healthRequirementsNotMet",
                "healthRequirementsNotMetFromDate",
                "diplomaSupplementInformation",
                "referenceNumber",
                "fileNumber",
                "fileIsClosed",
                "doctoralInformation",
                "studyFees",
                "graduatedUniversity",
                "degreeProgrammes"
            })
            public static class BasicStudyData {

                // Required and a list of LangAttr, so one logical value may be several elements.
                // An empty list writes none, and no check here prevents that.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                protected List<LangAttr> institutionName;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                protected String studentNumber;
                // Required like institutionName. The getter creates an empty list, which writes no
                // studyStatus element.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                protected List<LangAttr> studyStatus;
                // Declared as xs:date, so the calendar should carry only year, month and day. A
                // calendar with time fields set does not match that type. The field is marked
                // required, but a null value is simply omitted when marshalling.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar enrollmentDate;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar endOfStudyDate;
                // Required list. It is written even for a study with no endOfStudyDate, so the two
                // fields are not tied together by this class.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                protected List<LangAttr> endOfStudyType;
                // A list of LangAttr, unlike BasicPersonInformation.previousEducation, which is a
                // single object of another type.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                protected List<LangAttr> previousEducation;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected List<LangAttr> firstStudy;
                // Kept as BigDecimal, so the scale survives a round trip. For example, 1.50 is
                // written as 1.50, not 1.5. Compare values with compareTo rather than equals,
                // because equals treats 1.5 and 1.50 as different.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected BigDecimal previousStudyDuration;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected String homeUniversityCountry;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected String studyOfficeSecretary;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected List<LangAttr> healthRequirementsNotMet;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar healthRequirementsNotMetFromDate;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected List<LangAttr> diplomaSupplementInformation;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected String referenceNumber;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected String fileNumber;
                // Despite the flag-like name, this is a list of LangAttr and not a boolean. An
                // empty list writes no element, which is different from a list holding one
                // LangAttr. firstStudy and healthRequirementsNotMet follow the same pattern.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected List<LangAttr> fileIsClosed;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected Data.Studies.Study.BasicStudyData.DoctoralInformation doctoralInformation;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected Data.Studies.Study.BasicStudyData.StudyFees studyFees;
                // The GraduatedUniversity object is written as one element and is omitted while
                // null.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected GraduatedUniversity graduatedUniversity;
                // Required wrapper. If it is null, the degreeProgrammes element is left out
                // entirely. If it is set with an empty list, an empty element is written.
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                protected Data.Studies.Study.BasicStudyData.DegreeProgrammes degreeProgrammes;

                /**
                 * Gets the value of the institutionName property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the institutionName property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getInstitutionName().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getInstitutionName() {
                    // Lazily created and stored. The required flag is not checked here, so an
                    // empty list is returned and marshalled without error.
                    if (institutionName == null) {
                        institutionName = new ArrayList<>();
                    }
                    return this.institutionName;
                }

                /**
                 * Gets the value of the studentNumber property.
                 */
                public String getStudentNumber() {
                    return studentNumber;
                }

                /**
                 * Sets the value of the studentNumber property.
                 */
                public void setStudentNumber(String value) {
                    this.studentNumber = value;
                }

                /**
                 * Gets the value of the studyStatus property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the studyStatus property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getStudyStatus().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getStudyStatus() {
                    if (studyStatus == null) {
                        studyStatus = new ArrayList<>();
                    }
                    return this.studyStatus;
                }

                /**
                 * Gets the value of the enrollmentDate property.
                 */
                public XMLGregorianCalendar getEnrollmentDate() {
                    return enrollmentDate;
                }

                /**
                 * Sets the value of the enrollmentDate property.
                 */
                public void setEnrollmentDate(XMLGregorianCalendar value) {
                    this.enrollmentDate = value;
                }

                /**
                 * Gets the value of the endOfStudyDate property.
                 */
                public XMLGregorianCalendar getEndOfStudyDate() {
                    return endOfStudyDate;
                }

                /**
                 * Sets the value of the endOfStudyDate property.
                 */
                public void setEndOfStudyDate(XMLGregorianCalendar value) {
                    this.endOfStudyDate = value;
                }

                /**
                 * Gets the value of the endOfStudyType property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the endOfStudyType property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getEndOfStudyType().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getEndOfStudyType() {
                    if (endOfStudyType == null) {
                        endOfStudyType = new ArrayList<>();
                    }
                    return this.endOfStudyType;
                }

                /**
                 * Gets the value of the previousEducation property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the previousEducation property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getPreviousEducation().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getPreviousEducation() {
                    if (previousEducation == null) {
                        previousEducation = new ArrayList<>();
                    }
                    return this.previousEducation;
                }

                /**
                 * Gets the value of the firstStudy property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the firstStudy property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getFirstStudy().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getFirstStudy() {
                    if (firstStudy == null) {
                        firstStudy = new ArrayList<>();
                    }
                    return this.firstStudy;
                }

                /**
                 * Gets the value of the previousStudyDuration property.
                 */
                public BigDecimal getPreviousStudyDuration() {
                    return previousStudyDuration;
                }

                /**
                 * Sets the value of the previousStudyDuration property.
                 */
                public void setPreviousStudyDuration(BigDecimal value) {
                    this.previousStudyDuration = value;
                }

                /**
                 * Gets the value of the homeUniversityCountry property.
                 */
                public String getHomeUniversityCountry() {
                    return homeUniversityCountry;
                }

                /**
                 * Sets the value of the homeUniversityCountry property.
                 */
                public void setHomeUniversityCountry(String value) {
                    this.homeUniversityCountry = value;
                }

                /**
                 * Gets the value of the studyOfficeSecretary property.
                 */
                public String getStudyOfficeSecretary() {
                    return studyOfficeSecretary;
                }

                /**
                 * Sets the value of the studyOfficeSecretary property.
                 */
                public void setStudyOfficeSecretary(String value) {
                    this.studyOfficeSecretary = value;
                }

                /**
                 * Gets the value of the healthRequirementsNotMet property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the healthRequirementsNotMet
                 * property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getHealthRequirementsNotMet().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getHealthRequirementsNotMet() {
                    if (healthRequirementsNotMet == null) {
                        healthRequirementsNotMet = new ArrayList<>();
                    }
                    return this.healthRequirementsNotMet;
                }

                /**
                 * Gets the value of the healthRequirementsNotMetFromDate property.
                 */
                public XMLGregorianCalendar getHealthRequirementsNotMetFromDate() {
                    return healthRequirementsNotMetFromDate;
                }

                /**
                 * Sets the value of the healthRequirementsNotMetFromDate property.
                 */
                public void setHealthRequirementsNotMetFromDate(XMLGregorianCalendar value) {
                    this.healthRequirementsNotMetFromDate = value;
                }

                /**
                 * Gets the value of the diplomaSupplementInformation property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the diplomaSupplementInformation
                 * property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getDiplomaSupplementInformation().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getDiplomaSupplementInformation() {
                    if (diplomaSupplementInformation == null) {
                        diplomaSupplementInformation = new ArrayList<>();
                    }
                    return this.diplomaSupplementInformation;
                }

                /**
                 * Gets the value of the referenceNumber property.
                 */
                public String getReferenceNumber() {
                    return referenceNumber;
                }

                /**
                 * Sets the value of the referenceNumber property.
                 */
                public void setReferenceNumber(String value) {
                    this.referenceNumber = value;
                }

                /**
                 * Gets the value of the fileNumber property.
                 */
                public String getFileNumber() {
                    return fileNumber;
                }

                /**
                 * Sets the value of the fileNumber property.
                 */
                public void setFileNumber(String value) {
                    this.fileNumber = value;
                }

                /**
                 * Gets the value of the fileIsClosed property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the fileIsClosed property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getFileIsClosed().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                 */
                public List<LangAttr> getFileIsClosed() {
                    if (fileIsClosed == null) {
                        fileIsClosed = new ArrayList<>();
                    }
                    return this.fileIsClosed;
                }

                /**
                 * Gets the value of the doctoralInformation property.
                 */
                public Data.Studies.Study.BasicStudyData.DoctoralInformation getDoctoralInformation() {
                    return doctoralInformation;
                }

                /**
                 * Sets the value of the doctoralInformation property.
                 */
                public void setDoctoralInformation(Data.Studies.Study.BasicStudyData.DoctoralInformation value) {
                    this.doctoralInformation = value;
                }

                /**
                 * Gets the value of the studyFees property.
                 */
                public Data.Studies.Study.BasicStudyData.StudyFees getStudyFees() {
                    return studyFees;
                }

                /**
                 * Sets the value of the studyFees property.
                 */
                public void setStudyFees(Data.Studies.Study.BasicStudyData.StudyFees value) {
                    this.studyFees = value;
                }

                /**
                 * Gets the value of the graduatedUniversity property.
                 */
                public GraduatedUniversity getGraduatedUniversity() {
                    return graduatedUniversity;
                }

                /**
                 * Sets the value of the graduatedUniversity property.
                 */
                public void setGraduatedUniversity(GraduatedUniversity value) {
                    this.graduatedUniversity = value;
                }

                /**
                 * Gets the value of the degreeProgrammes property.
                 */
                public Data.Studies.Study.BasicStudyData.DegreeProgrammes getDegreeProgrammes() {
                    return degreeProgrammes;
                }

                /**
                 * Sets the value of the degreeProgrammes property.
                 */
                public void setDegreeProgrammes(Data.Studies.Study.BasicStudyData.DegreeProgrammes value) {
                    this.degreeProgrammes = value;
                }

                // Wrapper for degreeProgrammes. Entries are DegreeProgramme objects written in
                // list order.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "degreeProgramme"
                })
                public static class DegreeProgrammes {

                    // Marked required. An empty list still marshals without complaint and writes
                    // no degreeProgramme children.
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                    protected List<DegreeProgramme> degreeProgramme;

                    /**
                     * Gets the value of the degreeProgramme property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the degreeProgramme
                     * property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getDegreeProgramme().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link DegreeProgramme }</p>
                     */
                    public List<DegreeProgramme> getDegreeProgramme() {
                        if (degreeProgramme == null) {
                            degreeProgramme = new ArrayList<>();
                        }
                        return this.degreeProgramme;
                    }

                }

                // Every child is optional. A DoctoralInformation with all fields null still writes
                // an empty doctoralInformation element while it is attached to BasicStudyData.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "studyPlan",
                    "studyPlanCreationDate",
                    "studyPlanApprovalDate",
                    "supervisor",
                    "departmentAbbreviation",
                    "anotherDoctoralDepartmentAbbreviation",
                    "presumedGraduationDate"
                })
                public static class DoctoralInformation {

                    // A list of LangAttr, so the study plan can be several elements. The dates
                    // that follow are separate fields.
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected List<LangAttr> studyPlan;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    @XmlSchemaType(name = "date")
                    protected XMLGregorianCalendar studyPlanCreationDate;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    @XmlSchemaType(name = "date")
                    protected XMLGregorianCalendar studyPlanApprovalDate;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected String supervisor;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected String departmentAbbreviation;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected String anotherDoctoralDepartmentAbbreviation;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    @XmlSchemaType(name = "date")
                    protected XMLGregorianCalendar presumedGraduationDate;

                    /**
                     * Gets the value of the studyPlan property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the studyPlan property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getStudyPlan().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                     */
                    public List<LangAttr> getStudyPlan() {
                        // Created on first call and stored. The getter never returns null, and an
                        // empty list writes no studyPlan element.
                        if (studyPlan == null) {
                            studyPlan = new ArrayList<>();
                        }
                        return this.studyPlan;
                    }

                    /**
                     * Gets the value of the studyPlanCreationDate property.
                     */
                    public XMLGregorianCalendar getStudyPlanCreationDate() {
                        return studyPlanCreationDate;
                    }

                    /**
                     * Sets the value of the studyPlanCreationDate property.
                     */
                    public void setStudyPlanCreationDate(XMLGregorianCalendar value) {
                        this.studyPlanCreationDate = value;
                    }

                    /**
                     * Gets the value of the studyPlanApprovalDate property.
                     */
                    public XMLGregorianCalendar getStudyPlanApprovalDate() {
                        return studyPlanApprovalDate;
                    }

                    /**
                     * Sets the value of the studyPlanApprovalDate property.
                     */
                    public void setStudyPlanApprovalDate(XMLGregorianCalendar value) {
                        this.studyPlanApprovalDate = value;
                    }

                    /**
                     * Gets the value of the supervisor property.
                     */
                    public String getSupervisor() {
                        return supervisor;
                    }

                    /**
                     * Sets the value of the supervisor property.
                     */
                    public void setSupervisor(String value) {
                        this.supervisor = value;
                    }

                    /**
                     * Gets the value of the departmentAbbreviation property.
                     */
                    public String getDepartmentAbbreviation() {
                        return departmentAbbreviation;
                    }

                    /**
                     * Sets the value of the departmentAbbreviation property.
                     */
                    public void setDepartmentAbbreviation(String value) {
                        this.departmentAbbreviation = value;
                    }

                    /**
                     * Gets the value of the anotherDoctoralDepartmentAbbreviation property.
                     */
                    public String getAnotherDoctoralDepartmentAbbreviation() {
                        return anotherDoctoralDepartmentAbbreviation;
                    }

                    /**
                     * Sets the value of the anotherDoctoralDepartmentAbbreviation property.
                     */
                    public void setAnotherDoctoralDepartmentAbbreviation(String value) {
                        this.anotherDoctoralDepartmentAbbreviation = value;
                    }

                    /**
                     * Gets the value of the presumedGraduationDate property.
                     */
                    public XMLGregorianCalendar getPresumedGraduationDate() {
                        return presumedGraduationDate;
                    }

                    /**
                     * Sets the value of the presumedGraduationDate property.
                     */
                    public void setPresumedGraduationDate(XMLGregorianCalendar value) {
                        this.presumedGraduationDate = value;
                    }

                }

                // All five children are optional. The three dates are independent, and no order
                // between paymentFromDate and paymentToDate is checked.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "anotherStudy",
                    "exceededStudyDuration",
                    "paymentSpecificationDate",
                    "paymentFromDate",
                    "paymentToDate"
                })
                public static class StudyFees {

                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected List<LangAttr> anotherStudy;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected List<LangAttr> exceededStudyDuration;
                    // Declared as xs:date. Each of the three payment dates is optional and
                    // independent of the others.
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    @XmlSchemaType(name = "date")
                    protected XMLGregorianCalendar paymentSpecificationDate;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    @XmlSchemaType(name = "date")
                    protected XMLGregorianCalendar paymentFromDate;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    @XmlSchemaType(name = "date")
                    protected XMLGregorianCalendar paymentToDate;

                    /**
                     * Gets the value of the anotherStudy property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the anotherStudy property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getAnotherStudy().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                     */
                    public List<LangAttr> getAnotherStudy() {
                        if (anotherStudy == null) {
                            anotherStudy = new ArrayList<>();
                        }
                        return this.anotherStudy;
                    }

                    /**
                     * Gets the value of the exceededStudyDuration property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the exceededStudyDuration
                     * property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getExceededStudyDuration().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                     */
                    public List<LangAttr> getExceededStudyDuration() {
                        if (exceededStudyDuration == null) {
                            exceededStudyDuration = new ArrayList<>();
                        }
                        return this.exceededStudyDuration;
                    }

                    /**
                     * Gets the value of the paymentSpecificationDate property.
                     */
                    public XMLGregorianCalendar getPaymentSpecificationDate() {
                        return paymentSpecificationDate;
                    }

                    /**
                     * Sets the value of the paymentSpecificationDate property.
                     */
                    public void setPaymentSpecificationDate(XMLGregorianCalendar value) {
                        this.paymentSpecificationDate = value;
                    }

                    /**
                     * Gets the value of the paymentFromDate property.
                     */
                    public XMLGregorianCalendar getPaymentFromDate() {
                        return paymentFromDate;
                    }

                    /**
                     * Sets the value of the paymentFromDate property.
                     */
                    public void setPaymentFromDate(XMLGregorianCalendar value) {
                        this.paymentFromDate = value;
                    }

                    /**
                     * Gets the value of the paymentToDate property.
                     */
                    public XMLGregorianCalendar getPaymentToDate() {
                        return paymentToDate;
                    }

                    /**
                     * Sets the value of the paymentToDate property.
                     */
                    public void setPaymentToDate(XMLGregorianCalendar value) {
                        this.paymentToDate = value;
                    }

                }

            }

            // Wrapper for outgoingMobilities. A null value on Study omits the element, and an
            // empty list under an attached wrapper writes it empty.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "outgoingMobility"
            })
            public static class OutgoingMobilities {

                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected List<Data.Studies.Study.OutgoingMobilities.OutgoingMobility> outgoingMobility;

                /**
                 * Gets the value of the outgoingMobility property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the outgoingMobility property.</p>
                 */
                public List<Data.Studies.Study.OutgoingMobilities.OutgoingMobility> getOutgoingMobility() {
                    // The field is non-null after this call. An empty list writes no
                    // outgoingMobility elements but keeps the wrapper element.
                    if (outgoingMobility == null) {
                        outgoingMobility = new ArrayList<>();
                    }
                    return this.outgoingMobility;
                }

                // Extends OutgoingInfo. The inherited properties are written before courses, and
                // propOrder here covers only courses. stvyidno is deliberately absent from
                // propOrder because it is transient.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "courses"
                })
                public static class OutgoingMobility
                        extends OutgoingInfo {

                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses courses;
                    // Transient like osobidno in BasicPersonInformation. It is never written to or
                    // read from XML, and it stays 0 after unmarshalling until setStvyidno is
                    // called. It must stay out of propOrder; removing the annotation while leaving
                    // it out of propOrder makes JAXB context creation fail.
                    @XmlTransient
                    private long stvyidno;

                    /**
                     * Gets the value of the courses property.
                     */
                    public Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses getCourses() {
                        return courses;
                    }

                    /**
                     * Sets the value of the courses property.
                     */
                    public void setCourses(Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses value) {
                        // Null omits the courses element. A Courses with an empty list writes an
                        // empty one.
                        this.courses = value;
                    }

                    // Only in-memory state. It is not marshalled, and a freshly unmarshalled
                    // object has 0 here.
                    public void setStvyidno(long stvyidno) {
                        this.stvyidno = stvyidno;
                    }

                    public long getStvyidno() {
                        return stvyidno;
                    }

                    // Wrapper for the courses of one mobility. Entries are the outgoing Course
                    // type, not PassedCourses.Course.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "course"
                    })
                    public static class Courses {

                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        protected List<Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course> course;

                        /**
                         * Gets the value of the course property.
                         *
                         * <p>
                         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                         * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the course property.</p>
                         */
                        public List<Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course> getCourse() {
                            if (course == null) {
                                course = new ArrayList<>();
                            }
                            return this.course;
                        }

                        // This is a different class from PassedCourses.Course, although both are
                        // named Course. Imports or short names can pick the wrong one, which is
                        // why the file spells out full nested names. Its fields follow propOrder.
                        // jznwidno is transient and excluded from propOrder.
                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "", propOrder = {
                            "courseAbbreviation",
                            "courseName",
                            "semester",
                            "language",
                            "reasonForChange",
                            "ectsCreditNumber",
                            "creditNumber",
                            "instructionHoursNumber",
                            "completedExam",
                            "recognizedCourse"
                        })
                        public static class Course {

                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected String courseAbbreviation;
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected List<LangAttr> courseName;
                            // Semester here is a list of LangAttr. It is a real element, unlike
                            // the transient semestr string on PassedCourses.Course.
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected List<LangAttr> semester;
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected List<LangAttr> language;
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected String reasonForChange;
                            // BigDecimal keeps scale. new BigDecimal("30") and new
                            // BigDecimal("30.0") are not equal under equals, but compareTo returns
                            // 0 for them. Each is written with its own scale, as 30 and 30.0.
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected BigDecimal ectsCreditNumber;
                            // Held separately from ectsCreditNumber. Nothing in this class derives
                            // one from the other or checks that they agree.
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected BigDecimal creditNumber;
                            // BigInteger has no overflow, but narrowing it can. intValue on
                            // 4294967297 silently gives 1, while intValueExact throws an
                            // ArithmeticException instead.
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected BigInteger instructionHoursNumber;
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam completedExam;
                            // Each RecognizedCourse entry is written as its own recognizedCourse
                            // element in list order, with no wrapper.
                            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                            protected List<RecognizedCourse> recognizedCourse;
                            // Transient, so it exists only in memory and is 0 on every Course read
                            // from a document. Keep the annotation. Under field access this
                            // private field would otherwise be bound as an element, and since
                            // propOrder does not name it, the context would be rejected.
                            @XmlTransient
                            private long jznwidno;

                            /**
                             * Gets the value of the courseAbbreviation property.
                             */
                            public String getCourseAbbreviation() {
                                return courseAbbreviation;
                            }

                            /**
                             * Sets the value of the courseAbbreviation property.
                             */
                            public void setCourseAbbreviation(String value) {
                                this.courseAbbreviation = value;
                            }

                            /**
                             * Gets the live list of the courseName property.
                             */
                            public List<LangAttr> getCourseName() {
                                // Lazily created and stored, so repeated calls return the same
                                // list instance.
                                if (courseName == null) {
                                    courseName = new ArrayList<>();
                                }
                                return this.courseName;
                            }

                            /**
                             * Gets the live list of the semester property.
                             */
                            public List<LangAttr> getSemester() {
                                if (semester == null) {
                                    semester = new ArrayList<>();
                                }
                                return this.semester;
                            }

                            /**
                             * Gets the live list of the language property.
                             */
                            public List<LangAttr> getLanguage() {
                                if (language == null) {
                                    language = new ArrayList<>();
                                }
                                return this.language;
                            }

                            /**
                             * Gets the value of the reasonForChange property.
                             */
                            public String getReasonForChange() {
                                return reasonForChange;
                            }

                            /**
                             * Sets the value of the reasonForChange property.
                             */
                            public void setReasonForChange(String value) {
                                this.reasonForChange = value;
                            }

                            /**
                             * Gets the value of the ectsCreditNumber property.
                             */
                            public BigDecimal getEctsCreditNumber() {
                                return ectsCreditNumber;
                            }

                            /**
                             * Sets the value of the ectsCreditNumber property.
                             */
                            public void setEctsCreditNumber(BigDecimal value) {
                                this.ectsCreditNumber = value;
                            }

                            /**
                             * Gets the value of the creditNumber property.
                             */
                            public BigDecimal getCreditNumber() {
                                return creditNumber;
                            }

                            /**
                             * Sets the value of the creditNumber property.
                             */
                            public void setCreditNumber(BigDecimal value) {
                                this.creditNumber = value;
                            }

                            /**
                             * Gets the value of the instructionHoursNumber property.
                             */
                            public BigInteger getInstructionHoursNumber() {
                                return instructionHoursNumber;
                            }

                            /**
                             * Sets the value of the instructionHoursNumber property.
                             */
                            public void setInstructionHoursNumber(BigInteger value) {
                                this.instructionHoursNumber = value;
                            }

                            /**
                             * Gets the value of the completedExam property.
                             */
                            public Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam getCompletedExam() {
                                return completedExam;
                            }

                            /**
                             * Sets the value of the completedExam property.
                             */
                            public void setCompletedExam(Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam value) {
                                this.completedExam = value;
                            }

                            /**
                             * Gets the live list of the recognizedCourse property.
                             */
                            public List<RecognizedCourse> getRecognizedCourse() {
                                // Same lazy pattern. Adding to the returned list is the only way
                                // to set recognized courses, since there is no setter.
                                if (recognizedCourse == null) {
                                    recognizedCourse = new ArrayList<>();
                                }
                                return this.recognizedCourse;
                            }

                            // Only in-memory state. The value is lost on a marshal and read round
                            // trip.
                            public void setJznwidno(long jznwidno) {
                                this.jznwidno = jznwidno;
                            }

                            public long getJznwidno() {
                                return jznwidno;
                            }

                            // All children are optional. passed, examType, gradingScheme and grade
                            // are LangAttr lists, while examDate, foreignClassification, examiner
                            // and attemptNumber are single values.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(name = "", propOrder = {
                                "passed",
                                "examType",
                                "examDate",
                                "foreignClassification",
                                "gradingScheme",
                                "grade",
                                "examiner",
                                "attemptNumber"
                            })
                            public static class CompletedExam {

                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected List<LangAttr> passed;
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected List<LangAttr> examType;
                                // Declared as xs:date, so only date fields should be set on the
                                // calendar.
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                @XmlSchemaType(name = "date")
                                protected XMLGregorianCalendar examDate;
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected String foreignClassification;
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected List<LangAttr> gradingScheme;
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected List<LangAttr> grade;
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected String examiner;
                                // BigInteger, so any size read from a document is accepted. For
                                // example, intValue on 4294967297 yields 1, so convert with
                                // intValueExact where a wrong count must not pass. No sign or
                                // range check is done here, so 0 or negative values are stored as
                                // given.
                                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                                protected BigInteger attemptNumber;

                                /**
                                 * Gets the live list of the passed property.
                                 */
                                public List<LangAttr> getPassed() {
                                    if (passed == null) {
                                        passed = new ArrayList<>();
                                    }
                                    return this.passed;
                                }

                                /**
                                 * Gets the live list of the examType property.
                                 */
                                public List<LangAttr> getExamType() {
                                    if (examType == null) {
                                        examType = new ArrayList<>();
                                    }
                                    return this.examType;
                                }

                                /**
                                 * Gets the value of the examDate property.
                                 */
                                public XMLGregorianCalendar getExamDate() {
                                    return examDate;
                                }

                                /**
                                 * Sets the value of the examDate property.
                                 */
                                public void setExamDate(XMLGregorianCalendar value) {
                                    this.examDate = value;
                                }

                                /**
                                 * Gets the value of the foreignClassification property.
                                 */
                                public String getForeignClassification() {
                                    return foreignClassification;
                                }

                                /**
                                 * Sets the value of the foreignClassification property.
                                 */
                                public void setForeignClassification(String value) {
                                    this.foreignClassification = value;
                                }

                                /**
                                 * Gets the live list of the gradingScheme property.
                                 */
                                public List<LangAttr> getGradingScheme() {
                                    if (gradingScheme == null) {
                                        gradingScheme = new ArrayList<>();
                                    }
                                    return this.gradingScheme;
                                }

                                /**
                                 * Gets the live list of the grade property.
                                 */
                                public List<LangAttr> getGrade() {
                                    if (grade == null) {
                                        grade = new ArrayList<>();
                                    }
                                    return this.grade;
                                }

                                /**
                                 * Gets the value of the examiner property.
                                 */
                                public String getExaminer() {
                                    return examiner;
                                }

                                /**
                                 * Sets the value of the examiner property.
                                 */
                                public void setExaminer(String value) {
                                    this.examiner = value;
                                }

                                /**
                                 * Gets the value of the attemptNumber property.
                                 */
                                public BigInteger getAttemptNumber() {
                                    return attemptNumber;
                                }

                                /**
                                 * Sets the value of the attemptNumber property.
                                 */
                                public void setAttemptNumber(BigInteger value) {
                                    this.attemptNumber = value;
                                }

                            }

                        }

                    }

                }

            }

            // Wrapper for passedCourses. The course entries are PassedCourses.Course, written in
            // list order.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "course"
            })
            public static class PassedCourses {

                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected List<Data.Studies.Study.PassedCourses.Course> course;

                /**
                 * Gets the value of the course property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
                 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the course property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p>
                 * <pre>
                 * getCourse().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list {@link Data.Studies.Study.PassedCourses.Course }</p>
                 */
                public List<Data.Studies.Study.PassedCourses.Course> getCourse() {
                    // Lazily created and stored. An empty list writes no course elements.
                    if (course == null) {
                        course = new ArrayList<>();
                    }
                    return this.course;
                }

                // Not the same type as OutgoingMobility.Courses.Course. Only
                // basicCourseInformation is marked required, and nothing here enforces that; a
                // null value is omitted on output. semestr and rokPlatnosti are transient and
                // absent from propOrder.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "basicCourseInformation",
                    "courseDescriptionInformation",
                    "courseStudyGrade"
                })
                public static class Course {

                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
                    protected BasicCourseInformation basicCourseInformation;
                    // The element name comes from the field, courseDescriptionInformation, not
                    // from the type name CourseDescription. Renaming the field renames the
                    // element.
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected CourseDescription courseDescriptionInformation;
                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected CourseStudyGrade courseStudyGrade;
                    // Transient and private. It is never marshalled and is null after
                    // unmarshalling until setSemestr is called. It is unrelated to the semester
                    // lists of LangAttr held by other classes in this file, which are real XML
                    // elements.
                    @XmlTransient
                    private String semestr;
                    // Transient like semestr. It is null on every Course read from XML and is
                    // never written out, so any value set here is lost on a marshal and read round
                    // trip.
                    @XmlTransient
                    private String rokPlatnosti;

                    /**
                     * Gets the value of the basicCourseInformation property.
                     */
                    public BasicCourseInformation getBasicCourseInformation() {
                        return basicCourseInformation;
                    }

                    /**
                     * Sets the value of the basicCourseInformation property.
                     */
                    public void setBasicCourseInformation(BasicCourseInformation value) {
                        this.basicCourseInformation = value;
                    }

                    /**
                     * Gets the value of the courseDescriptionInformation property.
                     */
                    public CourseDescription getCourseDescriptionInformation() {
                        return courseDescriptionInformation;
                    }

                    /**
                     * Sets the value of the courseDescriptionInformation property.
                     */
                    public void setCourseDescriptionInformation(CourseDescription value) {
                        this.courseDescriptionInformation = value;
                    }

                    /**
                     * Gets the value of the courseStudyGrade property.
                     */
                    public CourseStudyGrade getCourseStudyGrade() {
                        return courseStudyGrade;
                    }

                    /**
                     * Sets the value of the courseStudyGrade property.
                     */
                    public void setCourseStudyGrade(CourseStudyGrade value) {
                        this.courseStudyGrade = value;
                    }

                    // Not part of the XML. The value survives only as long as this object does.
                    public void setSemestr(String semestr) {
                        this.semestr = semestr;
                    }

                    public String getSemestr() {
                        return semestr;
                    }

                    public void setRokPlatnosti(String rokPlatnosti) {
                        this.rokPlatnosti = rokPlatnosti;
                    }

                    public String getRokPlatnosti() {
                        return rokPlatnosti;
                    }

                }

            }

            // Three optional wrappers. Each null one is omitted, and each attached one is written
            // even when its inner list is empty.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "interruptions",
                "parentalLeaves",
                "individualStudies"
            })
            public static class SpecialStudyCases {

                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected Data.Studies.Study.SpecialStudyCases.Interruptions interruptions;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected Data.Studies.Study.SpecialStudyCases.ParentalLeaves parentalLeaves;
                @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                protected Data.Studies.Study.SpecialStudyCases.IndividualStudies individualStudies;

                /**
                 * Gets the value of the interruptions property.
                 */
                public Data.Studies.Study.SpecialStudyCases.Interruptions getInterruptions() {
                    return interruptions;
                }

                /**
                 * Sets the value of the interruptions property.
                 */
                public void setInterruptions(Data.Studies.Study.SpecialStudyCases.Interruptions value) {
                    this.interruptions = value;
                }

                /**
                 * Gets the value of the parentalLeaves property.
                 */
                public Data.Studies.Study.SpecialStudyCases.ParentalLeaves getParentalLeaves() {
                    return parentalLeaves;
                }

                /**
                 * Sets the value of the parentalLeaves property.
                 */
                public void setParentalLeaves(Data.Studies.Study.SpecialStudyCases.ParentalLeaves value) {
                    this.parentalLeaves = value;
                }

                /**
                 * Gets the value of the individualStudies property.
                 */
                public Data.Studies.Study.SpecialStudyCases.IndividualStudies getIndividualStudies() {
                    return individualStudies;
                }

                /**
                 * Sets the value of the individualStudies property.
                 */
                public void setIndividualStudies(Data.Studies.Study.SpecialStudyCases.IndividualStudies value) {
                    this.individualStudies = value;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "individualStudy"
                })
                public static class IndividualStudies {

                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected List<Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy> individualStudy;

                    /**
                     * Gets the value of the individualStudy property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the individualStudy
                     * property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getIndividualStudy().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy }</p>
                     */
                    public List<Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy> getIndividualStudy() {
                        // Lazy creation. An empty list under an attached IndividualStudies writes
                        // an empty individualStudies element.
                        if (individualStudy == null) {
                            individualStudy = new ArrayList<>();
                        }
                        return this.individualStudy;
                    }

                    // Its enrollmentDate has the same local name as BasicStudyData.enrollmentDate
                    // but belongs to this element. It is an independent value.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "enrollmentDate",
                        "endDate",
                        "semester"
                    })
                    public static class IndividualStudy {

                        // Declared as xs:date, so a calendar with time fields does not match the
                        // declared type.
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar enrollmentDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar endDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        protected List<LangAttr> semester;

                        /**
                         * Gets the value of the enrollmentDate property.
                         */
                        public XMLGregorianCalendar getEnrollmentDate() {
                            return enrollmentDate;
                        }

                        /**
                         * Sets the value of the enrollmentDate property.
                         */
                        public void setEnrollmentDate(XMLGregorianCalendar value) {
                            this.enrollmentDate = value;
                        }

                        /**
                         * Gets the value of the endDate property.
                         */
                        public XMLGregorianCalendar getEndDate() {
                            return endDate;
                        }

                        /**
                         * Sets the value of the endDate property.
                         */
                        public void setEndDate(XMLGregorianCalendar value) {
                            this.endDate = value;
                        }

                        /**
                         * Gets the value of the semester property.
                         *
                         * <p>
                         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                         * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the semester property.</p>
                         *
                         * <p>
                         * For example, to add a new item, do as follows:</p>
                         * <pre>
                         * getSemester().add(newItem);
                         * </pre>
                         *
                         * <p>
                         * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                         */
                        public List<LangAttr> getSemester() {
                            if (semester == null) {
                                semester = new ArrayList<>();
                            }
                            return this.semester;
                        }

                    }

                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "interruption"
                })
                public static class Interruptions {

                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected List<Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption> interruption;

                    /**
                     * Gets the value of the interruption property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the interruption property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getInterruption().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption }</p>
                     */
                    public List<Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption> getInterruption() {
                        // Lazy creation, with the same rule as the other wrappers: an empty list
                        // keeps the interruptions element but writes no children.
                        if (interruption == null) {
                            interruption = new ArrayList<>();
                        }
                        return this.interruption;
                    }

                    // No ordering between the three dates is checked. Any combination, including
                    // all null, is stored and written as given. A null date is omitted from the
                    // interruption element.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "interruptionFromDate",
                        "interruptionPlannedToDate",
                        "interruptionToDate"
                    })
                    public static class Interruption {

                        // Declared as xs:date. Set only date fields on the calendar.
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar interruptionFromDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar interruptionPlannedToDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar interruptionToDate;

                        /**
                         * Gets the value of the interruptionFromDate property.
                         */
                        public XMLGregorianCalendar getInterruptionFromDate() {
                            return interruptionFromDate;
                        }

                        /**
                         * Sets the value of the interruptionFromDate property.
                         */
                        public void setInterruptionFromDate(XMLGregorianCalendar value) {
                            this.interruptionFromDate = value;
                        }

                        /**
                         * Gets the value of the interruptionPlannedToDate property.
                         */
                        public XMLGregorianCalendar getInterruptionPlannedToDate() {
                            return interruptionPlannedToDate;
                        }

                        /**
                         * Sets the value of the interruptionPlannedToDate property.
                         */
                        public void setInterruptionPlannedToDate(XMLGregorianCalendar value) {
                            this.interruptionPlannedToDate = value;
                        }

                        /**
                         * Gets the value of the interruptionToDate property.
                         */
                        public XMLGregorianCalendar getInterruptionToDate() {
                            return interruptionToDate;
                        }

                        /**
                         * Sets the value of the interruptionToDate property.
                         */
                        public void setInterruptionToDate(XMLGregorianCalendar value) {
                            this.interruptionToDate = value;
                        }

                    }

                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "parentalLeave"
                })
                public static class ParentalLeaves {

                    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                    protected List<Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave> parentalLeave;

                    /**
                     * Gets the value of the parentalLeave property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the parentalLeave property.</p>
                     *
                     * <p>
                     * For example, to add a new item, do as follows:</p>
                     * <pre>
                     * getParentalLeave().add(newItem);
                     * </pre>
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list {@link Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave }</p>
                     */
                    public List<Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave> getParentalLeave() {
                        // Lazy creation. The parentalLeaves element stays present while its
                        // wrapper is attached, even with no entries.
                        if (parentalLeave == null) {
                            parentalLeave = new ArrayList<>();
                        }
                        return this.parentalLeave;
                    }

                    // As with Interruption, the dates are not compared or validated. Each null
                    // field is simply left out, and extendMaximumStudyLength is a LangAttr list,
                    // not a boolean.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "parentalLeaveFromDate",
                        "parentalLeavePlannedToDate",
                        "parentalLeaveToDate",
                        "extendMaximumStudyLength"
                    })
                    public static class ParentalLeave {

                        // Declared as xs:date. A null value is omitted when marshalling.
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar parentalLeaveFromDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar parentalLeavePlannedToDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        @XmlSchemaType(name = "date")
                        protected XMLGregorianCalendar parentalLeaveToDate;
                        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
                        protected List<LangAttr> extendMaximumStudyLength;

                        /**
                         * Gets the value of the parentalLeaveFromDate property.
                         */
                        public XMLGregorianCalendar getParentalLeaveFromDate() {
                            return parentalLeaveFromDate;
                        }

                        /**
                         * Sets the value of the parentalLeaveFromDate property.
                         */
                        public void setParentalLeaveFromDate(XMLGregorianCalendar value) {
                            this.parentalLeaveFromDate = value;
                        }

                        /**
                         * Gets the value of the parentalLeavePlannedToDate property.
                         */
                        public XMLGregorianCalendar getParentalLeavePlannedToDate() {
                            return parentalLeavePlannedToDate;
                        }

                        /**
                         * Sets the value of the parentalLeavePlannedToDate property.
                         */
                        public void setParentalLeavePlannedToDate(XMLGregorianCalendar value) {
                            this.parentalLeavePlannedToDate = value;
                        }

                        /**
                         * Gets the value of the parentalLeaveToDate property.
                         */
                        public XMLGregorianCalendar getParentalLeaveToDate() {
                            return parentalLeaveToDate;
                        }

                        /**
                         * Sets the value of the parentalLeaveToDate property.
                         */
                        public void setParentalLeaveToDate(XMLGregorianCalendar value) {
                            this.parentalLeaveToDate = value;
                        }

                        /**
                         * Gets the value of the extendMaximumStudyLength property.
                         *
                         * <p>
                         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
                         * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
                         * extendMaximumStudyLength property.</p>
                         *
                         * <p>
                         * For example, to add a new item, do as follows:</p>
                         * <pre>
                         * getExtendMaximumStudyLength().add(newItem);
                         * </pre>
                         *
                         * <p>
                         * Objects of the following type(s) are allowed in the list {@link LangAttr }</p>
                         */
                        public List<LangAttr> getExtendMaximumStudyLength() {
                            if (extendMaximumStudyLength == null) {
                                extendMaximumStudyLength = new ArrayList<>();
                            }
                            return this.extendMaximumStudyLength;
                        }

                    }

                }

            }

        }

    }

}
