/*
 * Holds one link between a teacher of a timetable action and that action, with the action's idno
 * stored on its own. All fields start null and are filled only through setters, and nothing ties
 * roakIdno to the stored action.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;

/**
 * Vztah mezi ucitelem a RA.
 * 
 */
public class RozvrhUciteluRozvrhuItem {
    /**
     * idno rozvrhove akce
     */
    private Long roakIdno;
    private UcitelRozvrhoveAkce ucitel;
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
    public UcitelRozvrhoveAkce getUcitel() {
        return ucitel;
    }
    public void setUcitel(UcitelRozvrhoveAkce ucitel) {
        this.ucitel = ucitel;
    }
}
