// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import java.util.Properties;

/**
 * A place that holds dockables (a {@link LeafDock}) or other docks (a {@link CompositeDock}).
 * Every dock of the stand-in except {@link FloatDock} is a Swing component.
 */
public interface Dock {

	/** @return the composite dock holding this dock, null for a root dock */
	CompositeDock getParentDock();

	void setParentDock(CompositeDock parentDock);

	/** @return true when the dock holds no dockable and no child dock */
	boolean isEmpty();

	/** Writes the own settings of the dock (not its children) under the prefix. */
	void saveProperties(String prefix, Properties properties);

	/** Reads the own settings written by {@link #saveProperties(String, Properties)}. */
	void loadProperties(String prefix, Properties properties);
}
