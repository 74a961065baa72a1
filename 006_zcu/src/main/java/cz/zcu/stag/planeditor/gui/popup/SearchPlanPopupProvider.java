/*
 * Builds the popup menu for selected plans in the search results table. It returns null when
 * nothing is selected. Otherwise it returns two PlanOpenAction entries that both receive the whole
 * selection.
 */
package cz.zcu.stag.planeditor.gui.popup;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.gui.actions.PlanOpenAction;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;

import java.util.List;

import javax.swing.JPopupMenu;

public class SearchPlanPopupProvider implements MyTablePopupProvider<SPEPlan> {

    public JPopupMenu getPopupMenu(List<SPEPlan> selectedItems) {
        //vytvarime popup menu
        if (selectedItems == null || selectedItems.size() == 0) {
            return null;
        }
        SPEPlan singleSearchResult = selectedItems.size() == 1 ? selectedItems.get(0) : null;
        boolean isSingleSelected = singleSearchResult != null;
        SPEPlan firstSearchResult = selectedItems.get(0);

        JPopupMenu menu = new JPopupMenu();

        // Both entries get the same list. The second differs only by the extra true flag passed to
        // its constructor.
        menu.add(new PlanOpenAction(selectedItems));
        menu.add(new PlanOpenAction(selectedItems, true));

        return menu;
    }
}
