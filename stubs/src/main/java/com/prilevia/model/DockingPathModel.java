// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last docking path of every dockable, by dockable ID.
 */
public class DockingPathModel {

	private final Map<String, DockingPath> paths = new LinkedHashMap<String, DockingPath>();

	/** Adds the path; it replaces the older path of the same dockable. */
	public void add(DockingPath dockingPath) {
		if (dockingPath != null) {
			paths.put(dockingPath.getID(), dockingPath);
		}
	}

	public void remove(DockingPath dockingPath) {
		if (dockingPath != null) {
			paths.remove(dockingPath.getID());
		}
	}

	public DockingPath getDockingPath(String id) {
		return paths.get(id);
	}

	public int getDockingPathCount() {
		return paths.size();
	}

	public Iterator<DockingPath> getDockingPaths() {
		return Collections.unmodifiableList(new ArrayList<DockingPath>(paths.values())).iterator();
	}

	public void clear() {
		paths.clear();
	}
}
