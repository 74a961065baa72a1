/*
 * Shows StagEntityList items in a one-column table whose "Název" column is filled from each item's
 * name property.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;

import java.util.List;

public class StagEntityListTable extends SearchResultTable<StagEntityList> {

	private static final String[] columnNames = {
		"Název"
	};
	private static final String[] propertyNames = {
		"name"
	};
	
	public StagEntityListTable(List<StagEntityList> data) {
		super(columnNames, propertyNames, StagEntityList.class, data);
	}
}
