/*
 * Supplies the action type as a sub-info line by looking up its text in a shared table.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoTyp extends GUIRozvhAkceSubInfo {

    public GUIRozvhAkceSubInfoTyp(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        // getTypAkce is used directly as the index into TYPY_AKCI_TXT, so it must lie within that
        // array. forTable makes no difference.
        return new SubInfo(RozvrhovaAkce.TYPY_AKCI_TXT[roakce.getTypAkce()]);
    }
}
