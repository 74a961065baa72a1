// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable.action;

import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;

/**
 * State actions with English names.
 */
public class DefaultDockableStateActionFactory implements DockableStateActionFactory {

	public DockableStateAction createDockableStateAction(Dockable dockable, int newState) {
		return new DockableStateAction(dockable, newState, getName(newState), null);
	}

	/** @return the name of the action that puts a dockable in the state */
	protected String getName(int newState) {
		switch (newState) {
		case DockableState.NORMAL:
			return "Restore";
		case DockableState.CLOSED:
			return "Close";
		case DockableState.EXTERNALIZED:
			return "Externalize";
		case DockableState.MINIMIZED:
			return "Minimize";
		case DockableState.MAXIMIZED:
			return "Maximize";
		default:
			throw new IllegalArgumentException("Unknown dockable state " + newState);
		}
	}
}
