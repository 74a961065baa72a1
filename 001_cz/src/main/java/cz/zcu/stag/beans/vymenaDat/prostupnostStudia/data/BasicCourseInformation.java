/*
 * Holds the basic facts of one course as a JAXB-bound bean that maps to and from the
 * BasicCourseInformation XML type in the exchange schema namespace. Field access is used, so JAXB
 * reads and writes the protected fields directly, and the accessors serve only Java callers;
 * elements are written in propOrder sequence. Single values have a getter and a setter. Every
 * list-valued property has only a getter, which creates its list on first call and returns the
 * live list, so callers add entries to it rather than replace it. The nested TeachingUnits groups
 * lecture, tutorial and seminar units under one child element.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BasicCourseInformation complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasicCourseInformation", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
        "departmentAbbreviation",
        "courseAbbreviation",
        "name",
        "yearOfValidity",
        "creditNumber",
        "teachingUnits",
        "examType",
        "examForm",
        "courseCreditPriorToExam",
        "multipleRegistration",
        "optionalCourse",
        "gradingScheme",
        "courseCreditPriorToExaminationGradingScheme",
        "annotation",
        "teachingWeeksNumber"
})
public class BasicCourseInformation {

    // The schema marks this element as required, but nothing here enforces it: the setter accepts
    // null, so a caller must set it before marshalling to get a valid document.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected String departmentAbbreviation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected String courseAbbreviation;
    // Also required; each LangAttr in the list becomes one repeated name element, so a course can
    // carry its name several times, one per entry.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
    protected List<LangAttr> name;
    // Kept as raw text; the class does not parse it or check that it is a year.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String yearOfValidity;
    // BigInteger gives an unbounded whole number, so no value overflows here; null means the
    // element is absent.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigInteger creditNumber;
    // Refers to the nested TeachingUnits below; null leaves the whole teachingUnits element out.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BasicCourseInformation.TeachingUnits teachingUnits;
    // Like the other List<LangAttr> fields, this stays null until its getter is called or JAXB
    // fills it during unmarshalling.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> examType;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> examForm;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> courseCreditPriorToExam;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> multipleRegistration;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> optionalCourse;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> gradingScheme;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> courseCreditPriorToExaminationGradingScheme;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> annotation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigInteger teachingWeeksNumber;

    public String getDepartmentAbbreviation() {
        return departmentAbbreviation;
    }

    public void setDepartmentAbbreviation(String value) {
        this.departmentAbbreviation = value;
    }

    public String getCourseAbbreviation() {
        return courseAbbreviation;
    }

    public void setCourseAbbreviation(String value) {
        this.courseAbbreviation = value;
    }

    // Creates the list on first call and returns the same instance afterwards, so additions
    // through the returned list go straight into the bean. There is no setter; to replace the
    // content, clear this list and add new entries. An untouched or empty list yields no name
    // elements on output.
    public List<LangAttr> getName() {
        if (name == null) {
            name = new ArrayList<LangAttr>();
        }
        return this.name;
    }

    public String getYearOfValidity() {
        return yearOfValidity;
    }

    public void setYearOfValidity(String value) {
        this.yearOfValidity = value;
    }

    public BigInteger getCreditNumber() {
        return creditNumber;
    }

    public void setCreditNumber(BigInteger value) {
        this.creditNumber = value;
    }

    public BasicCourseInformation.TeachingUnits getTeachingUnits() {
        return teachingUnits;
    }

    public void setTeachingUnits(BasicCourseInformation.TeachingUnits value) {
        this.teachingUnits = value;
    }

    // Same lazy pattern as getName: the first call turns a null field into an empty list that then
    // stays attached.
    public List<LangAttr> getExamType() {
        if (examType == null) {
            examType = new ArrayList<LangAttr>();
        }
        return this.examType;
    }

    public List<LangAttr> getExamForm() {
        if (examForm == null) {
            examForm = new ArrayList<LangAttr>();
        }
        return this.examForm;
    }

    public List<LangAttr> getCourseCreditPriorToExam() {
        if (courseCreditPriorToExam == null) {
            courseCreditPriorToExam = new ArrayList<LangAttr>();
        }
        return this.courseCreditPriorToExam;
    }

    public List<LangAttr> getMultipleRegistration() {
        if (multipleRegistration == null) {
            multipleRegistration = new ArrayList<LangAttr>();
        }
        return this.multipleRegistration;
    }

    public List<LangAttr> getOptionalCourse() {
        if (optionalCourse == null) {
            optionalCourse = new ArrayList<LangAttr>();
        }
        return this.optionalCourse;
    }

    public List<LangAttr> getGradingScheme() {
        if (gradingScheme == null) {
            gradingScheme = new ArrayList<LangAttr>();
        }
        return this.gradingScheme;
    }

    public List<LangAttr> getCourseCreditPriorToExaminationGradingScheme() {
        if (courseCreditPriorToExaminationGradingScheme == null) {
            courseCreditPriorToExaminationGradingScheme = new ArrayList<LangAttr>();
        }
        return this.courseCreditPriorToExaminationGradingScheme;
    }

    public List<LangAttr> getAnnotation() {
        if (annotation == null) {
            annotation = new ArrayList<LangAttr>();
        }
        return this.annotation;
    }

    // Null when the element was absent on input or was never set.
    public BigInteger getTeachingWeeksNumber() {
        return teachingWeeksNumber;
    }

    public void setTeachingWeeksNumber(BigInteger value) {
        this.teachingWeeksNumber = value;
    }

    // Anonymous nested type (empty type name), so its content appears only inside the
    // teachingUnits element of BasicCourseInformation. In the listed order, each unit description
    // is followed by its count.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "lectureTeachingUnit",
            "lectureUnitsNumber",
            "tutorialTeachingUnit",
            "tutorialUnitsNumber",
            "seminarTeachingUnit",
            "seminarUnitsNumber"
    })
    public static class TeachingUnits {

        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> lectureTeachingUnit;
        // The count is kept as text, not as a number, so values pass through unparsed.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String lectureUnitsNumber;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> tutorialTeachingUnit;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String tutorialUnitsNumber;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> seminarTeachingUnit;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String seminarUnitsNumber;

        // Created lazily like the outer lists; the same instance is returned on each call.
        public List<LangAttr> getLectureTeachingUnit() {
            if (lectureTeachingUnit == null) {
                lectureTeachingUnit = new ArrayList<LangAttr>();
            }
            return this.lectureTeachingUnit;
        }

        public String getLectureUnitsNumber() {
            return lectureUnitsNumber;
        }

        // Stores the value as given; nothing checks that it holds digits.
        public void setLectureUnitsNumber(String value) {
            this.lectureUnitsNumber = value;
        }

        public List<LangAttr> getTutorialTeachingUnit() {
            if (tutorialTeachingUnit == null) {
                tutorialTeachingUnit = new ArrayList<LangAttr>();
            }
            return this.tutorialTeachingUnit;
        }

        public String getTutorialUnitsNumber() {
            return tutorialUnitsNumber;
        }

        public void setTutorialUnitsNumber(String value) {
            this.tutorialUnitsNumber = value;
        }

        public List<LangAttr> getSeminarTeachingUnit() {
            if (seminarTeachingUnit == null) {
                seminarTeachingUnit = new ArrayList<LangAttr>();
            }
            return this.seminarTeachingUnit;
        }

        public String getSeminarUnitsNumber() {
            return seminarUnitsNumber;
        }

        // Last of the three counts; the seminar pair follows the tutorial pair in the element
        // order.
        public void setSeminarUnitsNumber(String value) {
            this.seminarUnitsNumber = value;
        }
    }
}
