/*
 * Shows study-program search results with program name, code, faculty, form/type and validity
 * columns. Each column title is paired by index with the property name in the second array.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;

import java.util.List;

/**
 * Výsledky vyhledávání v programech
 */
public class SearchProgramTable extends SearchResultTable<StudijniProgram> {

	private static final String[] columnNames = {
		"Název programu",
		"Kód",
		"Fakulta",
		"Forma/Typ",
		"Platnost"
	};
	private static final String[] propertyNames = {
		"nazevProgramu",
		"kod",
		"fakulta",
		"formaTyp",
		"platnost"
	};		
	
	public SearchProgramTable(List<StudijniProgram> data) {
		super(columnNames, propertyNames, StudijniProgram.class, data);
	}
}
