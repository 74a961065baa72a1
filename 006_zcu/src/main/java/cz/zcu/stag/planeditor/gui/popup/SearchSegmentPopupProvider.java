/*
 * Builds the right-click menu for a table of segments from the selected rows. View, copy, delete
 * and plan-usage search get the whole selection, while edit is offered only for a single segment.
 */
package cz.zcu.stag.planeditor.gui.popup;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.actions.PlanSearchBySegmentUsageAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentCopyAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentEditAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentViewAction;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;

import java.util.List;

import javax.swing.JPopupMenu;

public class SearchSegmentPopupProvider implements MyTablePopupProvider<SPESegment>{

	@Override
	public JPopupMenu getPopupMenu(List<SPESegment> selectedItems) {
		// No menu is built for a null or empty selection; null is returned instead of an empty
		// menu.
		if(selectedItems == null || selectedItems.size()==0)
			return null;
		
		JPopupMenu menu = new JPopupMenu();
		
		menu.add(new SegmentViewAction(selectedItems));
		// Edit takes one segment, so with two or more rows selected the menu has four entries.
		if(selectedItems.size()==1)
			menu.add(new SegmentEditAction(selectedItems.get(0)));
		menu.add(new SegmentCopyAction(selectedItems));
		menu.add(new SegmentDeleteAction(selectedItems));
		menu.add(new PlanSearchBySegmentUsageAction(selectedItems));
		
		return menu;		
	}

}
