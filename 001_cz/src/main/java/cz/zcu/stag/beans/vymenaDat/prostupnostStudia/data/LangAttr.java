package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for LangAttr complex type: a text value with the optional attribute lang.
 *
 * <pre>
 * &lt;complexType name="LangAttr">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="lang" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LangAttr", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "value"
})
@XmlSeeAlso({ IdLangAttr.class, IzoLangAttr.class })
public class LangAttr {

    @XmlValue
    protected String value;
    /**
     * Written as the attribute lang beside the text value. A null value leaves the attribute out;
     * readers then take the item as valid for every language.
     */
    @XmlAttribute(name = "lang")
    @XmlSchemaType(name = "anySimpleType")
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
