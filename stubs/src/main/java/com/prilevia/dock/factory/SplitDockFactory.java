// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock.factory;

import com.prilevia.dock.Dock;
import com.prilevia.dock.SplitDock;
import com.prilevia.dockable.Dockable;

/**
 * Creates split docks; their leaves come from the child dock factory. Dockables that cannot lie
 * at a side of a split are handed to the alternative factory.
 */
public class SplitDockFactory implements DockFactory {

	private DockFactory childDockFactory = new LeafDockFactory();
	private DockFactory alternativeDockFactory = new LeafDockFactory();

	public Dock createDock(Dockable dockable, int dockingMode) {
		return new SplitDock(childDockFactory, this);
	}

	public DockFactory getChildDockFactory() {
		return childDockFactory;
	}

	public void setChildDockFactory(DockFactory childDockFactory) {
		this.childDockFactory = childDockFactory;
	}

	public DockFactory getAlternativeDockFactory() {
		return alternativeDockFactory;
	}

	public void setAlternativeDockFactory(DockFactory alternativeDockFactory) {
		this.alternativeDockFactory = alternativeDockFactory;
	}
}
