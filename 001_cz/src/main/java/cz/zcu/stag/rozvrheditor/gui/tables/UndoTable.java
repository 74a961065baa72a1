/*
 * Lists undo operations in a two-column table of operation time and description, built on
 * SearchResultTable. After the base table is built, the constructor keeps the time column between
 * 100 and 150 pixels wide and lets only one row be selected at once.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.undo.UndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceChanged;

import java.util.List;

import javax.swing.ListSelectionModel;

public class UndoTable extends SearchResultTable<UndoOperation> {
	private final static String[] columnNames = { "Čas operace", "Popis"
	};

	private final static String[] propertyNames = { "timeStr", "popis" };

	@SuppressWarnings("unchecked")
	public UndoTable(List<UndoOperation> data) {
		super(columnNames, propertyNames,UndoRoakceChanged.class,data);
		// Column 0 is the time column, matching the first entry of columnNames.
		getColumnModel().getColumn(0).setMinWidth(100);
		getColumnModel().getColumn(0).setPreferredWidth(100);
		getColumnModel().getColumn(0).setMaxWidth(150);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Re-runs the column layout so the width limits just set are applied straight away.
		doLayout();
	}

}
