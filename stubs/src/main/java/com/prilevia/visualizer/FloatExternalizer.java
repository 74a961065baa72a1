// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.visualizer;

import com.prilevia.DockingManager;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Shows externalized dockables each in a window of its own, owned by the owner window; closing the
 * window restores the dockable.
 */
public class FloatExternalizer implements Visualizer {

	private final Window owner;
	private final List<Dockable> dockables = new ArrayList<Dockable>();
	private final List<JDialog> dialogs = new ArrayList<JDialog>();

	public FloatExternalizer(Window owner) {
		this.owner = owner;
	}

	public Window getOwner() {
		return owner;
	}

	public int getState() {
		return DockableState.EXTERNALIZED;
	}

	public boolean canVisualizeDockable(Dockable dockable) {
		return dockable != null && (dockable.getPossibleStates() & DockableState.EXTERNALIZED) != 0;
	}

	public void visualizeDockable(final Dockable dockable) {
		JDialog dialog = DockingManager.getComponentFactory().createFloatingWindow(owner);
		dialog.setTitle(dockable.getTitle());
		dialog.getContentPane().add(dockable.getContent());
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				DockingManager.getDockingExecutor().changeState(dockable, DockableState.NORMAL);
			}
		});
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dockables.add(dockable);
		dialogs.add(dialog);
		dialog.setVisible(true);
	}

	public void removeVisualizedDockable(Dockable dockable) {
		for (int i = 0; i < dockables.size(); i++) {
			if (dockables.get(i).getID().equals(dockable.getID())) {
				dockables.remove(i);
				JDialog dialog = dialogs.remove(i);
				dialog.getContentPane().removeAll();
				dialog.dispose();
				return;
			}
		}
	}

	public int getVisualizedDockableCount() {
		return dockables.size();
	}

	public Dockable getVisualizedDockable(int index) {
		return dockables.get(index);
	}
}
