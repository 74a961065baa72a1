// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.factory;

import com.prilevia.dock.Dock;
import com.prilevia.dock.LineDock;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockingMode;

/**
 * Creates line docks that show their dockables as buttons in a row (tool bars, minimize bars).
 */
public class ToolBarDockFactory implements DockFactory {

	public Dock createDock(Dockable dockable, int dockingMode) {
		int orientation = (dockingMode & DockingMode.VERTICAL_TOOLBAR) != 0 ? LineDock.VERTICAL : LineDock.HORIZONTAL;
		return new LineDock(orientation);
	}
}
