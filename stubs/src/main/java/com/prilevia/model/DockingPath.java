// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model;

import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;

import java.util.Properties;

/**
 * Where a dockable lay: its root dock, the chain of child docks down to its leaf dock, and its
 * place in that leaf. Used to bring the dockable back after it was closed, minimized, maximized or
 * floated.
 */
public interface DockingPath {

	/** @return the ID of the dockable */
	String getID();

	/**
	 * @return the leaf dock of the path in the model; missing docks on the way are made again;
	 *         null when the root dock is gone
	 */
	LeafDock resolveDock(DockModel dockModel);

	/** @return the place of the dockable in its leaf dock */
	Position getPositionInDock();

	void saveProperties(String prefix, Properties properties);
}
