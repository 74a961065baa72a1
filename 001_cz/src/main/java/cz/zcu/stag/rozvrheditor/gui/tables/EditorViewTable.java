/*
 * A one-column, single-selection table listing EditorView objects by their nazev property.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.view.EditorView;

import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Tabulka se vsemi {@link EditorView}
 */
public class EditorViewTable extends MyHeaderTable<EditorView> {

    public EditorViewTable(List<? extends EditorView> data) {
	super(new String[]{"Název"}, new String[]{"nazev"}, EditorView.class, data);
	getColumnModel().getColumn(0).setPreferredWidth(60);
	doLayout();
	// Only one view can be selected at a time.
	getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

}
