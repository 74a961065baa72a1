/*
 * Supplies getRokVarianty and getSemestr of a scheduled action as one sub-info line, coloured to
 * flag actions outside the current period.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoRokSemestr extends GUIRozvhAkceSubInfo {

    /**
     * Novy widget.
     *
     * @param scene
     * @param parent
     * @param roakce
     */
    public GUIRozvhAkceSubInfoRokSemestr(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        // Only a fully loaded action shows rokVarianty/semestr, otherwise ???. Color.RED is passed
        // when patriDoAktualnihoObdobi is false, and null otherwise.
        return new SubInfo(roakce.isFullyLoaded() ? roakce.getRokVarianty() + "/" + roakce.getSemestr() : "???", roakce.patriDoAktualnihoObdobi() ? null : Color.RED);
    }


}
