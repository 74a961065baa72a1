/*
 * Describes the company where an internship took place, as a JAXB-bound object. Its four optional
 * string fields map directly onto elements in the exchange format's namespace and are written in
 * propOrder order, country first.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Access is by field, so JAXB ignores the setters, and propOrder must be kept in step with the
 * fields whenever one is added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Internship", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "companyCountry",
    "companyName",
    "companyTown",
    "companyAddress"
})
public class Internship {

    // Country is plain text, and no code list is enforced here.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String companyCountry;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String companyName;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String companyTown;
    // Address is one free-text string, not split into parts, and a null value leaves the element
    // out.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String companyAddress;

    public String getCompanyCountry() {
        return companyCountry;
    }

    public void setCompanyCountry(String value) {
        this.companyCountry = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

    public String getCompanyTown() {
        return companyTown;
    }

    public void setCompanyTown(String value) {
        this.companyTown = value;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String value) {
        this.companyAddress = value;
    }

}
