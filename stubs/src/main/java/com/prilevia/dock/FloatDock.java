// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import com.prilevia.DockingManager;
import com.prilevia.component.DockHeader;
import com.prilevia.dock.factory.DockFactory;
import com.prilevia.dock.factory.LeafDockFactory;
import com.prilevia.dockable.Dockable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Composite dock of the floating windows of one owner window: each child dock lies in a window of
 * its own. The position of a child is x, y, width and height of its window. Closing a floating
 * window puts its dockables back where they were before they floated.
 */
public class FloatDock implements CompositeDock {

	private final Window owner;
	private final Map<Dock, JDialog> windows = new LinkedHashMap<Dock, JDialog>();
	private DockFactory childDockFactory = new LeafDockFactory();

	public FloatDock(Window owner) {
		this.owner = owner;
	}

	public Window getOwner() {
		return owner;
	}

	public int getChildDockCount() {
		return windows.size();
	}

	public Dock getChildDock(int index) {
		return new ArrayList<Dock>(windows.keySet()).get(index);
	}

	public void addChildDock(final Dock dock, Position position) {
		if (dock == null || windows.containsKey(dock)) {
			return;
		}
		JDialog dialog = DockingManager.getComponentFactory().createFloatingWindow(owner);
		dialog.getContentPane().setLayout(new BorderLayout());
		if (dock instanceof LeafDock) {
			DockHeader header = DockingManager.getComponentFactory().createDockHeader((LeafDock) dock, 0);
			if (header instanceof Component) {
				dialog.getContentPane().add((Component) header, BorderLayout.NORTH);
			}
			if (((LeafDock) dock).getDockableCount() > 0) {
				dialog.setTitle(((LeafDock) dock).getDockable(0).getTitle());
			}
		}
		dialog.getContentPane().add((Component) dock, BorderLayout.CENTER);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dockBack(dock);
			}
		});
		dock.setParentDock(this);
		windows.put(dock, dialog);
		if (position != null && position.getDimensions() >= 4) {
			dialog.setBounds(position.getPosition(0), position.getPosition(1), position.getPosition(2),
					position.getPosition(3));
		} else {
			dialog.pack();
			if (position != null && position.getDimensions() >= 2) {
				dialog.setLocation(position.getPosition(0), position.getPosition(1));
			} else {
				dialog.setLocationRelativeTo(owner);
			}
		}
		if (owner == null || owner.isShowing()) {
			dialog.setVisible(true);
		}
	}

	/** Puts the dockables of the floating dock back at their docking paths. */
	private void dockBack(Dock dock) {
		if (dock instanceof LeafDock) {
			LeafDock leafDock = (LeafDock) dock;
			List<Dockable> dockables = new ArrayList<Dockable>();
			for (int i = 0; i < leafDock.getDockableCount(); i++) {
				dockables.add(leafDock.getDockable(i));
			}
			for (Dockable dockable : dockables) {
				DockingManager.getDockingExecutor().dockByPath(dockable);
			}
		}
		if (dock.isEmpty()) {
			removeChildDock(dock);
		}
	}

	public boolean removeChildDock(Dock dock) {
		JDialog dialog = windows.remove(dock);
		if (dialog == null) {
			return false;
		}
		dialog.getContentPane().remove((Component) dock);
		dialog.dispose();
		dock.setParentDock(null);
		return true;
	}

	public Position getChildDockPosition(Dock dock) {
		JDialog dialog = windows.get(dock);
		if (dialog == null) {
			return null;
		}
		Rectangle b = dialog.getBounds();
		return new Position(b.x, b.y, b.width, b.height);
	}

	public boolean replaceChildDock(Dock oldDock, Dock newDock) {
		Position position = getChildDockPosition(oldDock);
		if (position == null || newDock == null) {
			return false;
		}
		removeChildDock(oldDock);
		addChildDock(newDock, position);
		return true;
	}

	/** Shows the floating windows (those made before their owner was shown). */
	public void showWindows() {
		for (JDialog dialog : windows.values()) {
			dialog.setVisible(true);
		}
	}

	public DockFactory getChildDockFactory() {
		return childDockFactory;
	}

	public void setChildDockFactory(DockFactory childDockFactory) {
		this.childDockFactory = childDockFactory;
	}

	public CompositeDock getParentDock() {
		return null;
	}

	public void setParentDock(CompositeDock parentDock) {
		// a float dock is always a root
	}

	public boolean isEmpty() {
		return windows.isEmpty();
	}

	public void saveProperties(String prefix, Properties properties) {
	}

	public void loadProperties(String prefix, Properties properties) {
	}
}
