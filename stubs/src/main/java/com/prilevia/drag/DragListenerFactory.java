// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.drag;

import com.prilevia.dock.Dock;
import com.prilevia.dockable.Dockable;

/**
 * Creates drag listeners for docks and for dockables.
 */
public interface DragListenerFactory {

	DragListener createDragListener(Dock dock);

	DragListener createDragListener(Dockable dockable);
}
