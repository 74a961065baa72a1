// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable;

import com.prilevia.dockable.action.DockableStateActionFactory;

import javax.swing.Action;

/**
 * Action dockable whose actions change the state of the dockable (maximize, minimize, restore,
 * close, externalize), one action for each state given, made by the factory.
 */
public class StateActionDockable extends ActionDockable {

	public StateActionDockable(Dockable delegate, DockableStateActionFactory factory, int[] states) {
		super(delegate);
		int count = states == null ? 0 : states.length;
		Action[] group = new Action[count];
		for (int i = 0; i < count; i++) {
			group[i] = factory.createDockableStateAction(this, states[i]);
		}
		setActions(count == 0 ? new Action[0][] : new Action[][] { group });
	}
}
