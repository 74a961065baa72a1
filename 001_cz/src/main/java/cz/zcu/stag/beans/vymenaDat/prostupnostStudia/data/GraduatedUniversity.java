/*
 * Carries the record of a completed university study (institution, faculty, programme, field,
 * thesis and graduation details) as a JAXB-bound object. Its fields map one-to-one onto elements
 * in the exchange format's namespace and are written in propOrder order. Each value is single and
 * optional, with a plain getter and setter, and null means the element is left out.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access binds the fields directly, so setters are not called when reading. A field added
 * later must also go into propOrder, or context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraduatedUniversity", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "name",
    "faculty",
    "degreeProgramme",
    "fieldOfStudy",
    "thesisName",
    "graduationYear",
    "graduationPlace",
    "finalStateExamDate"
})
public class GraduatedUniversity {

    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String name;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String faculty;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String degreeProgramme;
    // Plain text here, unlike the structured FieldOfStudy type, so no nested field-of-study
    // structure is carried.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String fieldOfStudy;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String thesisName;
    // Held as a String, so the year is neither checked nor parsed, and any text set here is
    // written as given.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String graduationYear;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String graduationPlace;
    // Bound as xs:date. The calendar is stored as given, and a null value omits the element.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar finalStateExamDate;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String value) {
        this.faculty = value;
    }

    public String getDegreeProgramme() {
        return degreeProgramme;
    }

    public void setDegreeProgramme(String value) {
        this.degreeProgramme = value;
    }

    public String getFieldOfStudy() {
        return fieldOfStudy;
    }

    public void setFieldOfStudy(String value) {
        this.fieldOfStudy = value;
    }

    public String getThesisName() {
        return thesisName;
    }

    public void setThesisName(String value) {
        this.thesisName = value;
    }

    public String getGraduationYear() {
        return graduationYear;
    }

    public void setGraduationYear(String value) {
        this.graduationYear = value;
    }

    public String getGraduationPlace() {
        return graduationPlace;
    }

    public void setGraduationPlace(String value) {
        this.graduationPlace = value;
    }

    // Returns the stored calendar object itself, so changes made through the returned reference
    // show up in this record as well.
    public XMLGregorianCalendar getFinalStateExamDate() {
        return finalStateExamDate;
    }

    public void setFinalStateExamDate(XMLGregorianCalendar value) {
        this.finalStateExamDate = value;
    }

}
