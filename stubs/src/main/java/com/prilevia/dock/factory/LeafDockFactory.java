// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.factory;

import com.prilevia.dock.Dock;
import com.prilevia.dock.TabDock;
import com.prilevia.dockable.Dockable;

/**
 * Creates the leaf docks of the main area: tab docks.
 */
public class LeafDockFactory implements DockFactory {

	public Dock createDock(Dockable dockable, int dockingMode) {
		return new TabDock();
	}
}
