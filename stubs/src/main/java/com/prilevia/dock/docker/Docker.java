// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.docker;

import com.prilevia.dockable.Dockable;

/**
 * Docks a dockable in a fixed place of its choice.
 */
public interface Docker {

	/** @return true when the dockable was docked */
	boolean dock(Dockable dockable);
}
