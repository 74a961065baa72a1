/*
 * Represents one segment of a study plan: its name, abbreviation, id sespidno, two optional
 * numeric limits, order, obligatory flag, module names, its plan, and the blocks and segment
 * groups linked to it. Blocks and groups are linked both ways: addSpeBlok sets the block's back
 * reference to this segment, and SPESkupinaSegmentu.addSegment calls addSpeSkupinaSegmentu so the
 * group also appears on the segment. Equality, hash code and the primary key all rest on sespidno
 * alone.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SPESegment implements Serializable, PrimaryKeyIdentifiable {

    private String nazev;
    private String zkratka;
    private String sespidno;
    private Number minAbsBBloku;
    private Number minCredBBloku;
    int poradi;
    boolean povinny = false;
    private String nazevModuluCz;
    private String nazevModuluEn;
    List<SPESkupinaSegmentu> speSkupinySegmentu;

    SPEPlan spePlan;
    /**
     * Starts empty, while speSkupinySegmentu starts null and is created on the first
     * addSpeSkupinaSegmentu call.
     */
    List<SPEBlok> speBloky = new ArrayList<SPEBlok>();

    public SPESegment() {
    }

    /**
     * Kopirovaci konstruktor; plan, bloky i skupiny segmentu se sdileji s predanym segmentem.
     */
    public SPESegment(SPESegment segment) {
        this.nazev = segment.getNazev();
        this.zkratka = segment.getZkratka();
        this.sespidno = segment.getSespidno();
        this.minAbsBBloku = segment.getMinAbsBBloku();
        this.minCredBBloku = segment.getMinCredBBloku();
        this.poradi = segment.getPoradi();
        this.povinny = segment.isPovinny();
        this.nazevModuluCz = segment.getNazevModuluCz();
        this.nazevModuluEn = segment.getNazevModuluEn();
        this.spePlan = segment.getSpePlan();
        this.speBloky = segment.getSpeBloky();
        this.speSkupinySegmentu = segment.getSpeSkupinySegmentu();
    }

    public SPEPlan getSpePlan() {
        return spePlan;
    }

    public void setSpePlan(SPEPlan spePlan) {
        this.spePlan = spePlan;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getSespidno() {
        return sespidno;
    }

    public void setSespidno(String sespidno) {
        this.sespidno = sespidno;
    }

    public Number getMinAbsBBloku() {
        return minAbsBBloku;
    }

    public void setMinAbsBBloku(Number minAbsBBloku) {
        this.minAbsBBloku = minAbsBBloku;
    }

    public Number getMinCredBBloku() {
        return minCredBBloku;
    }

    public void setMinCredBBloku(Number minCredBBloku) {
        this.minCredBBloku = minCredBBloku;
    }

    public int getPoradi() {
        return poradi;
    }

    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }

    public boolean isPovinny() {
        return povinny;
    }

    public void setPovinny(boolean povinny) {
        this.povinny = povinny;
    }

    public String getNazevModuluCz() {
        return nazevModuluCz;
    }

    public String getNazevModuluEn() {
        return nazevModuluEn;
    }

    public void setNazevModuluCz(String nazevModuluCz) {
        this.nazevModuluCz = nazevModuluCz;
    }

    public void setNazevModuluEn(String nazevModuluEn) {
        this.nazevModuluEn = nazevModuluEn;
    }

    public List<SPEBlok> getSpeBloky() {
        return speBloky;
    }

    public void setSpeBloky(List<SPEBlok> speBloky) {
        this.speBloky = speBloky;
    }

    public void addSpeBlok(SPEBlok blok) {
        // Adds the block only once, as judged by SPEBlok equals, but points the block at this
        // segment every time, so re-adding an already listed block still moves its back reference
        // here.
        if (!speBloky.contains(blok)) {
            speBloky.add(blok);
        }
        blok.setSpeSegment(this);
    }

    public void addSpeSkupinaSegmentu(SPESkupinaSegmentu speSkupinaSegmentu) {
        // Created lazily, so getSpeSkupinySegmentu returns null until a group is added or set.
        // There is no duplicate check here; SPESkupinaSegmentu.addSegment only calls this for a
        // segment it did not hold before.
        if (speSkupinySegmentu == null) {
            speSkupinySegmentu = new ArrayList<SPESkupinaSegmentu>();
        }
        speSkupinySegmentu.add(speSkupinaSegmentu);
    }

    public List<SPESkupinaSegmentu> getSpeSkupinySegmentu() {
        return speSkupinySegmentu;
    }

    public void setSpeSkupinySegmentu(List<SPESkupinaSegmentu> speSkupinySegmentu) {
        this.speSkupinySegmentu = speSkupinySegmentu;
    }

    @Override
    public String toString() {
        return "SPESegment{" +
                "nazev='" + nazev + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", sespidno='" + sespidno + '\'' +
                ", Plan.stplidno='" + spePlan.getStplidno() + '\'' +
                ", minAbsBBloku=" + minAbsBBloku +
                ", minCredBBloku=" + minCredBBloku +
                ", poradi=" + poradi +
                ", povinny=" + povinny +
                ", nazevModuluCz='" + nazevModuluCz + '\'' +
                ", nazevModuluEn='" + nazevModuluEn + '\'' +
                ", speSkupinySegmentu=" + speSkupinySegmentu +
                ", speBloky=" + speBloky +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SPESegment that = (SPESegment) o;

        // Only sespidno decides equality, so two segment objects with the same id match in
        // contains and as hash keys even if their other fields differ; two segments with null
        // sespidno are equal.
        if (sespidno != null ? !sespidno.equals(that.sespidno) : that.sespidno != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return sespidno != null ? sespidno.hashCode() : 0;
    }

    public void setMinAbsBBloku(String text) {
        // Blank text clears the value to null. Otherwise the trimmed text is parsed as a Short, so
        // " 12 " stores 12, while non-numeric text or a number outside the short range throws
        // NumberFormatException.
        this.minAbsBBloku = StringUtils.isBlank(text) ? null : new Short(StringUtils.trim(text));
    }

    /**
     * Same parsing as the minAbsBBloku text setter.
     */
    public void setMinCredBBloku(String text) {
        this.minCredBBloku = StringUtils.isBlank(text) ? null : new Short(StringUtils.trim(text));
    }

    public String getPrimaryKey() {
        // Returns the same value that decides equals, so the primary key and equality always
        // agree.
        return this.sespidno;
    }
}
