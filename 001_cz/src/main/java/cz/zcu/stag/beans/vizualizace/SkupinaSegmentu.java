/*
 * Holds a serializable group of segments belonging to a plan, with Czech and English names, an id
 * and four short counters. Segments are linked both ways: adding one also registers this group on
 * the segment. hasBlok searches the blocks of every segment in the group for a given block id.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkupinaSegmentu implements Serializable {

    Integer oridno;
    List<Segment> segmenty = new ArrayList<Segment>();

    /**
     * aAbs and bAbs are set to 0 explicitly; aZaps and bZaps get the same 0 as the field default
     * for short.
     */
    short aAbs=0; // (SKUPINA_SEGMENTU.A_ABS)
    short bAbs=0; // (SKUPINA_SEGMENTU.B_ABS)
    short aZaps; //(SKUPINA_SEGMENTU.A_ZAPS)
    short bZaps; //(SKUPINA_SEGMENTU.B_ZAPS)

    Plan plan;

    String czNazev;
    String enNazev;

         public String getCzNazev() {
        return czNazev;
    }

    public void setCzNazev(String czNazev) {
        this.czNazev = czNazev;
    }

    public String getEnNazev() {
        return enNazev;
    }

    public void setEnNazev(String enNazev) {
        this.enNazev = enNazev;
    }

    /**
     * Linear scan over all segments and their blocks, stopping at the first block whose id equals
     * blokidno; an empty group returns false.
     */
    public boolean hasBlok(Integer blokidno){
    for (int i = 0; i < segmenty.size(); i++) {
        Segment segment = segmenty.get(i);
        List<Blok> bloky = segment.getBloky();
        for (int j = 0; j < bloky.size(); j++) {
            Blok blok = bloky.get(j);
            if (blok.getBlokidno().equals(blokidno)) {
                return true;
                }
            }
        }
            
        return false;
    }



    public void addSegment(Segment segment) {
            // Duplicates are detected with Segment's equals, so a segment already present is
            // neither added again nor given a second back link.
            if (!segmenty.contains(segment)) {
                if (segment.getSespidno().equals("8198")){
                    System.out.println("====");
                    System.out.println(segment);
                }
          segmenty.add(segment);
          // Registers this group on the segment so both sides of the relation stay in step.
          segment.addSkupinaSegmentu(this);
        }        
    }

    public Integer getOridno() {
        return oridno;
    }

    public void setOridno(Integer oridno) {
        this.oridno = oridno;
    }

    /**
     * Returns the live list, so adding to it directly skips the back link set by addSegment.
     */
    public List<Segment> getSegmenty() {
        return segmenty;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public short getaAbs() {
        return aAbs;
    }

    public void setaAbs(short aAbs) {
        this.aAbs = aAbs;
    }

    public short getbAbs() {
        return bAbs;
    }

    public void setbAbs(short bAbs) {
        this.bAbs = bAbs;
    }

    public short getaZaps() {
        return aZaps;
    }

    public void setaZaps(short aZaps) {
        this.aZaps = aZaps;
    }

    public short getbZaps() {
        return bZaps;
    }

    public void setbZaps(short bZaps) {
        this.bZaps = bZaps;
    }
}
