// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.component;

import com.prilevia.dock.LeafDock;

/**
 * Handle shown beside a leaf dock (in floating windows) by which the dock's dockable is dragged.
 * Implementations are Swing components.
 */
public interface DockHeader {

	LeafDock getDock();

	/** @return 0 horizontal, 1 vertical */
	int getOrientation();
}
