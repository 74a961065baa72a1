/*
 * Holds one student's credits and subjects for one study plan in one academic year. It is loaded
 * from a result-set row and linked to its parent StudentVRoce through the constructor. The derived
 * credit totals add the stored columns on each call. StudentVRoce sums these totals for each year,
 * and Student sums the years. Identity is the student number, validity year and plan id. orIdno
 * can still be replaced later through setOrIdno.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.beans.vizualizace.KontextInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Třída reprezentující jednoho studenta na jednom oboru v jednom roce.
 * Pokud je v ročníku více než jeden obor, je tato třída vytvořena pro každý obor odděleně.
 */
public class StudentNaOboruVRoce implements Serializable {

   private static final long serialVersionUID = 3543250097748851870L;

   private StudentVRoce studentVRoce;
   private String osCislo;
   private String rokPlatnosti;
   private long stplIdno; // ID studijního plánu
   private long oborIdno; // ID oboru
   /**
    * Boxed so that a SQL NULL stays null instead of becoming 0.
    */
   private Long orIdno;

   /**
    * Read with getInt, so a SQL NULL limit becomes 0.
    */
   private int kredityNutnoZiskatObor;
   private double kredityAbsolvovaneNormalniPredmety;
   /**
    * Stored and exposed but not added into either derived total.
    */
   private double kredityPlan;
   private double kredityAbsolvovaneUznanePredmety; // započítáno do celkem
   private double kredityUznaneRucne; // započítáno do celkem

   private KontextInfo kontextInfo;

   /**
    * Filled by callers through getPredmety; it starts empty.
    */
   private List<PredmetStudenta> predmety = new ArrayList<>(16);

   /**
    * Leaves studentVRoce null, so getStudentVRoce returns null for objects made this way.
    */
   public StudentNaOboruVRoce() {
   }

   public StudentNaOboruVRoce(StudentVRoce studentVRoce) {
      this.studentVRoce = studentVRoce;
   }

   public StudentNaOboruVRoce loadFromResultSet(ResultSet rs) throws SQLException {
      osCislo = rs.getString("stud_os_cislo");
      rokPlatnosti = rs.getString("st_rok_rok_platnosti");
      stplIdno = rs.getLong("st_ob_rok_stplidno");
      oborIdno = rs.getLong("st_ob_rok_oboridno");
      // getObject is checked first because getLong would turn NULL into 0.
      orIdno = rs.getObject("st_ob_rok_oridno") == null ? null : rs.getLong("st_ob_rok_oridno");

      // SQL NULL credit columns become 0.0 through getDouble, so they add nothing to the totals.
      kredityAbsolvovaneNormalniPredmety = rs.getDouble("st_ob_rok_KREDITY_DOS");
      kredityAbsolvovaneUznanePredmety = rs.getDouble("st_ob_rok_KREDITY_ZAPS");
      kredityPlan = rs.getDouble("st_ob_rok_KREDITY_PLAN");
      kredityUznaneRucne = rs.getDouble("st_ob_rok_KREDITY_UNBL");
      kredityNutnoZiskatObor = rs.getInt("st_ob_rok_limit_crd_obor");
      return this;
   }

   public StudentVRoce getStudentVRoce() {
      return studentVRoce;
   }

   public String getOsCislo() {
      return osCislo;
   }

   public String getRokPlatnosti() {
      return rokPlatnosti;
   }

   @XmlElement
   public long getStplIdno() {
      return stplIdno;
   }

   @XmlElement
   public long getOborIdno() {
      return oborIdno;
   }

   @XmlElement
   public int getKredityNutnoZiskatObor() {
      return kredityNutnoZiskatObor;
   }

   @XmlElement
   public double getKredityZiskaneCelkem() {
      // Sum of normal, recognized-subject and manual credits; for example, 20 + 6 + 4 gives 30,
      // and kredityPlan is not included.
      return kredityAbsolvovaneNormalniPredmety + kredityAbsolvovaneUznanePredmety + kredityUznaneRucne;
   }

   @XmlElement
   public double getKredityUznaneCelkem() {
      // Recognized credits only; with the numbers above, 6 + 4 gives 10.
      return kredityAbsolvovaneUznanePredmety + kredityUznaneRucne;
   }

   @XmlElement
   public double getKredityAbsolvovaneNormalniPredmety() {
      return kredityAbsolvovaneNormalniPredmety;
   }

   @XmlElement
   public double getKredityPlan() {
      return kredityPlan;
   }

   @XmlElement
   public double getKredityAbsolvovaneUznanePredmety() {
      return kredityAbsolvovaneUznanePredmety;
   }

   @XmlElement
   public double getKredityUznaneRucne() {
      return kredityUznaneRucne;
   }

   @XmlElement
   public Long getOrIdno() {
      return orIdno;
   }

   /**
    * orIdno is not part of equals or hashCode, so changing it leaves the object's hash unchanged.
    */
   public void setOrIdno(Long orIdno) {
      this.orIdno = orIdno;
   }

   @XmlElement
   public List<PredmetStudenta> getPredmety() {
      return predmety;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      StudentNaOboruVRoce that = (StudentNaOboruVRoce) o;

      if (stplIdno != that.stplIdno) return false;
      // osCislo and rokPlatnosti must be non-null, as loadFromResultSet sets them, or these calls
      // throw NullPointerException.
      if (!osCislo.equals(that.osCislo)) return false;
      return rokPlatnosti.equals(that.rokPlatnosti);
   }

   @Override
   public int hashCode() {
      int result = osCislo.hashCode();
      result = 31 * result + rokPlatnosti.hashCode();
      // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode does.
      result = 31 * result + (int) (stplIdno ^ (stplIdno >>> 32));
      return result;
   }

   @Override
   public String toString() {
      return "StudentNaOboruVRoce{" +
            "osCislo='" + osCislo + '\'' +
            ", rokPlatnosti='" + rokPlatnosti + '\'' +
            ", stplIdno=" + stplIdno +
            ", orIdno=" + orIdno +
            '}';
   }
}
