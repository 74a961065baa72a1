// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.DockingManager;
import com.prilevia.dock.factory.DockFactory;
import com.prilevia.dock.factory.LeafDockFactory;
import com.prilevia.dock.factory.SplitDockFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Composite dock of at most two child docks, side by side (LEFT, RIGHT) or one above the other
 * (TOP, BOTTOM) in a split pane. With one child the child fills the dock. Adding at a side that is
 * taken while both places are taken splits that side again.
 * <p>
 * The divider is not left to the split pane's own rule (the first child gets all its preferred size,
 * the second what is left over): the first time both children are in, and on
 * {@link #resetToPreferredSizes()}, the space is shared by the children's preferred sizes. When both
 * fit, each gets its preferred size and the room left over goes by the resize weight; when they do
 * not fit, each gets a share of the space in proportion to its preferred size, but not less than its
 * minimum size. The share is worked out at the next layout of the dock, when its size is known.
 */
public class SplitDock extends JPanel implements CompositeDock {

	private Dock firstDock;
	private Dock secondDock;
	private final JSplitPane splitPane;
	private DockFactory childDockFactory;
	private DockFactory compositeChildDockFactory;
	private CompositeDock parentDock;
	/** divider location read from a saved layout, applied once both children are in */
	private int savedDividerLocation = -1;
	/** true while the divider waits to be set by the preferred sizes at the next layout */
	private boolean preferredSizesPending;

	public SplitDock() {
		this(new LeafDockFactory(), null);
	}

	/**
	 * @param childDockFactory creates the leaf docks put in this dock
	 * @param compositeChildDockFactory creates the split docks nested in this dock; null makes
	 *            plain split docks
	 */
	public SplitDock(DockFactory childDockFactory, DockFactory compositeChildDockFactory) {
		super(new BorderLayout());
		this.childDockFactory = childDockFactory != null ? childDockFactory : new LeafDockFactory();
		this.compositeChildDockFactory = compositeChildDockFactory;
		splitPane = DockingManager.getComponentFactory().createJSplitPane();
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	/**
	 * Shares the space of the dock by the preferred sizes of the children (see the class comment).
	 * Done at the next layout of the dock, so nested split docks reset together share the sizes
	 * their parents give them.
	 */
	public void resetToPreferredSizes() {
		preferredSizesPending = true;
		revalidate();
		repaint();
	}

	/**
	 * Puts the divider at a location in pixels; a share by the preferred sizes still waiting for the
	 * next layout is dropped.
	 */
	protected void applyDividerLocation(int location) {
		preferredSizesPending = false;
		splitPane.setDividerLocation(location);
	}

	@Override
	public void doLayout() {
		super.doLayout();
		if (preferredSizesPending) {
			applyPreferredSizes();
		}
	}

	/**
	 * Sets the divider by the preferred sizes of the children; waits while the dock has no size yet
	 * or lacks a child.
	 */
	private void applyPreferredSizes() {
		if (firstDock == null || secondDock == null || splitPane.getParent() != this) {
			return;
		}
		boolean horizontal = splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
		Insets insets = splitPane.getInsets();
		int total = horizontal ? splitPane.getWidth() - insets.left - insets.right
				: splitPane.getHeight() - insets.top - insets.bottom;
		int available = total - splitPane.getDividerSize();
		if (total <= 0 || available <= 0) {
			return;
		}
		Component first = (Component) firstDock;
		Component second = (Component) secondDock;
		int preferredFirst = length(first.getPreferredSize(), horizontal);
		int preferredSecond = length(second.getPreferredSize(), horizontal);
		int minimumFirst = length(first.getMinimumSize(), horizontal);
		int minimumSecond = length(second.getMinimumSize(), horizontal);
		int size;
		if (preferredFirst + preferredSecond <= available) {
			// both fit: the room left over goes by the resize weight
			size = preferredFirst
					+ (int) Math.round((available - preferredFirst - preferredSecond) * splitPane.getResizeWeight());
		} else if (preferredFirst + preferredSecond > 0) {
			size = (int) Math.round((double) available * preferredFirst / (preferredFirst + preferredSecond));
		} else {
			size = available / 2;
		}
		if (minimumFirst + minimumSecond <= available) {
			size = Math.max(minimumFirst, Math.min(size, available - minimumSecond));
		}
		preferredSizesPending = false;
		splitPane.setDividerLocation((horizontal ? insets.left : insets.top) + size);
	}

	private static int length(Dimension dimension, boolean horizontal) {
		return dimension == null ? 0 : Math.max(0, horizontal ? dimension.width : dimension.height);
	}

	public void addChildDock(Dock dock, Position position) {
		if (dock == null) {
			return;
		}
		int side = position == null || position.getDimensions() == 0 ? Position.CENTER : position.getPosition(0);
		if (side == Position.LEFT || side == Position.RIGHT) {
			splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		} else if (side == Position.TOP || side == Position.BOTTOM) {
			splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
		boolean first = side == Position.LEFT || side == Position.TOP
				|| (side == Position.CENTER && firstDock == null);
		if (firstDock != null && secondDock != null) {
			if (side == Position.CENTER) {
				throw new IllegalStateException("The split dock is full.");
			}
			// Both places are taken: the child on that side is split again.
			Dock old = first ? firstDock : secondDock;
			SplitDock nested = createNestedSplitDock();
			replaceChildDock(old, nested);
			nested.addChildDock(old, new Position(opposite(side)));
			nested.addChildDock(dock, new Position(side));
			return;
		}
		if (first) {
			if (firstDock != null) {
				secondDock = firstDock;
			}
			firstDock = dock;
		} else {
			if (secondDock != null) {
				firstDock = secondDock;
			}
			secondDock = dock;
		}
		dock.setParentDock(this);
		rebuild();
	}

	private SplitDock createNestedSplitDock() {
		if (compositeChildDockFactory != null) {
			Dock created = compositeChildDockFactory.createDock(null, 0);
			if (created instanceof SplitDock) {
				return (SplitDock) created;
			}
		}
		return new SplitDock(childDockFactory, new SplitDockFactory());
	}

	static int opposite(int side) {
		switch (side) {
		case Position.LEFT:
			return Position.RIGHT;
		case Position.RIGHT:
			return Position.LEFT;
		case Position.TOP:
			return Position.BOTTOM;
		case Position.BOTTOM:
			return Position.TOP;
		default:
			return Position.CENTER;
		}
	}

	public boolean removeChildDock(Dock dock) {
		if (dock == null) {
			return false;
		}
		if (dock == firstDock) {
			firstDock = null;
		} else if (dock == secondDock) {
			secondDock = null;
		} else {
			return false;
		}
		dock.setParentDock(null);
		rebuild();
		return true;
	}

	public boolean replaceChildDock(Dock oldDock, Dock newDock) {
		if (oldDock == null || newDock == null) {
			return false;
		}
		if (oldDock == firstDock) {
			firstDock = newDock;
		} else if (oldDock == secondDock) {
			secondDock = newDock;
		} else {
			return false;
		}
		oldDock.setParentDock(null);
		newDock.setParentDock(this);
		rebuild();
		return true;
	}

	/** Shows the children: both in the split pane, one alone. */
	protected void rebuild() {
		int divider = splitPane.getDividerLocation();
		removeAll();
		splitPane.setLeftComponent(null);
		splitPane.setRightComponent(null);
		if (firstDock != null && secondDock != null) {
			splitPane.setLeftComponent((Component) firstDock);
			splitPane.setRightComponent((Component) secondDock);
			add(splitPane, BorderLayout.CENTER);
			if (savedDividerLocation >= 0) {
				splitPane.setDividerLocation(savedDividerLocation);
				savedDividerLocation = -1;
				preferredSizesPending = false;
			} else if (divider > 0) {
				splitPane.setDividerLocation(divider);
			} else {
				// no divider location yet: the space is shared at the next layout
				preferredSizesPending = true;
			}
		} else if (firstDock != null || secondDock != null) {
			add((Component) (firstDock != null ? firstDock : secondDock), BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public int getChildDockCount() {
		return (firstDock != null ? 1 : 0) + (secondDock != null ? 1 : 0);
	}

	public Dock getChildDock(int index) {
		if (index == 0) {
			return firstDock != null ? firstDock : secondDock;
		}
		if (index == 1 && firstDock != null) {
			return secondDock;
		}
		throw new IndexOutOfBoundsException("Child dock " + index + " of " + getChildDockCount());
	}

	public Position getChildDockPosition(Dock dock) {
		boolean horizontal = splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
		if (dock != null && dock == firstDock) {
			return new Position(horizontal ? Position.LEFT : Position.TOP);
		}
		if (dock != null && dock == secondDock) {
			return new Position(horizontal ? Position.RIGHT : Position.BOTTOM);
		}
		return null;
	}

	public DockFactory getChildDockFactory() {
		return childDockFactory;
	}

	public void setChildDockFactory(DockFactory childDockFactory) {
		this.childDockFactory = childDockFactory;
	}

	public DockFactory getCompositeChildDockFactory() {
		return compositeChildDockFactory;
	}

	public void setCompositeChildDockFactory(DockFactory compositeChildDockFactory) {
		this.compositeChildDockFactory = compositeChildDockFactory;
	}

	public CompositeDock getParentDock() {
		return parentDock;
	}

	public void setParentDock(CompositeDock parentDock) {
		this.parentDock = parentDock;
	}

	public boolean isEmpty() {
		return firstDock == null && secondDock == null;
	}

	public void saveProperties(String prefix, Properties properties) {
		properties.setProperty(prefix + ".orientation", String.valueOf(splitPane.getOrientation()));
		properties.setProperty(prefix + ".dividerLocation", String.valueOf(splitPane.getDividerLocation()));
		properties.setProperty(prefix + ".resizeWeight", String.valueOf(splitPane.getResizeWeight()));
	}

	public void loadProperties(String prefix, Properties properties) {
		try {
			String orientation = properties.getProperty(prefix + ".orientation");
			if (orientation != null) {
				splitPane.setOrientation(Integer.parseInt(orientation));
			}
			String weight = properties.getProperty(prefix + ".resizeWeight");
			if (weight != null) {
				splitPane.setResizeWeight(Double.parseDouble(weight));
			}
			String location = properties.getProperty(prefix + ".dividerLocation");
			if (location != null && Integer.parseInt(location) > 0) {
				savedDividerLocation = Integer.parseInt(location);
				if (firstDock != null && secondDock != null) {
					splitPane.setDividerLocation(savedDividerLocation);
					savedDividerLocation = -1;
					preferredSizesPending = false;
				}
			}
		} catch (RuntimeException e) {
			// a damaged value leaves the default split
		}
	}
}
