/*
 * A student record that extends the short bean directly rather than `WSStudentBean`, serialised as
 * `studentRC`. It redeclares a subset of the study and contact fields and adds `rodneCislo`.
 * Because it does not inherit from the full bean, changes to fields in `WSStudentBean` do not
 * carry over here and must be repeated if this shape should follow.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Sits beside `WSStudentBean` in the hierarchy, not beneath it, so instances cannot be used where
 * a `WSStudentBean` is expected, for example in `WSStudentListBean`.
 */
@XmlRootElement(name = "studentRC", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentRCType")
public class WSStudentRCBean extends WSStudentShortBean {
    /**
     * Every field here is optional. A null value is left out of the output, and element names
     * follow the field names.
     */
    @XmlElement(required = false)
    protected String nazevSp;

    @XmlElement(required = false)
    protected String fakultaSp;

    @XmlElement(required = false)
    protected String kodSp;

    @XmlElement(required = false)
    protected String formaSp;

    @XmlElement(required = false)
    protected String typSp;

    @XmlElement(required = false)
    protected String rocnik;

    @XmlElement(required = false)
    protected String financovani;

    @XmlElement(required = false)
    protected String email;

    /**
     * This element exists only in this bean; `WSStudentBean` has no field of this name.
     */
    @XmlElement(required = false)
    protected String rodneCislo;

    @XmlElement(required = false)
    protected String rozvrhovyKrouzek;

    @XmlElement(required = false)
    protected String studijniKruh;

    public String getNazevSp() {
        return nazevSp;
    }

    public void setNazevSp(String nazevSp) {
        this.nazevSp = nazevSp;
    }

    public String getFakultaSp() {
        return fakultaSp;
    }

    public void setFakultaSp(String fakultaSp) {
        this.fakultaSp = fakultaSp;
    }

    public String getKodSp() {
        return kodSp;
    }

    public void setKodSp(String kodSp) {
        this.kodSp = kodSp;
    }

    public String getFormaSp() {
        return formaSp;
    }

    public void setFormaSp(String formaSp) {
        this.formaSp = formaSp;
    }

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getTypSp() {
        return typSp;
    }

    public void setTypSp(String typSp) {
        this.typSp = typSp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRodneCislo() {
        return rodneCislo;
    }

    public void setRodneCislo(String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    public String getRozvrhovyKrouzek() {
        return rozvrhovyKrouzek;
    }

    public void setRozvrhovyKrouzek(String rozvrhovyKrouzek) {
        this.rozvrhovyKrouzek = rozvrhovyKrouzek;
    }

    public String getStudijniKruh() {
        return studijniKruh;
    }

    public void setStudijniKruh(String studijniKruh) {
        this.studijniKruh = studijniKruh;
    }

    /**
     * Prints every field declared in this class and then appends `super.toString()` for the
     * inherited short-bean fields.
     */
    @Override
    public String toString() {
        return "WSStudentRCBean{" +
                "nazevSp='" + nazevSp + '\'' +
                ", fakultaSp='" + fakultaSp + '\'' +
                ", kodSp='" + kodSp + '\'' +
                ", formaSp='" + formaSp + '\'' +
                ", typSp='" + typSp + '\'' +
                ", rocnik='" + rocnik + '\'' +
                ", financovani='" + financovani + '\'' +
                ", email='" + email + '\'' +
                ", rodneCislo='" + rodneCislo + '\'' +
                ", rozvrhovyKrouzek='" + rozvrhovyKrouzek + '\'' +
                ", studijniKruh='" + studijniKruh + '\'' +
                "} " + super.toString();
    }
}
