// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable;

import com.prilevia.dock.LeafDock;
import com.prilevia.event.DockingListener;

import java.awt.Component;

import javax.swing.Icon;

/**
 * A component with an ID and a title that can be put in docks.
 */
public interface Dockable {

	/** @return the ID, unique in the docking space (saved layouts refer to it) */
	String getID();

	Component getContent();

	String getTitle();

	Icon getIcon();

	String getDescription();

	/** @return the leaf dock holding the dockable, null when it is in none */
	LeafDock getDock();

	void setDock(LeafDock dock);

	/** @return one of the {@link DockableState} values */
	int getState();

	void setState(int state);

	/** @return the {@link DockableState} bits the dockable may take */
	int getPossibleStates();

	/** @return the {@link DockingMode} bits */
	int getDockingModes();

	void addDockingListener(DockingListener listener);

	void removeDockingListener(DockingListener listener);

	int getDockingListenerCount();

	DockingListener getDockingListener(int index);
}
