/*
 * Carries one notification as an XML element named oznameni for JAXB binding. Field access means
 * the private fields themselves, not the getters, are bound, and the three date fields pass
 * through DateTimeAdapter. Apart from that it is a plain holder with getters, setters and a
 * toString.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.stag.services.adapters.DateTimeAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Because of XmlAccessType.FIELD, renaming a field renames its XML element, and an unannotated
 * getter adds no element.
 */
@XmlRootElement(name = "oznameni", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oznameniType")
public class Oznameni {

    /**
     * A primitive, so it always has a value and defaults to 0, unlike the Long id fields, which
     * can be null.
     */
    private long notiIdno;

    /**
     * JAXB passes this value through DateTimeAdapter when marshalling and unmarshalling, so that
     * adapter sets its XML form.
     */
    @XmlJavaTypeAdapter(value = DateTimeAdapter.class)
    private Date dateOfInsert;

    private String typ;
    private String doruceni;
    private String url;
    /**
     * These recipient fields match four of the ids in NotifikaceUserFilterBean; the other ids
     * there have no counterpart here.
     */
    private Long osobIdno;
    private String osCislo;
    private Long ucitIdno;
    private String stagUserName;
    private String predmet;
    /**
     * A single message text, whereas several DAO notify methods take separate Cs and En texts.
     */
    private String zprava;

    /**
     * Bound through the same adapter as dateOfInsert.
     */
    @XmlJavaTypeAdapter(value = DateTimeAdapter.class)
    private Date odeslano;

    @XmlJavaTypeAdapter(value = DateTimeAdapter.class)
    private Date precteno;

    public long getNotiIdno() {
        return notiIdno;
    }

    public void setNotiIdno(long notiIdno) {
        this.notiIdno = notiIdno;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getDoruceni() {
        return doruceni;
    }

    public void setDoruceni(String doruceni) {
        this.doruceni = doruceni;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(Long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getStagUserName() {
        return stagUserName;
    }

    public void setStagUserName(String stagUserName) {
        this.stagUserName = stagUserName;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getZprava() {
        return zprava;
    }

    public void setZprava(String zprava) {
        this.zprava = zprava;
    }

    public Date getOdeslano() {
        return odeslano;
    }

    public void setOdeslano(Date odeslano) {
        this.odeslano = odeslano;
    }

    public Date getPrecteno() {
        return precteno;
    }

    public void setPrecteno(Date precteno) {
        this.precteno = precteno;
    }

    @Override
    public String toString() {
        // Includes the full message text and every field, so the output can be long.
        return "Oznameni{" +
          "notiIdno=" + notiIdno +
          ", dateOfInsert=" + dateOfInsert +
          ", typ='" + typ + '\'' +
          ", doruceni='" + doruceni + '\'' +
          ", url='" + url + '\'' +
          ", osobIdno=" + osobIdno +
          ", osCislo='" + osCislo + '\'' +
          ", ucitIdno=" + ucitIdno +
          ", stagUserName='" + stagUserName + '\'' +
          ", predmet='" + predmet + '\'' +
          ", zprava='" + zprava + '\'' +
          ", odeslano=" + odeslano +
          ", precteno=" + precteno +
          '}';
    }
}
