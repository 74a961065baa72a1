// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.dockable.ActionDockable;
import com.prilevia.dockable.Dockable;

import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * Builds the popup menu of a dockable from the actions of its action wrappers; the docks' shared
 * look-ups of a dockable in their list and of the place a position names.
 */
final class DockPopups {

	private DockPopups() {
	}

	/** @return the popup with the dockable's action groups, null when it has no action */
	static JPopupMenu createPopup(Dockable dockable) {
		if (!(dockable instanceof ActionDockable)) {
			return null;
		}
		Action[][] groups = ((ActionDockable) dockable).getActions();
		JPopupMenu popup = new JPopupMenu();
		for (Action[] group : groups) {
			if (popup.getComponentCount() > 0) {
				popup.addSeparator();
			}
			for (Action action : group) {
				if (action != null) {
					popup.add(action).setEnabled(action.isEnabled());
				}
			}
		}
		return popup.getComponentCount() > 0 ? popup : null;
	}

	/** @return true when both are the same dockable or carry the same ID */
	static boolean same(Dockable a, Dockable b) {
		return a == b || (a != null && b != null && a.getID().equals(b.getID()));
	}

	/** @return the index of the dockable (or one with its ID) in the list, -1 when it is not there */
	static int indexOf(List<Dockable> dockables, Dockable dockable) {
		for (int i = 0; i < dockables.size(); i++) {
			if (same(dockables.get(i), dockable)) {
				return i;
			}
		}
		return -1;
	}

	/** @return the index the position's first value names, within 0..size; size (the end) without one */
	static int insertIndex(Position position, int size) {
		if (position != null && position.getDimensions() > 0) {
			return Math.max(0, Math.min(position.getPosition(0), size));
		}
		return size;
	}
}
