/*
 * Y-axis type with one row per weekday: an action lies in the row equal to its day, and moving it
 * to another row sets that day. Moving is permitted unless the action's time is read-only.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.HashSet;
import java.util.List;

public class OsaYDnyVTydnu extends AbstractOsaYTyp<DenVTydnu> {

    public OsaYDnyVTydnu() {
    }

    public OsaYDnyVTydnu(List<DenVTydnu> dny) {
        super(dny);
    }

    public OsaYDnyVTydnu(List<DenVTydnu> items, HashSet<DenVTydnu> disabledItems) {
        super(items, disabledItems);
    }


    @Override
    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        return new OsaYDnyVTydnu(items, disabledItems);
    }

    @Override
    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        // Equality of the row entity with the action's day; an action without a day therefore
        // matches no row.
        return item.getBean().equals( akce.getRoakce().getDen() );
    }

    @Override
    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        // The new row's day is assigned directly, with no dialog or check inside this method.
        akce.setDen( (DenVTydnu) newItem.getBean() );
    }

    @Override
    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        return ! akce.isReadOnlyCas();
    }

    @Override
    public String getItemCaption(StagEntity entity) {
        return ((DenVTydnu) entity).getDen();
    }

    @Override
    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_DEN;
    }

}
