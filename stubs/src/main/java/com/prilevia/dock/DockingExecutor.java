// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.DockingManager;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;
import com.prilevia.dockable.DockingMode;
import com.prilevia.event.DockingEvent;
import com.prilevia.model.DefaultDockingPath;
import com.prilevia.model.DockModel;
import com.prilevia.model.DockingPath;
import com.prilevia.visualizer.Visualizer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * Does every change of the docking: moves dockables between docks (telling their docking
 * listeners), removes empty docks, and changes the states of dockables through the visualizers of
 * the dock model (maximizer, minimizer, externalizer).
 */
public class DockingExecutor {

	/**
	 * Moves the dockable into the destination dock; a null destination closes it.
	 *
	 * @return true when the dockable moved
	 */
	public boolean changeDocking(Dockable dockable, Dock destinationDock) {
		return changeDocking(dockable, destinationDock, null);
	}

	/**
	 * Moves the dockable into the destination dock at the position; a null destination closes it.
	 * A composite destination gets a new leaf dock from its child dock factory.
	 *
	 * @return true when the dockable moved
	 */
	public boolean changeDocking(Dockable dockable, Dock destinationDock, Position position) {
		if (dockable == null) {
			return false;
		}
		Dockable docked = findDockedDockable(dockable);
		// a maximized or externalized dockable goes back to its dock first
		if (docked.getState() == DockableState.MAXIMIZED || docked.getState() == DockableState.EXTERNALIZED) {
			leaveVisualizer(docked);
			restoreQuietly(docked);
		}
		LeafDock origin = docked.getDock();
		Dock target = destinationDock;
		if (target instanceof CompositeDock) {
			CompositeDock composite = (CompositeDock) target;
			if (composite.getChildDockFactory() == null) {
				return false;
			}
			Dock leaf = composite.getChildDockFactory().createDock(docked, DockingMode.TAB);
			if (!(leaf instanceof LeafDock)) {
				return false;
			}
			composite.addChildDock(leaf, position);
			target = leaf;
			position = null;
		}
		if (target == null && origin == null) {
			return false;
		}
		DockingEvent event = new DockingEvent(docked, origin, target);
		fireDockingWillChange(docked, event);
		if (origin != null) {
			if (target == null) {
				rememberPath(docked);
			}
			if (origin == target) {
				origin.removeDockable(docked);
			} else if (!origin.removeDockable(docked)) {
				return false;
			}
		}
		if (target != null) {
			((LeafDock) target).addDockable(docked, position);
			docked.setState(DockableState.NORMAL);
		} else {
			docked.setState(DockableState.CLOSED);
		}
		fireDockingChanged(docked, event);
		return true;
	}

	/**
	 * Removes the dock from its parent when it is empty and not a root dock.
	 *
	 * @param recursive true to clean the parents that become empty too
	 */
	public void cleanDock(Dock dock, boolean recursive) {
		if (dock == null || !dock.isEmpty()) {
			return;
		}
		CompositeDock parent = dock.getParentDock();
		if (parent == null || isRootDock(dock)) {
			return;
		}
		parent.removeChildDock(dock);
		if (recursive) {
			cleanDock(parent, true);
		}
	}

	private static boolean isRootDock(Dock dock) {
		DockModel model = DockingManager.getDockModel();
		return model != null && model.getRootKey(dock) != null;
	}

