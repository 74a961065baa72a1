/*
 * Builds a table's context menu for one selected check result by letting that result's own check
 * fill a scratch menu and then moving the filled items into a popup. A null or empty selection, or
 * more than one row, yields no menu at all.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.popup;

import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Component;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class KontrolaPopupProvider
  implements MyTablePopupProvider<ObecnaKontrolaResultItem>  {

  @Override
  public JPopupMenu getPopupMenu(List<ObecnaKontrolaResultItem> selectedItems) {
    // Null, empty and multi-row selections return null rather than an empty popup.
    if ((selectedItems == null) || (selectedItems.size() != 1)) return null;

    final ObecnaKontrolaResultItem kontrolaResultItem = selectedItems.get(0);
    JPopupMenu menu = new JPopupMenu();
    ResourceInfo.getResourceInfoCZ();

    // the check fills a temporary menu, its items are moved into the popup
    JMenu itemsMenu = new JMenu();
    kontrolaResultItem.getKontrola().addMenuItems(itemsMenu, kontrolaResultItem);
    // Nothing is moved when the check added no items, so the popup can come back empty.
    if (itemsMenu.getMenuComponentCount() > 0) {
      Component[] menuComponents = itemsMenu.getMenuComponents();
      for (int i = 0; i < menuComponents.length; i++) {
        menu.add(menuComponents[i]);
      }
    }

    return menu;
  }
}
