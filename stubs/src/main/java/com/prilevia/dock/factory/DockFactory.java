// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.factory;

import com.prilevia.dock.Dock;
import com.prilevia.dockable.Dockable;

/**
 * Creates docks.
 */
public interface DockFactory {

	/**
	 * @param dockable the dockable the new dock is meant for, may be null
	 * @param dockingMode a {@link com.prilevia.dockable.DockingMode} value
	 * @return a new empty dock, null when the factory cannot make one for the dockable
	 */
	Dock createDock(Dockable dockable, int dockingMode);
}
