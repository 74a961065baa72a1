/*
 * Builds the subject line of a schedule block, showing the parent item's subject in 7-point type
 * and hiding it in subject schedules.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLinePredmet extends RozvrhItemInfoLine {
	
	public RozvrhItemInfoLinePredmet(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_PREDMET);
		// Seminars use one font file and every other type uses another; underlining is set
		// separately and only for lectures.
		setFontName(parentItem.isTypSeminar() ? "ariali.ttf" : "arialbd.ttf");
		setUnderline(parentItem.isTypPrednaska());
		setFontSize(7);
	}

	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return parentItem.getPredmet();
	}

	public String getHtmlClass() {
		return "rozvrhRoakPredmSpacer";
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return !getInputParameters().isRozvrhPredmetu();
	}

}
