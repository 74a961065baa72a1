// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.drag;

import com.prilevia.DockingManager;
import com.prilevia.dock.Dock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;
import com.prilevia.dock.TabDock;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;
import com.prilevia.dockable.DockingMode;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Drags a dockable with the left mouse button. Released over a leaf dock, the dockable joins it
 * (near an edge of the dock it is put beside the dock instead); released outside every window,
 * it floats in a window of its own.
 */
public class DefaultDragListener extends MouseAdapter implements DragListener {

	/** Distance in pixels the mouse has to move before a press becomes a drag. */
	private static final int DRAG_THRESHOLD = 8;

	private final Dock dock;
	private final Dockable dockable;

	private Point pressPoint;
	private Dockable dragged;
	private boolean dragging;
	private Component source;
	private Cursor oldCursor;

	/** Drags the dockable under the mouse in the dock (the tab pressed, or its only dockable). */
	public DefaultDragListener(Dock dock) {
		this.dock = dock;
		this.dockable = null;
	}

	/** Drags the given dockable. */
	public DefaultDragListener(Dockable dockable) {
		this.dock = null;
		this.dockable = dockable;
	}

	/**
	 * @return true when the press may start a drag: left button and a dockable in normal state
	 */
	protected boolean canStartDragging(MouseEvent mouseEvent) {
		return SwingUtilities.isLeftMouseButton(mouseEvent) && dragged != null
				&& dragged.getState() == DockableState.NORMAL;
	}

	/** @return the dockable a press at the event starts to drag, null for none */
	protected Dockable getDraggedDockable(MouseEvent mouseEvent) {
		if (dockable != null) {
			return dockable;
		}
		if (dock instanceof TabDock) {
			TabDock tabDock = (TabDock) dock;
			JTabbedPane tabbedPane = tabDock.getTabbedPane();
			if (mouseEvent.getComponent() == tabbedPane) {
				int index = tabbedPane.indexAtLocation(mouseEvent.getX(), mouseEvent.getY());
				return index >= 0 ? tabDock.getDockable(index) : null;
			}
			return tabDock.getSelectedDockable();
		}
		if (dock instanceof LeafDock && ((LeafDock) dock).getDockableCount() > 0) {
			return ((LeafDock) dock).getDockable(0);
		}
		return null;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		dragging = false;
		pressPoint = e.getPoint();
		dragged = getDraggedDockable(e);
		if (dragged != null && !canStartDragging(e)) {
			dragged = null;
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (dragged == null || pressPoint == null) {
			return;
		}
		if (!dragging && pressPoint.distance(e.getPoint()) > DRAG_THRESHOLD) {
			dragging = true;
			source = e.getComponent();
			oldCursor = source.getCursor();
			source.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (dragging) {
			source.setCursor(oldCursor);
			Point screenPoint = new Point(e.getPoint());
			SwingUtilities.convertPointToScreen(screenPoint, e.getComponent());
			drop(dragged, screenPoint);
		}
		dragging = false;
		dragged = null;
		pressPoint = null;
		source = null;
	}

	/**
	 * Puts the dragged dockable where the mouse was released.
	 */
	protected void drop(Dockable draggedDockable, Point screenPoint) {
		Window window = findWindow(screenPoint);
		if (window == null) {
			if ((draggedDockable.getDockingModes() & DockingMode.FLOAT) != 0) {
				DockingManager.getDockingExecutor().floatDockable(draggedDockable, screenPoint);
			}
			return;
		}
		Point windowPoint = new Point(screenPoint);
		SwingUtilities.convertPointFromScreen(windowPoint, window);
		Component component = SwingUtilities.getDeepestComponentAt(window, windowPoint.x, windowPoint.y);
		while (component != null && !(component instanceof LeafDock)) {
			component = component.getParent();
		}
		if (component == null) {
			return;
		}
		LeafDock target = (LeafDock) component;
		Point dockPoint = new Point(screenPoint);
		SwingUtilities.convertPointFromScreen(dockPoint, component);
		int side = findSide(component.getBounds(), dockPoint);
		if (side != Position.CENTER && target.getParentDock() != null
				&& (draggedDockable.getDockingModes() & sideMode(side)) != 0) {
			DockingManager.getDockingExecutor().splitDock(draggedDockable, target, side);
		} else if (target != draggedDockable.getDock() && (draggedDockable.getDockingModes() & DockingMode.TAB) != 0) {
			LeafDock origin = draggedDockable.getDock();
			if (DockingManager.getDockingExecutor().changeDocking(draggedDockable, target, null)) {
				DockingManager.getDockingExecutor().cleanDock(origin, false);
			}
		}
	}

	private static int sideMode(int side) {
		switch (side) {
		case Position.LEFT:
			return DockingMode.LEFT;
		case Position.RIGHT:
			return DockingMode.RIGHT;
		case Position.TOP:
			return DockingMode.TOP;
		default:
			return DockingMode.BOTTOM;
		}
	}

	/** @return the side of the dock near which the point lies (outer fifth), CENTER otherwise */
	private static int findSide(Rectangle bounds, Point p) {
		int w = Math.max(bounds.width, 1);
		int h = Math.max(bounds.height, 1);
		double left = p.x / (double) w;
		double right = (w - p.x) / (double) w;
		double top = p.y / (double) h;
		double bottom = (h - p.y) / (double) h;
		double min = Math.min(Math.min(left, right), Math.min(top, bottom));
		if (min > 0.2) {
			return Position.CENTER;
		}
		if (min == left) {
			return Position.LEFT;
		}
		if (min == right) {
			return Position.RIGHT;
		}
		if (min == top) {
			return Position.TOP;
		}
		return Position.BOTTOM;
	}

	/** @return the showing window under the point, dialogs before frames; null outside all */
	private static Window findWindow(Point screenPoint) {
		Window found = null;
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window.getBounds().contains(screenPoint)) {
				if (window instanceof Dialog) {
					return window;
				}
				found = window;
			}
		}
		return found;
	}
}
