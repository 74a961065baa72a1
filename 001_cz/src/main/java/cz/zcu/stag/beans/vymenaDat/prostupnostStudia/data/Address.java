package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Address complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "country",
    "town",
    "district",
    "townPart",
    "postalCode",
    "postOffice",
    "streetName",
    "streetNumber"
})
public class Address {

    // JAXB reads and writes the fields directly, so the setters are bypassed during unmarshalling
    // and any logic added to them would be skipped there. Elements are written in the propOrder
    // sequence, and each field must stay named there, or creating the JAXB context fails. Every
    // element needs the v2.1 namespace; an element read in another namespace is not matched and
    // its field stays null.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String country;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String town;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String district;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String townPart;
    // The postal code is kept as text, so a code such as 01234 keeps its leading zero, and any
    // spaces are kept exactly as written.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String postalCode;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String postOffice;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String streetName;
    // None of the address elements is required. Any field can therefore be null after reading a
    // document that omits it, and the getters then return null rather than an empty string.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String streetNumber;

    /**
     * Gets the value of the country property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the town property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTown() {
        return town;
    }

    /**
     * Sets the value of the town property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTown(String value) {
        this.town = value;
    }

    /**
     * Gets the value of the district property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDistrict() {
        return district;
    }

    /**
     * Sets the value of the district property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDistrict(String value) {
        this.district = value;
    }

    /**
     * Gets the value of the townPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTownPart() {
        return townPart;
    }

    /**
     * Sets the value of the townPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTownPart(String value) {
        this.townPart = value;
    }

    /**
     * Gets the value of the postalCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the value of the postalCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    /**
     * Gets the value of the postOffice property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPostOffice() {
        return postOffice;
    }

    /**
     * Sets the value of the postOffice property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPostOffice(String value) {
        this.postOffice = value;
    }

    /**
     * Gets the value of the streetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreetName() {
        return streetName;
    }

    /**
     * Sets the value of the streetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreetName(String value) {
        this.streetName = value;
    }

    /**
     * Gets the value of the streetNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Sets the value of the streetNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreetNumber(String value) {
        this.streetNumber = value;
    }

}
