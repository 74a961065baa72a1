/*
 * Shows the action's getDatumOdDoInfo text as a plain label with no colour, so painting uses the
 * parent widget's foreground.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoDatumOdDo extends GUIRozvhAkceSubInfo {

	public GUIRozvhAkceSubInfoDatumOdDo(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene, parent, roakce);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {
		return new SubInfo(roakce.getDatumOdDoInfo());
	}
}
