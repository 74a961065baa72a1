// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable.action;

import com.prilevia.DockingManager;
import com.prilevia.dockable.Dockable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that puts its dockable in a new state through the docking executor. It is enabled only
 * when the dockable may take that state and is not in it already.
 */
public class DockableStateAction extends AbstractAction {

	private final Dockable dockable;
	private final int newState;

	public DockableStateAction(Dockable dockable, int newState, String name, Icon icon) {
		super(name, icon);
		this.dockable = dockable;
		this.newState = newState;
		putValue(SHORT_DESCRIPTION, name);
	}

	public Dockable getDockable() {
		return dockable;
	}

	public int getNewState() {
		return newState;
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && (dockable.getPossibleStates() & newState) == newState
				&& dockable.getState() != newState;
	}

	public void actionPerformed(ActionEvent e) {
		if (isEnabled()) {
			DockingManager.getDockingExecutor().changeState(dockable, newState);
		}
	}
}
