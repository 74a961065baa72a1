/*
 * Result item for a subject placement that names another subject, whose statut the popup offers to
 * edit. equals and hashCode extend the superclass's with that subject. Items about the same
 * placement but different subjects therefore stay distinct, also in hash-based collections.
 */
package cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety;

import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrola;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.StatutPredmetEditAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaPodminenychStatutResultItem extends SPEKontrolaResultItem {

    /**
     * Subject whose statut edit is offered. Unlike the other conditioning items, it holds an
     * SPEPredmet rather than a variant.
     */
    private SPEPredmet spatneZarazeny;

    public KontrolaPodminenychStatutResultItem(final String text, final SPEVizualizace vizualizace, final SPEKontrola kontrola, final SPEUmisteniPredmetuVBloku referencni, final SPEPredmet spatneZarazeny) {
        super(referencni, text, vizualizace, kontrola);
        this.spatneZarazeny = spatneZarazeny;
    }

    @Override
    public String getUroven() {
        return "Předmět";
    }

    @Override
    public List<JMenuKontrolaItem> getPopupMenuItems(final Component component) {
        final ArrayList<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();
        // Ignores the component and returns one action, built from the visualization and the
        // stored subject.
        menus.add(new JMenuKontrolaItem(new StatutPredmetEditAction(getVizualizace(), spatneZarazeny)));
        return menus;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        KontrolaPodminenychStatutResultItem that = (KontrolaPodminenychStatutResultItem) o;

        // Null-safe: two null subjects are equal; otherwise SPEPredmet.equals decides.
        if (spatneZarazeny != null ? !spatneZarazeny.equals(that.spatneZarazeny) : that.spatneZarazeny != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the superclass hash with the subject's hash using multiplier 31, or 0 for a
        // null subject, consistent with equals.
        result = 31 * result + (spatneZarazeny != null ? spatneZarazeny.hashCode() : 0);
        return result;
    }
}
