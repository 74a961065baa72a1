// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.component;

import com.prilevia.dock.LeafDock;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Plain Swing components for the docks.
 */
public class DefaultSwComponentFactory implements SwComponentFactory {

	public JSplitPane createJSplitPane() {
		JSplitPane splitPane = new JSplitPane();
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(false);
		return splitPane;
	}

	public JTabbedPane createJTabbedPane() {
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		return tabbedPane;
	}

	public DockHeader createDockHeader(LeafDock dock, int orientation) {
		return new PointDockHeader(dock, orientation);
	}

	public JDialog createFloatingWindow(Window owner) {
		JDialog dialog = new JDialog(owner);
		dialog.setModal(false);
		return dialog;
	}
}
