// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.DockingManager;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;
import com.prilevia.drag.DragListener;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Leaf dock that shows its dockables as tabs. A right click on a tab opens the actions of its
 * dockable, a double click maximizes or restores it, and the tabs can be dragged to other docks.
 */
public class TabDock extends JPanel implements LeafDock {

	private final List<Dockable> dockables = new ArrayList<Dockable>();
	private final JTabbedPane tabbedPane;
	private CompositeDock parentDock;

	public TabDock() {
		super(new BorderLayout());
		tabbedPane = DockingManager.getComponentFactory().createJTabbedPane();
		add(tabbedPane, BorderLayout.CENTER);
		tabbedPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
					int index = tabbedPane.indexAtLocation(e.getX(), e.getY());
					if (index >= 0) {
						Dockable dockable = dockables.get(index);
						if ((dockable.getPossibleStates() & DockableState.MAXIMIZED) != 0) {
							DockingManager.getDockingExecutor().changeState(dockable, DockableState.MAXIMIZED);
						}
					}
				}
			}
		});
		DragListener dragListener = DockingManager.getDockDragListenerFactory().createDragListener(this);
		if (dragListener != null) {
			tabbedPane.addMouseListener(dragListener);
			tabbedPane.addMouseMotionListener(dragListener);
		}
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int index = tabbedPane.indexAtLocation(e.getX(), e.getY());
		if (index < 0) {
			return;
		}
		tabbedPane.setSelectedIndex(index);
		JPopupMenu popup = DockPopups.createPopup(dockables.get(index));
		if (popup != null) {
			popup.show(tabbedPane, e.getX(), e.getY());
		}
	}

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public int getDockableCount() {
		return dockables.size();
	}

	public Dockable getDockable(int index) {
		return dockables.get(index);
	}

	public int indexOfDockable(Dockable dockable) {
		return DockPopups.indexOf(dockables, dockable);
	}

	public boolean addDockable(Dockable dockable, Position position) {
		if (dockable == null || indexOfDockable(dockable) >= 0) {
			return false;
		}
		int index = DockPopups.insertIndex(position, dockables.size());
		dockables.add(index, dockable);
		tabbedPane.insertTab(dockable.getTitle(), dockable.getIcon(), dockable.getContent(),
				dockable.getDescription(), index);
		dockable.setDock(this);
		tabbedPane.setSelectedIndex(index);
		revalidate();
		repaint();
		return true;
	}

	public boolean removeDockable(Dockable dockable) {
		int index = indexOfDockable(dockable);
		if (index < 0) {
			return false;
		}
		Dockable removed = dockables.remove(index);
		tabbedPane.removeTabAt(index);
		removed.setDock(null);
		revalidate();
		repaint();
		return true;
	}

	public void setSelectedDockable(Dockable dockable) {
		int index = indexOfDockable(dockable);
		if (index >= 0) {
			tabbedPane.setSelectedIndex(index);
		}
	}

	/** @return the dockable of the selected tab, null when the dock is empty */
	public Dockable getSelectedDockable() {
		int index = tabbedPane.getSelectedIndex();
		return index >= 0 && index < dockables.size() ? dockables.get(index) : null;
	}

	public CompositeDock getParentDock() {
		return parentDock;
	}

	public void setParentDock(CompositeDock parentDock) {
		this.parentDock = parentDock;
	}

	public boolean isEmpty() {
		return dockables.isEmpty();
	}

	public void saveProperties(String prefix, Properties properties) {
		properties.setProperty(prefix + ".selectedIndex", String.valueOf(tabbedPane.getSelectedIndex()));
		if (getName() != null) {
			properties.setProperty(prefix + ".name", getName());
		}
	}

	public void loadProperties(String prefix, Properties properties) {
		String name = properties.getProperty(prefix + ".name");
		if (name != null) {
			setName(name);
		}
		try {
			int selected = Integer.parseInt(properties.getProperty(prefix + ".selectedIndex", "-1"));
			if (selected >= 0 && selected < dockables.size()) {
				tabbedPane.setSelectedIndex(selected);
			}
		} catch (NumberFormatException e) {
			// the first tab stays selected
		}
	}
}
