/*
 * Lists the seven days of the week in a fixed table, so the constructor takes no data. Every
 * instance is built from one shared static list.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;

import java.util.ArrayList;
import java.util.List;

public class SearchDenTable extends SearchResultTable<DenVTydnu> {

	private static final String[] columnNames = {
		"Den",
		"Název"
	};
	private static final String[] propertyNames = {
		"den",
		"nazev"
	};	
	/**
	 * The static block fills the list once, starting with Monday ("Po") and ending with Sunday
	 * ("Ne"). That order is the row order every instance receives.
	 */
	public static final List<DenVTydnu> vsechnyDny = new ArrayList<DenVTydnu>(7);
	static {
		vsechnyDny.add(DenVTydnu.getDenVTydnu("Po"));
		vsechnyDny.add(DenVTydnu.getDenVTydnu("Út"));
		vsechnyDny.add(DenVTydnu.getDenVTydnu("St"));
		vsechnyDny.add(DenVTydnu.getDenVTydnu("Čt"));
		vsechnyDny.add(DenVTydnu.getDenVTydnu("Pá"));
		vsechnyDny.add(DenVTydnu.getDenVTydnu("So"));
		vsechnyDny.add(DenVTydnu.getDenVTydnu("Ne"));		
	}
	public SearchDenTable() {
		super(columnNames, propertyNames, DenVTydnu.class, vsechnyDny);
	}
}
