// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.dock.factory.DockFactory;
import com.prilevia.dock.factory.ToolBarDockFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * Composite dock with a child dock (or a plain component) in the center and child docks at its
 * four borders: tool bars, or the bars of minimized dockables.
 */
public class BorderDock extends JPanel implements CompositeDock {

	/** the border docks hold tool bars */
	public static final int MODE_TOOL_BAR = 1;
	/** the border docks hold minimized dockables */
	public static final int MODE_MINIMIZE_BAR = 2;

	private static final String[] CONSTRAINTS = { BorderLayout.CENTER, BorderLayout.WEST, BorderLayout.EAST,
			BorderLayout.NORTH, BorderLayout.SOUTH };

	/** child docks by position: CENTER, LEFT, RIGHT, TOP, BOTTOM */
	private final Dock[] docks = new Dock[5];
	private Component centerComponent;
	private int mode = MODE_TOOL_BAR;
	private DockFactory childDockFactory;
	private CompositeDock parentDock;

	public BorderDock() {
		this(new ToolBarDockFactory());
	}

	public BorderDock(DockFactory childDockFactory) {
		this(childDockFactory, null);
	}

	public BorderDock(DockFactory childDockFactory, Dock centerDock) {
		super(new BorderLayout());
		this.childDockFactory = childDockFactory;
		if (centerDock != null) {
			setDock(centerDock, Position.CENTER);
		}
	}

	/**
	 * Puts the dock at the position (a {@link Position} side); a null dock empties the place.
	 */
	public void setDock(Dock dock, int position) {
		if (position < 0 || position >= docks.length) {
			throw new IllegalArgumentException("Wrong position of a border dock: " + position);
		}
		Dock old = docks[position];
		if (old != null) {
			remove((Component) old);
			old.setParentDock(null);
		}
		docks[position] = dock;
		if (dock != null) {
			if (position == Position.CENTER && centerComponent != null) {
				remove(centerComponent);
			}
			dock.setParentDock(this);
			add((Component) dock, CONSTRAINTS[position]);
		} else if (position == Position.CENTER && centerComponent != null) {
			add(centerComponent, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public Dock getChildDockOfPosition(int position) {
		return position >= 0 && position < docks.length ? docks[position] : null;
	}

	/** Shows the component in the center while no center dock is set. */
	public void setCenterComponent(Component component) {
		if (centerComponent != null) {
			remove(centerComponent);
		}
		centerComponent = component;
		if (component != null && docks[Position.CENTER] == null) {
			add(component, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public Component getCenterComponent() {
		return centerComponent;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getChildDockCount() {
		int count = 0;
		for (Dock dock : docks) {
			if (dock != null) {
				count++;
			}
		}
		return count;
	}

	public Dock getChildDock(int index) {
		int i = 0;
		for (Dock dock : docks) {
			if (dock != null) {
				if (i == index) {
					return dock;
				}
				i++;
			}
		}
		throw new IndexOutOfBoundsException("Child dock " + index + " of " + i);
	}

	public void addChildDock(Dock dock, Position position) {
		int side = position == null || position.getDimensions() == 0 ? Position.CENTER : position.getPosition(0);
		setDock(dock, side);
	}

	public boolean removeChildDock(Dock dock) {
		for (int i = 0; i < docks.length; i++) {
			if (dock != null && docks[i] == dock) {
				setDock(null, i);
				return true;
			}
		}
		return false;
	}

	public Position getChildDockPosition(Dock dock) {
		for (int i = 0; i < docks.length; i++) {
			if (dock != null && docks[i] == dock) {
				return new Position(i);
			}
		}
		return null;
	}

	public boolean replaceChildDock(Dock oldDock, Dock newDock) {
		Position position = getChildDockPosition(oldDock);
		if (position == null) {
			return false;
		}
		setDock(newDock, position.getPosition(0));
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
		return getChildDockCount() == 0;
	}

	public void saveProperties(String prefix, Properties properties) {
		properties.setProperty(prefix + ".mode", String.valueOf(mode));
	}

	public void loadProperties(String prefix, Properties properties) {
		try {
			mode = Integer.parseInt(properties.getProperty(prefix + ".mode", String.valueOf(mode)));
		} catch (NumberFormatException e) {
			// the mode stays
		}
	}
}
