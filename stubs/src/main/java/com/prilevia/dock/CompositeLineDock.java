// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.dock.factory.DockFactory;
import com.prilevia.dock.factory.ToolBarDockFactory;
import com.prilevia.dockable.DockingMode;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Composite dock that lines its child docks (tool bars) up in a row or a column.
 */
public class CompositeLineDock extends JPanel implements CompositeDock {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final List<Dock> childDocks = new ArrayList<Dock>();
	private int orientation;
	private boolean grid;
	private DockFactory childDockFactory;
	private int horizontalDockingMode;
	private int verticalDockingMode;
	private CompositeDock parentDock;

	public CompositeLineDock() {
		this(HORIZONTAL, false, new ToolBarDockFactory(), DockingMode.HORIZONTAL_TOOLBAR, DockingMode.VERTICAL_TOOLBAR);
	}

	/**
	 * @param orientation HORIZONTAL or VERTICAL
	 * @param grid true when the children wrap into more lines (kept for the layout file only)
	 * @param childDockFactory creates the line docks put in this dock
	 * @param horizontalDockingMode docking mode of the children in a horizontal line
	 * @param verticalDockingMode docking mode of the children in a vertical line
	 */
	public CompositeLineDock(int orientation, boolean grid, DockFactory childDockFactory, int horizontalDockingMode,
			int verticalDockingMode) {
		this.grid = grid;
		this.childDockFactory = childDockFactory;
		this.horizontalDockingMode = horizontalDockingMode;
		this.verticalDockingMode = verticalDockingMode;
		setOrientation(orientation);
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		setLayout(new BoxLayout(this, orientation == VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
		revalidate();
	}

	public boolean isGrid() {
		return grid;
	}

	/** @return the docking mode of the children along the orientation of this dock */
	public int getChildDockingMode() {
		return orientation == VERTICAL ? verticalDockingMode : horizontalDockingMode;
	}

	public int getChildDockCount() {
		return childDocks.size();
	}

	public Dock getChildDock(int index) {
		return childDocks.get(index);
	}

	public void addChildDock(Dock dock, Position position) {
		if (dock == null || childDocks.contains(dock)) {
			return;
		}
		int index = DockPopups.insertIndex(position, childDocks.size());
		childDocks.add(index, dock);
		add((Component) dock, index);
		dock.setParentDock(this);
		revalidate();
		repaint();
	}

	public boolean removeChildDock(Dock dock) {
		if (!childDocks.remove(dock)) {
			return false;
		}
		remove((Component) dock);
		dock.setParentDock(null);
		revalidate();
		repaint();
		return true;
	}

	public Position getChildDockPosition(Dock dock) {
		int index = childDocks.indexOf(dock);
		return index < 0 ? null : new Position(index);
	}

	public boolean replaceChildDock(Dock oldDock, Dock newDock) {
		int index = childDocks.indexOf(oldDock);
		if (index < 0 || newDock == null) {
			return false;
		}
		removeChildDock(oldDock);
		addChildDock(newDock, new Position(index));
		return true;
	}

	public DockFactory getChildDockFactory() {
		return childDockFactory;
	}

	public void setChildDockFactory(DockFactory childDockFactory) {
		this.childDockFactory = childDockFactory;
	}

	public CompositeDock getParentDock() {
		return parentDock;
	}

	public void setParentDock(CompositeDock parentDock) {
		this.parentDock = parentDock;
	}

	public boolean isEmpty() {
		return childDocks.isEmpty();
	}

	public void saveProperties(String prefix, Properties properties) {
		properties.setProperty(prefix + ".orientation", String.valueOf(orientation));
		properties.setProperty(prefix + ".grid", String.valueOf(grid));
	}

	public void loadProperties(String prefix, Properties properties) {
		if ("1".equals(properties.getProperty(prefix + ".orientation"))) {
			setOrientation(VERTICAL);
		} else {
			setOrientation(HORIZONTAL);
		}
		grid = Boolean.parseBoolean(properties.getProperty(prefix + ".grid"));
	}
}
