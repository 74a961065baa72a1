/*
 * Y-axis type whose rows are calendar days: each row shows the weekday and the formatted date, and
 * an action belongs to a row when that date is among its occurrence dates. Dragging an action to
 * another row sets its date only when the action allows a date to be set.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

public class OsaYDatumy extends AbstractOsaYTyp<KalendarItem> {

    public OsaYDatumy() {
    }

    public OsaYDatumy(List<KalendarItem> datumy) {
        super(datumy);
    }

    public OsaYDatumy(List<KalendarItem> items, HashSet<KalendarItem> disabledItems) {
        super(items, disabledItems);
    }


    @Override
    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        return akce.lzeNastavitDatumAkci();
    }

    @Override
    public String getItemCaption(StagEntity entity) {
        KalendarItem kalendarItem = (KalendarItem) entity;
        // Caption is the weekday text, a space, then the date printed with TimeUtils.dfDate.
        return  kalendarItem.getRozvrhDen() + " " + TimeUtils.dfDate.print( kalendarItem.getDatum() );
    }

    @Override
    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_DATUM;
    }

    @Override
    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        // Goes through the copying constructor, so the snapshot gets its own item list and
        // disabled set while sharing the entities.
        return new OsaYDatumy(items, disabledItems);
    }

    @Override
    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        // akce bez dne nema zadna data konani
        if ( akce.getRoakce().getDen() == null )  return false;
        // Occurrence dates are computed for the action's own weekday; the row matches only if its
        // date is one of them.
        List<KalendarItem> dataKonani = akce.getRoakce().getDatumyKonaniAkce( akce.getRoakce().getDen() );
        if ( dataKonani == null || dataKonani.size() == 0 )  return false;
        return dataKonani.contains( (KalendarItem) item.getBean() );
    }

    @Override
    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        // When the date cannot be set, the action keeps its date; the warning appears only if
        // there is no source row or the target differs from it, so dropping back on the same row
        // is silent.
        if ( akce.lzeNastavitDatumAkci() )
            akce.nastavDatumAkci( (KalendarItem) newItem.getBean() );
        else if ( oldItem == null || ! oldItem.equals(newItem) )
            JOptionPane.showMessageDialog( Workspace.getInstance().getFrame(),
                    "Pokud jsou na ose Y datumy, lze akce přesouvat mezi řádky pouze tehdy,\n" +
                     "jedná-li se o jednorázové akce, tedy o akce s typem týdne J a s jediným týdnem konání" );
    }

}
