/*
 * Shows the name of the action's day of the week in bold, but only when the Y axis contains
 * neither a days-of-week nor a dates axis type. A missing day is coloured AKCE_SUBINFO_NOTSET and
 * painted as "? Den ?".
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDatumy;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoDen extends GUIRozvhAkceSubInfo {

	public GUIRozvhAkceSubInfoDen(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene, parent, roakce);
		setFont(GUIConstants.FONT_ROAKCE_SUBINFO_BOLD);
	}

	@Override
	public boolean isShowing() {
		return !GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getOsaY().obsahujeTypOsy(OsaYDnyVTydnu.class)
				&& !GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getOsaY().obsahujeTypOsy(OsaYDatumy.class);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {
		final Color c = roakce.getDen() == null ? GUIConstants.AKCE_SUBINFO_NOTSET : null;
		DenVTydnu den = roakce.getDen();
		// When forTable is true, a missing day gives a null label instead of the placeholder.
		// getLabelForPrint passes true, so printed output gets null while the widget still paints
		// "? Den ?".
		final String s = den == null ? (forTable ? null : "? Den ?") : den.getNazev();

		return new SubInfo(s, c);
	}
}
