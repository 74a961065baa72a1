package eu.belrivio.v6.pellefen.api.iias.endpoints;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled element order as e164, ext, other-format; reordering it changes
 * the output sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumber", namespace = "https://github.com/erasmus-without-paper/ewp-specs-types-phonenumber/tree/stable-v1", propOrder = {
    "e164",
    "ext",
    "otherFormat"
})
public class PhoneNumber {

    protected String e164;
    // Held as Object, so the setter accepts any value and callers must check its runtime type.
    protected Object ext;
    // The XML name differs from the field name, so renaming the field leaves the element name
    // unchanged.
    @XmlElement(name = "other-format")
    protected String otherFormat;

    /**
     * Gets the value of the e164 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getE164() {
        // Null when absent; a null field is left out when marshalled.
        return e164;
    }

    /**
     * Sets the value of the e164 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setE164(String value) {
        this.e164 = value;
    }

    /**
     * Gets the value of the ext property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getExt() {
        return ext;
    }

    /**
     * Sets the value of the ext property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setExt(Object value) {
        this.ext = value;
    }

    /**
     * Gets the value of the otherFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOtherFormat() {
        return otherFormat;
    }

    /**
     * Sets the value of the otherFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOtherFormat(String value) {
        this.otherFormat = value;
    }

}
