// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.event;

import com.prilevia.dock.Dock;
import com.prilevia.dockable.Dockable;

/**
 * A dockable moving from one dock to another; a null destination means the dockable is closed.
 */
public class DockingEvent {

	private final Dockable dockable;
	private final Dock originDock;
	private final Dock destinationDock;

	public DockingEvent(Dockable dockable, Dock originDock, Dock destinationDock) {
		this.dockable = dockable;
		this.originDock = originDock;
		this.destinationDock = destinationDock;
	}

	public Dockable getDockable() {
		return dockable;
	}

	public Dock getOriginDock() {
		return originDock;
	}

	public Dock getDestinationDock() {
		return destinationDock;
	}
}
