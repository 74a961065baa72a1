// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model;

import com.prilevia.dock.Dock;
import com.prilevia.dock.FloatDock;
import com.prilevia.visualizer.Visualizer;

import java.awt.Window;
import java.util.Iterator;

/**
 * The docking space of an application: owner windows, their root docks and floating docks, and
 * the visualizers, each under a key that saved layouts refer to.
 */
public interface DockModel {

	/** @return the file the layout is saved to and read from, null for none */
	String getSource();

	int getOwnerCount();

	Window getOwner(int index);

	String getOwnerKey(int index);

	Iterator<String> getRootKeys(Window owner);

	Dock getRootDock(String key);

	/** @return the key of the root dock, null when the dock is no root dock of the model */
	String getRootKey(Dock dock);

	FloatDock getFloatDock(Window owner);

	Iterator<String> getVisualizerKeys();

	Visualizer getVisualizer(String key);

	/** @return the owner window of the visualizer */
	Window getVisualizerOwner(String key);
}
