/*
 * JAXB binding for one grade record of a course, using the same XML namespace for every element,
 * with two optional nested blocks: a credit result (CourseCredit) and an exam result (Exam). JAXB
 * fills and reads the fields directly when unmarshalling or marshalling, and application code uses
 * the accessors. Scalar values use plain getter/setter pairs. List-valued elements have only a
 * getter that creates the list on first use, so callers add items to the returned list instead of
 * replacing it. The nested blocks must be built and attached with their setters, or they stay null
 * and are left out of the XML.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With FIELD access JAXB binds the protected fields, not the accessors, so logic added to a getter
 * or setter is bypassed during (un)marshalling; propOrder must list every bound field name exactly
 * and fixes the order of child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CourseStudyGrade", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
        "graduationStatus",
        "yearOfValidity",
        "semestr",
        "creditNumber",
        "examType",
        "language",
        "courseCredit",
        "exam"
})
public class CourseStudyGrade {

    // Each LangAttr in the list maps to one repeated graduationStatus element; the same pattern
    // holds for the other List<LangAttr> fields in this file.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> graduationStatus;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String yearOfValidity;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> semestr;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigInteger creditNumber;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> examType;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> language;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected CourseCredit courseCredit;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected Exam exam;

    // The first call stores a new empty ArrayList in the field and returns it, so later calls
    // return the same live list and any additions are marshalled; there is no setter, so the list
    // cannot be swapped, only modified.
    public List<LangAttr> getGraduationStatus() {
        if (graduationStatus == null) {
            graduationStatus = new ArrayList<>();
        }
        return graduationStatus;
    }

    public String getYearOfValidity() {
        return yearOfValidity;
    }

    public void setYearOfValidity(String value) {
        this.yearOfValidity = value;
    }

    // Same lazy creation as getGraduationStatus; reading alone already replaces a null field with
    // an empty list.
    public List<LangAttr> getSemestr() {
        if (semestr == null) {
            semestr = new ArrayList<>();
        }
        return semestr;
    }

    public BigInteger getCreditNumber() {
        return creditNumber;
    }

    public void setCreditNumber(BigInteger value) {
        this.creditNumber = value;
    }

    public List<LangAttr> getExamType() {
        if (examType == null) {
            examType = new ArrayList<>();
        }
        return examType;
    }

    public List<LangAttr> getLanguage() {
        if (language == null) {
            language = new ArrayList<>();
        }
        return language;
    }

    // Returns null unless the XML had the element or setCourseCredit was called; callers must
    // check before reading nested values.
    public CourseCredit getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(CourseCredit value) {
        this.courseCredit = value;
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam value) {
        this.exam = value;
    }

    // name "" makes this an anonymous type nested inside CourseStudyGrade's schema type rather
    // than a separately named one; its propOrder governs element order within the courseCredit
    // element only.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "creditDate",
            "creditAttempt",
            "gradingScheme",
            "gradesCreditBeforeExamValue",
            "examiner",
            "recognizedCourseCredit"
    })
    public static class CourseCredit {

        // The date schema type means only the calendar's date fields, with an optional timezone,
        // are written; any time-of-day values set on the calendar are not part of xsd:date.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar creditDate;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigInteger creditAttempt;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> gradingScheme;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> gradesCreditBeforeExamValue;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String examiner;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> recognizedCourseCredit;

        public XMLGregorianCalendar getCreditDate() {
            return creditDate;
        }

        // The calendar object is stored as passed, so later changes to it by the caller show up
        // here.
        public void setCreditDate(XMLGregorianCalendar value) {
            this.creditDate = value;
        }

        public BigInteger getCreditAttempt() {
            return creditAttempt;
        }

        public void setCreditAttempt(BigInteger value) {
            this.creditAttempt = value;
        }

        // Separate list from Exam.gradingScheme; the credit and exam blocks each carry their own
        // grading scheme.
        public List<LangAttr> getGradingScheme() {
            if (gradingScheme == null) {
                gradingScheme = new ArrayList<>();
            }
            return gradingScheme;
        }

        public List<LangAttr> getGradesCreditBeforeExamValue() {
            if (gradesCreditBeforeExamValue == null) {
                gradesCreditBeforeExamValue = new ArrayList<>();
            }
            return gradesCreditBeforeExamValue;
        }

        public String getExaminer() {
            return examiner;
        }

        public void setExaminer(String value) {
            this.examiner = value;
        }

        // Lazy creation as in the outer class; an empty list produces no recognizedCourseCredit
        // elements on output.
        public List<LangAttr> getRecognizedCourseCredit() {
            if (recognizedCourseCredit == null) {
                recognizedCourseCredit = new ArrayList<>();
            }
            return recognizedCourseCredit;
        }
    }

    // Anonymous nested type like CourseCredit; nine elements in the fixed order of propOrder, of
    // which date and grade are flagged required.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "date",
            "attempt",
            "gradingScheme",
            "grade",
            "examiner",
            "points",
            "expectedExamDate",
            "examProcess",
            "stateDoctoralExaminationNumber"
    })
    public static class Exam {

        // required = true only affects the generated schema and schema validation; nothing in this
        // class prevents date from being null.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar date;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigInteger attempt;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<LangAttr> gradingScheme;
        // Although required, grade starts as null and is created empty by getGrade, so a caller
        // must add at least one entry for the element to appear.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", required = true)
        protected List<LangAttr> grade;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String examiner;
        // BigDecimal keeps the exact decimal value and scale, e.g. 7.50 stays 7.50 rather than
        // becoming a binary double.
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigDecimal points;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar expectedExamDate;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected String examProcess;
        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected BigInteger stateDoctoralExaminationNumber;

        public XMLGregorianCalendar getDate() {
            return date;
        }

        // No check is made here, so setting null undoes the required date for the next marshal.
        public void setDate(XMLGregorianCalendar value) {
            this.date = value;
        }

        public BigInteger getAttempt() {
            return attempt;
        }

        public void setAttempt(BigInteger value) {
            this.attempt = value;
        }

        public List<LangAttr> getGradingScheme() {
            if (gradingScheme == null) {
                gradingScheme = new ArrayList<>();
            }
            return gradingScheme;
        }

        // Same get-or-create behaviour as the other list getters; the returned list is the one
        // JAXB writes.
        public List<LangAttr> getGrade() {
            if (grade == null) {
                grade = new ArrayList<>();
            }
            return grade;
        }

        public String getExaminer() {
            return examiner;
        }

        public void setExaminer(String value) {
            this.examiner = value;
        }

        public BigDecimal getPoints() {
            return points;
        }

        // A null value removes the points element from the output.
        public void setPoints(BigDecimal value) {
            this.points = value;
        }

        public XMLGregorianCalendar getExpectedExamDate() {
            return expectedExamDate;
        }

        public void setExpectedExamDate(XMLGregorianCalendar value) {
            this.expectedExamDate = value;
        }

        public String getExamProcess() {
            return examProcess;
        }

        public void setExamProcess(String value) {
            this.examProcess = value;
        }

        // Optional whole-number element; null when absent from the input.
        public BigInteger getStateDoctoralExaminationNumber() {
            return stateDoctoralExaminationNumber;
        }

        public void setStateDoctoralExaminationNumber(BigInteger value) {
            this.stateDoctoralExaminationNumber = value;
        }
    }
}
