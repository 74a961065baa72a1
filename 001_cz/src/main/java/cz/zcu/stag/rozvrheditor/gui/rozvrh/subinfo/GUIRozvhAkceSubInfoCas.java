/*
 * Builds a "start - end" time label for the action, in the small font. When a parent widget
 * exists, the times are the current times of its gui akce. Otherwise they come from the action's
 * own HodSkutOd/HodSkutDo. The label is coloured AKCE_SUBINFO_KOLIZE when the action's collisions
 * include a casoprostorova one; otherwise its colour is null, so the parent's foreground is used.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.awt.Color;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoCas extends GUIRozvhAkceSubInfo {

	public GUIRozvhAkceSubInfoCas(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene, parent, roakce);
		setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {
		// A null kolize counts as no collision, so the colour stays null.
		final boolean nejakaUcitKolize = roakce.getKolize() != null && roakce.getKolize().containsNejakaCasoprostorova();
		final Color c = nejakaUcitKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE : null;
		
		String s;
		if (getParent() != null) {
			s = TimeUtils.minuteToDayTimeStr(getParent().getGuiAkce().getAktualniCasOd()) + " - " + TimeUtils.minuteToDayTimeStr(getParent().getGuiAkce().getAktualniCasDo());
		} else {
			// Without a parent, a null or zero start or end counts as unset, and the label becomes
			// null. The base class then paints and measures "-" instead.
			s = (roakce.getHodSkutOd() != null && roakce.getHodSkutOd() != 0 && roakce.getHodSkutDo() != null && roakce.getHodSkutDo() != 0) ? (TimeUtils.minuteToDayTimeStr(roakce.getHodSkutOd()) + " - " + TimeUtils.minuteToDayTimeStr(roakce.getHodSkutDo())) : null;
		}

		return new SubInfo(s, c);
	}

	@Override
	public int getMinimumWidth() {
		final String label = getSubInfo(false).label;
		// Adds a fixed 30 to the plain text width that the base class would return, measuring "-"
		// when the label is null.
		return 30 + MyWidgetUtils.getTextWidth(label == null ? "-" : label, getFont());
	}
}
