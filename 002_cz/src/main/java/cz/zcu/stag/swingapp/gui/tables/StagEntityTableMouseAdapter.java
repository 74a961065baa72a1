/*
 * Mouse adapter that fixes both type parameters of MyTableMouseAdapter to StagEntity, so a table
 * of StagEntity subtypes can open popup menus built for StagEntity selections.
 */
package cz.zcu.stag.swingapp.gui.tables;

import cz.zcu.stag.swingapp.beans.stag.StagEntity;
import cz.zcu.stag.swingapp.gui.tables.adapter.MyTableMouseAdapter;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;

public class StagEntityTableMouseAdapter extends MyTableMouseAdapter<StagEntity, StagEntity> {

	public StagEntityTableMouseAdapter(MyHeaderTable<? extends StagEntity> table,
			MyTablePopupProvider<StagEntity> stagEntityMyTablePopupProvider) {
		super(table, stagEntityMyTablePopupProvider);
	}

}
