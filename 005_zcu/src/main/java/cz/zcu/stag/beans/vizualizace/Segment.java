/*
 * Groups the blocks of one study-plan segment and holds the minimum number of B blocks and B-block
 * credits it requires, with message templates for both. It links back to its SkupinaSegmentu and
 * Plan, and addBlok sets each block's back-link to this segment. Equality and hashing use only
 * sespidno.
 */
package cz.zcu.stag.beans.vizualizace;

import java.util.ArrayList;
import java.util.List;

/**
 * Segment studijního plánu
 */
public class Segment
{
    List bloky = new ArrayList();
    private String nazev;
    private String zkratka;
    private String sespidno;
    /**
     * Short.MIN_VALUE is the value until a setter runs, which separates an unset limit from a real
     * minimum of zero.
     */
    private short minAbsBBloku = Short.MIN_VALUE;
    private short minCredBBloku = Short.MIN_VALUE;
    /**
     * Each template has a single placeholder {0} for the minimum count or credit sum.
     */
    public static final String minAbs = "Z B bloků tohoto segmentu musíte absolvovat minimálně {0}.";
    public static final String minCrd = "Z předmětů B bloků tohoto segmentu musíte získat minimálně {0} kreditů.";
    SkupinaSegmentu skupinaSegmentu;
    Plan plan;

    /**
     * skupinaSegmentu is printed with its default Object form, because SkupinaSegmentu has no
     * toString. Blocks and plan are left out.
     */
    public String toString()
    {
        return new StringBuffer().append("Segment{").append("nazev='").append(nazev).append('\'').append(", zkratka='").append(zkratka).append('\'').append(", sespidno='").append(sespidno).append('\'').append(", minAbsBBloku=").append(minAbsBBloku).append(", minCredBBloku=").append(minCredBBloku).append(", skupinaSegmentu=").append(skupinaSegmentu).append('}').toString();
    }

    public short getMinAbsBBloku()
    {
        return minAbsBBloku;
    }

    public void setMinAbsBBloku(short minAbsBBloku)
    {
        this.minAbsBBloku = minAbsBBloku;
    }

    public short getMinCredBBloku()
    {
        return minCredBBloku;
    }

    public void setMinCredBBloku(short minCredBBloku)
    {
        this.minCredBBloku = minCredBBloku;
    }

    /**
     * Adds the block only when bloky does not already contain an equal one, but sets the back-link
     * on every call, so re-adding a block still points it at this segment.
     */
    public void addBlok(Blok blok)
    {
        if(!bloky.contains(blok))
        {
            bloky.add(blok);
        }
        blok.setSegment(this);
    }

    public SkupinaSegmentu getSkupinaSegmentu()
    {
        return skupinaSegmentu;
    }

    public void setSkupinaSegmentu(SkupinaSegmentu skupinaSegmentu)
    {
        this.skupinaSegmentu = skupinaSegmentu;
    }

    public List getBloky()
    {
        return bloky;
    }

    public void setBloky(List bloky)
    {
        this.bloky = bloky;
    }

    public String getNazev()
    {
        return nazev;
    }

    public void setNazev(String nazev)
    {
        this.nazev = nazev;
    }

    public String getZkratka()
    {
        return zkratka;
    }

    public void setZkratka(String zkratka)
    {
        this.zkratka = zkratka;
    }

    public String getSespidno()
    {
        return sespidno;
    }

    public void setSespidno(String sespidno)
    {
        this.sespidno = sespidno;
    }

    public Plan getPlan()
    {
        return plan;
    }

    public void setPlan(Plan plan)
    {
        this.plan = plan;
    }

    /**
     * Segments with the same sespidno are equal, which lets SkupinaSegmentu.addSegment skip
     * duplicates. Two segments with null sespidno are also equal.
     */
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        final Segment segment = (Segment) o;

        if(sespidno != null ? !sespidno.equals(segment.sespidno) : segment.sespidno != null) return false;

        return true;
    }

    public int hashCode()
    {
        return sespidno != null ? sespidno.hashCode() : 0;
    }
}
