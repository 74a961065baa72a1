/*
 * JAXB reads and writes this pair directly through its fields, and propOrder writes name before
 * value. The no-argument constructor lets JAXB create instances, and the setters then fill them
 * in.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Jeden doplnkovy atribut polozky ciselniku (nazev a hodnota), jak se zapisuje do XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ciselnikItemAttributeType", propOrder = {"name", "value"})
public class CommonCiselnikItemAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    // required=true marks the name element as mandatory in the schema, while value below is
    // optional.
    @XmlElement(required = true)
    private String name;

    @XmlElement(required = false)
    private String value;

    /**
     * Pro JAXB.
     */
    public CommonCiselnikItemAttribute() {
    }

    public CommonCiselnikItemAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Null parts print as the word null, e.g. name "x" with no value gives x=null.
        return name + "=" + value;
    }
}
