/*
 * Pairs one teacher with one timetable action as a plain mutable holder. Both fields start null
 * and are set only through the setters.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;

public class RozvrhUciteluItem {
    private Ucitel ucitel;
    private RozvrhovaAkce akce;

    public RozvrhovaAkce getAkce() {
        return akce;
    }

    public void setAkce(RozvrhovaAkce akce) {
        this.akce = akce;
    }

    public Ucitel getUcitel() {
        return ucitel;
    }

    public void setUcitel(Ucitel ucitel) {
        this.ucitel = ucitel;
    }
}