	/**
	 * Puts the dockable in a new {@link DockableState}: maximized, minimized and externalized
	 * through the visualizer of that state, closed by docking it nowhere, normal back where it was
	 * (its docking path).
	 *
	 * @return true when the state changed
	 */
	public boolean changeState(Dockable dockable, int newState) {
		if (dockable == null) {
			return false;
		}
		Dockable docked = findDockedDockable(dockable);
		int oldState = docked.getState();
		if (oldState == newState || (docked.getPossibleStates() & newState) != newState) {
			return false;
		}
		switch (newState) {
		case DockableState.CLOSED: {
			LeafDock dock = docked.getDock();
			boolean changed = changeDocking(docked, null);
			if (changed) {
				cleanDock(dock, false);
			}
			return changed;
		}
		case DockableState.NORMAL:
			if (oldState == DockableState.MAXIMIZED || oldState == DockableState.EXTERNALIZED) {
				leaveVisualizer(docked);
				return restoreQuietly(docked);
			}
			if (oldState == DockableState.MINIMIZED) {
				leaveVisualizer(docked);
			}
			return dockByPath(docked);
		default:
			Visualizer visualizer = findVisualizer(newState);
			if (visualizer == null || !visualizer.canVisualizeDockable(docked)) {
				return false;
			}
			if (oldState != DockableState.NORMAL && !changeState(docked, DockableState.NORMAL)) {
				return false;
			}
			// only one dockable is maximized at a time
			if (newState == DockableState.MAXIMIZED) {
				while (visualizer.getVisualizedDockableCount() > 0) {
					Dockable other = visualizer.getVisualizedDockable(0);
					visualizer.removeVisualizedDockable(other);
					restoreQuietly(other);
				}
			}
			LeafDock dock = docked.getDock();
			if (dock != null) {
				rememberPath(docked);
			}
			if (newState == DockableState.MINIMIZED) {
				// the minimizer docks the dockable in its bar (docking listeners hear it)
				visualizer.visualizeDockable(docked);
			} else {
				if (dock != null) {
					dock.removeDockable(docked);
				}
				visualizer.visualizeDockable(docked);
			}
			docked.setState(newState);
			if (newState != DockableState.MAXIMIZED) {
				cleanDock(dock, false);
			}
			return true;
		}
	}

	/**
	 * Docks the dockable at its docking path (where it was last time), or in the first leaf dock
	 * of the model when the path is gone.
	 */
	public boolean dockByPath(Dockable dockable) {
		Dockable docked = findDockedDockable(dockable);
		LeafDock origin = docked.getDock();
		DockingPath path = DockingManager.getDockingPathModel().getDockingPath(docked.getID());
		LeafDock target = null;
		Position position = null;
		if (path != null) {
			target = path.resolveDock(DockingManager.getDockModel());
			position = path.getPositionInDock();
		}
		if (target == null) {
			target = findFirstLeafDock();
		}
		if (target == null || target == origin) {
			return false;
		}
		boolean changed = changeDocking(docked, target, position);
		if (changed) {
			cleanDock(origin, false);
		}
		return changed;
	}

	/**
	 * Puts the dockable in a new floating window at the screen point.
	 */
	public boolean floatDockable(Dockable dockable, Point screenPoint) {
		Dockable docked = findDockedDockable(dockable);
		DockModel model = DockingManager.getDockModel();
		if (model == null || model.getOwnerCount() == 0) {
			return false;
		}
		Window owner = SwingUtilities.getWindowAncestor(docked.getContent());
		FloatDock floatDock = owner == null ? null : model.getFloatDock(owner);
		if (floatDock == null) {
			floatDock = model.getFloatDock(model.getOwner(0));
		}
		LeafDock origin = docked.getDock();
		if (origin != null && origin.getParentDock() == floatDock && origin.getDockableCount() == 1) {
			return false;
		}
		Dock leaf = floatDock.getChildDockFactory().createDock(docked, DockingMode.FLOAT);
		if (!(leaf instanceof LeafDock)) {
			return false;
		}
		if (origin != null && origin.getParentDock() != floatDock) {
			rememberPath(docked);
		}
		Component content = docked.getContent();
		Dimension size = content.getSize();
		if (size.width <= 0 || size.height <= 0) {
			size = content.getPreferredSize();
		}
		boolean changed = changeDocking(docked, leaf, null);
		if (changed) {
			floatDock.addChildDock(leaf, new Position(screenPoint.x, screenPoint.y, Math.max(size.width, 200),
					Math.max(size.height + 40, 150)));
			cleanDock(origin, false);
		}
		return changed;
	}

	/**
	 * Puts the dockable in a new leaf dock beside the target dock: the target's place is split.
	 *
	 * @param side a {@link Position} side
	 */
	public boolean splitDock(Dockable dockable, LeafDock target, int side) {
		Dockable docked = findDockedDockable(dockable);
		CompositeDock parent = target.getParentDock();
		LeafDock origin = docked.getDock();
		if (parent == null || (origin == target && target.getDockableCount() == 1)) {
			return false;
		}
		SplitDock split = null;
		if (parent instanceof SplitDock && ((SplitDock) parent).getCompositeChildDockFactory() != null) {
			Dock created = ((SplitDock) parent).getCompositeChildDockFactory().createDock(null, 0);
			if (created instanceof SplitDock) {
				split = (SplitDock) created;
			}
		}
		if (split == null) {
			split = new SplitDock();
		}
		Dock leaf = split.getChildDockFactory().createDock(docked, DockingMode.TAB);
		if (!(leaf instanceof LeafDock) || !parent.replaceChildDock(target, split)) {
			return false;
		}
		split.addChildDock(target, new Position(SplitDock.opposite(side)));
		split.addChildDock(leaf, new Position(side));
		boolean changed = changeDocking(docked, leaf, null);
		if (changed) {
			cleanDock(origin, false);
		}
		return changed;
	}

