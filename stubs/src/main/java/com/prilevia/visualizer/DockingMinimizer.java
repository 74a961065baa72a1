// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.visualizer;

import com.prilevia.dock.docker.Docker;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;

import java.util.ArrayList;
import java.util.List;

/**
 * Minimizes dockables by docking them with its docker (into the bars of a border dock).
 */
public class DockingMinimizer implements Visualizer {

	private final Docker docker;
	private final List<Dockable> minimized = new ArrayList<Dockable>();

	public DockingMinimizer(Docker docker) {
		this.docker = docker;
	}

	public Docker getDocker() {
		return docker;
	}

	public int getState() {
		return DockableState.MINIMIZED;
	}

	public boolean canVisualizeDockable(Dockable dockable) {
		return dockable != null && (dockable.getPossibleStates() & DockableState.MINIMIZED) != 0;
	}

	public void visualizeDockable(Dockable dockable) {
		if (docker.dock(dockable)) {
			minimized.add(dockable);
		}
	}

	public void removeVisualizedDockable(Dockable dockable) {
		for (int i = 0; i < minimized.size(); i++) {
			if (minimized.get(i).getID().equals(dockable.getID())) {
				minimized.remove(i);
				return;
			}
		}
	}

	public int getVisualizedDockableCount() {
		return 0;
	}

	public Dockable getVisualizedDockable(int index) {
		throw new IndexOutOfBoundsException("The minimized dockables lie in docks.");
	}
}
