/*
 * Closes every docked tab that shows any of the given open plans. The list is stored as an action
 * value. On run, the windows of all plans are gathered at once, and then each one is detached and
 * its dock cleaned later on the Swing event thread.
 */
package cz.zcu.stag.planeditor.gui.actions;

import com.prilevia.DockingManager;
import com.prilevia.dock.Dock;
import com.prilevia.dock.LeafDock;

import cz.zcu.stag.planeditor.beans.OtevrenyPlan;
import cz.zcu.stag.swingapp.gui.tools.DockableToolWindow;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Akce, která zavře všechny záložky s daným plánem / plány.
 */
public class PlanCloseAction extends AbstractAction
{
	public PlanCloseAction(List<OtevrenyPlan> plan)
	{
		super("Zavřít plán(y)");
		putValue(SHORT_DESCRIPTION, "Zavřít všechny záložky s plánem / plány");
		putValue("PlanCloseAllAction", plan);
	}

	public void actionPerformed(ActionEvent e)
	{
		List<OtevrenyPlan> values = (List<OtevrenyPlan>) getValue("PlanCloseAllAction");
		// The capacity assumes about three windows per plan; it only sizes the list.
		final List<DockableToolWindow> oknaKZavreni = new ArrayList<DockableToolWindow>(values.size() * 3);
		for (OtevrenyPlan p : values)
		{
			oknaKZavreni.addAll(p.getOknaSPlanem());
		}
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				for (DockableToolWindow w : oknaKZavreni)
				{
					// dock si zjistim pred odpojenim okna, aby ho pak slo uklidit
					final LeafDock dock = w.getDock();
					boolean succes = DockingManager.getDockingExecutor().changeDocking(w, (Dock) null);
					// The dock is cleaned only when the window was actually detached from it.
					if (succes)
					{
						DockingManager.getDockingExecutor().cleanDock(dock, false);
					}
				}
			}
		});
	}
}
