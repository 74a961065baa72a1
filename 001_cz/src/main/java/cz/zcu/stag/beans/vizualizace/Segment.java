/*
 * Holds one segment of a plan: its blocks, the segment groups it belongs to, its position for
 * sorting and its minAbsBBloku and minCredBBloku limits. Blocks join through addBlok, which also
 * points each block back at this segment. Groups are collected lazily through addSkupinaSegmentu.
 * Equality rests on sespidno alone, while sorting uses poradi.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Segment implements Serializable, Comparable {
    List<Blok> bloky = new ArrayList<Blok>();
    private String nazev;
    private String zkratka;
    private String sespidno;
    /**
     * Starts at Short.MIN_VALUE (-32768) rather than 0, so a limit of 0 set by a caller stays
     * distinguishable from one never set; minCredBBloku below works the same way.
     */
    private short minAbsBBloku = Short.MIN_VALUE;
    private short minCredBBloku = Short.MIN_VALUE;
    int poradi;
    boolean povinny = false;
    /**
     * Message templates with a {0} placeholder for a number, to be filled in by whoever formats
     * them.
     */
    public static final String minAbs = "Z B bloků tohoto segmentu musíte absolvovat minimálně {0}.";
    public static final String minCrd = "Z předmětů B bloků tohoto segmentu musíte získat minimálně {0} kreditů.";
    /**
     * Stays null until addSkupinaSegmentu or setSkupinySegmentu runs, so callers of
     * getSkupinySegmentu must handle null.
     */
    List<SkupinaSegmentu> skupinySegmentu;

    public int getPoradi() {
        return poradi;
    }

    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }

    public short getMinAbsBBloku() {
        return minAbsBBloku;
    }

    public void setMinAbsBBloku(short minAbsBBloku) {
        this.minAbsBBloku = minAbsBBloku;
    }

    public short getMinCredBBloku() {
        return minCredBBloku;
    }

    public void setMinCredBBloku(short minCredBBloku) {
        this.minCredBBloku = minCredBBloku;
    }

    /**
     * Skips the add when an equal block is already listed (by Blok.equals), but sets the
     * back-reference every time, so re-adding a block still points it at this segment.
     */
    public void addBlok(Blok blok){
        if (!bloky.contains(blok)){
            bloky.add(blok);
        }
        blok.setSegment(this);
    }

    public List<SkupinaSegmentu> getSkupinySegmentu() {
        return skupinySegmentu;
    }

    public void setSkupinySegmentu(List<SkupinaSegmentu> skupinySegmentu) {
        this.skupinySegmentu = skupinySegmentu;
    }

    public void addSkupinaSegmentu(SkupinaSegmentu skupinaSegmentu){
        if (skupinySegmentu == null){
            skupinySegmentu = new ArrayList<SkupinaSegmentu>();
        }
        skupinySegmentu.add(skupinaSegmentu);
    }

    public List<Blok> getBloky() {
        return bloky;
    }

    /**
     * Stores the list as given; unlike addBlok it does not set the blocks' segment.
     */
    public void setBloky(List<Blok> bloky) {
        this.bloky = bloky;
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

    Plan plan;

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Segment segment = (Segment) o;

        // Two segments are equal only when their sespidno values match, both null counting as a
        // match; every other field is ignored, in line with hashCode.
        if (sespidno != null ? !sespidno.equals(segment.sespidno) : segment.sespidno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return sespidno != null ? sespidno.hashCode() : 0;
    }

    /**
     * Orders by poradi ascending: poradi 3 against 5 returns -2, so this segment sorts first. A
     * non-Segment argument fails with ClassCastException.
     */
    public int compareTo(Object o){
        Segment s2 = (Segment)o;
        return poradi - s2.getPoradi();
    }

    public boolean isPovinny() {
        return povinny;
    }

    public void setPovinny(boolean povinny) {
        this.povinny = povinny;
    }

    @Override
    public String toString() {
        return "Segment{" +
                "nazev='" + nazev + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", sespidno='" + sespidno + '\'' +
                ", minAbsBBloku=" + minAbsBBloku +
                ", minCredBBloku=" + minCredBBloku +
                '}';
    }
}
