/*
 * Supplies the getNazevCz text of the subject of a scheduled action as a small-font sub-info line.
 * The subject object is attached to the text.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoPredmetNazev extends GUIRozvhAkceSubInfo {

    /**
     * Vytvor novy subinfo pro zobrazeni nazvu predmetu.
     *
     * @param scene
     * @param parent
     * @param roakce
     */
    public GUIRozvhAkceSubInfoPredmetNazev(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
        this.setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        PredmetVarianta predmet = roakce.getPredmet();
        // A missing subject yields null text when forTable is true, so the table cell stays empty,
        // and a placeholder otherwise. The subject, even when null, is always passed as the first
        // SubInfo argument.
        return new SubInfo(predmet, predmet == null ? (forTable ? null : "? Předmět ?") : predmet.getNazevCz());
    }


}
