/*
 * Holds one message within an upload result, mapped by JAXB as the resultItemType complex type
 * with four optional string elements taken straight from the fields. It has no root element
 * annotation, so it is marshalled only as a nested element, such as inside the result's list.
 */
package cz.zcu.stag.services.types.common.hromadne;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultItemType")
public class WSHUResultItem {
    /**
     * Each of these optional elements is omitted from the XML when its field is null.
     */
    @XmlElement(required = false)
    private String level;

    @XmlElement(required = false)
    private String text;

    @XmlElement(required = false)
    private String causeMessage;

    @XmlElement(required = false)
    private String identifikator;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public WSHUResultItem() {
    }


    public String getLevel() {
        return level;
    }


    public void setLevel(String level) {
        this.level = level;
    }


    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }


    public String getCauseMessage() {
        return causeMessage;
    }


    public void setCauseMessage(String causeMessage) {
        this.causeMessage = causeMessage;
    }


    public String getIdentifikator() {
        return identifikator;
    }


    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }
}
