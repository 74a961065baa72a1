/*
 * A mutable bean with one long key, mosmidno, and paired String fields for a URL, email, telephone
 * and note on the domaci side and on the cizi side, plus four audit fields. Nothing here
 * validates, converts or fills in a value: every setter stores its argument as given, and every
 * getter returns the stored reference. Until a setter runs, the key reads 0 and every other field
 * reads null. toString prints every field, including both note fields, so logs show the whole
 * record.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class SmlouvaInformace {

  /**
   * A primitive long, so it can never be null and reads 0 until set; SmlouvaObsah also has a field
   * named mosmidno.
   */
  private long   mosmidno;
  /**
   * Held as a plain String; no check limits which values it may take.
   */
  private String moSmlouvyTypyInformaci;
  /**
   * The four domaci fields and the four cizi fields are independent of each other, so any mix of
   * null and non-null values is allowed.
   */
  private String domaciUrl;
  private String domaciEmail;
  private String domaciTelefon;
  private String domaciPoznamka;
  private String ciziUrl;
  private String ciziEmail;
  private String ciziTelefon;
  private String ciziPoznamka;
  /**
   * The audit fields owner, dateOfInsert, updator and dateOfUpdate are never set by this class and
   * stay null until a caller sets them.
   */
  private String owner;
  private Date   dateOfInsert;
  private String updator;
  private Date   dateOfUpdate;

  public long getMosmidno() {
    return mosmidno;
  }

  public void setMosmidno(long mosmidno) {
    this.mosmidno = mosmidno;
  }

  public String getMoSmlouvyTypyInformaci() {
    return moSmlouvyTypyInformaci;
  }

  public void setMoSmlouvyTypyInformaci(String moSmlouvyTypyInformaci) {
    this.moSmlouvyTypyInformaci = moSmlouvyTypyInformaci;
  }

  public String getDomaciUrl() {
    return domaciUrl;
  }

  public void setDomaciUrl(String domaciUrl) {
    this.domaciUrl = domaciUrl;
  }

  public String getDomaciEmail() {
    return domaciEmail;
  }

  public void setDomaciEmail(String domaciEmail) {
    this.domaciEmail = domaciEmail;
  }

  public String getDomaciTelefon() {
    return domaciTelefon;
  }

  public void setDomaciTelefon(String domaciTelefon) {
    this.domaciTelefon = domaciTelefon;
  }

  public String getCiziUrl() {
    return ciziUrl;
  }

  public void setCiziUrl(String ciziUrl) {
    this.ciziUrl = ciziUrl;
  }

  public String getCiziEmail() {
    return ciziEmail;
  }

  public void setCiziEmail(String ciziEmail) {
    this.ciziEmail = ciziEmail;
  }

  public String getCiziTelefon() {
    return ciziTelefon;
  }

  public void setCiziTelefon(String ciziTelefon) {
    this.ciziTelefon = ciziTelefon;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public Date getDateOfInsert() {
    return dateOfInsert;
  }

  public void setDateOfInsert(Date dateOfInsert) {
    // The Date object is stored by reference, so a caller that later mutates it also changes this
    // bean's value.
    this.dateOfInsert = dateOfInsert;
  }

  public String getUpdator() {
    return updator;
  }

  public void setUpdator(String updator) {
    this.updator = updator;
  }

  public Date getDateOfUpdate() {
    return dateOfUpdate;
  }

  public void setDateOfUpdate(Date dateOfUpdate) {
    this.dateOfUpdate = dateOfUpdate;
  }

  public String getDomaciPoznamka() {
    return domaciPoznamka;
  }

  public void setDomaciPoznamka(String domaciPoznamka) {
    this.domaciPoznamka = domaciPoznamka;
  }

  public String getCiziPoznamka() {
    return ciziPoznamka;
  }

  public void setCiziPoznamka(String ciziPoznamka) {
    this.ciziPoznamka = ciziPoznamka;
  }

  @Override
  public String toString() {
    // String values are wrapped in single quotes but the numeric key and the Dates are not, so a
    // null domaciUrl prints as domaciUrl='null' and cannot be told apart from the literal text
    // "null".
    return "SmlouvaInformace{" +
            "mosmidno=" + mosmidno +
            ", moSmlouvyTypyInformaci='" + moSmlouvyTypyInformaci + '\'' +
            ", domaciUrl='" + domaciUrl + '\'' +
            ", domaciEmail='" + domaciEmail + '\'' +
            ", domaciTelefon='" + domaciTelefon + '\'' +
            ", domaciPoznamka='" + domaciPoznamka + '\'' +
            ", ciziUrl='" + ciziUrl + '\'' +
            ", ciziEmail='" + ciziEmail + '\'' +
            ", ciziTelefon='" + ciziTelefon + '\'' +
            ", ciziPoznamka='" + ciziPoznamka + '\'' +
            ", owner='" + owner + '\'' +
            ", dateOfInsert=" + dateOfInsert +
            ", updator='" + updator + '\'' +
            ", dateOfUpdate=" + dateOfUpdate +
            '}';
  }
}
