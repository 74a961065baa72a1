/*
 * Renders a line on a schedule item that states its validity status: isShowing checks the parent's
 * platnost code, and getText turns that code into a localized label.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLinePlatnost extends RozvrhItemInfoLine{

	public RozvrhItemInfoLinePlatnost(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_PLATNOST);
		setFontName("arial.ttf");
		setFontSize(7f);
	}

	@Override
	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// Each status code picks a resource key; for example 'Z' gives the common.zrusena label,
		// and any unlisted code leaves the key null.
		String textKey = parentItem.getPlatnost() == 'N'?"common.Neplatna.akce":
						 parentItem.getPlatnost() == 'B'?"common.Blokace":
						 parentItem.getPlatnost() == 'P'?"common.v.priprave":
						 parentItem.getPlatnost() == 'Z'?"common.zrusena":
						 null;
		// Only the JSP target gets inline red, bold HTML; other targets get the plain label.
		if(rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_JSP){
			return "<span style=\"color: red; font-weight: bold;\">" + rozvrhShowParam.getResourceInfo().getString(textKey) + "</span>";
		}else{
			return rozvrhShowParam.getResourceInfo().getString(textKey);
		}
	}

	@Override
	public String getHtmlClass() {
		return "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}

	@Override
	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// 'B' has a label in getText but is left out here, so the line shows only for 'N', 'P' and
		// 'Z'.
		return parentItem.getPlatnost() == 'N' 
				|| parentItem.getPlatnost() == 'P' 
				|| parentItem.getPlatnost() == 'Z';
	}



}
