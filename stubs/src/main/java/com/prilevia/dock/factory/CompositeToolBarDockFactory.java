// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.factory;

import com.prilevia.dock.CompositeLineDock;
import com.prilevia.dock.Dock;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockingMode;

/**
 * Creates composite line docks that hold tool bars.
 */
public class CompositeToolBarDockFactory implements DockFactory {

	public Dock createDock(Dockable dockable, int dockingMode) {
		int orientation = (dockingMode & DockingMode.VERTICAL_TOOLBAR) != 0 ? CompositeLineDock.VERTICAL
				: CompositeLineDock.HORIZONTAL;
		return new CompositeLineDock(orientation, false, new ToolBarDockFactory(), DockingMode.HORIZONTAL_TOOLBAR,
				DockingMode.VERTICAL_TOOLBAR);
	}
}
