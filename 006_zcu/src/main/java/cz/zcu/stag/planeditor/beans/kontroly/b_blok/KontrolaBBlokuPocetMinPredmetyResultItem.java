/*
 * Result item for a B block holding fewer subjects than its configured minimum. It carries the
 * actual count so its popup can offer to lower the minimum to that count.
 */
package cz.zcu.stag.planeditor.beans.kontroly.b_blok;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.BlokEditAction;
import cz.zcu.stag.planeditor.gui.actions.BlokMinPocetPredmetuSet;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaBBlokuPocetMinPredmetyResultItem extends SPEKontrolaResultItem {

    /**
     * Subject count found by the check, smaller than the block's minimum.
     */
    private short pocetPredmetu;

    public KontrolaBBlokuPocetMinPredmetyResultItem(final SPEVizualizace vizualizace, final KontrolaBBloku kontrolaBBloku, final SPEBlok blok, final short pocetPredmetu) {
        super(blok, "Blok " + blok.getNazevCZ() + " má nastavené minimum předmětů na " + blok.getMinPocetPredmetu() + ", ale v bloku je jich zařazeno jen " + pocetPredmetu + ".", vizualizace, kontrolaBBloku);
        this.pocetPredmetu = pocetPredmetu;
    }

    @Override
    public String getUroven() {
        return "Blok";
    }

    @Override
    public List<JMenuKontrolaItem> getPopupMenuItems(final Component blokPanel) {
        List<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();
        // Without a component, the block edit action is also offered, ahead of the minimum action.
        if (null == blokPanel) {
            menus.add(new JMenuKontrolaItem(new BlokEditAction((SPEBlok) getReferencniObjekt())));
        }
        // Proposes the actual count as the new minimum, e.g. minimum 5 with 3 subjects offers 3,
        // which the check's > comparison then accepts.
        menus.add(new JMenuKontrolaItem(new BlokMinPocetPredmetuSet(pocetPredmetu, (SPEBlok) getReferencniObjekt(), getVizualizace())));
        return menus;
    }
}
