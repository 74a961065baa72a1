// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.dock.factory.DockFactory;

/**
 * A dock that holds other docks.
 */
public interface CompositeDock extends Dock {

	int getChildDockCount();

	Dock getChildDock(int index);

	void addChildDock(Dock dock, Position position);

	boolean removeChildDock(Dock dock);

	/** @return where the child stands in this dock, null when it is no child */
	Position getChildDockPosition(Dock dock);

	/** Puts the new dock where the old child stood. */
	boolean replaceChildDock(Dock oldDock, Dock newDock);

	/** @return the factory that creates new child docks */
	DockFactory getChildDockFactory();

	void setChildDockFactory(DockFactory childDockFactory);
}
