/*
 * Serializable bean for one block of a plan. It stores names in four language fields, a status, a
 * sort order, credit and subject limits, its segment, an optional plan of its own and the list of
 * subjects in it. Subjects enter through pridejPredmet, which links block and subject in both
 * directions and keeps a running credit total; that total has no setter. Equality, hash code and
 * primary key all rest on blokidno. Sorting uses statut first and poradi second, and places poradi
 * 0 behind numbered blocks of the same status.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Reprezentuje jeden blok, s kterym pracuje Planovac
 *
 */
public class SPEBlok implements Serializable, Comparable, PrimaryKeyIdentifiable {

    private String nazevCZ;

    private String nazevEN;

    private String nazevJ3;

    private String nazevJ4;

    private Integer blokidno;

    private String statut;

    private String poznamka;

    private int poradi;

    private BigDecimal minPocetKreditu;

    private Short minPocetPredmetu;

    private BigDecimal maxPocetKreditu;

    /**
     * Actual credit sum of the added subjects. It starts at zero so the first pridejPredmet has a
     * value to add to, and only pridejPredmet and the copy constructor change it.
     */
    private BigDecimal skutPocetKreditu = new BigDecimal(0);

    private String sespidno;

    private String rokPlatnosti;

    private SPESegment speSegment;

    /** plan, ve kterem je blok zobrazen; bez nej plati plan segmentu */
    private SPEPlan spePlan;

    private List<SPEPredmet> predmety = new ArrayList<SPEPredmet>();

    /**
     * Kopirovaci konstruktor; segment i seznam predmetu se sdileji s predanym blokem
     */
    public SPEBlok(SPEBlok blok) {
        this.nazevCZ = blok.getNazevCZ();
        this.nazevEN = blok.getNazevEN();
        this.nazevJ3 = blok.getNazevJ3();
        this.nazevJ4 = blok.getNazevJ4();
        this.blokidno = blok.getBlokidno();
        this.statut = blok.getStatut();
        this.poznamka = blok.getPoznamka();
        this.poradi = blok.getPoradi();
        this.minPocetKreditu = blok.getMinPocetKreditu();
        this.minPocetPredmetu = blok.getMinPocetPredmetu();
        this.maxPocetKreditu = blok.getMaxPocetKreditu();
        // The total is copied as a value. After copying, pridejPredmet on one block raises only
        // that block's total, even though both blocks add to the same list.
        this.skutPocetKreditu = blok.getSkutPocetKreditu();
        this.sespidno = blok.getSespidno();
        this.rokPlatnosti = blok.getRokPlatnosti();
        //Priradit segment predaneho bloku
        this.setSpeSegment(blok.getSpeSegment());
        // Reads the field directly rather than calling getSpePlan, so when the source block falls
        // back on its segment's plan, the copy's own plan is left null as well.
        this.spePlan = blok.spePlan;
        this.setPredmety(blok.getPredmety());
    }

    public SPEBlok() {
    }

    /**
     * Prida predmet do bloku, zaregistruje blok u predmetu a pricte jeho kredity
     */
    public SPEPredmet pridejPredmet(SPEPredmet predmet) {
        this.predmety.add(predmet);
        // The subject's block map is keyed by blokidno, so the id must be set before this call.
        // Adding the same subject twice lists it twice and counts its credits twice, while the map
        // entry is simply replaced.
        predmet.getBloky().put(blokidno, this);
        // The running total is converted to float, added to the subject's credits and wrapped in a
        // new BigDecimal; for example, a total of 6 plus a subject worth 4 gives 10.
        this.skutPocetKreditu = new BigDecimal(this.skutPocetKreditu.floatValue() + predmet.getKredity());
        return predmet;
    }


