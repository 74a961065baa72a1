/*
 * Supplies the note of a scheduled action as a small-font sub-info line of its widget, given whole
 * for a table cell or shortened for the widget label.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import org.netbeans.api.visual.widget.Scene;

/**
 * Zobrazi v GUI popisek rozvrhove akce.
 *
 * @see RozvrhovaAkce.getPoznamka()
 */
public class GUIRozvhAkceSubInfoPoznamka extends GUIRozvhAkceSubInfo {

    /** Maximalni pocet znaku v poznamce. */
    public static final int MAX_LENGTH = 32;

    /**
     * Novy widget.
     *
     * @param scene
     * @param parent
     * @param roakce
     */
    public GUIRozvhAkceSubInfoPoznamka(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
        this.setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        String s = roakce.getPoznamka();
        // A note that HelperFunctions.isEmpty rejects becomes null in both branches. For the
        // table, the text goes out unchanged; otherwise it is passed with MAX_LENGTH 32 to
        // StringUtils.omezDelku.
        return forTable ? new SubInfo(HelperFunctions.isEmpty(s) ? null : s)
                : new SubInfo(StringUtils.omezDelku(HelperFunctions.isEmpty(s) ? null : s, MAX_LENGTH));
    }



}
