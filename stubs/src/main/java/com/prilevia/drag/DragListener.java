// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.drag;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse listener that drags dockables to other docks or out into floating windows.
 */
public interface DragListener extends MouseListener, MouseMotionListener {
}
