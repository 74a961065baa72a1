/*
 * Table that lists OsaYNastaveni entries by their nazev and polozkyStr properties, with the first
 * column's preferred width set to 60 and only one row selectable at a time.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;

import java.util.List;

import javax.swing.ListSelectionModel;

public class OsaYNastaveniTable extends MyHeaderTable<OsaYNastaveni> {
	public OsaYNastaveniTable(List<? extends OsaYNastaveni> data) {
		super(new String[] { "Název", "Položky" }, new String[] { "nazev",
				"polozkyStr" }, OsaYNastaveni.class, data);

		getColumnModel().getColumn(0).setPreferredWidth(60);
		doLayout();

		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
