/*
 * Shows ZakazanaAkce search results in five columns, read from the zakazanaTxt, rocnikTxt,
 * programOborKomb, mistoValue and fakultaFormaTyp properties. Titles pair with properties by
 * index.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;

import java.util.List;

public class SearchZATable extends SearchResultTable<ZakazanaAkce> {

	private static final String[] columnNames = {
		"Zak/Pov",
		"Ročník",		
		"Program/Obor/Komb",
		"Místo",
		"Fak./Forma/Typ"
	};
	private static final String[] propertyNames = {
		"zakazanaTxt",
		"rocnikTxt",
		"programOborKomb",
		"mistoValue",
		"fakultaFormaTyp"
	};		
	
	public SearchZATable(List<ZakazanaAkce> data) {
		super(columnNames, propertyNames, ZakazanaAkce.class, data);
	}
}