    public int getPoradi() {
        return poradi;
    }


    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }


    public BigDecimal getMinPocetKreditu() {
        return minPocetKreditu;
    }


    public void setMinPocetKreditu(BigDecimal minPocetKreditu) {
        this.minPocetKreditu = minPocetKreditu;
    }


    public Short getMinPocetPredmetu() {
        return minPocetPredmetu;
    }


    public void setMinPocetPredmetu(Short minPocetPredmetu) {
        this.minPocetPredmetu = minPocetPredmetu;
    }


    public BigDecimal getMaxPocetKreditu() {
        return maxPocetKreditu;
    }


    public void setMaxPocetKreditu(BigDecimal maxPocetKreditu) {
        this.maxPocetKreditu = maxPocetKreditu;
    }


    /**
     * Without an explicit plan, the segment's plan; throws NullPointerException if neither is set.
     */
    public SPEPlan getSpePlan() {
        return spePlan != null ? spePlan : speSegment.getSpePlan();
    }

    public void setSpePlan(SPEPlan spePlan) {
        this.spePlan = spePlan;
    }

    public SPESegment getSpeSegment() {
        return speSegment;
    }

    public void setSpeSegment(SPESegment speSegment) {
        this.speSegment = speSegment;
    }


    public String getNazevCZ() {
        return nazevCZ;
    }


    public void setNazevCZ(String nazevCZ) {
        this.nazevCZ = nazevCZ;
    }


    public String getNazevEN() {
        return nazevEN;
    }


    public void setNazevEN(String nazevEN) {
        this.nazevEN = nazevEN;
    }


    public String getNazevJ3() {
        return nazevJ3;
    }


    public void setNazevJ3(String nazevJ3) {
        this.nazevJ3 = nazevJ3;
    }


    public String getNazevJ4() {
        return nazevJ4;
    }


    public void setNazevJ4(String nazevJ4) {
        this.nazevJ4 = nazevJ4;
    }


    public Integer getBlokidno() {
        return blokidno;
    }


    public void setBlokidno(Integer blokidno) {
        this.blokidno = blokidno;
    }


    public String getStatut() {
        return statut;
    }


    public void setStatut(String statut) {
        this.statut = statut;
    }


    public String getPoznamka() {
        return poznamka;
    }


    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }


    public List<SPEPredmet> getPredmety() {
        return predmety;
    }


    public void setPredmety(List<SPEPredmet> predmety) {
        this.predmety = predmety;
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPEBlok blok = (SPEBlok) o;

        // Only blokidno decides equality, so two blocks with null ids are equal whatever their
        // other fields hold.
        if (blokidno != null ? !blokidno.equals(blok.blokidno) : blok.blokidno != null) return false;

        return true;
    }


    public int hashCode() {
        // Returns 0 for a null id, which matches equals treating all null-id blocks alike.
        return blokidno != null ? blokidno.hashCode() : 0;
    }


    public String getSespidno() {
        return sespidno;
    }


    public void setSespidno(String sespidno) {
        this.sespidno = sespidno;
    }


    public String getRokPlatnosti() {
        return rokPlatnosti;
    }


    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }


    public BigDecimal getSkutPocetKreditu() {
        return skutPocetKreditu;
    }


    public String toString() {
        // Includes the subject list, so each subject's own toString text is printed inside this
        // one.
        return "SPEBlok{" +
                "blokidno=" + blokidno +
                ", sespidno='" + sespidno + '\'' +
                ", nazevCZ='" + nazevCZ + '\'' +
                ", nazevEN='" + nazevEN + '\'' +
                ", nazevJ3='" + nazevJ3 + '\'' +
                ", nazevJ4='" + nazevJ4 + '\'' +
                ", statut='" + statut + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", minPocetKreditu=" + minPocetKreditu +
                ", minPocetPredmetu=" + minPocetPredmetu +
                ", maxPocetKreditu=" + maxPocetKreditu +
                ", predmety=" + predmety +
                '}';
    }

    public int compareTo(Object other) {
        // A null argument, or a block without a status, compares as equal to anything.
        if (other == null || this.statut == null) {
            return 0;
        }

        if (other instanceof SPEBlok) {
            SPEBlok ref = (SPEBlok) other;

            // Within one status, a block with poradi 0 sorts after the other: poradi 0 against
            // poradi 2 gives 1, and poradi 2 against 0 gives -1. Two nonzero values compare
            // numerically.
            if (this.statut.compareTo(ref.getStatut()) == 0) {
                if (this.poradi == 0) {
                    return 1;
                } else if (ref.getPoradi() == 0) {
                    return -1;
                } else if (this.poradi > ref.getPoradi()) {
                    return 1;
                } else if (this.poradi < ref.getPoradi()) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                // Blocks with different statuses are ordered by String comparison of statut alone,
                // so poradi matters only inside one status.
                return this.statut.compareTo(ref.getStatut());
            }


        }
        // An argument of any other type is treated as equal.
        return 0;
    }

    /**
     * The same id that equals and hashCode use.
     */
    public Integer getPrimaryKey() {
        return this.blokidno;
    }
}
