package eu.belrivio.v6.pellefen.api.iias.endpoints;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Contact complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Contact", propOrder = { "contactName", "phoneNumber", "email", "streetAddress" })
public class Contact {

    @XmlElement(name = "contact-name")
    protected List<StringWithOptionalLang> contactName;
    @XmlElement(name = "phone-number")
    protected List<PhoneNumber> phoneNumber;
    protected List<String> email;
    @XmlElement(name = "street-address")
    protected FlexibleAddress streetAddress;

    /**
     * Gets the value of the contactName property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contactName property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link StringWithOptionalLang }
     */
    public List<StringWithOptionalLang> getContactName() {
        if (contactName == null) {
            contactName = new ArrayList<StringWithOptionalLang>();
        }
        return this.contactName;
    }

    /**
     * Gets the value of the phoneNumber property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the phoneNumber property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PhoneNumber }
     */
    public List<PhoneNumber> getPhoneNumber() {
        if (phoneNumber == null) {
            phoneNumber = new ArrayList<PhoneNumber>();
        }
        return this.phoneNumber;
    }

    /**
     * Gets the value of the email property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the email property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getEmail() {
        if (email == null) {
            email = new ArrayList<String>();
        }
        return this.email;
    }

    /**
     * Gets the value of the streetAddress property.
     * 
     * @return possible object is {@link FlexibleAddress }
     */
    public FlexibleAddress getStreetAddress() {
        return streetAddress;
    }

    /**
     * Sets the value of the streetAddress property.
     * 
     * @param value allowed object is {@link FlexibleAddress }
     */
    public void setStreetAddress(FlexibleAddress value) {
        this.streetAddress = value;
    }

}
