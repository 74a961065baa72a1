/*
 * Holds a napoveda element: its text body goes to content through @XmlValue, and its required
 * docbookId attribute goes to docbookId. No whitespace adapter is used, so the text is kept as
 * written.
 */
package cz.zcu.portal.structure.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "content" })
@XmlRootElement(name = "napoveda")
public class Napoveda {

    @XmlValue
    protected String content;
    // The anySimpleType schema type puts no format on the attribute, and it is read as a plain
    // string.
    @XmlAttribute(name = "docbookId", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String docbookId;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getDocbookId() {
        return docbookId;
    }

    public void setDocbookId(String value) {
        this.docbookId = value;
    }

}
