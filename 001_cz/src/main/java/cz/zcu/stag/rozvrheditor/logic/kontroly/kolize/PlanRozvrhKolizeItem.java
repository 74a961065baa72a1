/*
 * Records a collision between an event and a subject of a study plan, always with the
 * plan-against-schedule type and the event code 'R'. The plan subject serves as the colliding
 * entity, which lets KontrolaKolize offer its plan's schedule in the menu. It also supplies the
 * extra text that getText returns through getDalsiInfo.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;

/**
 * Speciální typ pro kolize týkající se předmětů ve studijním plánu.
 */
public class PlanRozvrhKolizeItem extends GenericKolizeItem {

    private final PredmetPlanu predmetPlanu;

    public PlanRozvrhKolizeItem(RozvrhovaAkce rozvrhovaAkce, int skutHodOd, int skutHodDo, PredmetPlanu predmetPlanu, RozvrhovaAkce kolizniAkce) {
        super(rozvrhovaAkce, skutHodOd, skutHodDo, REKontrolyManager.KONTROLA_KOLIZE_PLAN_ROZVRH, 'R', kolizniAkce);
        this.predmetPlanu = predmetPlanu;
    }

    public PredmetPlanu getPredmetPlanu() {
        return predmetPlanu;
    }

    @Override
    public StagEntity getKolizniEntita() {
        return predmetPlanu;
    }

    @Override
    public String getDalsiInfo() {
        // Null when the subject or its plan is missing. Otherwise gives status, recommended year
        // and semester, with "-" for a missing year or semester, then form type, field name and
        // version in parentheses.
        return (predmetPlanu == null || predmetPlanu.getPlan() == null ? null : "St/Ro\u010d/Sem.:" + predmetPlanu.getStatut() + "/" + (predmetPlanu.getDoporucenyRocnik() == null ? "-" : predmetPlanu.getDoporucenyRocnik()) + "/" + (predmetPlanu.getDoporucenySemestr() == null ? "-" : predmetPlanu.getDoporucenySemestr()) + ", " + predmetPlanu.getPlan().getFormaTyp() + "-"
                + predmetPlanu.getPlan().getNazevOboru() + " (" + predmetPlanu.getPlan().getVerze() + ")");
    }

}
