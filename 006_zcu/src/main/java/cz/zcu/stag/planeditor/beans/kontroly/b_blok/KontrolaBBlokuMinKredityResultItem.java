/*
 * Result item for a B block whose credit minimum is not below its subjects' credit sum, with a
 * popup action that lowers the minimum.
 */
package cz.zcu.stag.planeditor.beans.kontroly.b_blok;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.BlokEditAction;
import cz.zcu.stag.planeditor.gui.actions.BlokMinPocetKredituSet;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaBBlokuMinKredityResultItem extends SPEKontrolaResultItem {

    @Override
    public String getUroven() {
        return "Blok";
    }

    /**
     * Credit sum computed by the check, kept so the popup can derive its proposed minimum.
     */
    private float pocetKreditu;

    public KontrolaBBlokuMinKredityResultItem(final SPEVizualizace vizualizace, final KontrolaBBloku kontrolaBBloku, final SPEBlok blok, final float pocetKreditu) {
        super(blok, null, vizualizace, kontrolaBBloku);
        // The text is set after the super call, which receives null. When the sum equals the
        // minimum, the "in effect an A block" wording is used; otherwise the sum is shown
        // truncated to int, e.g. 12.5 as 12.
        if (pocetKreditu == blok.getMinPocetKreditu().floatValue()) {
            setText("Blok " + blok.getNazevCZ() + " má nastavené minimum kreditů na " + blok.getMinPocetKreditu() + ", součet kreditů všech předmětů bloku je stejný. Jedná se defakto A blok. Změňte statu bloku, nebo snižte min. počet kreditů.");
        } else {
            setText("Blok " + blok.getNazevCZ() + " má nastavené minimum kreditů na " + blok.getMinPocetKreditu() + ", ale součet kreditů všech předmětů bloku je jen " + ((int) pocetKreditu) + ". Snižte min. počet kreditů.");
        }
        this.pocetKreditu = pocetKreditu;
    }

    @Override
    public List<JMenuKontrolaItem> getPopupMenuItems(final Component component) {
        final List<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();
        // The block edit action is offered only when no component is given.
        if (null == component) {
            menus.add(new JMenuKontrolaItem(new BlokEditAction((SPEBlok) getReferencniObjekt())));
        }
        // Proposes a minimum one below the sum, e.g. sum 12 gives 11, which the check's >=
        // comparison no longer reports. The cast holds because the constructor passes the block as
        // the reference object.
        menus.add(new JMenuKontrolaItem(new BlokMinPocetKredituSet(pocetKreditu - 1, (SPEBlok) getReferencniObjekt(), getVizualizace())));
        return menus;
    }

}
