/*
 * Result item for a subject placement whose conditioning subject variants are missing from the
 * plan. It holds the missing variants so its popup can offer to add each one to the plan. The
 * caller builds the text and passes it to the superclass, with the placement as the reference
 * object. equals and hashCode extend the superclass's with the missing list, so two items with
 * different lists are distinct.
 */
package cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaUmisteniPredmetu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.PredmetAddToPlanAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaPodminenychChybejiciResultItem extends SPEKontrolaResultItem {

    /**
     * Missing conditioning variants; the popup creates one add-to-plan action per entry.
     */
    private List<PodminujiciPredmetVarianta> chybejiciPodminujici;
    
    @Override
    public String getUroven() {
        return "Předmět";
    }

    public KontrolaPodminenychChybejiciResultItem(final String text, final SPEVizualizace vizualizace, final KontrolaUmisteniPredmetu kontrola, final SPEUmisteniPredmetuVBloku referencni, final List<PodminujiciPredmetVarianta> chybejiciPredmety) {
        super(referencni, text, vizualizace, kontrola);
        this.chybejiciPodminujici = chybejiciPredmety;
    }

    /**
     * List of items :
     *   PredmetAddToPlanAction for all chybejici predmety v podminkach
     */
    @Override
    public List<JMenuKontrolaItem> getPopupMenuItems(final Component component) {
        final ArrayList<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();
        // Adds one menu entry per missing variant, in list order; an empty list gives an empty
        // menu.
        for (PodminujiciPredmetVarianta chybejici : chybejiciPodminujici) {
            menus.add(new JMenuKontrolaItem(new PredmetAddToPlanAction(getVizualizace(), chybejici)));
        }
        return menus;
        
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        KontrolaPodminenychChybejiciResultItem that = (KontrolaPodminenychChybejiciResultItem) o;

        // Lists compare element by element in order, so the same variants in a different order
        // make the items unequal.
        if (chybejiciPodminujici != null ? !chybejiciPodminujici.equals(that.chybejiciPodminujici) : that.chybejiciPodminujici != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds in the list's hash, or 0 for null, matching the null handling in equals.
        result = 31 * result + (chybejiciPodminujici != null ? chybejiciPodminujici.hashCode() : 0);
        return result;
    }
}
