package cz.zcu.stag.services.types.uchazec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB maps the fields directly and ignores the getters and setters. A field
 * can therefore be renamed or retyped without touching its accessors, and that change will alter
 * the XML.
 */
@XmlRootElement(name = "uchazec", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uchazecType")
public class WSUchazecBean {

    /**
     * required = true only marks the element as mandatory in a generated schema. Marshalling does
     * not reject a null value; the element is simply left out.
     */
    @XmlElement(required = true)
    protected Long osobIdno;

    @XmlElement(required = true)
    protected Long uchazecIdno;
    @XmlElement(required = true)
    protected Long globalIdno;

    /**
     * rok is kept as a String, so the XML carries whatever text the setter received, with no
     * numeric check.
     */
    @XmlElement(required = true)
    protected String rok;

    @XmlElement(required = true)
    protected String email;


    @XmlElement(required = true)
    protected String rodCislo;

    @XmlElement(required = true)
    protected String jmeno;
    @XmlElement(required = true)
    protected String prijmeni;
    /**
     * Unlike the other identifiers, stprIdno is a String and optional, so it may be absent from
     * the XML.
     */
    @XmlElement(required = false)
    protected String stprIdno;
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
    protected String oborKomb;
    /**
     * Transient, so pohlavi is never written to or read from XML. It is set and read only through
     * its accessors, and toString leaves it out.
     */
    @XmlTransient
    private String pohlavi;


    public Long getOsobIdno() {
        return osobIdno;
    }

    /**
     * Sets the value of the osobIdno property.
     *
     * @param value
     */
    public void setOsobIdno(Long value) {
        this.osobIdno = value;
    }

    /**
     * Gets the value of the uchazecIdno property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getUchazecIdno() {
        return uchazecIdno;
    }

    /**
     * Sets the value of the uchazecIdno property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setUchazecIdno(Long value) {
        this.uchazecIdno = value;
    }

    public Long getGlobalIdno() {
        return globalIdno;
    }

    public void setGlobalIdno(Long globalIdno) {
        this.globalIdno = globalIdno;
    }

    /**
     * Gets the value of the email property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the rok property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRok() {
        return rok;
    }

    /**
     * Sets the value of the rok property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRok(String value) {
        this.rok = value;
    }

    /**
     * Gets the value of the jmeno property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getJmeno() {
        return jmeno;
    }

    /**
     * Sets the value of the jmeno property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setJmeno(String value) {
        this.jmeno = value;
    }

    /**
     * Gets the value of the prijmeni property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPrijmeni() {
        return prijmeni;
    }

    /**
     * Sets the value of the prijmeni property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPrijmeni(String value) {
        this.prijmeni = value;
    }

    /**
     * Gets the value of the stprIdno property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStprIdno() {
        return stprIdno;
    }

    /**
     * Sets the value of the stprIdno property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStprIdno(String value) {
        this.stprIdno = value;
    }

    /**
     * Gets the value of the nazevSp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNazevSp() {
        return nazevSp;
    }

    /**
     * Sets the value of the nazevSp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNazevSp(String value) {
        this.nazevSp = value;
    }

    /**
     * Gets the value of the fakultaSp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFakultaSp() {
        return fakultaSp;
    }

    /**
     * Sets the value of the fakultaSp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFakultaSp(String value) {
        this.fakultaSp = value;
    }

    /**
     * Gets the value of the kodSp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getKodSp() {
        return kodSp;
    }

    /**
     * Sets the value of the kodSp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setKodSp(String value) {
        this.kodSp = value;
    }

    /**
     * Gets the value of the formaSp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFormaSp() {
        return formaSp;
    }

    /**
     * Sets the value of the formaSp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFormaSp(String value) {
        this.formaSp = value;
    }

    /**
     * @return the typSp
     */
    public String getTypSp() {
        return typSp;
    }

    /**
     * @param typSp the typSp to set
     */
    public void setTypSp(String typSp) {
        this.typSp = typSp;
    }

    /**
     * Gets the value of the oborKomb property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOborKomb() {
        return oborKomb;
    }

    /**
     * Sets the value of the oborKomb property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOborKomb(String value) {
        this.oborKomb = value;
    }

    /**
     * @return the rodCislo
     */
    public String getRodCislo() {
        return rodCislo;
    }

    /**
     * @param rodCislo the rodCislo to set
     */
    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    @Override
    public String toString() {
        // Lists every mapped field; pohlavi is not included. Null values print as the text null,
        // inside quotes for the String fields.
        return "WSUchazecBean{" + "osobIdno=" + osobIdno + ", uchazecIdno=" + uchazecIdno + ", globalIdno=" + globalIdno + ", rok='" + rok + "', email='" + email + "', rodCislo='" + rodCislo + "', jmeno='" + jmeno + "', prijmeni='" + prijmeni + "', stprIdno='" + stprIdno + "', nazevSp='" + nazevSp + "', fakultaSp='" + fakultaSp + "', kodSp='" + kodSp + "', formaSp='" + formaSp + "', typSp='" + typSp + "', oborKomb='" + oborKomb + "'}";
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getPohlavi() {
        return pohlavi;
    }


}
