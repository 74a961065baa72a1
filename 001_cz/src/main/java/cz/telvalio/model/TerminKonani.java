/*
 * JAXB bean for a date range with optional notes, a string year and a TypeCisSemestr value. The
 * two dates are mandatory in the mapping and are written first; the rest follow in propOrder
 * sequence.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "terminOd",
    "terminDo",
    "poznamka",
    "akademickyRok",
    "semestr"
})
public class TerminKonani {

    // Bound as xs:date. The required flag marks it mandatory in the schema mapping, yet the setter
    // still accepts null.
    @XmlElement(name = "TerminOd", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar terminOd;
    @XmlElement(name = "TerminDo", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar terminDo;
    @XmlElement(name = "Poznamka")
    protected List<TypeText300Lang> poznamka;
    // Kept as free text; no format is enforced here.
    @XmlElement(name = "AkademickyRok")
    protected String akademickyRok;
    // Written as the enum constant's name, ZS or LS.
    @XmlElement(name = "Semestr")
    @XmlSchemaType(name = "string")
    protected TypeCisSemestr semestr;

    public XMLGregorianCalendar getTerminOd() {
        return terminOd;
    }

    public void setTerminOd(XMLGregorianCalendar value) {
        this.terminOd = value;
    }

    public XMLGregorianCalendar getTerminDo() {
        return terminDo;
    }

    public void setTerminDo(XMLGregorianCalendar value) {
        this.terminDo = value;
    }

    // Created on the first call; callers add notes to the returned list because there is no
    // setter.
    public List<TypeText300Lang> getPoznamka() {
        if (poznamka == null) {
            poznamka = new ArrayList<TypeText300Lang>();
        }
        return this.poznamka;
    }

    public String getAkademickyRok() {
        return akademickyRok;
    }

    public void setAkademickyRok(String value) {
        this.akademickyRok = value;
    }

    public TypeCisSemestr getSemestr() {
        return semestr;
    }

    public void setSemestr(TypeCisSemestr value) {
        this.semestr = value;
    }

}
