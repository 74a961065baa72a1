/*
 * Shows teacher search results with surname, first name, email, workplace, titles and validity
 * columns. Each title pairs by index with a property name.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;

import java.util.List;

public class SearchUcitelTable extends SearchResultTable<Ucitel> {

	private static final String[] columnNames = {
		"Příjmení",
		"Jméno",
		"Email",
		"Pracoviště",
		"Tituly",
		"Platný"
	};
	private static final String[] propertyNames = {
		"prijmeni",
		"jmeno",
		"email",
		"pracZkr",		
		"tituly",
		"platnost"
	};		
	
	public SearchUcitelTable(List<Ucitel> data) {
		super(columnNames, propertyNames, Ucitel.class, data);
	}
}
