/*
 * Describes the input for a custom printed timetable whose items come from a SearchableToRozvrh
 * source. The constructor fixes the timetable type, the Y-axis type and the year-and-semester
 * entry mode, then sets the display-deadline flag to true. The title is returned exactly as given.
 * The header lines are built from the year, semester, year-of-study and statute strings, and each
 * one appears only when it is not empty.
 */
package cz.zcu.stag.rozvrheditor.print;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Input data rozvrhu.
 */
public class RERozvrhInputParam extends RozvrhInputParam {
	/**
	 * Only stored and handed out through its getter; nothing else in this class reads it.
	 */
	private SearchableToRozvrh searchableToRozvrh;
	private String rozvrhTitle;
	private String rok;
	private String semestr;
	private String rocnik;
	private String statuty;
	
	public RERozvrhInputParam(SearchableToRozvrh searchableToRozvrh, String rozvrhTitle, String rok, String semestr, String rocnik, String statuty) {
		// Passes the custom type, the custom Y axis and the year/semester entry mode as fixed
		// constants, so every instance shares this configuration.
		super(TYP_ROZVRHU_CUSTOM, TYP_OSY_Y_CUSTOM, TYP_ZADANI_ROK_SEMESTR);
		this.searchableToRozvrh = searchableToRozvrh;
		this.rozvrhTitle = rozvrhTitle;
		this.rok = rok;
		this.semestr = semestr;
		this.rocnik = rocnik;
		this.statuty = statuty;
		
		setIgnorovatDeadlineZobrazeniRA(true);
		
	}
	
	public List callRozvrhSelect(RozvrhManager manager) {
		return null;
	}
	
	@Override
	public String getTitle(RozvrhManager manager, RozvrhShowParam showParam) {
		return rozvrhTitle;
	}
	
	protected void doSaveParamsToMap(Map<String,String> result) {
	}

	public SearchableToRozvrh getSearchableToRozvrh() {
		return searchableToRozvrh;
	}

	/**
	 * Returns the header lines in this fixed order: year, semester, year of study, statute. Each
	 * label is looked up in the resource bundle of showParam. The list can hold at most four
	 * entries and is empty when all four strings are empty.
	 */
	public List getTopInfo(RozvrhManager manager, RozvrhShowParam showParam) {
		ArrayList infos = new ArrayList(6);
		if (!HelperFunctions.isEmpty(rok)) {
			String nextRok;
			try {
				// Shows the academic year as a span, so rok "10" becomes "10/11". A value that
				// does not parse as an integer, such as one with spaces, is shown unchanged.
				nextRok = rok + "/" + (Integer.valueOf(rok).intValue() + 1);
			} catch (NumberFormatException e) {
				nextRok = rok;
			}
			infos.add(new RozvrhTopInfo(showParam.getResourceInfo().getString("common.Akademicky.rok"), nextRok));
		}
		if (!HelperFunctions.isEmpty(semestr)) {
			infos.add(new RozvrhTopInfo(showParam.getResourceInfo().getString("common.Semestr"), semestr));
		}
		if (!HelperFunctions.isEmpty(rocnik)) {
			infos.add(new RozvrhTopInfo(showParam.getResourceInfo().getString("common.Rocnik"), rocnik));
		}
		if (!HelperFunctions.isEmpty(statuty)) {
			infos.add(new RozvrhTopInfo(showParam.getResourceInfo().getString("common.Statut"), statuty));
		}
		return infos;
	}
	
	/**
	 * Nadpis tabulky mimo rozvrh; zde neni.
	 */
	public String getNadpisTabulkyMimo(RozvrhShowParam showParam) {
		return null;
	}
	
}
