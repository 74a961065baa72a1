/*
 * Callback for a searched list: one call reports a selected search bean, the other an entity list,
 * each with its view row.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;

public interface SearchedListItemListener {

	public void itemSelected(int viewRow, RozvrhSearchBean selectedItem);

	public void entityListSelected(int viewRow, StagEntityList entityList);

}
