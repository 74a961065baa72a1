/*
 * Asks the workspace to open the selected plans, either normally or read-only. The plans come
 * either from a search result table, read again at run time, or from a fixed list given up front.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class PlanOpenAction extends AbstractAction
{
	/**
	 * Set only by the two read-only constructors; their actions never check plan read-only flags
	 * and stay enabled.
	 */
	private boolean readonlyForce = false;
	private SearchResultTable searchResultTable;
	private List<SPEPlan> selectedItems;

	public PlanOpenAction(SearchResultTable<SPEPlan> searchResult)
	{
		super("Otevřít plán");
		this.searchResultTable = searchResult;
		// Checked once at construction: if any selected plan is read-only, the whole action is
		// disabled, e.g. two selected plans with one read-only give a disabled action.
		for (SPEPlan plan : searchResult.getSelectedSearchResult())
		{
			if (plan.isReadonly())
			{
				setEnabled(false);
			}
		}
	}

	public PlanOpenAction(SearchResultTable<SPEPlan> searchResult, boolean readonlyForce)
	{
		super("Otevřít plán jen pro čtení");
		this.searchResultTable = searchResult;
		this.readonlyForce = readonlyForce;
	}

	public PlanOpenAction(List<SPEPlan> selectedItems)
	{
		super("Otevřít plán");
		this.selectedItems = selectedItems;
		for (SPEPlan plan : selectedItems)
		{
			if (plan.isReadonly())
			{
				setEnabled(false);
			}
		}
	}

	public PlanOpenAction(List<SPEPlan> selectedItems, boolean readonlyForce)
	{
		super("Otevřít plán jen pro čtení");
		this.selectedItems = selectedItems;
		this.readonlyForce = readonlyForce;
	}

	/**
	 * Předá do SPEWorkspace seznam označených plánů k otevření
	 * (případně jen pro čtení podle <code>readonlyForce</code>).
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (searchResultTable != null)
		{
			// With a table, the selection at run time replaces any earlier list.
			selectedItems = searchResultTable.getSelectedSearchResult();
		}
		SPEWorkspace.getInstance().otevritPlan(selectedItems, readonlyForce);
	}
}
