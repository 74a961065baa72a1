/*
 * Shows subject-variant search results with abbreviation, name, winter/summer teaching and note
 * columns, paired by index with property names.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;

import java.util.List;

/**
 * Výsledky vyhledávání v předmětových variantách
 */
public class SearchPredmetTable extends SearchResultTable<PredmetVarianta> {

	private static final String[] columnNames = {
		"Zkratka",
		"Název",
		"Výuka ZS/LS",
		"Poznámka"
	};
	/**
	 * Because pairing is by position, the column titled "Zkratka" is filled from celyNazev.
	 */
	private static final String[] propertyNames = {
		"celyNazev",
		"nazevCz",
		"vyukaZSLS",
		"poznamka"
	};		
	
	public SearchPredmetTable(List<PredmetVarianta> data) {
		super(columnNames, propertyNames, PredmetVarianta.class, data);
	}
}
