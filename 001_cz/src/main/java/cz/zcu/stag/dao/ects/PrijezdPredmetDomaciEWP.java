/*
 * Carries one row from a JDBC query together with a list of related PrijezdPredmet objects, and
 * offers a credit total over that list. loadFromResultSet copies twelve named columns into the
 * fields and returns the same instance, so a loop can write new
 * PrijezdPredmetDomaciEWP().loadFromResultSet(rs). The list is not read from the result set. It
 * must be attached through setPrijezdPredmetyList before the credit total is requested. toString
 * prints every field, including the list.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class PrijezdPredmetDomaciEWP implements Serializable {

  private long stpdidno;
  private long stpsidno;
  private String losId;
  private String losCode;
  private String nazev;
  private String loiId;
  private String semestr;
  /**
   * Boxed Double so that a SQL NULL in POCET_KREDITU stays null instead of becoming 0.0.
   */
  private Double pocetKreditu;
  private String vysvetleniNeuznaniKreditu;
  private String zadaniPredmetu;
  private String zadaniPredmetuDuvodZmeny;
  private String zadaniPredmetuVysvetleni;
  /**
   * Starts as null; only setPrijezdPredmetyList fills it, and loadFromResultSet leaves it
   * untouched.
   */
  private List<PrijezdPredmet> prijezdPredmetyList;

  public long getStpdidno() {
    return stpdidno;
  }

  public void setStpdidno(long stpdidno) {
    this.stpdidno = stpdidno;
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

  public List<PrijezdPredmet> getPrijezdPredmetyList() {
    return prijezdPredmetyList;
  }

  public void setPrijezdPredmetyList(List<PrijezdPredmet> prijezdPredmetyList) {
    this.prijezdPredmetyList = prijezdPredmetyList;
  }

  /**
   * Sums getKreditu over the attached list; for example, entries with 5 and 3 credits give 8.0,
   * and an empty list gives 0.0. The list must be set first, because iterating a null field throws
   * NullPointerException. The object's own pocetKreditu plays no part in this total.
   */
  public double getPocetKredituZaPredmetyPrijimaciInstituce() {
    double pocKred = 0;
    for (PrijezdPredmet pp : this.prijezdPredmetyList) {
      pocKred += pp.getKreditu();
    }
    return pocKred;
  }

  /**
   * Reads only the row the cursor currently points at, so rs.next() must have returned true
   * beforehand. The returned object is this same instance, not a copy.
   */
  public PrijezdPredmetDomaciEWP loadFromResultSet(ResultSet rs) throws SQLException {
    // getLong returns 0 for SQL NULL, so a missing key cannot be told apart from a key of 0.
    this.stpdidno = rs.getLong("stpdidno");
    this.stpsidno = rs.getLong("stpsidno");
    this.losId = rs.getString("LOS_ID");
    this.losCode = rs.getString("LOS_CODE");
    this.nazev = rs.getString("nazev");
    this.loiId = rs.getString("LOI_ID");
    this.semestr = rs.getString("SEMESTR");
    // getDouble would turn SQL NULL into 0.0, so getObject is checked first and null is kept; a
    // non-null value is then read again as a double.
    this.pocetKreditu = rs.getObject("POCET_KREDITU") != null ? rs.getDouble("POCET_KREDITU") : null;
    this.vysvetleniNeuznaniKreditu = rs.getString("VYSVETLENI_NEUZNANI_KREDITU");
    this.zadaniPredmetu = rs.getString("ZADANI_PREDMETU");
    this.zadaniPredmetuDuvodZmeny = rs.getString("ZADANI_PREDMETU_DUVOD_ZMENY");
    this.zadaniPredmetuVysvetleni = rs.getString("ZADANI_PREDMETU_VYSVETLENI");
    return this;
  }

  @Override
  public String toString() {
    return "PrijezdPredmetDomaciEWP{"
      + "stpdidno=" + stpdidno
      + ", stpsidno=" + stpsidno
      + ", losId='" + losId + '\''
      + ", losCode='" + losCode + '\''
      + ", nazev='" + nazev + '\''
      + ", loiId='" + loiId + '\''
      + ", semestr='" + semestr + '\''
      + ", pocetKreditu=" + pocetKreditu
      + ", vysvetleniNeuznaniKreditu='" + vysvetleniNeuznaniKreditu + '\''
      + ", zadaniPredmetu='" + zadaniPredmetu + '\''
      + ", zadaniPredmetuDuvodZmeny='" + zadaniPredmetuDuvodZmeny + '\''
      + ", zadaniPredmetuVysvetleni='" + zadaniPredmetuVysvetleni + '\''
      + ", prijezdPredmetyList=" + prijezdPredmetyList
      + '}';
  }
}
