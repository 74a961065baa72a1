/*
 * Carries one row from a JDBC query, with an optional link to a single PrijezdPredmet object.
 * loadFromResultSet copies fourteen named columns into the fields and returns the same instance,
 * which lets a loop write list.add(new PrijezdPredmetEWP().loadFromResultSet(rs)). Compared with
 * PrijezdPredmetDomaciEWP, it also reads rok_varianty and VIRTUALNI_MOBILITA_POPIS, is keyed by
 * stpeidno, and holds one PrijezdPredmet rather than a list. The linked object is never read from
 * the result set; it stays null until setPrijezdPredmet is called.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PrijezdPredmetEWP implements Serializable {

  private long stpeidno;
  private long stpsidno;
  private String losId;
  private String losCode;
  private String nazev;
  private String loiId;
  private String rokVarianty;
  private String semestr;
  /**
   * Boxed Double so that an empty POCET_KREDITU column is kept as null rather than 0.0.
   */
  private Double pocetKreditu;
  private String vysvetleniNeuznaniKreditu;
  private String zadaniPredmetu;
  private String zadaniPredmetuDuvodZmeny;
  private String zadaniPredmetuVysvetleni;
  private String virtualniMobilitaPopis;
  /**
   * Not filled by loadFromResultSet, so whoever loads the row must attach it separately; until
   * then getPrijezdPredmet returns null.
   */
  private PrijezdPredmet prijezdPredmet;

  public long getStpeidno() {
    return stpeidno;
  }

  public void setStpeidno(long stpeidno) {
    this.stpeidno = stpeidno;
  }

  public long getStpsidno() {
    return stpsidno;
  }

  public void setStpsidno(long stpsidno) {
    this.stpsidno = stpsidno;
  }

  public String getLosId() {
    return losId;
  }

  public void setLosId(String losId) {
    this.losId = losId;
  }

  public String getLosCode() {
    return losCode;
  }

  public void setLosCode(String losCode) {
    this.losCode = losCode;
  }

  public String getNazev() {
    return nazev;
  }

  public void setNazev(String nazev) {
    this.nazev = nazev;
  }

  public String getLoiId() {
    return loiId;
  }

  public void setLoiId(String loiId) {
    this.loiId = loiId;
  }

  public String getSemestr() {
    return semestr;
  }

  public void setSemestr(String semestr) {
    this.semestr = semestr;
  }

  public Double getPocetKreditu() {
    return pocetKreditu;
  }

  public void setPocetKreditu(Double pocetKreditu) {
    this.pocetKreditu = pocetKreditu;
  }

  public String getVysvetleniNeuznaniKreditu() {
    return vysvetleniNeuznaniKreditu;
  }

  public void setVysvetleniNeuznaniKreditu(String vysvetleniNeuznaniKreditu) {
    this.vysvetleniNeuznaniKreditu = vysvetleniNeuznaniKreditu;
  }

  public String getZadaniPredmetu() {
    return zadaniPredmetu;
  }

  public void setZadaniPredmetu(String zadaniPredmetu) {
    this.zadaniPredmetu = zadaniPredmetu;
  }

  public String getZadaniPredmetuDuvodZmeny() {
    return zadaniPredmetuDuvodZmeny;
  }

  public void setZadaniPredmetuDuvodZmeny(String zadaniPredmetuDuvodZmeny) {
    this.zadaniPredmetuDuvodZmeny = zadaniPredmetuDuvodZmeny;
  }

  public String getZadaniPredmetuVysvetleni() {
    return zadaniPredmetuVysvetleni;
  }

  public void setZadaniPredmetuVysvetleni(String zadaniPredmetuVysvetleni) {
    this.zadaniPredmetuVysvetleni = zadaniPredmetuVysvetleni;
  }

  public String getVirtualniMobilitaPopis() {
    return virtualniMobilitaPopis;
  }

  public void setVirtualniMobilitaPopis(String virtualniMobilitaPopis) {
    this.virtualniMobilitaPopis = virtualniMobilitaPopis;
  }

  public PrijezdPredmet getPrijezdPredmet() {
    return prijezdPredmet;
  }

  public void setPrijezdPredmet(PrijezdPredmet prijezdPredmet) {
    this.prijezdPredmet = prijezdPredmet;
  }

  public String getRokVarianty() {
    return rokVarianty;
  }

  public void setRokVarianty(String rokVarianty) {
    this.rokVarianty = rokVarianty;
  }

  /**
   * Works on the row the cursor currently points at, so rs.next() must have returned true first.
   * The prijezdPredmet field is not assigned here and keeps whatever value it already had. Reusing
   * one instance for several rows therefore carries that link over from the earlier row.
   */
  public PrijezdPredmetEWP loadFromResultSet(ResultSet rs) throws SQLException {
    // Both keys use getLong, which yields 0 for SQL NULL.
    this.stpeidno = rs.getLong("stpeidno");
    this.stpsidno = rs.getLong("stpsidno");
    this.losId = rs.getString("LOS_ID");
    this.losCode = rs.getString("LOS_CODE");
    this.nazev = rs.getString("nazev");
    this.rokVarianty = rs.getString("rok_varianty");
    this.loiId = rs.getString("LOI_ID");
    this.semestr = rs.getString("SEMESTR");
    // Checking getObject first keeps SQL NULL as null; calling getDouble alone would report 0.0
    // for it.
    this.pocetKreditu = rs.getObject("POCET_KREDITU") != null ? rs.getDouble("POCET_KREDITU") : null;
    this.vysvetleniNeuznaniKreditu = rs.getString("VYSVETLENI_NEUZNANI_KREDITU");
    this.zadaniPredmetu = rs.getString("ZADANI_PREDMETU");
    this.zadaniPredmetuDuvodZmeny = rs.getString("ZADANI_PREDMETU_DUVOD_ZMENY");
    this.zadaniPredmetuVysvetleni = rs.getString("ZADANI_PREDMETU_VYSVETLENI");
    this.virtualniMobilitaPopis = rs.getString("VIRTUALNI_MOBILITA_POPIS");
    return this;
  }

  @Override
  public String toString() {
    // The linked PrijezdPredmet is printed through its own toString, or as null when none is
    // attached. An unset pocetKreditu prints as pocetKreditu=null, while unset keys print as 0.
    return "PrijezdPredmetEWP{"
      + "stpeidno=" + stpeidno
      + ", stpsidno=" + stpsidno
      + ", losId='" + losId + '\''
      + ", losCode='" + losCode + '\''
      + ", nazev='" + nazev + '\''
      + ", loiId='" + loiId + '\''
      + ", rokVarianty='" + rokVarianty + '\''
      + ", semestr='" + semestr + '\''
      + ", pocetKreditu=" + pocetKreditu
      + ", vysvetleniNeuznaniKreditu='" + vysvetleniNeuznaniKreditu + '\''
      + ", zadaniPredmetu='" + zadaniPredmetu + '\''
      + ", zadaniPredmetuDuvodZmeny='" + zadaniPredmetuDuvodZmeny + '\''
      + ", zadaniPredmetuVysvetleni='" + zadaniPredmetuVysvetleni + '\''
      + ", virtualniMobilitaPopis='" + virtualniMobilitaPopis + '\''
      + ", prijezdPredmet=" + prijezdPredmet
      + '}';
  }
}
