/*
 * Y-axis type with one row per room: an action is in the row equal to its room, and moving it
 * assigns the new room. Before the axis is shown, the listed rooms are handed to the space-time
 * manager's cache.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.HashSet;
import java.util.List;

public class OsaYMistnosti extends AbstractOsaYTyp<Mistnost> {

    public OsaYMistnosti() {
    }

    public OsaYMistnosti(List<Mistnost> mistnosti) {
        super(mistnosti);
    }

    public OsaYMistnosti(List<Mistnost> items, HashSet<Mistnost> disabledItems) {
        super(items, disabledItems);
    }

    @Override
    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        return new OsaYMistnosti(items, disabledItems);
    }

    @Override
    public void prepareBeforeShow() {
        // Runs on every show with the current item list, so the manager always receives the rooms
        // now on the axis.
        GUIRozvrhManager.getInstance().getReCasoprostorManager().nacachujMistnosti(items, true);
    }

    @Override
    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        return item.getBean().equals( akce.getRoakce().getMistnost() );
    }

    @Override
    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        // Assigns the room unconditionally; newItem must be non-null since its bean is read.
        akce.setMistnost( (Mistnost) newItem.getBean()  );
    }

    @Override
    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        return ! akce.isReadOnly();
    }

    @Override
    public String getItemCaption(StagEntity entity) {
        // Rooms get their full name with capacity; any other entity falls back to its plain name.
        return (entity instanceof Mistnost) ?
                        ((Mistnost) entity).getCelyNazevSKapacitou() : entity.getNazev();
    }

    @Override
    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_MISTNOST;
    }

}
