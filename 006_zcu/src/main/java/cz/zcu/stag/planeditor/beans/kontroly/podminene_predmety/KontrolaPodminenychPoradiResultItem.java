/*
 * Result item for a subject placement tied to a conditioning subject variant that is placed in the
 * wrong order. Its popup offers one move action built from the referenced placement and that
 * variant. equals and hashCode extend the superclass's with the variant.
 */
package cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrola;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.PredmetMoveAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaPodminenychPoradiResultItem extends SPEKontrolaResultItem {

    /**
     * Variant in the wrong order; it is passed to the move action and takes part in equality.
     */
    private PodminujiciPredmetVarianta spatneZarazeny;

    @Override
    public String getUroven() {
        return "Předmět";
    }

    /**
     * The placement must be the reference object, because the popup casts it back to
     * SPEUmisteniPredmetuVBloku.
     */
    public KontrolaPodminenychPoradiResultItem(final String text, final SPEVizualizace vizualizace, final SPEKontrola kontrola, final SPEUmisteniPredmetuVBloku referencni, final PodminujiciPredmetVarianta spatneZarazeny) {
        super(referencni, text, vizualizace, kontrola);
        this.spatneZarazeny = spatneZarazeny;
    }

    @Override
    public List<JMenuKontrolaItem> getPopupMenuItems(final Component component) {
        final ArrayList<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();
        // The component argument is ignored, and the menu holds exactly this one action.
        menus.add(new JMenuKontrolaItem(new PredmetMoveAction(getVizualizace(), (SPEUmisteniPredmetuVBloku) getReferencniObjekt(), spatneZarazeny)));
        return menus;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        KontrolaPodminenychPoradiResultItem that = (KontrolaPodminenychPoradiResultItem) o;

        // Null-safe comparison: two null variants count as equal, while a null and a non-null
        // variant differ.
        if (spatneZarazeny != null ? !spatneZarazeny.equals(that.spatneZarazeny) : that.spatneZarazeny != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (spatneZarazeny != null ? spatneZarazeny.hashCode() : 0);
        return result;
    }
}
