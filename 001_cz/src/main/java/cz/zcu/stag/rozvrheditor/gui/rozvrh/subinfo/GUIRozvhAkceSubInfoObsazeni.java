/*
 * Shows occupancy against plan as text for one action.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoObsazeni extends GUIRozvhAkceSubInfo {

    public GUIRozvhAkceSubInfoObsazeni(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        // E.g. obsazeni 18 with plan 24 gives "18 / 24"; a null plan gives "18 / ?".
        return new SubInfo(roakce.getObsazeni() + " / " + (roakce.getPlan() == null ? "?" : roakce.getPlan() ));
    }
}
