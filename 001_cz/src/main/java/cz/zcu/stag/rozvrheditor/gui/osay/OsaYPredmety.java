/*
 * Y-axis type whose rows are subject variants. An action shows in the row whose bean equals its
 * subject. Dropping the action on another row sets that row's subject on it.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Typ osy Y typu Osa predmety
 * @see OsaY
 * @see OsaYTyp
 */
public class OsaYPredmety extends AbstractOsaYTyp<PredmetVarianta> {

    public OsaYPredmety() {
        super();
    }

    public OsaYPredmety(List<PredmetVarianta> predmety) {
        super(predmety);
    }

    @SuppressWarnings("unchecked")
    public OsaYPredmety(List<PredmetVarianta> items, HashSet<PredmetVarianta> disabledItems) {
        super(items, disabledItems);
    }

    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        return new OsaYPredmety(items, disabledItems);
    }

    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        return item.getBean().equals(akce.getRoakce().getPredmet());
    }

    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        try {
            // The cast requires the target row's bean to be a subject variant, and newItem must
            // not be null here.
            akce.setPredmet((PredmetVarianta) newItem.getBean());
        } catch (IllegalRoakceArgumentException e) {
            // A rejected subject change is reported in an error dialog with no parent window and
            // is not rethrown.
            JOptionPane.showMessageDialog(null, e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
        }
    }

    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        // Row changes are refused when the action's subject is read-only.
        return !akce.isReadOnlyPredmet();
    }

    public String getItemCaption(StagEntity entity) {
        return entity.getNazev();
    }

    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_PREDMET;
    }
}
