// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dockable;

/**
 * States of a dockable, as bits so that a set of possible states fits in one int.
 */
public final class DockableState {

	public static final int NORMAL = 1;
	public static final int CLOSED = 2;
	public static final int EXTERNALIZED = 4;
	public static final int MINIMIZED = 8;
	public static final int MAXIMIZED = 16;

	public static final int ALL = NORMAL | CLOSED | EXTERNALIZED | MINIMIZED | MAXIMIZED;

	private DockableState() {
	}
}
