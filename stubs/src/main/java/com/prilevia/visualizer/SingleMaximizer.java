// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.visualizer;

import com.prilevia.DockingManager;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel that shows its content (the dock tree) or, instead of it, one maximized dockable with a
 * title bar whose button (or a double click) restores it.
 */
public class SingleMaximizer extends JPanel implements Visualizer {

	private Component content;
	private Dockable maximizedDockable;

	public SingleMaximizer() {
		super(new BorderLayout());
	}

	public SingleMaximizer(Component content) {
		this();
		setContent(content);
	}

	/** Sets the component shown while no dockable is maximized. */
	public void setContent(Component content) {
		if (this.content != null && maximizedDockable == null) {
			remove(this.content);
		}
		this.content = content;
		if (content != null && maximizedDockable == null) {
			add(content, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public Component getContent() {
		return content;
	}

	public int getState() {
		return DockableState.MAXIMIZED;
	}

	public boolean canVisualizeDockable(Dockable dockable) {
		return dockable != null && (dockable.getPossibleStates() & DockableState.MAXIMIZED) != 0;
	}

	public void visualizeDockable(final Dockable dockable) {
		removeAll();
		maximizedDockable = dockable;
		JPanel titleBar = new JPanel(new BorderLayout());
		titleBar.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 1));
		titleBar.add(new JLabel(dockable.getTitle(), dockable.getIcon(), JLabel.LEFT), BorderLayout.CENTER);
		JButton restore = new JButton("\u2750");
		restore.setToolTipText("Obnovit / Restore");
		restore.setMargin(new java.awt.Insets(0, 2, 0, 2));
		restore.setFocusable(false);
		restore.addActionListener(e -> DockingManager.getDockingExecutor().changeState(dockable, DockableState.NORMAL));
		titleBar.add(restore, BorderLayout.EAST);
		titleBar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
					DockingManager.getDockingExecutor().changeState(dockable, DockableState.NORMAL);
				}
			}
		});
		add(titleBar, BorderLayout.NORTH);
		add(dockable.getContent(), BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	public void removeVisualizedDockable(Dockable dockable) {
		if (maximizedDockable == null || !maximizedDockable.getID().equals(dockable.getID())) {
			return;
		}
		removeAll();
		maximizedDockable = null;
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public int getVisualizedDockableCount() {
		return maximizedDockable == null ? 0 : 1;
	}

	public Dockable getVisualizedDockable(int index) {
		if (maximizedDockable == null || index != 0) {
			throw new IndexOutOfBoundsException("No maximized dockable " + index);
		}
		return maximizedDockable;
	}
}
