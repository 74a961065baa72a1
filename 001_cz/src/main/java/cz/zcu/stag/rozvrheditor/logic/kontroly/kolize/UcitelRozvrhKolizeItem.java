/*
 * Records a collision between a schedule action, over the hour range skutHodOd to skutHodDo, and a
 * colliding action, filed under the teacher-schedule check, with the stored teacher reported as
 * the colliding entity.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;

public class UcitelRozvrhKolizeItem extends GenericKolizeItem {

    private final Ucitel ucitel;

    public UcitelRozvrhKolizeItem(RozvrhovaAkce rozvrhovaAkce, int skutHodOd, int skutHodDo, Ucitel ucitel, RozvrhovaAkce kolizniAkce) {
        // The check constant and the 'R' code are fixed here, so callers supply only the actions,
        // hours and teacher.
        super(rozvrhovaAkce, skutHodOd, skutHodDo, REKontrolyManager.KONTROLA_KOLIZE_UCITEL_ROZVRH, 'R', kolizniAkce);
        this.ucitel = ucitel;
    }

    public Ucitel getUcitel() {
        return ucitel;
    }

    @Override
    public StagEntity getKolizniEntita() {
        return ucitel;
    }

    @Override
    public String getDalsiInfo() {
        // Yields null rather than throwing when no teacher was given.
        return ucitel == null ? null : ucitel.getNazev();
    }

}
