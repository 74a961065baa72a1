/*
 * Records a collision between a RozvrhovaAkce and a colliding action in a Krouzek's timetable. The
 * Krouzek becomes the colliding entity, and its name becomes the extra info.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;

public class KrouzekRozvrhKolizeItem extends GenericKolizeItem {
    private final Krouzek krouzek;

    public KrouzekRozvrhKolizeItem(RozvrhovaAkce rozvrhovaAkce, int skutHodOd, int skutHodDo, Krouzek krouzek, RozvrhovaAkce kolizniAkce) {
        // Each item of this class passes the same check constant and type code 'R'. The colliding
        // action goes to the base class, while the Krouzek is kept here.
        super(rozvrhovaAkce, skutHodOd, skutHodDo, REKontrolyManager.KONTROLA_KOLIZE_KROUZEK_ROZVRH, 'R', kolizniAkce);
        this.krouzek = krouzek;
    }

    public Krouzek getKrouzek() {
        return krouzek;
    }

    @Override
    public StagEntity getKolizniEntita() {
        return krouzek;
    }

    @Override
    public String getDalsiInfo() {
        // When there is no Krouzek this returns null instead of throwing.
        return krouzek == null ? null : krouzek.getNazev();
    }
}
