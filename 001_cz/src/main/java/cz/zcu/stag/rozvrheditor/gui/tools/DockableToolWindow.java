/*
 * Wraps a GenericToolWindow as a dockable panel: the tool window's main panel becomes the content
 * given to DefaultDockable, while the tool window itself is kept so callers can reach it again.
 * Every constructor passes the id, and optionally title, icon and docking modes, straight to
 * DefaultDockable.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.prilevia.dockable.DefaultDockable;

import javax.swing.Icon;

/**
 * Dockable, který obsahuje hlavní panel nástrojového okna
 * 
 * @param <E> konkrétní typ nástrojového okna
 */
public class DockableToolWindow<E extends GenericToolWindow> extends DefaultDockable {

	/**
	 * Set once in every constructor, so it always refers to the window whose panel was docked.
	 */
	private final E toolWindow;

	public DockableToolWindow(String id, E toolWindow) {
		// A null toolWindow fails here on getMainPanel, before the field is assigned.
		super(id, toolWindow.getMainPanel());

		this.toolWindow = toolWindow;
	}

	public DockableToolWindow(String id, E toolWindow, String title) {
		super(id, toolWindow.getMainPanel(), title);

		this.toolWindow = toolWindow;
	}

	public DockableToolWindow(String id, E toolWindow, String title, Icon icon) {
		super(id, toolWindow.getMainPanel(), title, icon);

		this.toolWindow = toolWindow;
	}

	public DockableToolWindow(String id, E toolWindow, String title, Icon icon, int dockingModes) {
		super(id, toolWindow.getMainPanel(), title, icon, dockingModes);

		this.toolWindow = toolWindow;
	}

	/**
	 * Returned typed as E, so callers get the concrete tool window without a cast.
	 */
	public E getToolWindow() {
		return toolWindow;
	}

}
