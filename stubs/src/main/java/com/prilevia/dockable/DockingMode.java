// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable;

/**
 * Kinds of docks a dockable may be put in, as bits.
 */
public final class DockingMode {

	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int TOP = 4;
	public static final int BOTTOM = 8;
	public static final int TAB = 16;
	public static final int FLOAT = 32;
	public static final int HORIZONTAL_TOOLBAR = 2048;
	public static final int VERTICAL_TOOLBAR = 4096;
	public static final int MINIMIZE_BAR = 8192;

	public static final int ALL = LEFT | RIGHT | TOP | BOTTOM | TAB | FLOAT | MINIMIZE_BAR;

	private DockingMode() {
	}
}
