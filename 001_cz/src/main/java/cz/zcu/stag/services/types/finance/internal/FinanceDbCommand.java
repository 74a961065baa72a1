/*
 * Carries the payload of a financeDbCommand SOAP request. JAXB unmarshals the XML element by
 * element into the private fields, and callers read them back through the plain getters. No method
 * checks, converts or relates the values, so any rule about which fields a command needs is not
 * enforced by this class. Most fields are kept as raw text; only platbaIdno and castka are
 * numeric. The setters let Java code build the same object, and toString gives a one-line dump of
 * all twenty fields.
 */
package cz.zcu.stag.services.types.finance.internal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Třída pro načtení SOAP požadavku financeDbCommand ve ws.
 */
@XmlRootElement(name = "financeDbCommand", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "financeDbCommandType")
public class FinanceDbCommand {

  /**
   * No XmlElement here gives a name, so each XML element is named after its field. Renaming a
   * field renames the element on the wire, and an element sent under the old name would no longer
   * bind, leaving the field null.
   */
  @XmlElement(required = false)
  private String nazevPredpisu;

  /**
   * Kept as text, so the year value is neither parsed nor range-checked in this class.
   */
  @XmlElement(required = false)
  private String rokPredpisu;

  @XmlElement(required = false)
  private String fakultaPredpisu;

  @XmlElement(required = false)
  private String idFakultyPredpisu;

  @XmlElement(required = false)
  private String poznamkaPredpisu;

  @XmlElement(required = false)
  private String typPredpisu;

  @XmlElement(required = false)
  private String druhPredpisu;

  @XmlElement(required = false)
  private String druhPredpisuNazev;

  @XmlElement(required = false)
  private String osCislo;

  @XmlElement(required = false)
  private String cisloKarty;

  @XmlElement(required = false)
  private String poznamkaInterni;

  @XmlElement(required = false)
  private String poznamkaProStudenty;

  @XmlElement(required = false)
  private String identifikatorPlatby;

  @XmlElement(required = false)
  private String vs;

  @XmlElement(required = false)
  private String ks;

  @XmlElement(required = false)
  private String ss;

  /**
   * As a primitive this has no null state. When the element is absent it stays 0, so a missing
   * identifier cannot be told apart from an explicit 0; required=false does not change that.
   */
  @XmlElement(required = false)
  private long platbaIdno;

  /**
   * Same as platbaIdno: an absent amount reads as 0.0, which cannot be told apart from a zero that
   * was actually sent.
   */
  @XmlElement(required = false)
  private double castka;

  /**
   * The date is bound as plain text and nothing here parses it, so whatever format the client
   * sends is kept unchanged.
   */
  @XmlElement(required = false)
  private String datum;

  @XmlElement(required = false)
  private String stagUser;

  /**
   * Under FIELD access JAXB does not go through the accessors. Changing a getter or setter
   * therefore affects only Java callers, not the XML mapping.
   */
  public String getNazevPredpisu() {
    return nazevPredpisu;
  }

  public void setNazevPredpisu(String nazevPredpisu) {
    this.nazevPredpisu = nazevPredpisu;
  }

  public String getRokPredpisu() {
    return rokPredpisu;
  }

  public void setRokPredpisu(String rokPredpisu) {
    this.rokPredpisu = rokPredpisu;
  }

  public String getFakultaPredpisu() {
    return fakultaPredpisu;
  }

  public void setFakultaPredpisu(String fakultaPredpisu) {
    this.fakultaPredpisu = fakultaPredpisu;
  }
  
  public String getIdFakultyPredpisu() {
	    return idFakultyPredpisu;
	  }
  
  public void setIdFakultyPredpisu(String idFakultyPredpisu) {
	  this.idFakultyPredpisu = idFakultyPredpisu;
	 }

  public String getPoznamkaPredpisu() {
    return poznamkaPredpisu;
  }

  public void setPoznamkaPredpisu(String poznamkaPredpisu) {
    this.poznamkaPredpisu = poznamkaPredpisu;
  }

