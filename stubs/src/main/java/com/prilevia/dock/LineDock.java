// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.DockingManager;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Leaf dock that shows its dockables as buttons in a row: a tool bar or, in the minimizer's border
 * dock, the bar of minimized dockables (a click restores the dockable).
 */
public class LineDock extends JPanel implements LeafDock {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final List<Dockable> dockables = new ArrayList<Dockable>();
	private final List<JButton> buttons = new ArrayList<JButton>();
	private int orientation;
	private CompositeDock parentDock;

	public LineDock() {
		this(HORIZONTAL);
	}

	public LineDock(int orientation) {
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		if (orientation == VERTICAL) {
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		} else {
			setLayout(new FlowLayout(FlowLayout.LEFT, 2, 1));
		}
		revalidate();
	}

	public int getOrientation() {
		return orientation;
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

	public boolean addDockable(final Dockable dockable, Position position) {
		if (dockable == null || indexOfDockable(dockable) >= 0) {
			return false;
		}
		int index = DockPopups.insertIndex(position, dockables.size());
		final JButton button = new JButton(dockable.getTitle(), dockable.getIcon());
		button.setToolTipText(dockable.getDescription());
		button.setFocusable(false);
		button.addActionListener(e -> {
			if (dockable.getState() == DockableState.MINIMIZED) {
				DockingManager.getDockingExecutor().changeState(dockable, DockableState.NORMAL);
			}
		});
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}

			private void showPopup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					JPopupMenu popup = DockPopups.createPopup(dockable);
					if (popup != null) {
						popup.show(button, e.getX(), e.getY());
					}
				}
			}
		});
		dockables.add(index, dockable);
		buttons.add(index, button);
		add(button, index);
		dockable.setDock(this);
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
		remove(buttons.remove(index));
		removed.setDock(null);
		revalidate();
		repaint();
		return true;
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
		properties.setProperty(prefix + ".orientation", String.valueOf(orientation));
	}

	public void loadProperties(String prefix, Properties properties) {
		setOrientation(VERTICAL == parseInt(properties.getProperty(prefix + ".orientation")) ? VERTICAL : HORIZONTAL);
	}

	private static int parseInt(String value) {
		try {
			return value == null ? -1 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
