/*
 * Supplies a context menu for the rows currently selected in a table.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.popup;

import java.util.List;

import javax.swing.JPopupMenu;

public interface MyTablePopupProvider<E> {

  JPopupMenu getPopupMenu(List<E> selectedItems);
}
