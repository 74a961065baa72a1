// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.visualizer;

import com.prilevia.dockable.Dockable;

/**
 * Shows dockables in a state other than normal: maximized, minimized or externalized.
 */
public interface Visualizer {

	/** @return the {@link com.prilevia.dockable.DockableState} this visualizer shows */
	int getState();

	boolean canVisualizeDockable(Dockable dockable);

	/** Shows the dockable, which the docking executor has taken out of its dock. */
	void visualizeDockable(Dockable dockable);

	/** Stops showing the dockable. */
	void removeVisualizedDockable(Dockable dockable);

	int getVisualizedDockableCount();

	Dockable getVisualizedDockable(int index);
}
