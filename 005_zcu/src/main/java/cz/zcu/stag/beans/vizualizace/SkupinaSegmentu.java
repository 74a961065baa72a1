/*
 * Holds a list of segments and a set of short counters, and links to a Plan. addSegment keeps the
 * list free of equal segments and sets each new segment's back-link. hasBlok searches every block
 * of every segment for a given id.
 */
package cz.zcu.stag.beans.vizualizace;

import java.util.ArrayList;
import java.util.List;

/**
 * Skupina segmentů
 */
public class SkupinaSegmentu
{
    String oridno;
    List segmenty = new ArrayList();
    short aAbs;
    short bAbs;
    short aZaps;
    short bZaps;
    Plan plan;

    /**
     * A linear scan over all blocks of all segments that stops at the first match. It uses
     * Integer.equals, so two distinct Integer objects with the same value match. Each block's id
     * must be non-null for the call to succeed.
     */
    public boolean hasBlok(Integer blokidno)
    {
        for(int i = 0; i < segmenty.size(); i++)
        {
            Segment segment = (Segment) segmenty.get(i);
            List bloky = segment.getBloky();
            for(int j = 0; j < bloky.size(); j++)
            {
                Blok blok = (Blok) bloky.get(j);
                if(blok.getBlokidno().equals(blokidno))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses Segment.equals, so a segment with an already listed sespidno is neither added nor
     * re-linked to this group.
     */
    public void addSegment(Segment segment)
    {
        if(!segmenty.contains(segment))
        {
            segmenty.add(segment);
            segment.setSkupinaSegmentu(this);
        }
    }

    public String getOridno()
    {
        return oridno;
    }

    public void setOridno(String oridno)
    {
        this.oridno = oridno;
    }

    public List getSegmenty()
    {
        return segmenty;
    }

    public void setSegmenty(List segmenty)
    {
        this.segmenty = segmenty;
    }

    public short getaAbs()
    {
        return aAbs;
    }

    public void setaAbs(short aAbs)
    {
        this.aAbs = aAbs;
    }

    public short getbAbs()
    {
        return bAbs;
    }

    public void setbAbs(short bAbs)
    {
        this.bAbs = bAbs;
    }

    public short getaZaps()
    {
        return aZaps;
    }

    public void setaZaps(short aZaps)
    {
        this.aZaps = aZaps;
    }

    public short getbZaps()
    {
        return bZaps;
    }

    public void setbZaps(short bZaps)
    {
        this.bZaps = bZaps;
    }

    public Plan getPlan()
    {
        return plan;
    }

    public void setPlan(Plan plan)
    {
        this.plan = plan;
    }
}
