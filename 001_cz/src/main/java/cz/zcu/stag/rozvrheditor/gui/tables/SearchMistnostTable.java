/*
 * A search-result table of Mistnost rows with nine columns; the constructor passes the fixed
 * headers, property names, row class and data list to SearchResultTable.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;

import java.util.List;

public class SearchMistnostTable extends SearchResultTable<Mistnost> {

	private static final String[] columnNames = {"Místnost", "Lokalita", "Kapacita", "Typ", "Pracoviště", "Spol. fond", "Inventář", "Poznámka", "Platná"};
	/**
	 * Kept parallel to columnNames, nine entries each, because both are passed together to the
	 * superclass; adding a column means adding to both arrays at the same position.
	 */
	private static final String[] propertyNames = {"celyNazev", "lokalitaValue", "kapacita", "typ", "pracZkr", "spolFondStr", "inventar", "poznamka", "platnostStr"};

	public SearchMistnostTable(List<Mistnost> data) {
		super(columnNames, propertyNames, Mistnost.class, data);
	}

}