  public String getTypPredpisu() {
    return typPredpisu;
  }

  public void setTypPredpisu(String typPredpisu) {
    this.typPredpisu = typPredpisu;
  }

  public String getDruhPredpisu() {
    return druhPredpisu;
  }

  public void setDruhPredpisu(String druhPredpisu) {
    this.druhPredpisu = druhPredpisu;
  }

  public String getDruhPredpisuNazev() {
    return druhPredpisuNazev;
  }

  public void setDruhPredpisuNazev(String druhPredpisuNazev) {
    this.druhPredpisuNazev = druhPredpisuNazev;
  }

  public String getOsCislo() {
    return osCislo;
  }

  public void setOsCislo(String osCislo) {
    this.osCislo = osCislo;
  }

  public String getCisloKarty() {
    return cisloKarty;
  }

  public void setCisloKarty(String cisloKarty) {
    this.cisloKarty = cisloKarty;
  }

  public String getPoznamkaInterni() {
    return poznamkaInterni;
  }

  public void setPoznamkaInterni(String poznamkaInterni) {
    this.poznamkaInterni = poznamkaInterni;
  }

  public String getPoznamkaProStudenty() {
    return poznamkaProStudenty;
  }

  public void setPoznamkaProStudenty(String poznamkaProStudenty) {
    this.poznamkaProStudenty = poznamkaProStudenty;
  }

  public String getIdentifikatorPlatby() {
    return identifikatorPlatby;
  }

  public void setIdentifikatorPlatby(String identifikatorPlatby) {
    this.identifikatorPlatby = identifikatorPlatby;
  }

  public String getVs() {
    return vs;
  }

  public void setVs(String vs) {
    this.vs = vs;
  }

  public String getKs() {
    return ks;
  }

  public void setKs(String ks) {
    this.ks = ks;
  }

  public String getSs() {
    return ss;
  }

  public void setSs(String ss) {
    this.ss = ss;
  }

  public long getPlatbaIdno() {
    return platbaIdno;
  }

  public void setPlatbaIdno(long platbaIdno) {
    this.platbaIdno = platbaIdno;
  }

  public double getCastka() {
    return castka;
  }

  public void setCastka(double castka) {
    this.castka = castka;
  }

  public String getDatum() {
    return datum;
  }

  public void setDatum(String datum) {
    this.datum = datum;
  }
  
  public String getStagUser() {
	    return stagUser;
	  }
	  
	  public void setStagUser(String stagUser) {
	    this.stagUser = stagUser;
	  }

  /**
   * String fields are shown in single quotes, while platbaIdno, castka and datum are printed bare,
   * and a null string shows as 'null'. Payment and card fields appear in full, so the output
   * carries every value the request held.
   */
  @Override
  public String toString() {
    return "FinanceDbCommand{" +
      "nazevPredpisu='" + nazevPredpisu + '\'' +
      ", rokPredpisu='" + rokPredpisu + '\'' +
      ", fakultaPredpisu='" + fakultaPredpisu + '\'' +
      ", idFakultyPredpisu='" + idFakultyPredpisu + '\'' +
      ", poznamkaPredpisu='" + poznamkaPredpisu + '\'' +
      ", typPredpisu='" + typPredpisu + '\'' +
      ", druhPredpisu='" + druhPredpisu + '\'' +
      ", druhPredpisuNazev='" + druhPredpisuNazev + '\'' +
      ", osCislo='" + osCislo + '\'' +
      ", cisloKarty='" + cisloKarty + '\'' +
      ", poznamkaInterni='" + poznamkaInterni + '\'' +
      ", poznamkaProStudenty='" + poznamkaProStudenty + '\'' +
      ", identifikatorPlatby='" + identifikatorPlatby + '\'' +
      ", vs='" + vs + '\'' +
      ", ks='" + ks + '\'' +
      ", ss='" + ss + '\'' +
      ", platbaIdno=" + platbaIdno +
      ", castka=" + castka +
      ", datum=" + datum +
      ", stagUser='" + stagUser + '\'' +
      '}';
  }

}
