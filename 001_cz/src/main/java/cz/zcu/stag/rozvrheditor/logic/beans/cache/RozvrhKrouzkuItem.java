/*
 * Pairs one student group with one timetable action as a plain mutable holder. Both fields start
 * null and are set only through the setters.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

public class RozvrhKrouzkuItem {
    private Krouzek krouzek;
    private RozvrhovaAkce akce;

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
