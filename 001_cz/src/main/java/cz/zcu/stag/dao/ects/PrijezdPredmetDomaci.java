/*
 * Holds one set of values as a serializable bean: ten fields with a getter and setter each, a
 * no-argument constructor, a full constructor and a toString for logging. The full constructor
 * fills every field except sppdidno. A caller that builds an object that way must call setSppdidno
 * afterwards or live with the default 0. No method checks or derives anything; values come back
 * exactly as they were set.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;

public class PrijezdPredmetDomaci implements Serializable {

  /**
   * Primitive long, so an unset value reads as 0, never null; the full constructor does not assign
   * it.
   */
  private long sppdidno;
  private long stpsidno;
  private String pracZkr;
  private String zkrPredm;
  private String rokVarianty;
  private String semestr;
  private String zkratkaDomacihoPredmetu;
  private String anNazevDomacihoPredmetu;
  /**
   * Stored as a primitive double, so a missing credit count cannot be told apart from 0.0.
   */
  private double pocetKredituDomacihoPredmetu;
  /**
   * Boxed Long, unlike the other identifiers, so it alone can hold null; the constructor keeps a
   * null argument as given.
   */
  private Long stpdidno;

  public PrijezdPredmetDomaci() {
  }

  /**
   * Copies each argument straight into its field with no checks, leaving sppdidno out; a null
   * stpdidno is accepted and stored.
   */
  public PrijezdPredmetDomaci(long stpsidno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, String zkratkaDomacihoPredmetu, String anNazevDomacihoPredmetu, double pocetKredituDomacihoPredmetu, Long stpdidno) {
    this.stpsidno = stpsidno;
    this.pracZkr = pracZkr;
    this.zkrPredm = zkrPredm;
    this.rokVarianty = rokVarianty;
    this.semestr = semestr;
    this.zkratkaDomacihoPredmetu = zkratkaDomacihoPredmetu;
    this.anNazevDomacihoPredmetu = anNazevDomacihoPredmetu;
    this.pocetKredituDomacihoPredmetu = pocetKredituDomacihoPredmetu;
    this.stpdidno = stpdidno;
  }

  public long getSppdidno() {
    return sppdidno;
  }

  public void setSppdidno(long sppdidno) {
    this.sppdidno = sppdidno;
  }

  public long getStpsidno() {
    return stpsidno;
  }

  public void setStpsidno(long stpsidno) {
    this.stpsidno = stpsidno;
  }

  public String getPracZkr() {
    return pracZkr;
  }

  public void setPracZkr(String pracZkr) {
    this.pracZkr = pracZkr;
  }

  public String getZkrPredm() {
    return zkrPredm;
  }

  public void setZkrPredm(String zkrPredm) {
    this.zkrPredm = zkrPredm;
  }

  public String getRokVarianty() {
    return rokVarianty;
  }

  public void setRokVarianty(String rokVarianty) {
    this.rokVarianty = rokVarianty;
  }

  public String getSemestr() {
    return semestr;
  }

  public void setSemestr(String semestr) {
    this.semestr = semestr;
  }

  public String getZkratkaDomacihoPredmetu() {
    return zkratkaDomacihoPredmetu;
  }

  public void setZkratkaDomacihoPredmetu(String zkratkaDomacihoPredmetu) {
    this.zkratkaDomacihoPredmetu = zkratkaDomacihoPredmetu;
  }

  public String getAnNazevDomacihoPredmetu() {
    return anNazevDomacihoPredmetu;
  }

  public void setAnNazevDomacihoPredmetu(String anNazevDomacihoPredmetu) {
    this.anNazevDomacihoPredmetu = anNazevDomacihoPredmetu;
  }

  public double getPocetKredituDomacihoPredmetu() {
    return pocetKredituDomacihoPredmetu;
  }

  public void setPocetKredituDomacihoPredmetu(double pocetKredituDomacihoPredmetu) {
    this.pocetKredituDomacihoPredmetu = pocetKredituDomacihoPredmetu;
  }

  public Long getStpdidno() {
    return stpdidno;
  }

  public void setStpdidno(Long stpdidno) {
    this.stpdidno = stpdidno;
  }

  @Override
  public String toString() {
    // Text fields are wrapped in single quotes, and a null one prints as the word null inside
    // them, e.g. semestr='null'. Numbers print bare, so an unset sppdidno shows as sppdidno=0.
    return "PrijezdPredmetDomaci{"
      + "sppdidno=" + sppdidno
      + ", stpsidno=" + stpsidno
      + ", pracZkr='" + pracZkr + '\''
      + ", zkrPredm='" + zkrPredm + '\''
      + ", rokVarianty='" + rokVarianty + '\''
      + ", semestr='" + semestr + '\''
      + ", zkratkaDomacihoPredmetu='" + zkratkaDomacihoPredmetu + '\''
      + ", anNazevDomacihoPredmetu='" + anNazevDomacihoPredmetu + '\''
      + ", pocetKredituDomacihoPredmetu=" + pocetKredituDomacihoPredmetu
      + ", stpdidno=" + stpdidno
      + '}';
  }
}
