// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable;

import com.prilevia.dock.LeafDock;
import com.prilevia.event.DockingListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * Plain dockable around a content component.
 */
public class DefaultDockable implements Dockable {

	private final String id;
	private final Component content;
	private String title;
	private Icon icon;
	private String description;
	private int dockingModes;
	private int possibleStates = DockableState.ALL;
	private int state = DockableState.NORMAL;
	private LeafDock dock;
	private final List<DockingListener> listeners = new ArrayList<DockingListener>();

	public DefaultDockable(String id, Component content) {
		this(id, content, id, null, DockingMode.ALL);
	}

	public DefaultDockable(String id, Component content, String title) {
		this(id, content, title, null, DockingMode.ALL);
	}

	public DefaultDockable(String id, Component content, String title, Icon icon) {
		this(id, content, title, icon, DockingMode.ALL);
	}

	public DefaultDockable(String id, Component content, String title, Icon icon, int dockingModes) {
		if (id == null) {
			throw new IllegalArgumentException("The ID of a dockable cannot be null.");
		}
		this.id = id;
		this.content = content;
		this.title = title;
		this.icon = icon;
		this.dockingModes = dockingModes;
	}

	public String getID() {
		return id;
	}

	public Component getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public LeafDock getDock() {
		return dock;
	}

	public void setDock(LeafDock dock) {
		this.dock = dock;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPossibleStates() {
		return possibleStates;
	}

	public void setPossibleStates(int possibleStates) {
		this.possibleStates = possibleStates;
	}

	public int getDockingModes() {
		return dockingModes;
	}

	public void setDockingModes(int dockingModes) {
		this.dockingModes = dockingModes;
	}

	public void addDockingListener(DockingListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeDockingListener(DockingListener listener) {
		listeners.remove(listener);
	}

	public int getDockingListenerCount() {
		return listeners.size();
	}

	public DockingListener getDockingListener(int index) {
		return listeners.get(index);
	}

	@Override
	public String toString() {
		return "Dockable[" + id + "]";
	}
}
