/*
 * Shows the action's validity value translated through the code list domain "PLATNOST_RA".
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikDomena;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManagerImpl;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoPlatnost extends GUIRozvhAkceSubInfo {

    /**
     * Looked up once when each instance is created, so the code list must already be loaded by
     * then.
     */
    private final CiselnikDomena domena = RECiselnikManagerImpl.getInstance().getCiselniky().getDomena("PLATNOST_RA");

    public GUIRozvhAkceSubInfoPlatnost(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        // The platnost value is turned into its string form, which is the key passed to the domain
        // lookup.
        return new SubInfo(domena.getValue( String.valueOf(roakce.getPlatnost())) );
    }
}
