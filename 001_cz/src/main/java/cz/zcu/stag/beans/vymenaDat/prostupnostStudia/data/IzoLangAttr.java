/*
 * Extends LangAttr with an optional izo attribute, written as-is from the String field. This lets
 * name elements of HighSchoolGraduation carry that attribute alongside whatever LangAttr maps.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IzoLangAttr", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
public class IzoLangAttr
        extends LangAttr {

    /**
     * A null izo omits the attribute from the element.
     */
    @XmlAttribute(name = "izo")
    @XmlSchemaType(name = "anySimpleType")
    protected String izo;

    public String getIzo() {
        return izo;
    }

    public void setIzo(String value) {
        this.izo = value;
    }

}
