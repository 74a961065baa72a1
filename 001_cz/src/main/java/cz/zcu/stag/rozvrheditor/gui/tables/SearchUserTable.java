/*
 * Shows user search results with username, faculty and role columns. Each column title is matched
 * by index to a property name.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;

import java.util.List;

/**
 * Výsledky vyhledávání v uživatelích
 */
public class SearchUserTable extends SearchResultTable<StagUser> {

	private static final String[] columnNames = {
		"Už. jméno",
		"Fakulta",
		"Role"
	};
	private static final String[] propertyNames = {
		"username",
		"fakulta",
		"role"
	};		
	
	public SearchUserTable(List<StagUser> data) {
		super(columnNames, propertyNames, StagUser.class, data);
	}
}
