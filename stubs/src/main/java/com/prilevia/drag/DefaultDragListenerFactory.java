// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.drag;

import com.prilevia.dock.Dock;
import com.prilevia.dockable.Dockable;

/**
 * Creates {@link DefaultDragListener}s.
 */
public class DefaultDragListenerFactory implements DragListenerFactory {

	public DragListener createDragListener(Dock dock) {
		return new DefaultDragListener(dock);
	}

	public DragListener createDragListener(Dockable dockable) {
		return new DefaultDragListener(dockable);
	}
}
