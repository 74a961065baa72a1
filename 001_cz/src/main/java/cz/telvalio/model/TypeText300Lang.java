package cz.telvalio.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Text of at most 300 characters with the code of its language (e.g. "cze", "eng") in the lang
 * attribute. The length limit comes from the schema and is not checked here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeText300Lang", propOrder = {
    "value"
})
public class TypeText300Lang {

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

    public void setLang(String value) {
        this.lang = value;
    }

}
