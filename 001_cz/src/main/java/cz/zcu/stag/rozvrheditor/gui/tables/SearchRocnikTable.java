/*
 * Shows year-group search results with year, faculty, form, type and plan version columns. The
 * form and type columns read the formaValue and typValue properties, and titles pair by index with
 * property names.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;

import java.util.List;

/**
 * Výsledky vyhledávání v ročnících
 */
public class SearchRocnikTable extends SearchResultTable<Rocnik> {

	private static final String[] columnNames = {
		"Ročník",
		"Fakulta",
		"Forma",
		"Typ", 
		"Verze pl."
	};
	private static final String[] propertyNames = {
		"rocnik",
		"fakulta",
		"formaValue",
		"typValue", 		
		"verzePlanu"
	};		
	
	public SearchRocnikTable(List<Rocnik> data) {
		super(columnNames, propertyNames, Rocnik.class, data);
	}
}
