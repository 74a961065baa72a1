package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecognizedCourse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecognizedCourse", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = { "departmentAbbreviation",
        "courseAbbreviation", "creditNumber" })
public class RecognizedCourse {

    // FIELD access with propOrder writes department, course and then credits, in that order. Field
    // names must match the propOrder entries exactly, or the JAXB context cannot be built.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String departmentAbbreviation;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String courseAbbreviation;
    // BigDecimal keeps the credit count exact, so 2.5 stays 2.5 rather than a binary
    // approximation. The field is null when the element is missing.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected BigDecimal creditNumber;

    /**
     * Gets the value of the departmentAbbreviation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDepartmentAbbreviation() {
        return departmentAbbreviation;
    }

    /**
     * Sets the value of the departmentAbbreviation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDepartmentAbbreviation(String value) {
        this.departmentAbbreviation = value;
    }

    /**
     * Gets the value of the courseAbbreviation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCourseAbbreviation() {
        return courseAbbreviation;
    }

    /**
     * Sets the value of the courseAbbreviation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCourseAbbreviation(String value) {
        this.courseAbbreviation = value;
    }

    /**
     * Gets the value of the creditNumber property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getCreditNumber() {
        return creditNumber;
    }

    /**
     * Sets the value of the creditNumber property.
     * 
     * @param value
     *            allowed object is {@link BigDecimal }
     * 
     */
    public void setCreditNumber(BigDecimal value) {
        // The value is stored as given. There is no range check, so zero or negative values pass
        // through to the XML.
        this.creditNumber = value;
    }

}
