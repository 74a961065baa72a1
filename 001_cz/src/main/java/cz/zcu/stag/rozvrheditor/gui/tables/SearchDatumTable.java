/*
 * Shows calendar items as search results with date, schedule day, day type and week columns. Each
 * title is paired by index with the property name in the second array.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;

import java.util.List;

public class SearchDatumTable extends SearchResultTable<KalendarItem> {

	private static final String[] columnNames = {
		"Datum",
		"Rozvrhový den",
		"Typ dne",
		"Týden"
	};
	private static final String[] propertyNames = {
		"nazev",
		"rozvrhDen",
		"typRozvrhDne",
		"tydenFull"
	};	
	public SearchDatumTable(List<KalendarItem> data) {
		super(columnNames, propertyNames, KalendarItem.class, data);
	}
}
