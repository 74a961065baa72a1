// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.component;

import com.prilevia.DockingManager;
import com.prilevia.dock.LeafDock;
import com.prilevia.drag.DragListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Dock header drawn as a strip of points; dragging it drags the dockable of its dock.
 */
public class PointDockHeader extends JPanel implements DockHeader {

	private static final int THICKNESS = 8;

	private final LeafDock dock;
	private final int orientation;

	public PointDockHeader(LeafDock dock, int orientation) {
		this.dock = dock;
		this.orientation = orientation;
		setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		if (orientation == 0) {
			setPreferredSize(new Dimension(THICKNESS, THICKNESS));
		} else {
			setPreferredSize(new Dimension(THICKNESS, THICKNESS));
		}
		if (dock != null) {
			DragListener dragListener = DockingManager.getDockDragListenerFactory().createDragListener(dock);
			addMouseListener(dragListener);
			addMouseMotionListener(dragListener);
		}
	}

	public LeafDock getDock() {
		return dock;
	}

	public int getOrientation() {
		return orientation;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Color light = UIManager.getColor("controlLtHighlight");
		Color dark = UIManager.getColor("controlShadow");
		g.setColor(dark != null ? dark : Color.GRAY);
		int length = orientation == 0 ? getWidth() : getHeight();
		int across = orientation == 0 ? getHeight() : getWidth();
		for (int i = 2; i < length - 2; i += 4) {
			for (int j = 2; j < across - 1; j += 4) {
				int x = orientation == 0 ? i : j;
				int y = orientation == 0 ? j : i;
				g.setColor(light != null ? light : Color.WHITE);
				g.fillRect(x + 1, y + 1, 1, 1);
				g.setColor(dark != null ? dark : Color.GRAY);
				g.fillRect(x, y, 1, 1);
			}
		}
	}
}
