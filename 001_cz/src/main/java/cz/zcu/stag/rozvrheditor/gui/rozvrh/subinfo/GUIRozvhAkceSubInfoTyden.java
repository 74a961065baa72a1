/*
 * Supplies the week information of a scheduled action as a sub-info line.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

/**
 * Zobrazuje v popisku rozvrhove akce informaci o tydnech.
 *
 * @see RozvrhovaAkce.getTydenInfo()
 */
public class GUIRozvhAkceSubInfoTyden extends GUIRozvhAkceSubInfo {

    public GUIRozvhAkceSubInfoTyden(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        // The getTydenInfo text goes out unchanged and forTable is ignored, so table cells and
        // widget labels show the same value, including any null.
        return new SubInfo(roakce.getTydenInfo());
    }


}
