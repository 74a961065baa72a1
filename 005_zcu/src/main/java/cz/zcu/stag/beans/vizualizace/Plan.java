/*
 * Holds one study plan: its blocks and subjects in maps, group segments keyed by oridno, and a
 * list of mandatory segments. Both add methods point the segment back at this plan before storing
 * it. The group map and the mandatory list are created on the first add, so their getters return
 * null until then.
 */
package cz.zcu.stag.beans.vizualizace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class Plan {


    String nazev;
    Integer stplidno;
    Map bloky = new HashMap();
    Map predmety = new HashMap();
    Map skupinySegmentu;
    List povinneSegmenty;

    public Map getBloky() {
        return bloky;
    }

    public void setBloky(Map bloky) {
        this.bloky = bloky;
    }

    public Map getPredmety() {
        return predmety;
    }

    public void setPredmety(Map predmety) {
        this.predmety = predmety;
    }

    /**
     * Get-or-create: the first segment for an oridno builds its SkupinaSegmentu, and later ones
     * join it. Two calls with the same oridno therefore give one group holding two segments.
     */
    public void addSkupinovySegment(Segment segment, String oridno) {
        segment.setPlan(this);
        if (skupinySegmentu == null) {
            skupinySegmentu = new HashMap(2);
        }
        SkupinaSegmentu skupinaSeg = (SkupinaSegmentu) skupinySegmentu.get(oridno);
        if (skupinaSeg == null) {
            skupinaSeg = new SkupinaSegmentu();
            skupinaSeg.setOridno(oridno);
            skupinySegmentu.put( oridno ,skupinaSeg);
        }
        skupinaSeg.setPlan(this);
        skupinaSeg.addSegment(segment);
    }

    public void addPovinnySegment(Segment segment) {
        segment.setPlan(this);
        if (povinneSegmenty == null) {
            povinneSegmenty = new ArrayList();
        }
        povinneSegmenty.add(segment);
    }

    public Map getSkupinySegmentu() {
        return skupinySegmentu;
    }

    public List getPovinneSegmenty() {
        return povinneSegmenty;
    }

    public Plan() {
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Integer getStplidno() {
        return stplidno;
    }

    public void setStplidno(Integer stplidno) {
        this.stplidno = stplidno;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Plan");
        sb.append("{nazev='").append(nazev).append('\'');
        sb.append(", stplidno='").append(stplidno).append('\'');
        sb.append(", bloky=").append(bloky);
        sb.append(", predmety=").append(predmety);
        sb.append(", skupinySegmentu=").append(skupinySegmentu);
        sb.append(", povinneSegmenty=").append(povinneSegmenty);
        sb.append('}');
        return sb.toString();
    }

    private static final long serialVersionUID = -3564734900896738088L;
     /**
      * The debug flag is read once when the class loads, so later changes to the logger level are
      * not seen through it.
      */
     private static final Logger logger = Logger.getLogger(Plan.class);
     private static final boolean isDebugEnabled;
     static {
        isDebugEnabled = logger.isDebugEnabled();
    }
}
