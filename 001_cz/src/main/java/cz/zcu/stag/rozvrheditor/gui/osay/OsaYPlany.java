/*
 * Y-axis type whose rows are study plans. An action belongs to a plan row when its subject has a
 * plan entry for that plan that passes the recommended year, semester and status filters from the
 * program settings. Actions cannot be dragged between plan rows. Row captions are the entity
 * names. The undo clone is a new instance built over the same items and disabled set.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetyPlanuSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.util.HashSet;
import java.util.List;

/**
 * Typ osy Y typu Osa plany
 * @see OsaY
 * @see OsaYTyp
 */
public class OsaYPlany extends AbstractOsaYTyp<StudijniPlan> {

    public OsaYPlany() {
        super();
    }

    public OsaYPlany(List<StudijniPlan> plany) {
        super(plany);
    }

    @SuppressWarnings("unchecked")
    public OsaYPlany(List<StudijniPlan> items, HashSet<StudijniPlan> disabledItems) {
        super(items, disabledItems);
    }

    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        return new OsaYPlany(items, disabledItems);
    }

    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        // An action without a subject matches no plan row, so the method stops before any plan
        // lookup.
        if (akce.getRoakce().getPredmet() == null) {
            return false;
        }

        CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        PredmetyPlanuSettings predmetyPlanuSettings = commonProgramSettings.getPredmetyOboruSettings();

        List<PredmetPlanu> plany = REStaticAccess.getInstance().getRePredmetManager().nacachujPlanyPredmetu(akce.getRoakce().getPredmet(), false);
        for (PredmetPlanu pp : plany) {
            // Entries with a null plan, or a plan other than this row's bean, are skipped.
            if (pp.getPlan() != null && pp.getPlan().equals(item.getBean())) {
                // kontrola podle rocniku, semestru a statutu z nastaveni
                if (pp.getDoporucenyRocnik() == null || pp.getDoporucenyRocnik().equals(predmetyPlanuSettings.getRocnik())) {
                    // As with the year check above, a missing recommended semester matches any
                    // semester; otherwise it must equal the semester selected in the settings.
                    if (pp.getDoporucenySemestr() == null || pp.getDoporucenySemestr().equals(commonProgramSettings.getVybranySemestr())) {
                        // If the status string is not in the configured list, the loop moves on,
                        // so a later entry for the same plan can still match.
                        if (predmetyPlanuSettings.getStatutList().contains(pp.getStatutStr())) {
                            // ma smysl kontrolovat ZA?
                            if (commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()) {
                                // The first entry that passes all filters decides the result, even
                                // when the forbidden-actions check returns false.
                                return akce.getRoakce().getZakazaneAkce().patriDoPlanu(pp);
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when no plan entry passed every filter.
        return false;
    }

    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        // presun akce mezi plany neni podporovan
    }

    /**
     * Returning false keeps actions from changing row on this axis.
     */
    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        return false;
    }

    public String getItemCaption(StagEntity entity) {
        return entity.getNazev();
    }

    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_PLAN;
    }
}
