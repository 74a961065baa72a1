// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.event;

/**
 * Hears a dockable move between docks.
 */
public interface DockingListener {

	void dockingWillChange(DockingEvent dockingEvent);

	void dockingChanged(DockingEvent dockingEvent);
}
