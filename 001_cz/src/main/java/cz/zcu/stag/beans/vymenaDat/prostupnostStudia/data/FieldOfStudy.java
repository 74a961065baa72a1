/*
 * Holds one field of study as a JAXB-bound object for the study-transfer XML exchange format, read
 * from or written to elements in the format's namespace. Fields are bound directly, in propOrder
 * order, and each element takes its field's name. Text that can come in several language variants
 * sits in LangAttr lists that are reached only through getters, which create each list on first
 * use. Single values have plain getters and setters. Study plans live in the nested StudyPlans
 * wrapper, and oboridno stays in memory only.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields themselves, so the getters and setters are
 * bypassed during marshalling. propOrder must list every bound field by its Java name: JAXB fails
 * while building the context if a name is missing or misspelt, so a new field must be added here
 * as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldOfStudy", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
        "name",
        "guarantor",
        "isQualification",
        "qualificationNumber",
        "code",
        "iscedCode",
        "profile",
        "graduateProfile",
        "departmentAbbreviation",
        "annotation",
        "qualificationRequirements",
        "graduateProfessionalProfile",
        "priorLearningRecognitionArrangements",
        "suitableJobPosition",
        "admissionRequirements",
        "admissionRequirementsUrl",
        "healthRequirements",
        "graduatesProjectedPosition",
        "preparesForRestrictedJobPosition",
        "preparesForRestrictedJobPositionApprovedByAuthority",
        "studyPlans"
})
public class FieldOfStudy {

    // Repeatable element: each LangAttr becomes one name element, in list order. An empty or null
    // list writes no element at all.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> name;
    // Single optional element: a null value leaves it out of the output, and an absent element
    // leaves the field null after reading.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String guarantor;
    // Held as language variants, not as a boolean, so the model stores no true or false value for
    // it.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> isQualification;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String qualificationNumber;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String code;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String iscedCode;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> profile;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> graduateProfile;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String departmentAbbreviation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> annotation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> qualificationRequirements;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> graduateProfessionalProfile;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> priorLearningRecognitionArrangements;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> suitableJobPosition;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> admissionRequirements;
    // Stays a plain String and the schema type only marks it as xs:anyURI, so no URI parsing
    // happens when it is set.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "anyURI")
    protected String admissionRequirementsUrl;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> healthRequirements;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> graduatesProjectedPosition;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> preparesForRestrictedJobPosition;
    // Although the name reads like a yes/no, this is a String, and any text set here is written
    // unchanged.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String preparesForRestrictedJobPositionApprovedByAuthority;
    // A wrapper object, not a list. A null value omits the studyPlans element entirely, while a
    // non-null wrapper with no plans writes an empty studyPlans element.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected FieldOfStudy.StudyPlans studyPlans;

    // @XmlTransient keeps it out of XML, so it is neither written nor filled on reading. After
    // unmarshalling it stays 0 until setOboridno is called.
    @XmlTransient
    private long oboridno;

    // Returns the live list, created empty on the first call, so callers add or remove names on it
    // directly; no setter exists. After reading a document without name elements it returns an
    // empty list, not null.
    public List<LangAttr> getName() {
        if (name == null) {
            name = new ArrayList<LangAttr>();
        }
        return this.name;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public void setGuarantor(String value) {
        this.guarantor = value;
    }

    // Same lazy creation as getName. Just calling it turns a null field into an empty list, which
    // still writes no elements.
    public List<LangAttr> getIsQualification() {
        if (isQualification == null) {
            isQualification = new ArrayList<LangAttr>();
        }
        return this.isQualification;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public void setQualificationNumber(String value) {
        this.qualificationNumber = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getIscedCode() {
        return iscedCode;
    }

    public void setIscedCode(String value) {
        this.iscedCode = value;
    }

    public List<LangAttr> getProfile() {
        if (profile == null) {
            profile = new ArrayList<LangAttr>();
        }
        return this.profile;
    }

    public List<LangAttr> getGraduateProfile() {
        if (graduateProfile == null) {
            graduateProfile = new ArrayList<LangAttr>();
        }
        return this.graduateProfile;
    }

    public String getDepartmentAbbreviation() {
        return departmentAbbreviation;
    }

    public void setDepartmentAbbreviation(String value) {
        this.departmentAbbreviation = value;
    }

    public List<LangAttr> getAnnotation() {
        if (annotation == null) {
            annotation = new ArrayList<LangAttr>();
        }
        return this.annotation;
    }

    public List<LangAttr> getQualificationRequirements() {
        if (qualificationRequirements == null) {
            qualificationRequirements = new ArrayList<LangAttr>();
        }
        return this.qualificationRequirements;
    }

    public List<LangAttr> getGraduateProfessionalProfile() {
        if (graduateProfessionalProfile == null) {
            graduateProfessionalProfile = new ArrayList<LangAttr>();
        }
        return this.graduateProfessionalProfile;
    }

    public List<LangAttr> getPriorLearningRecognitionArrangements() {
        if (priorLearningRecognitionArrangements == null) {
            priorLearningRecognitionArrangements = new ArrayList<LangAttr>();
        }
        return this.priorLearningRecognitionArrangements;
    }

    public List<LangAttr> getSuitableJobPosition() {
        if (suitableJobPosition == null) {
            suitableJobPosition = new ArrayList<LangAttr>();
        }
        return this.suitableJobPosition;
    }

    // Separate from admissionRequirementsUrl: both can be filled, and they are written as separate
    // elements with this list first.
    public List<LangAttr> getAdmissionRequirements() {
        if (admissionRequirements == null) {
            admissionRequirements = new ArrayList<LangAttr>();
        }
        return this.admissionRequirements;
    }

    public String getAdmissionRequirementsUrl() {
        return admissionRequirementsUrl;
    }

    public void setAdmissionRequirementsUrl(String value) {
        this.admissionRequirementsUrl = value;
    }

    public List<LangAttr> getHealthRequirements() {
        if (healthRequirements == null) {
            healthRequirements = new ArrayList<LangAttr>();
        }
        return this.healthRequirements;
    }

    public List<LangAttr> getGraduatesProjectedPosition() {
        if (graduatesProjectedPosition == null) {
            graduatesProjectedPosition = new ArrayList<LangAttr>();
        }
        return this.graduatesProjectedPosition;
    }

    public List<LangAttr> getPreparesForRestrictedJobPosition() {
        if (preparesForRestrictedJobPosition == null) {
            preparesForRestrictedJobPosition = new ArrayList<LangAttr>();
        }
        return this.preparesForRestrictedJobPosition;
    }

    public String getPreparesForRestrictedJobPositionApprovedByAuthority() {
        return preparesForRestrictedJobPositionApprovedByAuthority;
    }

    public void setPreparesForRestrictedJobPositionApprovedByAuthority(String value) {
        this.preparesForRestrictedJobPositionApprovedByAuthority = value;
    }

    // Returns null when no wrapper was set or read; the plans themselves are reached through
    // getStudyPlan on a non-null result.
    public FieldOfStudy.StudyPlans getStudyPlans() {
        return studyPlans;
    }

    // Replaces the whole wrapper. To add one plan, take the existing wrapper, or create one, and
    // add to its list.
    public void setStudyPlans(FieldOfStudy.StudyPlans value) {
        this.studyPlans = value;
    }

    // The only way to fill oboridno, since reading XML skips it.
    public void setOboridno(long oboridno) {
        this.oboridno = oboridno;
    }

    public long getOboridno() {
        return this.oboridno;
    }

    // Anonymous XML type (empty name), so the schema has no named type for it. It appears only
    // inside the studyPlans element of FieldOfStudy, where it wraps the repeated studyPlan
    // elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "studyPlan"
    })
    public static class StudyPlans {

        // Each StudyPlan becomes one studyPlan child of studyPlans, in list order.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<StudyPlan> studyPlan;

        // Created lazily like the outer list getters, so nested plans are built by calling new
        // StudyPlans().getStudyPlan().add(plan) and then setStudyPlans.
        public List<StudyPlan> getStudyPlan() {
            if (studyPlan == null) {
                studyPlan = new ArrayList<StudyPlan>();
            }
            return this.studyPlan;
        }

    }

}
