/*
 * Renders the count held by a time-overlap item as a single info line that is always shown.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLinePrunikCasu extends RozvrhItemInfoLine {

	public RozvrhItemInfoLinePrunikCasu(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_PRUNIK_CASU);
	}



	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// The parent must be a RozvrhItemPrunikCasu; any other item type makes this cast throw
		// ClassCastException.
		RozvrhItemPrunikCasu rozvrhItemPrunikCasu = (RozvrhItemPrunikCasu) parentItem;
		return String.valueOf(rozvrhItemPrunikCasu.getCount());
	}

	public String getHtmlClass() {
		return "rozvrhRoakPredmSpacer";
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {	
		return true;
	}
}
