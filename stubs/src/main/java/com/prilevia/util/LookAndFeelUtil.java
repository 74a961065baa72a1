// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.util;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Look and feel tweaks for the docking components.
 */
public class LookAndFeelUtil {

	private LookAndFeelUtil() {
	}

	/**
	 * Removes the borders that the current look and feel draws around split panes and their
	 * dividers, so nested split docks do not show double lines.
	 */
	public static void removeAllSplitPaneBorders() {
		UIManager.put("SplitPane.border", BorderFactory.createEmptyBorder());
		UIManager.put("SplitPaneDivider.border", BorderFactory.createEmptyBorder());
	}
}
