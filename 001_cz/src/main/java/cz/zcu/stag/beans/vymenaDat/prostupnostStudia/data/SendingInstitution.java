package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for SendingInstitution complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendingInstitution", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = { "department",
        "institutionalCoordinator", "institutionalCoordinatorSignatureDate", "departmentCoordinator", "departmentCoordinatorRole",
        "departmentCoordinatorSignatureDate", "phone", "email", "fax" })
public class SendingInstitution {

    // This mirrors ReceivingInstitution but starts with department instead of institutionName and
    // has no course catalog URL. propOrder must list exactly these nine fields. Fields are bound
    // directly, bypassing the setters.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String department;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String institutionalCoordinator;
    // This is bound as an XML Schema date, so only year, month, day and an optional timezone
    // belong in the value.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar institutionalCoordinatorSignatureDate;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String departmentCoordinator;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String departmentCoordinatorRole;
    // This uses the same date binding as the institutional coordinator's date. The two dates are
    // independent and are not compared here.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar departmentCoordinatorSignatureDate;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String phone;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String email;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String fax;

    /**
     * Gets the value of the department property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDepartment() {
        return department;
    }

    /**
     * Sets the value of the department property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDepartment(String value) {
        // Null leaves the element out when marshalling. No trimming or validation is done.
        this.department = value;
    }

    /**
     * Gets the value of the institutionalCoordinator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstitutionalCoordinator() {
        return institutionalCoordinator;
    }

    /**
     * Sets the value of the institutionalCoordinator property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstitutionalCoordinator(String value) {
        this.institutionalCoordinator = value;
    }

    /**
     * Gets the value of the institutionalCoordinatorSignatureDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getInstitutionalCoordinatorSignatureDate() {
        // This returns the stored mutable instance, not a copy. Edits to the result change this
        // object.
        return institutionalCoordinatorSignatureDate;
    }

    /**
     * Sets the value of the institutionalCoordinatorSignatureDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setInstitutionalCoordinatorSignatureDate(XMLGregorianCalendar value) {
        // This keeps the caller's instance, so later changes by the caller show up here. Null
        // removes the element.
        this.institutionalCoordinatorSignatureDate = value;
    }

    /**
     * Gets the value of the departmentCoordinator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDepartmentCoordinator() {
        return departmentCoordinator;
    }

    /**
     * Sets the value of the departmentCoordinator property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDepartmentCoordinator(String value) {
        this.departmentCoordinator = value;
    }

    /**
     * Gets the value of the departmentCoordinatorRole property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDepartmentCoordinatorRole() {
        return departmentCoordinatorRole;
    }

    /**
     * Sets the value of the departmentCoordinatorRole property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDepartmentCoordinatorRole(String value) {
        this.departmentCoordinatorRole = value;
    }

    /**
     * Gets the value of the departmentCoordinatorSignatureDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDepartmentCoordinatorSignatureDate() {
        return departmentCoordinatorSignatureDate;
    }

    /**
     * Sets the value of the departmentCoordinatorSignatureDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDepartmentCoordinatorSignatureDate(XMLGregorianCalendar value) {
        // Same as the other signature date: the caller's instance is kept, and null omits the
        // element.
        this.departmentCoordinatorSignatureDate = value;
    }

    /**
     * Gets the value of the phone property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the value of the phone property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPhone(String value) {
        // Phone, email and fax are free strings with no format check. Null omits each element.
        this.phone = value;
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
     * Gets the value of the fax property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets the value of the fax property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFax(String value) {
        this.fax = value;
    }

}
