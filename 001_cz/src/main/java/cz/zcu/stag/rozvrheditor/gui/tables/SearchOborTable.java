/*
 * Shows study-field search results with name, field/specialization number, faculty, form/type and
 * validity columns. Each title pairs by index with a property name.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;

import java.util.List;

public class SearchOborTable extends SearchResultTable<Obor> {

	private static final String[] columnNames = {
		"Název oboru",
		"Číslo ob./spec.",
		"Fakulta",
		"Forma/Typ",
		"Platnost"
	};
	private static final String[] propertyNames = {
		"nazev",
		"cisloOboruSpec",
		"fakulta",
		"formaTyp",
		"platnost"
	};		
	
	public SearchOborTable(List<Obor> data) {
		super(columnNames, propertyNames, Obor.class, data);
	}
}
