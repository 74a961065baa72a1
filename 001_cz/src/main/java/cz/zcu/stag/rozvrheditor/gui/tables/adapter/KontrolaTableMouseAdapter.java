/*
 * Popup-menu mouse handling for tables of check results. The table items and the popup items have
 * the same type, so the inherited behaviour, which builds the menu from the selected rows, is used
 * unchanged.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.adapter;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;

public class KontrolaTableMouseAdapter extends MyTableMouseAdapter<ObecnaKontrolaResultItem, ObecnaKontrolaResultItem>{

	public KontrolaTableMouseAdapter(
			MyHeaderTable<? extends ObecnaKontrolaResultItem> myHeaderTable,
			MyTablePopupProvider<ObecnaKontrolaResultItem> obecnaKontrolaResultItemMyTablePopupProvider) {
		super(myHeaderTable, obecnaKontrolaResultItemMyTablePopupProvider);
	}

}
