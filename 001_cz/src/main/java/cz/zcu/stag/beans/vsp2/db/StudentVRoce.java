/*
 * Holds one student's data for one academic year. This includes the fields from a result-set row,
 * a back reference to the owning Student, and the per-field StudentNaOboruVRoce list that callers
 * fill through getObory. Year totals sum those entries on each call. The remaining-credit figure
 * compares kredituNutnoZiskat, set separately through its setter, with the owning student's totals
 * across all years. Equality uses the student number and validity year.
 */
package cz.zcu.stag.beans.vsp2.db;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Třída reprezentující jednoho studenta v jednom akademickém roce.
 * Obsahuje seznam oborů ve kterých v daném roce student studuje.
 */
public class StudentVRoce implements Serializable {

   private static final long serialVersionUID = -724366099902675337L;

   /**
    * Set only by the one-argument constructor; getKredityZbyvaAbsolvovat needs it to be non-null.
    */
   private Student student;
   private String osCislo;
   private String rokPlatnosti;
   private int rocnik;
   /**
    * Not read by loadFromResultSet; it stays 0 until setKredituNutnoZiskat is called.
    */
   private int kredituNutnoZiskat;
   /**
    * Boxed so that a year without a credit limit stays null rather than 0.
    */
   private Integer limitKredituRok;
   private Long kombIdno;
   private Long mistoVyuky;
   private String skupinaPredz;
   /**
    * Filled by callers through getObory; one entry per plan in this year.
    */
   private List<StudentNaOboruVRoce> obory = new ArrayList<>(1);

   public StudentVRoce() {
   }

   public StudentVRoce(Student student) {
      this.student = student;
   }

   public StudentVRoce loadFromResultSet(ResultSet rs) throws SQLException {
      osCislo = rs.getString("stud_os_cislo");
      rokPlatnosti = rs.getString("st_rok_rok_platnosti");
      skupinaPredz = rs.getString("st_rok_skupina_predz");
      rocnik = rs.getInt("st_rok_standard_rok");
      // Each nullable column is checked with getObject first, because getInt and getLong return 0
      // for SQL NULL.
      limitKredituRok = rs.getObject("st_rok_limit_kr_rok") == null ? null : rs.getInt("st_rok_limit_kr_rok");
      kombIdno = rs.getObject("st_rok_kombidno") == null ? null : rs.getLong("st_rok_kombidno");
      mistoVyuky = rs.getObject("st_rok_misto_vyuky") == null ? null : rs.getLong("st_rok_misto_vyuky");
      return this;
   }

   @XmlElement
   public int getKredituNutnoZiskat() {
      return kredituNutnoZiskat;
   }

   public void setKredituNutnoZiskat(int kredituNutnoZiskat) {
      this.kredituNutnoZiskat = kredituNutnoZiskat;
   }

   /**
    * Součet všech získaných kreditů - z absolvování, uznaných, ručních.
    * @return Součet všech získaných kreditů.
    */
   @XmlElement
   public double getKredityZiskaneCelkem() {
      // Sums each entry's normal, recognized and manual credits; an empty list gives 0.0.
      return obory.stream()
            .mapToDouble(StudentNaOboruVRoce::getKredityZiskaneCelkem)
            .reduce(0, Double::sum);
   }

   @XmlElement
   public double getKredityAbsolvovaneNormalniPredmetCelkem() {
      // Sums only normally completed credits across the entries of this year.
      return obory.stream()
            .mapToDouble(StudentNaOboruVRoce::getKredityAbsolvovaneNormalniPredmety)
            .reduce(0, Double::sum);
   }

   @XmlElement
   public double getKredityUznaneCelkem() {
      // Sums only recognized credits, both from subjects and added manually, across the entries of
      // this year.
      return obory.stream()
            .mapToDouble(StudentNaOboruVRoce::getKredityUznaneCelkem)
            .reduce(0, Double::sum);
   }

   /**
    * Počet kreditů, které studentovi zbývá získat do požadovaného počtu.
    *
    * @return Zbývající počet kreditů, nejméně 0.
    */
   @XmlElement
   public double getKredityZbyvaAbsolvovat() {
      // Uses the student's total over all years, not this year's sum; for example, 180 required
      // minus 150 gained gives 30, while 190 gained gives -10, which is clamped to 0.
      double zbyva = kredituNutnoZiskat - student.getKredityZiskaneCelkem();
      return zbyva > 0 ? zbyva : 0;
   }

   /**
    * Returns the first entry with the given plan id, or null when this year has none.
    */
   public StudentNaOboruVRoce getStudentNaOboruVRoceByStplIdno(long stplIdno) {
      for (StudentNaOboruVRoce studentNaOboruVRoce : obory) {
         if (studentNaOboruVRoce.getStplIdno() == stplIdno) {
            return studentNaOboruVRoce;
         }
      }
      return null;
   }

   public Student getStudent() {
      return student;
   }

   public String getOsCislo() {
      return osCislo;
   }

   @XmlElement
   public String getRokPlatnosti() {
      return rokPlatnosti;
   }

   @XmlElement
   public int getRocnik() {
      return rocnik;
   }

   @XmlElement
   public Integer getLimitKredituRok() {
      return limitKredituRok;
   }

   @XmlElement
   public Long getKombIdno() {
      return kombIdno;
   }

   @XmlElement
   public Long getMistoVyuky() {
      return mistoVyuky;
   }

   @XmlElement
   public String getSkupinaPredz() {
      return skupinaPredz;
   }

   @XmlElement
   public List<StudentNaOboruVRoce> getObory() {
      return obory;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      StudentVRoce that = (StudentVRoce) o;

      // osCislo and rokPlatnosti must be non-null, as set by loadFromResultSet, for equals and
      // hashCode to work.
      if (!osCislo.equals(that.osCislo)) return false;
      return rokPlatnosti.equals(that.rokPlatnosti);
   }

   @Override
   public int hashCode() {
      int result = osCislo.hashCode();
      result = 31 * result + rokPlatnosti.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "StudentVRoce{" +
            "osCislo='" + osCislo + '\'' +
            ", rokPlatnosti='" + rokPlatnosti + '\'' +
            ", rocnik=" + rocnik +
            ", limitKredituRok=" + limitKredituRok +
            ", kombIdno=" + kombIdno +
            ", mistoVyuky=" + mistoVyuky +
            ", skupinaPredz='" + skupinaPredz + '\'' +
            ", obory=" + obory +
            '}';
   }
}
