/*
 * Shows a schedule item's occupancy as "occupied/planned", but only when the item has an occupancy
 * value and the input parameters ask for it. A missing plan prints "-", so 12 occupied with no
 * plan gives "12/-".
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLineObsazeni extends RozvrhItemInfoLine {


	public RozvrhItemInfoLineObsazeni(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_OBSAZENI);
		
		this.setFontName("arial.ttf");
		this.setFontSize(7f);
	}

	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// format obsazeni/plan, chybejici plan se zobrazi jako "-"
		return parentItem.getObsazeni() == null ? "" 
				: parentItem.getObsazeni() + "/" + (parentItem.getPlan() == null ? "-" : String.valueOf(parentItem.getPlan()));	
	}
	
	public String getHtmlClass() {
		return "rozvrhItemLineObsazeni " + "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return parentItem.getObsazeni() != null && getInputParameters().isZobrazitObsazenost();
	}	
}
