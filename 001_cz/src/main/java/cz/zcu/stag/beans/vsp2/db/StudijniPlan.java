/*
 * Holds one study plan read from a database row and exported to XML through its annotated getters.
 * loadFromResultSet fills the scalar fields from columns prefixed plan_. The segment groups and
 * required segments start as empty collections, and callers reach and fill them through the live
 * getters. createFiktivniPlanProPredmetyMimo instead turns the object into a placeholder plan with
 * id -1 holding one group. Equality and hashing rest on stplIdno alone.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "vspStudijniPlanType")
@XmlRootElement(name = "vspStudijniPlan", namespace = "http://stag-ws.zcu.cz/")
public class StudijniPlan implements Serializable {

    private static final long serialVersionUID = -8765509537951121179L;

    private long stplIdno;
    private long oborIdno;
    private boolean kreditne;
    private ValueLocalized nazev;
    private String omezeniZapisu;
    private ValueLocalized poznamkaVerejna;
    private String popisPlanuUrl;
    private String rokPlatnosti;
    private String verze;
    private int pocetSemestru;

    /**
     * Live list handed out by getSkupinySegmentu; its size decides isModularniPlan and the
     * single-group fallback in getSkupinaSegmentuByOrIdnoNeboPrvniUJedineho.
     */
    private List<SkupinaSegmentu> skupinySegmentu = new ArrayList<>(2);
    /**
     * Nothing here adds to this set; callers fill it through getPovinneSegmenty, whose getter
     * carries no XmlElement annotation.
     */
    private Set<Segment> povinneSegmenty = new HashSet<>(4);


    /**
     * Reads columns by label, so the query must alias them with the plan_ prefix, and returns this
     * so the call can follow a constructor directly. Per JDBC, SQL NULL in the id or semester
     * columns becomes 0.
     */
    public StudijniPlan loadFromResultSet(ResultSet rs) throws SQLException {
        stplIdno = rs.getLong("plan_stplidno");
        oborIdno = rs.getLong("plan_oboridno");
        // True only for the exact string A; null or any other value gives false.
        kreditne = "A".equals(rs.getString("plan_kreditne"));
        nazev = new CommonValueLocalized(rs.getString("plan_cz_nazev"), rs.getString("plan_an_nazev"));
        omezeniZapisu = rs.getString("plan_OMEZENI_ZAPISU");
        poznamkaVerejna = new CommonValueLocalized(rs.getString("plan_POZNAMKA_VEREJNA_CZ"), rs.getString("plan_POZNAMKA_VEREJNA_AN"));
        popisPlanuUrl = rs.getString("plan_POPIS_PLANU_URL");
        pocetSemestru = rs.getInt("plan_POCET_SEMESTRU");
        rokPlatnosti = rs.getString("plan_ROK_PLATNOSTI");
        verze = rs.getString("plan_verze");

        return this;
    }

    /** Plan je modularni, pokud ma vice nez jednu skupinu segmentu. */
    @XmlElement
    public boolean isModularniPlan() {
        return skupinySegmentu.size() > 1;
    }

    /** Vrati skupinu segmentu se zadanym OrIdno, jinak jedinou existujici skupinu, jinak null. */
    public SkupinaSegmentu getSkupinaSegmentuByOrIdnoNeboPrvniUJedineho(Long orIdno) {
        for (SkupinaSegmentu skupinaSegmentu : skupinySegmentu) {
            // Objects.equals lets a null orIdno match a group whose OrIdno is also null.
            if (Objects.equals(skupinaSegmentu.getOrIdno(), orIdno)) {
                return skupinaSegmentu;
            }
        }

        // Fallback when nothing matched: with exactly one group it is returned whatever its
        // OrIdno, so a lone group with OrIdno 7 is returned for a request of 9; zero groups or two
        // or more give null.
        return (skupinySegmentu.size() != 1) ? null : skupinySegmentu.get(0);
    }

    /**
     * Naplni tento plan jako fiktivni plan pro predmety mimo plan: nastavi ID -1, nazev
     * a prida jednu fiktivni skupinu segmentu se stejnym nazvem.
     *
     * @param nazev Nazev planu.
     */
    public void createFiktivniPlanProPredmetyMimo(ValueLocalized nazev) {
        stplIdno = VSP2Utils.FIKTIVNI_OBJEKTY_MIMO_PLAN_ID;
        this.nazev = nazev;

        SkupinaSegmentu skupinaSegmentu = new SkupinaSegmentu();
        // On a fresh plan this leaves exactly one group, so isModularniPlan is false and every
        // OrIdno lookup falls back to this group.
        skupinySegmentu.add(skupinaSegmentu);
        skupinaSegmentu.createFiktivniSkupinaSegmentuProPredmetyMimo(nazev);
    }

    /**
     * Looks only at the first group: true when there are no groups or when that group's segment
     * list is null or empty.
     */
    public boolean isEmptyPlan() {
        return (skupinySegmentu == null || skupinySegmentu.isEmpty())
                || (skupinySegmentu.get(0).getSegmenty() == null || skupinySegmentu.get(0).getSegmenty().isEmpty());
    }

    @XmlElement
    public long getStplIdno() { return stplIdno; }

    @XmlElement
    public long getOborIdno() { return oborIdno; }

    @XmlElement
    public boolean isKreditne() {
        return kreditne;
    }

    public ValueLocalized getNazev() {
        return nazev;
    }

    @XmlElement
    public String getOmezeniZapisu() {
        return omezeniZapisu;
    }

    public ValueLocalized getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    @XmlElement
    public String getPopisPlanuUrl() {
        return popisPlanuUrl;
    }

    @XmlElement
    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    @XmlElement
    public int getPocetSemestru() {
        return pocetSemestru;
    }

    @XmlElement
    public String getVerze() {
        return verze;
    }

    @XmlElement
    public List<SkupinaSegmentu> getSkupinySegmentu() {
        return skupinySegmentu;
    }

    public Set<Segment> getPovinneSegmenty() {
        return povinneSegmenty;
    }

    // ********** hashCode() + equals() + toString() **********

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StudijniPlan that = (StudijniPlan) o;

        // Identity is the plan id alone, so any two plans set up by
        // createFiktivniPlanProPredmetyMimo compare equal.
        return stplIdno == that.stplIdno;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does; id 5 gives 5, and id -1
        // gives 0 because the high and low halves cancel.
        return (int) (stplIdno ^ (stplIdno >>> 32));
    }

    @Override
    public String toString() {
        // Includes both collections, so each group's and segment's own toString is printed too.
        return "StudijniPlan{" +
                "stplIdno=" + stplIdno +
                ", oborIdno=" + oborIdno +
                ", kreditne=" + kreditne +
                ", nazev=" + nazev +
                ", omezeniZapisu='" + omezeniZapisu + '\'' +
                ", poznamkaVerejna=" + poznamkaVerejna +
                ", popisPlanuUrl='" + popisPlanuUrl + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", verze='" + verze + '\'' +
                ", pocetSemestru=" + pocetSemestru +
                ", skupinySegmentu=" + skupinySegmentu +
                ", povinneSegmenty=" + povinneSegmenty +
                '}';
    }
}
