// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable;

import com.prilevia.dock.LeafDock;
import com.prilevia.event.DockingListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Wrapper that adds groups of actions to a dockable; everything else is handed to the delegate.
 * The docks show the actions in the popup menu of the dockable's tab or button.
 */
public class ActionDockable implements Dockable {

	private final Dockable delegate;
	private Action[][] actions;

	public ActionDockable(Dockable delegate) {
		this(delegate, new Action[0][]);
	}

	public ActionDockable(Dockable delegate, Action[][] actions) {
		if (delegate == null) {
			throw new IllegalArgumentException("The delegate of an action dockable cannot be null.");
		}
		this.delegate = delegate;
		this.actions = actions == null ? new Action[0][] : actions;
	}

	public Dockable getDelegate() {
		return delegate;
	}

	/**
	 * @return the action groups of the delegate (when it has any) followed by the own groups
	 */
	public Action[][] getActions() {
		List<Action[]> all = new ArrayList<Action[]>();
		if (delegate instanceof ActionDockable) {
			for (Action[] group : ((ActionDockable) delegate).getActions()) {
				all.add(group);
			}
		}
		for (Action[] group : actions) {
			if (group != null && group.length > 0) {
				all.add(group);
			}
		}
		return all.toArray(new Action[all.size()][]);
	}

	public void setActions(Action[][] actions) {
		this.actions = actions == null ? new Action[0][] : actions;
	}

	public String getID() {
		return delegate.getID();
	}

	public Component getContent() {
		return delegate.getContent();
	}

	public String getTitle() {
		return delegate.getTitle();
	}

	public Icon getIcon() {
		return delegate.getIcon();
	}

	public String getDescription() {
		return delegate.getDescription();
	}

	public LeafDock getDock() {
		return delegate.getDock();
	}

	public void setDock(LeafDock dock) {
		delegate.setDock(dock);
	}

	public int getState() {
		return delegate.getState();
	}

	public void setState(int state) {
		delegate.setState(state);
	}

	public int getPossibleStates() {
		return delegate.getPossibleStates();
	}

	public int getDockingModes() {
		return delegate.getDockingModes();
	}

	public void addDockingListener(DockingListener listener) {
		delegate.addDockingListener(listener);
	}

	public void removeDockingListener(DockingListener listener) {
		delegate.removeDockingListener(listener);
	}

	public int getDockingListenerCount() {
		return delegate.getDockingListenerCount();
	}

	public DockingListener getDockingListener(int index) {
		return delegate.getDockingListener(index);
	}

	@Override
	public String toString() {
		return "ActionDockable[" + getID() + "]";
	}
}
