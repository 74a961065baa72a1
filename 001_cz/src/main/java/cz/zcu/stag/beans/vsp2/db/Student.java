/*
 * Holds one student's program data read from a result-set row, plus the list of StudentVRoce years
 * that callers fill through getRokyStudia. Credit totals are recomputed on each call by summing
 * every year, and each year in turn sums its own per-field entries.
 * StudentVRoce.getKredityZbyvaAbsolvovat calls back into this class for that total. Year lookups
 * match by year number, by validity year, or by the current year from CiselnikyManagerNewImpl. The
 * fallbacks take the last list element as the newest year, so years must be appended in
 * chronological order.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;

/**
 * Třída reprezentující jednoho studenta v jednom fakultním programu.
 */
@XmlRootElement(name = "vspStudent", namespace = "http://ws-namespace.example/")
@XmlType(name = "vspStudentType")
public class Student implements Serializable {

   private static final long serialVersionUID = -823986942985689690L;

   private String osCislo;
   private long osobIdno;
   private long stprIdno;
   private String typ;
   private String forma;
   private String fakulta;
   /**
    * Read with getInt, so a SQL NULL limit becomes 0.
    */
   private int kredityNutnoZiskatProgram;
   private String email;
   /**
    * Final, so the list itself is never replaced; callers add years through getRokyStudia.
    */
   private final List<StudentVRoce> rokyStudia = new ArrayList<>(6);

   /**
    * Collections.emptySet is immutable, so exempt subjects must be supplied through
    * setPredmetyOsvobozene, not added to the set from the getter.
    */
   private Set<PredmetStudentOsvobozen> predmetyOsvobozene = Collections.emptySet();

   public Student() {
   }

   public Student loadFromResultSet(ResultSet rs) throws SQLException {
      osCislo = rs.getString("stud_os_cislo");
      osobIdno = rs.getLong("stud_osobidno");
      stprIdno = rs.getLong("stud_stpridno");
      typ = rs.getString("stpr_typ");
      forma = rs.getString("stpr_forma");
      fakulta = rs.getString("stpr_fakulta");
      kredityNutnoZiskatProgram = rs.getInt("stpr_limit_crd");
      email = rs.getString("stud_email");
      return this;
   }

   /**
    * Linear scan that returns the first year with a matching year number, or null if none matches;
    * with duplicate numbers, the earlier entry wins.
    */
   public StudentVRoce getRocnik(int rocnik) {
      for (StudentVRoce studentVRoce : rokyStudia) {
         if (studentVRoce.getRocnik() == rocnik) {
            return studentVRoce;
         }
      }
      return null;
   }

   public StudentVRoce getAkRokStudia(String rokPlatnosti) {
      // A null validity year returns null without scanning, so it never matches a year whose
      // rokPlatnosti is also null.
      if (rokPlatnosti == null) {
         return null;
      }

      for (StudentVRoce studentVRoce : rokyStudia) {
         if (rokPlatnosti.equals(studentVRoce.getRokPlatnosti())) {
            return studentVRoce;
         }
      }
      return null;
   }

   @XmlTransient
   public StudentVRoce getRokStudiaProVizualizaci() {
      // The current year is fetched again on every call; StringUtils.equals is null-safe, so a
      // null current year only matches a year whose rokPlatnosti is null.
      String aktualniRok = CiselnikyManagerNewImpl.getInstance().getAktualniRok();
      for (StudentVRoce studentVRoce : rokyStudia) {
         if (StringUtils.equals(aktualniRok, studentVRoce.getRokPlatnosti())) {
            return studentVRoce;
         }
      }
      // With no match, falls back to the last element; with an empty list, returns null.
      return rokyStudia.isEmpty() ? null : rokyStudia.get(rokyStudia.size() - 1); // data pro poslední rok studia (nejnovější).
   }

   @XmlTransient
   public StudentVRoce getRokStudiaProPredzapis() {
      // Ignores the current year and always takes the last element, or null when there are no
      // years.
      return rokyStudia.isEmpty() ? null : rokyStudia.get(rokyStudia.size() - 1); // data pro poslední rok studia (nejnovější).
   }

   @XmlElement
   public Set<PredmetStudentOsvobozen> getPredmetyOsvobozene() {
      return predmetyOsvobozene;
   }

   public void setPredmetyOsvobozene(Set<PredmetStudentOsvobozen> predmetyOsvobozene) {
      this.predmetyOsvobozene = predmetyOsvobozene;
   }

   @XmlElement
   public double getKredityZiskaneCelkem() {
      // The reduction starts at 0, so a student with no years yields 0.0; for example, years with
      // 55 and 60 credits give 115.
      return rokyStudia.stream()
            .mapToDouble(StudentVRoce::getKredityZiskaneCelkem)
            .reduce(0, Double::sum);
   }

   @XmlElement
   public double getKredityAbsolvovaneNormalniPredmetCelkem() {
      // Same summation over years, restricted to credits from normally completed subjects.
      return rokyStudia.stream()
            .mapToDouble(StudentVRoce::getKredityAbsolvovaneNormalniPredmetCelkem)
            .reduce(0, Double::sum);
   }

   @XmlElement
   public double getKredityUznaneCelkem() {
      // Same summation over years, restricted to recognized credits, both from subjects and added
      // manually.
      return rokyStudia.stream()
            .mapToDouble(StudentVRoce::getKredityUznaneCelkem)
            .reduce(0, Double::sum);
   }

   @XmlElement
   public String getOsCislo() {
      return osCislo;
   }

   @XmlElement
   public long getOsobIdno() {
      return osobIdno;
   }

   @XmlElement
   public long getStprIdno() {
      return stprIdno;
   }

   @XmlElement
   public String getTyp() {
      return typ;
   }

   @XmlElement
   public String getForma() {
      return forma;
   }

   @XmlElement
   public String getFakulta() {
      return fakulta;
   }

   @XmlElement
   public String getEmail() {
      return email;
   }

   @XmlElement
   public int getKredityNutnoZiskatProgram() {
      return kredityNutnoZiskatProgram;
   }

   @XmlElement
   public List<StudentVRoce> getRokyStudia() {
      return rokyStudia;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Student student = (Student) o;

      // Identity is the student number alone; it must be set by loadFromResultSet before equals or
      // hashCode is used, as a null value throws NullPointerException.
      return osCislo.equals(student.osCislo);
   }

   @Override
   public int hashCode() {
      return osCislo.hashCode();
   }

   @Override
   public String toString() {
      return "Student{" +
            "osCislo='" + osCislo + '\'' +
            ", osobIdno=" + osobIdno +
            ", stprIdno=" + stprIdno +
            ", typ='" + typ + '\'' +
            ", forma='" + forma + '\'' +
            ", fakulta='" + fakulta + '\'' +
            ", email='" + email + '\'' +
            ", rokyStudia=" + rokyStudia +
            '}';
   }
}
