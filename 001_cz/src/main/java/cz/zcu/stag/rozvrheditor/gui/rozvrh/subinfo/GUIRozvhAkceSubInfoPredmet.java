/*
 * Supplies the subject of a scheduled action as a bold sub-info line, built from its two
 * abbreviations. The subject object itself travels with the text.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoPredmet extends GUIRozvhAkceSubInfo {

    /**
     * Vytvor novy subinfo pro zobrazeni zkratky predmetu.
     *
     * @param scene
     * @param parent
     * @param roakce
     */
    public GUIRozvhAkceSubInfoPredmet(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
        this.setFont(GUIConstants.FONT_ROAKCE_SUBINFO_BOLD);
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        PredmetVarianta predmet = roakce.getPredmet();
        // If getPracZkr gives KIV and getZkrPredm gives PPA, the text is KIV/PPA. With no subject,
        // the table gets null text and the label gets a placeholder.
        return new SubInfo(predmet, predmet == null ? (forTable ? null : "? Předmět ?")
                : predmet.getPracZkr() + "/" + predmet.getZkrPredm());
    }


}
