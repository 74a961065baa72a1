/*
 * Builds the table popup menu for check results. A menu appears only when exactly one result row
 * is selected, and it holds the menu items that row supplies. The instance method delegates to the
 * static one, so the same menu can be built without a provider object.
 */
package cz.zcu.stag.planeditor.gui.popup;

import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;

import java.util.List;

import javax.swing.JPopupMenu;

public class KontrolyPopupProvides implements MyTablePopupProvider<SPEKontrolaResultItem> {

    public JPopupMenu getPopupMenu(List<SPEKontrolaResultItem> selectedItems) {
        //vytvarime popup menu
        JPopupMenu jPopupMenu = getPopupMenuStatic(selectedItems);
        if (jPopupMenu == null){
            return null;
        }
        return jPopupMenu;
    }

    public static JPopupMenu getPopupMenuStatic(List<SPEKontrolaResultItem> selectedItems) {
          // A null, empty or multi-row selection yields null. For example, two selected rows give
          // no menu.
          if (selectedItems == null || selectedItems.size() == 0 || selectedItems.size() > 1) {
            return null;
        }
        JPopupMenu menu = new JPopupMenu();
        SPEKontrolaResultItem speKontrolaResultItem = selectedItems.get(0);
        //get the items from the speKontrolaResultItem
        List<JMenuKontrolaItem> foo = speKontrolaResultItem.getPopupMenuItems(null);
        // A row with no menu items gives an empty menu, not null.
        if (foo != null){
             for (JMenuKontrolaItem i : foo) {
                menu.add(i);
            }
        }
        return menu;
    }
}