	/**
	 * @return the dockable as it lies in its dock or visualizer (the outermost wrapper, which
	 *         carries all the actions), the given dockable when it lies nowhere
	 */
	protected Dockable findDockedDockable(Dockable dockable) {
		LeafDock dock = dockable.getDock();
		if (dock != null) {
			int index = dock.indexOfDockable(dockable);
			if (index >= 0) {
				return dock.getDockable(index);
			}
		}
		DockModel model = DockingManager.getDockModel();
		if (model != null) {
			for (Iterator<String> it = model.getVisualizerKeys(); it.hasNext();) {
				Visualizer visualizer = model.getVisualizer(it.next());
				for (int i = 0; i < visualizer.getVisualizedDockableCount(); i++) {
					Dockable visualized = visualizer.getVisualizedDockable(i);
					if (visualized.getID().equals(dockable.getID())) {
						return visualized;
					}
				}
			}
		}
		return dockable;
	}

	/** @return the visualizer of the model that shows dockables in the state, null for none */
	protected Visualizer findVisualizer(int state) {
		DockModel model = DockingManager.getDockModel();
		if (model == null) {
			return null;
		}
		for (Iterator<String> it = model.getVisualizerKeys(); it.hasNext();) {
			Visualizer visualizer = model.getVisualizer(it.next());
			if (visualizer.getState() == state) {
				return visualizer;
			}
		}
		return null;
	}

	private void leaveVisualizer(Dockable dockable) {
		Visualizer visualizer = findVisualizer(dockable.getState());
		if (visualizer != null) {
			visualizer.removeVisualizedDockable(dockable);
		}
	}

	/** Puts a maximized or externalized dockable back in its dock without docking events. */
	private boolean restoreQuietly(Dockable dockable) {
		DockingPath path = DockingManager.getDockingPathModel().getDockingPath(dockable.getID());
		LeafDock target = path == null ? null : path.resolveDock(DockingManager.getDockModel());
		Position position = path == null ? null : path.getPositionInDock();
		if (target == null) {
			target = findFirstLeafDock();
		}
		dockable.setState(DockableState.NORMAL);
		return target != null && target.addDockable(dockable, position);
	}

	/** Records where the dockable lies now, so that it can come back there. */
	protected void rememberPath(Dockable dockable) {
		if (dockable.getDock() != null && !(dockable.getDock() instanceof LineDock)) {
			DockingManager.getDockingPathModel().add(DefaultDockingPath.createDockingPath(dockable));
		}
	}

	private LeafDock findFirstLeafDock() {
		DockModel model = DockingManager.getDockModel();
		if (model == null) {
			return null;
		}
		for (int o = 0; o < model.getOwnerCount(); o++) {
			for (Iterator<String> it = model.getRootKeys(model.getOwner(o)); it.hasNext();) {
				LeafDock leaf = findFirstLeafDock(model.getRootDock(it.next()));
				if (leaf != null) {
					return leaf;
				}
			}
		}
		return null;
	}

	private static LeafDock findFirstLeafDock(Dock dock) {
		if (dock instanceof LeafDock && !(dock instanceof LineDock)) {
			return (LeafDock) dock;
		}
		if (dock instanceof CompositeDock) {
			CompositeDock composite = (CompositeDock) dock;
			for (int i = 0; i < composite.getChildDockCount(); i++) {
				LeafDock leaf = findFirstLeafDock(composite.getChildDock(i));
				if (leaf != null) {
					return leaf;
				}
			}
		}
		return null;
	}

	private static void fireDockingWillChange(Dockable dockable, DockingEvent event) {
		for (int i = dockable.getDockingListenerCount() - 1; i >= 0; i--) {
			dockable.getDockingListener(i).dockingWillChange(event);
		}
	}

	private static void fireDockingChanged(Dockable dockable, DockingEvent event) {
		for (int i = dockable.getDockingListenerCount() - 1; i >= 0; i--) {
			dockable.getDockingListener(i).dockingChanged(event);
		}
	}
}
