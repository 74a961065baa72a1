/*
 * Y-axis type with one row per study group: an action lies in every row whose group is in its
 * group list, so one action can appear in several rows. Moving it between rows goes through the
 * group manager and then recomputes the action's collisions.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.HashSet;
import java.util.List;

public class OsaYKrouzky extends AbstractOsaYTyp<Krouzek> {

    public OsaYKrouzky() {
    }

    public OsaYKrouzky(List<Krouzek> krouzky) {
        super(krouzky);
    }

    public OsaYKrouzky(List<Krouzek> items, HashSet<Krouzek> disabledItems) {
        super(items, disabledItems);
    }


    @Override
    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        return new OsaYKrouzky(items, disabledItems);
    }

    @Override
    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        List<Krouzek> krouzky = akce.getRoakce().getKrouzky();
        return krouzky.contains( (Krouzek) item.getBean() );
    }

    @Override
    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        // Identity comparison: dropping back on the same widget does nothing at all.
        if ( oldItem != newItem ) {
            boolean change = false;
            // se shiftem zustava akce i v puvodnim krouzku
            if ( ! shiftDown )
                if ( oldItem != null) {
                    // Reached only without Shift, so the action moves; with Shift it is only added
                    // to the new group, e.g. dragging from A to B leaves it in both A and B.
                    GUIRozvrhManager.getInstance().getReKrouzekManager()
                            .odeberAkciZKrouzku( akce, (Krouzek) oldItem.getBean() );
                    change = true;
                }
            if ( newItem != null) {  // muze byt prazdny -> nepridavat do nicho
                GUIRozvrhManager.getInstance().getReKrouzekManager()
                        .pridejAkciDoKrouzku( akce, (Krouzek) newItem.getBean() );
                change = true;
            }
            // po zmene krouzku prepocitat kolize akce
            if ( change ) {
                // Collisions are recomputed only when the action sits in some layer; an action
                // found in no layer just keeps its new group membership.
                GUIRozvrhLayer layerByAkce = GUIRozvrhManager.getInstance().getLayers().findLayerByAkce(akce);
                if (layerByAkce != null)
                    GUIRozvrhManager.getInstance().getReCasoprostorManager().nastavKolizeAkce(akce, true);
            }
        }
    }

    @Override
    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        // Any read-only flag blocks the move here, not only read-only time as on the weekday axis.
        return ! akce.isReadOnly();
    }

    @Override
    public String getItemCaption(StagEntity entity) {
        return entity.getNazev();
    }

    @Override
    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_KROUZEK;
    }

}
