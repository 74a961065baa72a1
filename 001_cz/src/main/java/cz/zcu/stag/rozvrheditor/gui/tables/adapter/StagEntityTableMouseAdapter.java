/*
 * Popup-menu mouse handling for tables of StagEntity rows. Rows and menu items have the same type,
 * so the inherited selection-based menu building is used unchanged.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.adapter;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

public class StagEntityTableMouseAdapter extends MyTableMouseAdapter<StagEntity, StagEntity> {

	public StagEntityTableMouseAdapter(MyHeaderTable<? extends StagEntity> myHeaderTable, MyTablePopupProvider<StagEntity> stagEntityMyTablePopupProvider) {
		super(myHeaderTable, stagEntityMyTablePopupProvider);
	}

}
