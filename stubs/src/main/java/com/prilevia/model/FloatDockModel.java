// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model;

import com.prilevia.dock.Dock;
import com.prilevia.dock.FloatDock;
import com.prilevia.visualizer.Visualizer;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dock model in which every owner window has a float dock for its floating windows.
 */
public class FloatDockModel implements DockModel {

	private String source;
	private final List<String> ownerKeys = new ArrayList<String>();
	private final List<Window> owners = new ArrayList<Window>();
	private final Map<Window, FloatDock> floatDocks = new LinkedHashMap<Window, FloatDock>();
	private final Map<String, Dock> rootDocks = new LinkedHashMap<String, Dock>();
	private final Map<String, Window> rootOwners = new LinkedHashMap<String, Window>();
	private final Map<String, Visualizer> visualizers = new LinkedHashMap<String, Visualizer>();
	private final Map<String, Window> visualizerOwners = new LinkedHashMap<String, Window>();

	public FloatDockModel() {
		this(null);
	}

	/**
	 * @param source the file the layout is saved to and read from
	 */
	public FloatDockModel(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Adds an owner window with its float dock; the floating windows made before the owner shows
	 * appear with it.
	 */
	public void addOwner(String key, Window owner) {
		if (owner == null || owners.contains(owner)) {
			return;
		}
		ownerKeys.add(key);
		owners.add(owner);
		final FloatDock floatDock = new FloatDock(owner);
		floatDocks.put(owner, floatDock);
		owner.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				floatDock.showWindows();
			}
		});
	}

	public int getOwnerCount() {
		return owners.size();
	}

	public Window getOwner(int index) {
		return owners.get(index);
	}

	public String getOwnerKey(int index) {
		return ownerKeys.get(index);
	}

	public FloatDock getFloatDock(Window owner) {
		return floatDocks.get(owner);
	}

	public void addRootDock(String key, Dock dock, Window owner) {
		if (!owners.contains(owner)) {
			throw new IllegalArgumentException("The owner of the root dock " + key + " is no owner of the model.");
		}
		rootDocks.put(key, dock);
		rootOwners.put(key, owner);
	}

	public void removeRootDock(Dock dock) {
		String key = getRootKey(dock);
		if (key != null) {
			rootDocks.remove(key);
			rootOwners.remove(key);
		}
	}

	public Dock getRootDock(String key) {
		return rootDocks.get(key);
	}

	public String getRootKey(Dock dock) {
		for (Map.Entry<String, Dock> entry : rootDocks.entrySet()) {
			if (entry.getValue() == dock) {
				return entry.getKey();
			}
		}
		return null;
	}

	public Iterator<String> getRootKeys(Window owner) {
		List<String> keys = new ArrayList<String>();
		for (Map.Entry<String, Window> entry : rootOwners.entrySet()) {
			if (entry.getValue() == owner) {
				keys.add(entry.getKey());
			}
		}
		return Collections.unmodifiableList(keys).iterator();
	}

	public void addVisualizer(String key, Visualizer visualizer, Window owner) {
		visualizers.put(key, visualizer);
		visualizerOwners.put(key, owner);
	}

	public void removeVisualizer(String key) {
		visualizers.remove(key);
		visualizerOwners.remove(key);
	}

	public Visualizer getVisualizer(String key) {
		return visualizers.get(key);
	}

	public Window getVisualizerOwner(String key) {
		return visualizerOwners.get(key);
	}

	public Iterator<String> getVisualizerKeys() {
		return Collections.unmodifiableList(new ArrayList<String>(visualizers.keySet())).iterator();
	}
}
