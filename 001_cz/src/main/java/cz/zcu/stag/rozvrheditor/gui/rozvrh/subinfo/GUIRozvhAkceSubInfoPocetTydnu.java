/*
 * Shows the action's number of weeks in brackets.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoPocetTydnu extends GUIRozvhAkceSubInfo {
    public GUIRozvhAkceSubInfoPocetTydnu(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);

    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        Integer pocetTydnu = roakce.getPocetTydnu();
        // E.g. 14 weeks gives "[ 14 ]"; a null count gives "[ - ]".
        return new SubInfo( "[ " + ( (pocetTydnu == null) ? "-" : String.valueOf(pocetTydnu) ) + " ]" );
    }
}
