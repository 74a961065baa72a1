/*
 * Maps one XML property element to a name and value with JAXB field access, so the annotated
 * fields carry the mapping, not the accessors. For example, <property name="x">y</property> gives
 * name "x" and value "y".
 */
package cz.zcu.portal.structure.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Vlastnost uzlu struktury: atribut name je nazev vlastnosti, text elementu jeji hodnota.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "property")
public class Property {

    // Holds the element's text content.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    // Despite its parameter name, this sets the name attribute.
    public void setName(String value) {
        this.name = value;
    }

}
