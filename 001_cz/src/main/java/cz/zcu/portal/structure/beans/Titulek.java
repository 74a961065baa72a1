/*
 * Maps one XML titulek element with JAXB field access, so the annotated fields carry the mapping.
 * For example, <titulek lang="en">Title</titulek> gives value "Title" and lang "en".
 */
package cz.zcu.portal.structure.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Titulek v jednom jazyce: text elementu je titulek, atribut lang jeho jazyk (napr. "cs", "en").
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "titulek")
public class Titulek {

    // Holds the element's text content, which is the title itself.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "lang", required = true)
    protected String lang;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    // Despite its parameter name, this sets the lang attribute.
    public void setLang(String value) {
        this.lang = value;
    }

}
