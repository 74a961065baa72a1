// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable.action;

import com.prilevia.dockable.Dockable;

/**
 * Creates the actions that put a dockable in a new state.
 */
public interface DockableStateActionFactory {

	/**
	 * @param dockable the dockable whose state the action changes
	 * @param newState one of the {@link com.prilevia.dockable.DockableState} values
	 */
	DockableStateAction createDockableStateAction(Dockable dockable, int newState);
}
