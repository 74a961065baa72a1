/*
 * Builds the text of a schedule item's line that reports a cancelled or changed event, either as
 * HTML for JSP or as plain text for other targets. getText looks up the state name and any
 * substitute teacher in the code lists. It puts the real time span in place of the state when that
 * span differs from the item's own times, and puts a date or date range in front when the axis is
 * days of the week. For JSP it wraps the result in a styled span with an optional link, a
 * substitute icon and a note. spojSDalsiPoTydnu merges consecutive weekly lines by widening
 * datumOd/datumDo, which getText then prints as a range.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.html.HtmlEscaping;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

public class RozvrhItemInfoLineNekonaSe extends RozvrhItemInfoLine {

	/**
	 * Both stay null until the first successful merge; after that datumOd holds the first week's
	 * date and datumDo the date of the last week merged.
	 */
	private LocalDate datumOd;
	private LocalDate datumDo;

	private CasoprostorovaUdalostNekonaSe casoprostorovaUdalostNekonaSe;
	
	public RozvrhItemInfoLineNekonaSe(RozvrhItem parentItem, CasoprostorovaUdalostNekonaSe casoprostorovaUdalostNekonaSe) {
		super(parentItem, INFO_LINE_NEKONA_SE);
		
		this.casoprostorovaUdalostNekonaSe = casoprostorovaUdalostNekonaSe;
		
		this.setFontName("arial.ttf");
		this.setFontSize(7f);
	}

	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		String nazevStavu =	CiselnikyManagerNewImpl.getInstance().getItemValue("STAV_CASOPROSTORU", casoprostorovaUdalostNekonaSe.getStav(), rozvrhShowParam.getResourceInfo().getLocale());				
		String poznamka = casoprostorovaUdalostNekonaSe.getPoznamka();
		String zastup = casoprostorovaUdalostNekonaSe.getUcitIdnoZastup() == null ? null :
			CiselnikyManagerNewImpl.getInstance().getItemValue("UCITEL", casoprostorovaUdalostNekonaSe.getUcitIdnoZastup(), rozvrhShowParam.getResourceInfo().getLocale());
		
		// je uveden skutecny cas odlisny od casu akce?
		if (!casoprostorovaUdalostNekonaSe.isOpravduSeVyukaVubecNekona() && casoprostorovaUdalostNekonaSe.getHodSkutOd() != null 
				&& casoprostorovaUdalostNekonaSe.getHodSkutDo() != null &&
				(!Objects.equals(casoprostorovaUdalostNekonaSe.getHodSkutOd(), parentItem.getStartTime()) || !Objects.equals(casoprostorovaUdalostNekonaSe.getHodSkutDo(), parentItem.getEndTime()))) {
			// The state name is replaced by the real time span only when the event does take place
			// and its real start or end differs from the parent item. For example, an item at
			// 600–690 minutes with a real time of 610–690 gets the formatted span of 610 and 690.
			// A blank note then gets a default tooltip text.
			nazevStavu = rozvrhShowParam.getResourceInfo().getFormattedString("rozvrh.akce.doba.trvani", new Object[] {StagBeanUtils.minuteToDayTime(casoprostorovaUdalostNekonaSe.getHodSkutOd()), 
					StagBeanUtils.minuteToDayTime(casoprostorovaUdalostNekonaSe.getHodSkutDo())});
			if (HelperFunctions.isEmpty(poznamka)) poznamka = rozvrhShowParam.getResourceInfo().getString("rozvrh.akce.doba.trvani.tooltip");
		}
		
		String s = "";
		if (this.getInputParameters().isOsaDnyVTydnu()) {
			// Before any merge datumDo is null, so only the event's own date is printed; after
			// merging, the whole range from datumOd to datumDo is printed.
			if (datumDo == null) {
				s += RozvrhUtils.dfDenMesicRok.print(casoprostorovaUdalostNekonaSe.getDatum()) + ": ";
			} else {
				s += RozvrhUtils.dfDenMesicRok.print(datumOd) + " - " + RozvrhUtils.dfDenMesicRok.print(datumDo) + ": ";
			}				
		}
		
		// When the event does take place, the state name is left out. If the parent item is also
		// bound to a concrete date, the substitute is dropped as well.
		if (!casoprostorovaUdalostNekonaSe.isStavKona()) s += nazevStavu;
		else {
			if (parentItem.getDatum() != null) 
				zastup = null; // pokud zobrazuju opravdu akci (i existenci jeji instance v konkretnim dni), tak uz nema smysl zobrazovat zastup
		}
		
		if (rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_JSP) {
			String style = " style=\"color: red; font-weight: bolder;\"";
			// State "I" gets a purple text colour instead of the default red; getHtmlStyle tests
			// the same state.
			if ("I".equals(casoprostorovaUdalostNekonaSe.getStav())) {
				style = " style=\"color: #603560; font-weight: bolder;\"";
			}
			
			poznamka = StringUtils.trimToEmpty(poznamka);
			if (StringUtils.startsWithAny(poznamka, new CharSequence[] {"http://", "https://", "www."})) {
				// je to pravdepodobne URL
				String url = poznamka;
				if (StringUtils.startsWith(url, "www.")) url = "http://" + url;
				
				try {
					new URL(url); // pokud spadne vyjimka, nejedna se o URL
					s = "<a href=\"" + HtmlEscaping.escapeHtml(url) + "\" class=\"xg_stag_a_out_S\" target=\"_blank\"" + style + ">" + s + "</a>";
					poznamka = null; // poznamka je zobrazena jako URL link v retezci s, takze zadna dalsi (tooltip)
				} catch (MalformedURLException e) {}
			}
			
			// A substitute teacher, if there is one, becomes an icon link whose escaped title
			// holds the localized label and the teacher's name.
			String result = "<span" + style + ">" + s + "</span>"
				+ (zastup == null ? "" : "<a title=\"" + HtmlEscaping.escapeHtml(rozvrhShowParam.getResourceInfo().getString("common.zastup") + ": " + zastup) + "\" class=\"xg_stag_a_rozvrhToolB qtip_auto\"" +
						" style=\"background: url('/zdroje/images/helps/user.png') 0 0 no-repeat\">&nbsp;</a>");
			if (!HelperFunctions.isEmpty(poznamka)) {
				// In table view the escaped note is appended inline; in other views it goes into
				// the title of a comment icon.
				if (this.getInputParameters().getTypZobrazeni() == RozvrhInputParam.TYP_ZOBRAZENI_TABULKA) {
					result += "&nbsp;" + HtmlEscaping.escapeHtml(poznamka);
				} else {
					result += "<a title=\"" + HtmlEscaping.escapeHtml(poznamka) + "\" class=\"xg_stag_a_rozvrhToolB qtip_auto\"" +
							" style=\"background: url('/zdroje/images/icons/comment.png') 0 0 no-repeat\">&nbsp;</a>";
				}
			}
			
			return result;
		}
		
		// Non-JSP targets get plain text with the substitute appended in parentheses, and no HTML
		// escaping is applied.
		if (zastup != null) s += " (" + rozvrhShowParam.getResourceInfo().getString("common.zastup") + ": " + zastup + ")";
		
		return s;
	}
	
	private boolean lzeSpojitSDalsiPoTydnu(RozvrhItemInfoLineNekonaSe dalsi) {
		// The next line is checked against the last merged date, or against this event's own date
		// if nothing has been merged yet, so a chain of weekly lines is always compared with its
		// current end.
		return dalsi != null && casoprostorovaUdalostNekonaSe.lzeSpojitSDalsiPoTydnu(dalsi.casoprostorovaUdalostNekonaSe,
				datumDo != null ? datumDo : casoprostorovaUdalostNekonaSe.getDatum()); 
	}
	
	/**
	 * Pokud se podaří spojit s dalším (danou položku považuji za i-tou v řadě a předám mu i-tý týden), vrátím
	 * true, jinak false
	 */
	public boolean spojSDalsiPoTydnu(RozvrhItemInfoLineNekonaSe dalsi) {
		if (!lzeSpojitSDalsiPoTydnu(dalsi)) return false;
		// datumOd is set only on the first merge, so later merges extend datumDo and keep the
		// start.
		if (datumOd == null) datumOd = casoprostorovaUdalostNekonaSe.getDatum();
		
		datumDo = dalsi.casoprostorovaUdalostNekonaSe.getDatum();
		return true;
	}

	public CasoprostorovaUdalostNekonaSe getCasoprostorovaUdalostNekonaSe() {
		return casoprostorovaUdalostNekonaSe;
	}
	
	public String getHtmlClass() {
		return "rozvrhItemLineNekonaSe " + "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}
	
	public String getHtmlStyle() {
		if ("I".equals(casoprostorovaUdalostNekonaSe.getStav())) {
			return "border-left: 5px solid #EE4444; background-color: #FFDDDD; text-align: left; padding-left: 2pt;";
		}
		return "background-color: #FFDDDD;";
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		// Decides visibility by building the full text through getText on every call.
		return getText(rozvrhManager, rozvrhShowParam) != null;
	}
}
