/*
 * Supplies the popup menu to show for a list of selected table items.
 */
package cz.zcu.stag.swingapp.gui.tables.popup;

import java.util.List;

import javax.swing.JPopupMenu;

public interface MyTablePopupProvider<E> {
	
	public JPopupMenu getPopupMenu(List<E> selectedUserItems);
}
