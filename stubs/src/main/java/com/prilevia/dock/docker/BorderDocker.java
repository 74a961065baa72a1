// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.docker;

import com.prilevia.DockingManager;
import com.prilevia.dock.BorderDock;
import com.prilevia.dock.Dock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockingMode;

/**
 * Docks dockables in the bottom bar of a border dock (made by the border dock's child factory when
 * it is missing).
 */
public class BorderDocker implements Docker {

	private BorderDock borderDock;

	public BorderDock getBorderDock() {
		return borderDock;
	}

	public void setBorderDock(BorderDock borderDock) {
		this.borderDock = borderDock;
	}

	public boolean dock(Dockable dockable) {
		if (borderDock == null) {
			return false;
		}
		Dock bar = borderDock.getChildDockOfPosition(Position.BOTTOM);
		if (!(bar instanceof LeafDock)) {
			if (bar != null || borderDock.getChildDockFactory() == null) {
				return false;
			}
			bar = borderDock.getChildDockFactory().createDock(dockable, DockingMode.HORIZONTAL_TOOLBAR);
			if (!(bar instanceof LeafDock)) {
				return false;
			}
			borderDock.setDock(bar, Position.BOTTOM);
		}
		return DockingManager.getDockingExecutor().changeDocking(dockable, bar, null);
	}
}
