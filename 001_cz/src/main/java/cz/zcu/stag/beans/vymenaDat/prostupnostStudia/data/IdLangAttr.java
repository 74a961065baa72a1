/*
 * Extends LangAttr with an optional id attribute, so an element bound to this type carries
 * everything LangAttr maps plus id, under its own type name in the format's namespace.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdLangAttr", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
public class IdLangAttr
        extends LangAttr {

    @XmlAttribute(name = "id")
    @XmlSchemaType(name = "anySimpleType")
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
