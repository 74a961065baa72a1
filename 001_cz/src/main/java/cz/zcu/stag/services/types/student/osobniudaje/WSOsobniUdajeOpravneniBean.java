/*
 * Holds thirteen boolean flags for one student's personal-data settings and maps them to and from
 * XML with JAXB. Code can fill an instance in three ways: through the builder, through the
 * all-arguments constructor, or by creating it empty and then calling the setters. Each flag is
 * read through its matching getter. The instance stands alone, with no state shared between
 * instances, so any call order gives the same result.
 */
package cz.zcu.stag.services.types.student.osobniudaje;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * Field access makes JAXB bind the private fields directly, so each XML element takes the name of
 * its field and renaming a field changes the XML contract. JAXB needs the no-argument constructor
 * to create an instance when it reads XML. Any element missing from the input leaves its flag at
 * the primitive default, false.
 */
@XmlRootElement(name = "studentOsobniUdajeOpravneni", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentOsobniUdajeOpravneniType")
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WSOsobniUdajeOpravneniBean {

  /**
   * Student muze menit kontaktni adresu.
   */
  private boolean povolenoMenitKontaktniAdresu;
  /**
   * Student muze menit mimoskolni email.
   */
  private boolean povolenoMenitMimoskolniEmail;
  /**
   * Student muze menit zahranicni adresu.
   */
  private boolean povolenoMenitZahranicniAdresu;
  /**
   * Student muze menit id datove schranky.
   */
  private boolean povolenoMenitDatovouSchranku;
  /**
   * Ma overit tuzemske bankovni cislo.
   */
  private boolean kontrolovatCisloBanky;
  /**
   * Ma overit tuzemske bankovni cislo pro EURO.
   */
  private boolean kontrolovatCisloBankyEuro;
  /**
   * Student muze menit IBAN.
   */
  private boolean povolenoMenitIban;
  /**
   * Student muze menit tituly.
   */
  private boolean povolenoMenitTituly;
  /**
   * Student muze menit udaje pro ISZR.
   */
  private boolean povolenoMenitUdajeIszr;
  /**
   * Student muze menit stat narozeni.
   */
  private boolean povolenoMenitStatNarozeni;
  /**
   * Student muze menit misto narozeni (v CR).
   */
  private boolean povolenoMenitMistoNarozeniCr;
  /**
   * Student muze menit misto narozeni (mimo CR).
   */
  private boolean povolenoMenitMistoNarozeniOther;
  /**
   * Student muze menit rodne prijmeni.
   */
  private boolean povolenoMenitRodnePrijmeni;

  /**
   * Returns a new builder on every call. Any flag not set on that builder ends up false in the
   * built object, because the fields are primitives and have no builder defaults.
   */
  public static WSOsobniUdajeOpravneniBeanBuilder builder() {
    return new WSOsobniUdajeOpravneniBeanBuilder();
  }

  /**
   * The getters use the JavaBeans "is" prefix for booleans, so bean-aware tools see properties
   * with the same names as the fields. Under field access, JAXB uses the fields and not these
   * getters.
   */
  public boolean isPovolenoMenitKontaktniAdresu() {
    return povolenoMenitKontaktniAdresu;
  }

  public boolean isPovolenoMenitMimoskolniEmail() {
    return povolenoMenitMimoskolniEmail;
  }

  public boolean isPovolenoMenitZahranicniAdresu() {
    return povolenoMenitZahranicniAdresu;
  }

  public boolean isPovolenoMenitDatovouSchranku() {
    return povolenoMenitDatovouSchranku;
  }

  /**
   * Unlike most of the other flags, this one and the next ask for a bank number check rather than
   * granting permission to change a value.
   */
  public boolean isKontrolovatCisloBanky() {
    return kontrolovatCisloBanky;
  }

  public boolean isKontrolovatCisloBankyEuro() {
    return kontrolovatCisloBankyEuro;
  }

  public boolean isPovolenoMenitIban() {
    return povolenoMenitIban;
  }

  public boolean isPovolenoMenitTituly() {
    return povolenoMenitTituly;
  }

  public boolean isPovolenoMenitUdajeIszr() {
    return povolenoMenitUdajeIszr;
  }

  public boolean isPovolenoMenitStatNarozeni() {
    return povolenoMenitStatNarozeni;
  }

  public boolean isPovolenoMenitMistoNarozeniCr() {
    return povolenoMenitMistoNarozeniCr;
  }

  public boolean isPovolenoMenitMistoNarozeniOther() {
    return povolenoMenitMistoNarozeniOther;
  }

  public boolean isPovolenoMenitRodnePrijmeni() {
    return povolenoMenitRodnePrijmeni;
  }

  /**
   * The setters exist for code that builds the object empty and fills it step by step. JAXB does
   * not call them, because it writes the fields directly.
   */
  public void setPovolenoMenitKontaktniAdresu(boolean povolenoMenitKontaktniAdresu) {
    this.povolenoMenitKontaktniAdresu = povolenoMenitKontaktniAdresu;
  }

  public void setPovolenoMenitMimoskolniEmail(boolean povolenoMenitMimoskolniEmail) {
    this.povolenoMenitMimoskolniEmail = povolenoMenitMimoskolniEmail;
  }

  public void setPovolenoMenitZahranicniAdresu(boolean povolenoMenitZahranicniAdresu) {
    this.povolenoMenitZahranicniAdresu = povolenoMenitZahranicniAdresu;
  }

  public void setPovolenoMenitDatovouSchranku(boolean povolenoMenitDatovouSchranku) {
    this.povolenoMenitDatovouSchranku = povolenoMenitDatovouSchranku;
  }

  public void setKontrolovatCisloBanky(boolean kontrolovatCisloBanky) {
    this.kontrolovatCisloBanky = kontrolovatCisloBanky;
  }

  public void setKontrolovatCisloBankyEuro(boolean kontrolovatCisloBankyEuro) {
    this.kontrolovatCisloBankyEuro = kontrolovatCisloBankyEuro;
  }

  public void setPovolenoMenitIban(boolean povolenoMenitIban) {
    this.povolenoMenitIban = povolenoMenitIban;
  }

  public void setPovolenoMenitTituly(boolean povolenoMenitTituly) {
    this.povolenoMenitTituly = povolenoMenitTituly;
  }

  public void setPovolenoMenitUdajeIszr(boolean povolenoMenitUdajeIszr) {
    this.povolenoMenitUdajeIszr = povolenoMenitUdajeIszr;
  }

  public void setPovolenoMenitStatNarozeni(boolean povolenoMenitStatNarozeni) {
    this.povolenoMenitStatNarozeni = povolenoMenitStatNarozeni;
  }

  public void setPovolenoMenitMistoNarozeniCr(boolean povolenoMenitMistoNarozeniCr) {
    this.povolenoMenitMistoNarozeniCr = povolenoMenitMistoNarozeniCr;
  }

  public void setPovolenoMenitMistoNarozeniOther(boolean povolenoMenitMistoNarozeniOther) {
    this.povolenoMenitMistoNarozeniOther = povolenoMenitMistoNarozeniOther;
  }

  /**
   * This setter and its getter complete a matching accessor pair for every field. A new flag needs
   * its own pair added here as well as a builder call, because the class declares every accessor
   * explicitly.
   */
  public void setPovolenoMenitRodnePrijmeni(boolean povolenoMenitRodnePrijmeni) {
    this.povolenoMenitRodnePrijmeni = povolenoMenitRodnePrijmeni;
  }
}
