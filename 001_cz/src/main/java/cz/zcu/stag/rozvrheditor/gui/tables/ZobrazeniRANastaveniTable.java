/*
 * A header table listing display settings by name and items. It narrows the first column, then
 * limits the table to selecting one setting at a time.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;

import java.util.List;

import javax.swing.ListSelectionModel;

public class ZobrazeniRANastaveniTable extends MyHeaderTable<ZobrazeniRANastaveni>{
	public ZobrazeniRANastaveniTable(List<? extends ZobrazeniRANastaveni> data){
		super(new String[]{"Název", "Položky"}, new String[]{"nazev", "polozkyStr"}, ZobrazeniRANastaveni.class, data);
		// The name column prefers 60 pixels and is kept between 40 and 150, so the items column
		// takes the rest; doLayout applies these widths straight away.
		getColumnModel().getColumn(0).setPreferredWidth(60);
		getColumnModel().getColumn(0).setMaxWidth(150);
		getColumnModel().getColumn(0).setMinWidth(40);
		doLayout();
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
