package eu.belrivio.v6.pellefen.api.iias.endpoints;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlexibleAddress complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexibleAddress", propOrder = { "addressLine", "locality", "country" })
public class FlexibleAddress {

    @XmlElement(name = "address-line")
    protected List<String> addressLine;
    protected String locality;
    protected String country;

    /**
     * Gets the value of the addressLine property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addressLine property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getAddressLine() {
        if (addressLine == null) {
            addressLine = new ArrayList<String>();
        }
        return this.addressLine;
    }

    /**
     * Gets the value of the locality property.
     * 
     * @return possible object is {@link String }
     */
    public String getLocality() {
        return locality;
    }

    /**
     * Sets the value of the locality property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setLocality(String value) {
        this.locality = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return possible object is {@link String }
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCountry(String value) {
        this.country = value;
    }

}
