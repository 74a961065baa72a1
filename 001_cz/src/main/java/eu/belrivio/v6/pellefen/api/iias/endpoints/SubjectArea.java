package eu.belrivio.v6.pellefen.api.iias.endpoints;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubjectArea complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubjectArea", propOrder = { "iscedFCode", "iscedClarification" })
public class SubjectArea {

    @XmlElement(name = "isced-f-code")
    protected String iscedFCode;
    @XmlElement(name = "isced-clarification")
    protected String iscedClarification;

    /**
     * Gets the value of the iscedFCode property.
     * 
     * @return possible object is {@link String }
     */
    public String getIscedFCode() {
        return iscedFCode;
    }

    /**
     * Sets the value of the iscedFCode property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setIscedFCode(String value) {
        this.iscedFCode = value;
    }

    /**
     * Gets the value of the iscedClarification property.
     * 
     * @return possible object is {@link String }
     */
    public String getIscedClarification() {
        return iscedClarification;
    }

    /**
     * Sets the value of the iscedClarification property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setIscedClarification(String value) {
        this.iscedClarification = value;
    }

}
