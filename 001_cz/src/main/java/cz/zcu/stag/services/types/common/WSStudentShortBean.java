/*
 * Base JAXB type for student beans, holding the identity and study-state fields they share. Field
 * access binds each protected field to an element of the same name. The fields are protected, so
 * subclasses can read them directly as well as through the getters.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Zakladni udaje o studentovi: osobni cislo, jmeno, prijmeni, tituly, uzivatelske jmeno a stav
 * studia. Predek podrobnejsich beanu studenta.
 */
@XmlRootElement(name = "studentShort", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentShortType")
public class WSStudentShortBean {

    /**
     * The only element marked required in this class. That flag shapes the generated schema;
     * without a schema set on the marshaller, a null osCislo is not refused when marshalling.
     */
    @XmlElement(required = true)
    protected String osCislo;

    @XmlElement(required = false)
    protected String jmeno;

    @XmlElement(required = false)
    protected String prijmeni;

    @XmlElement(required = false)
    protected String titulPred;

    @XmlElement(required = false)
    protected String titulZa;

    @XmlElement(required = false)
    protected String userName;

    /**
     * stav is free text, and no set of allowed study states is enforced here.
     */
    @XmlElement(required = false)
    protected String stav;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    /**
     * Unlike the other beans, this one quotes every value. An osCislo of A1 prints as
     * osCislo='A1', and a null prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "WSStudentShortBean{" +
                "osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", userName='" + userName + '\'' +
                ", stav='" + stav + '\'' +
                '}';
    }
}
