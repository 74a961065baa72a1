/*
 * Shows UcitelPredmetu rows as a search result table with seven columns, passing the header texts
 * and the bean property names to SearchResultTable together.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelPredmetu;

import java.util.List;

public class UcitelePredmetuTable extends SearchResultTable<UcitelPredmetu> {
	private final static String[] columnNames = { "Příjmení", "Jméno", "Email","Garant","Přednášející",
			"Cvičící","Vede seminář"
	};

	/**
	 * Same length and order as columnNames: prijmeni sits under Příjmení, email under Email, and
	 * so on, so the two arrays must change together.
	 */
	private final static String[] propertyNames = { "prijmeni", "jmeno", "email","garantStr","prednasejiciStr",
			"cviciciStr","seminariciStr" };

	public UcitelePredmetuTable(List<UcitelPredmetu> data) {
		super(columnNames, propertyNames, UcitelPredmetu.class, data);
	}
}
