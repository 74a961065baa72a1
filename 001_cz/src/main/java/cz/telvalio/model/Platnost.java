/*
 * Binds the Platnost element that Kurz requires. PlatnostOd is parsed into an XMLGregorianCalendar
 * as an xs:date, while PlatnostDo stays the raw text of its element.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "platnostOd",
    "platnostDo"
})
public class Platnost {

    // Because of the date schema type, the calendar is read and written in xs:date form. It is
    // required in the mapping but may still be null here.
    @XmlElement(name = "PlatnostOd", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar platnostOd;
    // PlatnostDo is not parsed, so any text is kept as it stands, and comparing it with PlatnostOd
    // needs parsing by the caller.
    @XmlElement(name = "PlatnostDo")
    protected String platnostDo;

    public XMLGregorianCalendar getPlatnostOd() {
        return platnostOd;
    }

    public void setPlatnostOd(XMLGregorianCalendar value) {
        this.platnostOd = value;
    }

    public String getPlatnostDo() {
        return platnostDo;
    }

    public void setPlatnostDo(String value) {
        this.platnostDo = value;
    }

}
