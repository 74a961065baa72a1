/*
 * Serves as the reply to a financeDbCommand. JAXB marshals the fields to XML, and the
 * EsbDbResponse methods let code typed against that interface read and set the status code and
 * error text. The three constructors fill the error part in different ways. Every path that writes
 * errorText, including setErrorText, passes non-null text through HelperFunctions.omezDelkuStringu
 * with the bound 3990. The document and payment fields are set one by one through their setters
 * and carry no checks.
 */
package cz.zcu.stag.services.types.finance.internal;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.esb.EsbDbResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Třída pro vrácení odpovědi SOAP požadavku financeDbCommand ve ws.
 */
@XmlRootElement(name = "financeDbResponse", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "financeDbResponseType")
public class FinanceDbResponse implements EsbDbResponse {

  /**
   * As a primitive int this always has a value to marshal, 0 when never set.
   */
  @XmlElement(required = false)
  private int statusCode;

  @XmlElement(required = false)
  private String errorText;

  /** Předpis - číslo dokladu. */
  @XmlElement(required = false)
  private String dokladCislo;

  /** Předpis - rok platnosti. */
  @XmlElement(required = false)
  private String rokPlatnosti;

  /** Platba - variabilní symbol. */
  @XmlElement(required = false)
  private String vs;

  /** Platba - konstantní symbol. */
  @XmlElement(required = false)
  private String ks;

  /** Platba - specifický symbol. */
  @XmlElement(required = false)
  private String ss;

  /** Platba - identifikátor. */
  @XmlElement(required = false)
  private long platbaIdno;

  /** Platba - částka. */
  @XmlElement(required = false)
  private double castka;

  /** Platba - znaménko. */
  @XmlElement(required = false)
  private String znamenko;

  /** Platba - datum. */
  @XmlElement(required = false)
  private String datum;

  /** Platba - poznámka. */
  @XmlElement(required = false)
  private String poznamka;

  /**
   * JAXB needs this no-argument constructor to create instances. It leaves statusCode at 0 and
   * errorText null.
   */
  public FinanceDbResponse() {
  }

  /**
   * Turns a caught exception into an error reply with status code 1 and the exception's message as
   * text. When HelperFunctions.isEmpty reports that message as empty, the text names the exception
   * class instead. For example, a java.lang.IllegalStateException with an empty message yields
   * 'Nespecifikovana chyba. Trida vyjimky: java.lang.IllegalStateException'.
   */
  public FinanceDbResponse(Exception e) {
    this.statusCode = 1;
    this.errorText = e.getMessage();
    if(HelperFunctions.isEmpty(errorText)) {
      this.errorText = "Nespecifikovana chyba. Trida vyjimky: " + e.getClass().getName();
    }
    // The null check keeps the bounding helper from being called with null, so the bound applies
    // only to text that exists.
    if(this.errorText != null) {
      this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
    }
  }

  /**
   * Takes the status code as given without checking it; only the text is bounded.
   */
  public FinanceDbResponse(int statusCode, String errorText) {
    this.statusCode = statusCode;
    this.errorText = errorText;
    if(this.errorText != null) {
      this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
    }
  }

  @Override
  public int getStatusCode() {
    return statusCode;
  }

  @Override
  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  @Override
  public String getErrorText() {
    return errorText;
  }

  /**
   * Applies the same 3990 bound as the constructors, so text set later cannot bypass it. Changing
   * the limit means changing it in all three places.
   */
  @Override
  public void setErrorText(String errorText) {
    this.errorText = errorText;
    if(this.errorText != null) {
      this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
    }
  }

  public String getRokPlatnosti() {
    return rokPlatnosti;
  }

  public void setRokPlatnosti(String rokPlatnosti) {
    this.rokPlatnosti = rokPlatnosti;
  }

  public String getDokladCislo() {
    return dokladCislo;
  }

  public void setDokladCislo(String dokladCislo) {
    this.dokladCislo = dokladCislo;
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

  public String getZnamenko() {
    return znamenko;
  }

  public void setZnamenko(String znamenko) {
    this.znamenko = znamenko;
  }

  public String getDatum() {
    return datum;
  }

  public void setDatum(String datum) {
    this.datum = datum;
  }

  public String getPoznamka() {
    return poznamka;
  }

  public void setPoznamka(String poznamka) {
    this.poznamka = poznamka;
  }

  @Override
  public String toString() {
    return "FinanceDbResponse{" +
      "statusCode=" + statusCode +
      ", errorText='" + errorText + '\'' +
      ", dokladCislo='" + dokladCislo + '\'' +
      ", rokPlatnosti='" + rokPlatnosti + '\'' +
      ", vs='" + vs + '\'' +
      ", ks='" + ks + '\'' +
      ", ss='" + ss + '\'' +
      ", platbaIdno=" + platbaIdno +
      ", castka=" + castka +
      ", znamenko='" + znamenko + '\'' +
      ", datum=" + datum +
      ", poznamka='" + poznamka + '\'' +
      '}';
  }

}
