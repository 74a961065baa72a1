/*
 * Wraps a GenericToolWindow as a dockable whose content is the window's main panel, and keeps the
 * tool window so callers can get it back from the dockable. Each constructor passes the persistent
 * id, plus an optional title, icon and docking modes, straight to DefaultDockable.
 */
package cz.zcu.stag.swingapp.gui.tools;

import com.prilevia.dockable.DefaultDockable;

import javax.swing.Icon;

public class DockableToolWindow<E extends GenericToolWindow>  extends DefaultDockable
{

	private final E toolWindow;
	
	public DockableToolWindow(String duDockablePersistentId, E toolWindow) {
		super(duDockablePersistentId, toolWindow.getMainPanel());
		
		this.toolWindow = toolWindow;
	}

	public DockableToolWindow(String duDockablePersistentId, E toolWindow, String title) {
		super(duDockablePersistentId, toolWindow.getMainPanel(), title);
		this.toolWindow = toolWindow;
	}

	public DockableToolWindow(String duDockablePersistentId, E toolWindow, String title, Icon icon) {
		super(duDockablePersistentId, toolWindow.getMainPanel(), title, icon);
		this.toolWindow = toolWindow;
	}	

	public DockableToolWindow(String duDockablePersistentId, E toolWindow, String title, Icon icon, int dockingModes) {
		super(duDockablePersistentId, toolWindow.getMainPanel(), title, icon, dockingModes);
		this.toolWindow = toolWindow;
	}
	
	public E getToolWindow() {
		return toolWindow;
	}

	
}
