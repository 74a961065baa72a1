/*
 * Y-axis type whose rows are teachers. An action appears in every row belonging to any of its
 * teachers, so one action can show in several rows. Dragging it without Shift moves it from the
 * old teacher to the new one. With Shift it only adds the new teacher. Changes to the main teacher
 * are saved, and collisions are recomputed for actions placed in a layer.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Typ osy Y typu Osa ucitele
 * @see OsaY
 * @see OsaYTyp
 */
public class OsaYUcitele extends AbstractOsaYTyp<Ucitel> {

    public OsaYUcitele() {
        super();
    }

    public OsaYUcitele(List<Ucitel> ucitele) {
        super(ucitele);
    }

    @SuppressWarnings("unchecked")
    public OsaYUcitele(List<Ucitel> items, HashSet<Ucitel> disabledItems) {
        super(items, disabledItems);
    }

    public OsaYTyp<? extends StagEntity> cloneOsaYTypForUndo() {
        return new OsaYUcitele(items, disabledItems);
    }

    public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce) {
        // All of the action's teachers come from the teacher manager, and the first one equal to
        // the row's bean gives true.
        List<UcitelRozvrhoveAkce> ucitele = GUIRozvrhManager.getInstance().getReUcitelManager().getVsichniUciteleRoakce(akce.getRoakce());
        List<Ucitel> uciteleNew = new ArrayList<Ucitel>(4);
        for (UcitelRozvrhoveAkce ucAkc : ucitele) {
            if (ucAkc.getUcitel().equals(item.getBean())) {
                return true;
            }
        }
        return false;
    }

    public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
        // Dropping on the same row widget instance changes nothing.
        if (oldItem == newItem) return;

        boolean change = false;
        boolean hlavniChanged = false;

        // Shift keeps the old teacher. A null oldItem skips removal, so only the new teacher is
        // added.
        if (!shiftDown && oldItem != null) {
            Ucitel oldUcitel = (Ucitel) oldItem.getBean();
            
            GUIRozvrhManager.getInstance().getReUcitelManager().odeberDalsihoUciteleAkce(akce, new UcitelRozvrhoveAkce(oldUcitel, 100, null));
            // If the removed teacher was also the main teacher, the main slot is cleared so the
            // new teacher can take it below.
            if (akce.getUcitel() != null && akce.getUcitel().getUcitel().equals(oldUcitel)) {
                akce.setUcitel(null);
                hlavniChanged = true;
            }
            change = true;
        }

        if (newItem != null) {
            UcitelRozvrhoveAkce newUcitelAkce = new UcitelRozvrhoveAkce((Ucitel) newItem.getBean(), 100, null);
            // Example: main teacher A, dragged from row A to row B without Shift, removes A,
            // clears the main slot, makes B main and saves. The same drag with Shift keeps A as
            // main and adds B as an additional teacher, with no save.
            if (akce.getUcitel() == null) {
                akce.setUcitel(newUcitelAkce);
                hlavniChanged = true;
            } else {
                GUIRozvrhManager.getInstance().getReUcitelManager().pridejDalsihoUciteleAkce(akce, newUcitelAkce);
            }
            change = true;
        }

        if (change) {
            // Only a change of the main teacher is saved here; additional teachers go through the
            // manager calls above.
            if (hlavniChanged) {
                // persistuj zmeneneho hlavniho ucitele
                GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(akce);
            }

            // kolize se prepocitaji jen pro akci umistenou v nekterem layeru
            GUIRozvrhLayer layerByAkce = GUIRozvrhManager.getInstance().getLayers().findLayerByAkce(akce);
            // An action not found in any layer gets no collision recalculation.
            if (layerByAkce != null) {
                GUIRozvrhManager.getInstance().getReCasoprostorManager().nastavKolizeAkce(akce, true);
            }
        }
    }

    public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce) {
        // Read-only actions cannot move to another teacher row.
        return !akce.isReadOnly();
    }

    public String getItemCaption(StagEntity entity) {
        // The cast requires the entity to be a teacher; its surname becomes the row caption.
        return ((Ucitel) entity).getPrijmeni();
    }

    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_UCITEL;
    }
}
