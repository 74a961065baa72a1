/*
 * Groups segments of one plan under the id oridno, which is also its primary key, together with
 * Czech and English names. addSegment keeps the group's segment list and each segment's group list
 * linked, hasBlok searches the blocks of all member segments, and getLabel joins the member
 * abbreviations for display.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SPESkupinaSegmentu implements Serializable, PrimaryKeyIdentifiable {

    Integer oridno;
    String czNazev;
    String enNazev;

    SPEPlan spePlan;
    private List<SPESegment> speSegmenty = new ArrayList<SPESegment>();

    public Integer getOridno() {
        return oridno;
    }

    public void setOridno(Integer oridno) {
        this.oridno = oridno;
    }

    public SPEPlan getSpePlan() {
        return spePlan;
    }

    public void setSpePlan(SPEPlan spePlan) {
        this.spePlan = spePlan;
    }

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

    public List<SPESegment> getSpeSegmenty() {
        return speSegmenty;
    }

    public void setSpeSegmenty(List<SPESegment> speSegmenty) {
        this.speSegmenty = speSegmenty;
    }


    /**
     * Scans every block of every segment, comparing blokidno values with Integer equals, so a
     * block shared by two segments is found through either; a group with no segments or no blocks
     * gives false.
     */
    public boolean hasBlok(Integer blokidno) {
        for (int i = 0; i < speSegmenty.size(); i++) {
            SPESegment segment = speSegmenty.get(i);
            List<SPEBlok> bloky = segment.getSpeBloky();
            for (int j = 0; j < bloky.size(); j++) {
                SPEBlok blok = bloky.get(j);
                if (blok.getBlokidno().equals(blokidno)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addSegment(SPESegment segment) {
        // contains relies on SPESegment equals, that is on sespidno, so a second object with an
        // already held sespidno is neither added nor linked back.
        if (!speSegmenty.contains(segment)) {
            speSegmenty.add(segment);
            segment.addSpeSkupinaSegmentu(this);
        }
    }

    public Integer getPrimaryKey() {
        return oridno;
    }

    public String getLabel() {
        // Joins member abbreviations in list order with " + " only between them: segments A and B
        // give "A + B", and no segments give empty text.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < speSegmenty.size(); i++) {
            SPESegment segment = speSegmenty.get(i);
            sb.append(segment.getZkratka());
            if (i + 1 < speSegmenty.size()) {
                sb.append(" + ");
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "SPESkupinaSegmentu{" +
                "oridno=" + oridno +
                ", czNazev='" + czNazev + '\'' +
                ", enNazev='" + enNazev + '\'' +
                ", pocetSegmentu='" + getSpeSegmenty().size() + '\'' +
                '}';
    }
}
