/*
 * Adds a "Week: …" line only for items held in odd ('L') or even ('S') weeks. The label and the
 * item's localized week type are joined into one string.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLineTypTydne extends RozvrhItemInfoLine {

	public RozvrhItemInfoLineTypTydne(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_TYP_TYDNE);
		
		this.setFontName("arial.ttf");
		this.setFontSize(7f);
	}

	/*
	 * Vypise typ tydne jen pro lichy (L) a sudy (S) tyden, jinak null.
	 */
	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// For those two week types, PDF and JSP targets get the same text; any other target, and
		// any other week type, yields null.
		if ((parentItem.getTypTydne() == 'L' || parentItem.getTypTydne() == 'S')) {
			if (rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_PDF) {
				return rozvrhShowParam.getResourceInfo().getString("common.Tyden") +": "+ parentItem.getTypTydneStr().getValueLang(rozvrhShowParam.getResourceInfo().getLocale());
			} else {
				if (rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_JSP) {
					return rozvrhShowParam.getResourceInfo().getString("common.Tyden")+": "+ parentItem.getTypTydneStr().getValueLang(rozvrhShowParam.getResourceInfo().getLocale());
				}
			}			
		}
		return null;
	}

	public String getHtmlClass() {
		return "rozvrhItemLineTypTydne " + "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// Tests only the week type, not the display target.
		return (parentItem.getTypTydne() == 'L' || parentItem.getTypTydne() == 'S');
	}
}
