/*
 * Context-menu handling for tables whose rows are lists of entities. The menu is built from the
 * entities inside the selected rows rather than from the rows themselves.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.adapter;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.ArrayList;
import java.util.List;

public class StagEntityListTableMouseAdapter extends MyTableMouseAdapter<StagEntityList, StagEntity> {

	public StagEntityListTableMouseAdapter(
			MyHeaderTable<? extends StagEntityList> myHeaderTable,
			MyTablePopupProvider<StagEntity> stagEntityMyTablePopupProvider) {
		super(myHeaderTable, stagEntityMyTablePopupProvider);
	}
	
	@Override
	protected List<StagEntity> getSelectedItemsUsedForMenu() {
		List<? extends StagEntityList> lists = (List<? extends StagEntityList>) table.getSelectedSearchResult();
		ArrayList<StagEntity> entities = new ArrayList<StagEntity>(32);
		for (StagEntityList list : lists){
			for(Object item : list){
				// Each element is cast to StagEntity, so a list holding anything else throws
				// ClassCastException here.
				StagEntity ent = (StagEntity) item;
				if(ent.isFullyLoaded()){
					entities.add(ent);
				}
			}
		}
		return entities;
	}

}
