/*
 * Shows study-plan search results in columns for program, field name, field/specialization number,
 * plan version and form/type. Each title is matched by position to the property name at the same
 * index.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;

import java.util.List;

/**
 * Výsledky vyhledávání v plánech
 */
public class SearchPlanTable extends SearchResultTable<StudijniPlan> {

	private static final String[] columnNames = {
		"Program",
		"Název oboru",
		"Čís.ob./spec.",
		"Verze pl.",
		"For/Typ"
	};
	private static final String[] propertyNames = {
		"nazevProgramu",
		"nazevOboru",
		"cisloOboruSpec",
		"verze",
		"formaTyp"
	};		
	
	public SearchPlanTable(List<StudijniPlan> data) {
		super(columnNames, propertyNames, StudijniPlan.class, data);
	}
}
