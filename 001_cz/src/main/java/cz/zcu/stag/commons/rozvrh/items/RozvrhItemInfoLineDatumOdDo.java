/*
 * Produces the date line of a RozvrhItem, and only for items outside the standard week range. For
 * week type 'J' it prints one date or a from–to range. For 'L' and 'S' it compares the item's
 * weeks with the semester weeks from StagCommonDataManager and prints dates only when either end
 * differs by more than one week; without week data it prints a localized week-type label.
 * isShowing reuses getText, so a non-null text is what makes the line visible.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.text.TextUtils;

public class RozvrhItemInfoLineDatumOdDo extends RozvrhItemInfoLine {
	
	// Pokud je zadano, je to tooltip pro konkretni zobrazeni rozvrhItemu
	private String tooltip;
	
	/**
	 * Switches to arial.ttf instead of the base class's arialbd.ttf. The size stays at 7.
	 */
	public RozvrhItemInfoLineDatumOdDo(RozvrhItem parentItem) {
		super(parentItem, RozvrhItemInfoLine.INFO_LINE_DATUM_OD_DO);
		setFontName("arial.ttf");
		setFontSize(7);
	}

	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {

		if (!parentItem.isMimoStandardniRozsahTydnu(rozvrhManager)) {
			return null;
		}
		
		String tooltipStr = "";
		// The tooltip is an HTML anchor, so it is appended only for the JSP target or when no
		// display parameters are given. The tooltip text is escaped before it goes into the title
		// attribute.
		if (!HelperFunctions.isEmpty(tooltip) && (rozvrhShowParam == null || rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_JSP)) {
			tooltipStr = "<a " +
								 "title=\"" + HtmlEscaping.escapeHtml(tooltip) + "\" " +
								 "class=\"xg_stag_a_rozvrhToolB qtip_auto\" " +
								 "style=\"background: url('/zdroje/images/icons/comment.png') 0 0 no-repeat\"" +
							 ">&nbsp;</a>";
		}
		
		if (parentItem.getTypTydne()=='J') {						
			if (parentItem.getDruhAkce()=='R' || parentItem.getDruhAkce()=='J' || parentItem.getDruhAkce()=='O') {
				// Kinds R, J and O carry a range, and an equal start and end collapse to a single
				// date. If either end is missing, the line is null.
				if (parentItem.getDatumOd()!=null && parentItem.getDatumOd().isEqual(parentItem.getDatumDo())) {
					return(RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd()) + tooltipStr);
				} else if (parentItem.getDatumOd()!=null && parentItem.getDatumDo()!=null) {
					return(RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd()) + " - "+RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumDo()) + tooltipStr);
				} else return(null);				
			} else {				
				if (parentItem.getDatum()!=null) {
					return(RozvrhUtils.dfDenMesicRok.print(parentItem.getDatum())  + tooltipStr);
				} else return(null);
			}
		} else if (parentItem.getTypTydne()=='L' || parentItem.getTypTydne()=='S') {
			if (parentItem.getSemestr()!=null && parentItem.getRokVarianty()!=null && parentItem.getTydenOd()!=0 && parentItem.getTydenDo()!=0) {
				StagCommonDataManager stagCommonDataManager = rozvrhManager.getStagCommonDataManager();
				ObdobiTydnuSemestru obdobiTydnuSemestru = stagCommonDataManager.getObdobiTydnuSemestru(parentItem.getRokPlatnosti(), parentItem.getSemestr());
				String denZkratka = (parentItem.getDenVTydnu()==null) ? null : parentItem.getDenVTydnu().getDen();
				// Example: semester weeks 39 to 51 and item weeks 40 to 51 give differences of 1
				// and 0, so no date is printed. Item weeks 42 to 51 give a difference of 3, so the
				// range is printed.
				int rozdilOdZacatku = Math.abs(parentItem.getTydenOd() - obdobiTydnuSemestru.getTydenOd(denZkratka));
				int rozdilOdKonce = Math.abs(parentItem.getTydenDo() - obdobiTydnuSemestru.getTydenDo(denZkratka));				
				// Datum se vypise jen pokud se zacatek nebo konec lisi od semestru o vice nez jeden tyden
				if (rozdilOdZacatku>1 || rozdilOdKonce>1) {
					if (parentItem.getDatumOd()!=null && parentItem.getDatumOd().isEqual(parentItem.getDatumDo())) {
						return(RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd())  + tooltipStr);						
					} else {
						// A missing end prints as "?", for example "? - " followed by the end
						// date.
						return((parentItem.getDatumOd()==null?"?":RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd())) + " - "+(parentItem.getDatumDo()==null?"?":RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumDo()))  + tooltipStr);
					}					
				} else return(null);				
			} else {
				// Falls back to the Czech locale when no display parameters are passed.
				return(parentItem.getTypTydneStr().getValueLang(rozvrhShowParam==null?TextUtils.LOCALE_CZ:rozvrhShowParam.getResourceInfo().getLocale())  + tooltipStr);
			}				
		} else
			return(null);
	}

	public String getHtmlClass() {
		// Appends the skin directly after the CLASS_TYPY entry's trailing underscore. For example,
		// skin "X" gives "rozvrhItemLineDatumOdDo rozvrhRoakOdDoDSpacer_X".
		return "rozvrhItemLineDatumOdDo "+ CLASS_TYPY[INFO_LINE_DATUM_OD_DO]+parentItem.getSkin();
	}	

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// The axis flag is checked first, so getText runs only when isOsaDnyVTydnu is true. A
		// later getText call computes the text again.
		return getInputParameters().isOsaDnyVTydnu() && getText(rozvrhManager, rozvrhShowParam)!=null;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}	
	
	
	
	
	
	
	
}
