/*
 * Holds a group of Segment objects under one plan id and an optional orIdno. The group is either
 * loaded from a result-set row or built by createFiktivniSkupinaSegmentuProPredmetyMimo. Callers
 * fill the live list returned by getSegmenty and then call compute, which totals the segments' A
 * and B subject and credit minimums. getMinimumHtml renders those totals, so it shows zeros or
 * stale sums unless compute ran after the last change to the list. Equality and hashing use only
 * stplIdno and orIdno.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

/**
 * Třída reprezentující jednu skupinu segmentů oboru pro studenta.
 * Pokud je orIdno null tak to jsou segmenty povinné pro program.  
 */
public class SkupinaSegmentu implements Serializable {

   private static final long serialVersionUID = -9193591019594187505L;

   private long stplIdno;
   /**
    * Boxed so that a missing group id stays null rather than becoming 0.
    */
   private Long orIdno;
   private ValueLocalized nazev;
   /**
    * Filled by callers through getSegmenty or by createFiktivniSkupinaSegmentuProPredmetyMimo; it
    * is never cleared.
    */
   private List<Segment> segmenty = new ArrayList<>(2);
   
   /**
    * The four sums are derived values; they hold 0 until compute runs and are not updated when the
    * list changes.
    */
   private int sumaMinAPredmetu;
   private int sumaMinAKreditu;
   private int sumaMinBPredmetu;
   private int sumaMinBKreditu;

   public SkupinaSegmentu() {
   }

   public SkupinaSegmentu loadFromResultSet(ResultSet rs) throws SQLException {
      stplIdno = rs.getLong("plan_stplidno");
      // getLong returns 0 for SQL NULL, so getObject is checked first to keep the null case apart
      // from a real id.
      orIdno = rs.getObject("skup_orIdno") == null ? null : rs.getLong("skup_orIdno");
      // A group with an orIdno takes its Czech and English names from the row; otherwise one
      // shared localized resource text is used as the name.
      if (orIdno != null) {
         nazev = new CommonValueLocalized(
               rs.getString("skup_cz_nazev_skupiny"), 
               rs.getString("skup_an_nazev_skupiny"));
      } else {
         nazev = ResourceInfo.getValueLocalizedString("course_catalog.povinne.segmeny");
      }
      return this;
   }
   
   public void compute() {
      // Reset first so repeated calls do not accumulate; for example, two segments with 3 and 2
      // A-block subjects give sumaMinAPredmetu 5 on every call.
      sumaMinAPredmetu = 0;
      sumaMinAKreditu = 0;
      sumaMinBPredmetu = 0;
      sumaMinBKreditu = 0;
      for (Segment segment : segmenty) {
         sumaMinAPredmetu += segment.getSumaMinAPredmetu();
         sumaMinAKreditu += segment.getSumaMinAKreditu();
         sumaMinBPredmetu += segment.getSumaMinBPredmetu();
         sumaMinBKreditu += segment.getSumaMinBKreditu();
      }
   }

   public String getMinimumHtml(Locale locale) {
      StringBuilder sb = new StringBuilder(256);
      // The integer credit sums are widened to double to match the helper's credit arguments; the
      // two CSS class strings style the A and B parts, and the label comes from the locale's
      // resources.
      VSP2Utils.appendPocetPredmetuKredituObaTypyBloku(sb,
            sumaMinAPredmetu, (double) sumaMinAKreditu,
            sumaMinBPredmetu, (double) sumaMinBKreditu,
            "gpv-strom-planShortCounter-A scss-A-blok",
            "gpv-strom-planShortCounter-B scss-B-blok",
            ResourceInfo.getResourceInfo(locale).getString("GPV-minimalni-pozadavky-modul"),
            locale
      );
      return sb.toString();
   }

   public void createFiktivniSkupinaSegmentuProPredmetyMimo(ValueLocalized nazev) {
      this.stplIdno = VSP2Utils.FIKTIVNI_OBJEKTY_MIMO_PLAN_ID;
      // Set to -1L rather than null, so this group is not taken for one with a null orIdno, and
      // equals and hashCode key it on the fixed plan id plus -1.
      this.orIdno = -1L;
      this.nazev = new CommonValueLocalized("", "");
      // The caller's name goes to the single segment, while the group itself gets empty Czech and
      // English names; calling this twice appends a second segment.
      Segment segment = new Segment();
      segmenty.add(segment);
      segment.createFiktivniSegmentProPredmetyMimo(nazev);
   }

   public long getStplIdno() {
      return stplIdno;
   }

   @XmlElement
   public Long getOrIdno() {
      return orIdno;
   }

   public ValueLocalized getNazev() {
      return nazev;
   }
   
   @XmlElement
   public List<Segment> getSegmenty() {
      // Returns the live list, so additions made through it change this group and require a new
      // compute call.
      return segmenty;
   }
   
   @XmlElement
   public int getSumaMinAPredmetu() {
      return sumaMinAPredmetu;
   }

   @XmlElement
   public int getSumaMinAKreditu() {
      return sumaMinAKreditu;
   }

   @XmlElement
   public int getSumaMinBPredmetu() {
      return sumaMinBPredmetu;
   }

   @XmlElement
   public int getSumaMinBKreditu() {
      return sumaMinBKreditu;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      SkupinaSegmentu that = (SkupinaSegmentu) o;

      if (stplIdno != that.stplIdno) return false;
      // Null-safe comparison: two groups with a null orIdno and the same plan id are equal.
      return orIdno != null ? orIdno.equals(that.orIdno) : that.orIdno == null;
   }

   @Override
   public int hashCode() {
      int result = (int) (stplIdno ^ (stplIdno >>> 32));
      result = 31 * result + (orIdno != null ? orIdno.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "SkupinaSegmentu{" +
            "stplIdno=" + stplIdno +
            ", orIdno=" + orIdno +
            ", nazev=" + nazev +
            ", segmenty=" + segmenty +
            '}';
   }
}
