/*
 * Produces a line naming the event type, shown only in PDF output and only when the output is
 * black-and-white or the item is an exam. Exams take their localized type name from the item, and
 * fall back to Czech when no show parameters are given. Other types look up a legend key indexed
 * by the type number.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.commons.rozvrh.print.RPConstants;
import cz.zcu.util.text.TextUtils;

public class RozvrhItemInfoLineTypAkce extends RozvrhItemInfoLine {

	public RozvrhItemInfoLineTypAkce(RozvrhItem parentItem) {
		super(parentItem, INFO_LINE_TYP_AKCE);
		
		this.setFontName("arial.ttf");
		this.setFontSize(7f);
	}

	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// A null type yields an empty string; for non-exam types the type number must be a valid
		// index into the legend key array.
		return parentItem.getTypAkce() == null ? "" : (
				parentItem.getTypAkce().intValue() == RozvrhItem.TYP_AKCE_ZKOUSKA ? parentItem.getTypAkceStr().getValueLang(rozvrhShowParam == null ? TextUtils.LOCALE_CZ : rozvrhShowParam.getResourceInfo().getLocale())
				: rozvrhShowParam.getResourceInfo().getString(RPConstants.LEGENDA_KEYS[parentItem.getTypAkce().intValue()]));
	}

	public String getHtmlClass() {
		return "rozvrhItemLineTypAkce " + "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return (getInputParameters().isBlackWhite() || parentItem.getTypAkce() != null && parentItem.getTypAkce().intValue() == RozvrhItem.TYP_AKCE_ZKOUSKA)
				&& rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_PDF;
	}
}
