/*
 * Holds one link between a krouzek and a timetable action, keeping the action's idno next to the
 * RozvrhovaAkce object. All fields start null and are set only through setters, and setting akce
 * does not update roakIdno.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

/**
 * Vztah mezi krouzkem a RA. 
 */
public class RozvrhKrouzkuRozvrhuItem {
    /**
     * idno rozvrhove akce
     */
    private Long roakIdno;
    private Krouzek krouzek;
    private RozvrhovaAkce akce;
    
    public Long getRoakIdno() {
        return roakIdno;
    }
    public void setRoakIdno(Long roakIdno) {
        this.roakIdno = roakIdno;
    }
    public RozvrhovaAkce getAkce() {
        return akce;
    }
    public void setAkce(RozvrhovaAkce akce) {
        this.akce = akce;
    }
    public Krouzek getKrouzek() {
        return krouzek;
    }
    public void setKrouzek(Krouzek krouzek) {
        this.krouzek = krouzek;
    }
}
