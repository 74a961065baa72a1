/*
 * JAXB bean of six string values, of which only Prijmeni is marked required. The empty propOrder
 * maps the children to an xs:all group, so they may arrive in any order.
 */
package cz.telvalio.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeOsoba", propOrder = {

})
public class TypeOsoba {

    @XmlElement(name = "Jmeno")
    protected String jmeno;
    @XmlElement(name = "Prijmeni", required = true)
    protected String prijmeni;
    @XmlElement(name = "TitulPred")
    protected String titulPred;
    @XmlElement(name = "TitulZa")
    protected String titulZa;
    // Held as a JAXBElement rather than a String so the element's name and nil state travel with
    // the value. A null field means no Email element, while a JAXBElement can still carry an
    // explicit nil.
    @XmlElementRef(name = "Email", type = JAXBElement.class, required = false)
    protected JAXBElement<String> email;
    @XmlElement(name = "Telefon")
    protected String telefon;

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String value) {
        this.jmeno = value;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String value) {
        this.prijmeni = value;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String value) {
        this.titulPred = value;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String value) {
        this.titulZa = value;
    }

    // Callers read the text through getValue() on the returned element, after checking that it is
    // not null.
    public JAXBElement<String> getEmail() {
        return email;
    }

    public void setEmail(JAXBElement<String> value) {
        this.email = value;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String value) {
        this.telefon = value;
    }

}
