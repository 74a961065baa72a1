// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.component;

import com.prilevia.dock.LeafDock;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Creates the Swing components the docks are made of.
 */
public interface SwComponentFactory {

	JSplitPane createJSplitPane();

	JTabbedPane createJTabbedPane();

	/** @param orientation 0 horizontal, 1 vertical */
	DockHeader createDockHeader(LeafDock dock, int orientation);

	/** @return the window that holds a floating dock */
	JDialog createFloatingWindow(Window owner);
}
