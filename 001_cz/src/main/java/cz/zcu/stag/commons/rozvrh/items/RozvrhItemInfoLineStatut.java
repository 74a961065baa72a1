/*
 * Adds a bold line of the form "Statut: X" to items that carry a course status, and colours its
 * background by the status code. Only codes A, B and C have colours in the static map.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.HashMap;
import java.util.Map;

public class RozvrhItemInfoLineStatut extends RozvrhItemInfoLine {	
	
	/**
	 * Maps a status code to a hex colour without the leading "#", which getHtmlStyle adds in
	 * front.
	 */
	private static Map<String, String> STATUT_COLORS = new HashMap<>(4);
	static {
		STATUT_COLORS.put("A", "fae7e9"); // svetle ruzova
		STATUT_COLORS.put("B", "d2effc"); // svetle modra
		STATUT_COLORS.put("C", "d5efd6"); // svetle zelena		
	}

	public RozvrhItemInfoLineStatut(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_STATUT);
		
		this.setFontName("arial.ttf");
		this.setFontSize(7f);
	}
	
	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// Both display targets produce the same localized label followed by the raw status code.
		if (rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_JSP)
			return rozvrhShowParam.getResourceInfo().getString("common.Statut") + ": " + parentItem.getStatutPredmetu();
		return rozvrhShowParam.getResourceInfo().getString("common.Statut") + ": " + parentItem.getStatutPredmetu();
	}
	
	public String getHtmlClass() {
		return "rozvrhItemLineStatut " + "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}

	public String getHtmlStyle() {
		return "font-weight: bold; background-color: #" + STATUT_COLORS.get(parentItem.getStatutPredmetu());
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return parentItem.getStatutPredmetu() != null;
	}
}
