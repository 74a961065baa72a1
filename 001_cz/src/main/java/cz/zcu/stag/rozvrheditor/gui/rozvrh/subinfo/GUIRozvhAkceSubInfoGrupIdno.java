/*
 * Labels the action with its group id as "Skupina: <id>". With no group, the screen shows "---"
 * and table output gets a null label.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoGrupIdno extends GUIRozvhAkceSubInfo {

	public GUIRozvhAkceSubInfoGrupIdno(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene, parent, roakce);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {
		Long grupIdno = roakce.getGrupIdno();
		if (grupIdno == null) {
			return new SubInfo(forTable ? null : "---");
		}
		return new SubInfo("Skupina: " + grupIdno.toString());
	}
}
