/*
 * Shows the action's contact text in the small font. A contact that HelperFunctions.isEmpty
 * reports as empty becomes null, which the base class paints as "-". Only the on-screen label goes
 * through StringUtils.omezDelku with MAX_LENGTH 32; table output keeps the full text.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoKontakt extends GUIRozvhAkceSubInfo {

	public static final int MAX_LENGTH = 32;

	public GUIRozvhAkceSubInfoKontakt(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene, parent, roakce);
		setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {
		final String s = roakce.getKontakt();
		return forTable ? new SubInfo(HelperFunctions.isEmpty(s) ? null : s) : new SubInfo(StringUtils.omezDelku(HelperFunctions.isEmpty(s) ? null : s, MAX_LENGTH));
	}
}
