// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.dockable.Dockable;

/**
 * A dock that holds dockables.
 */
public interface LeafDock extends Dock {

	int getDockableCount();

	Dockable getDockable(int index);

	/** Adds the dockable at the position (a tab index); a null position appends it. */
	boolean addDockable(Dockable dockable, Position position);

	/** Removes the dockable, or the dockable with the same ID. */
	boolean removeDockable(Dockable dockable);

	/** @return the index of the dockable (or of one with the same ID), -1 if absent */
	int indexOfDockable(Dockable dockable);
}
