package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.gui.tools.edit.PlanEditTool;

import org.apache.commons.lang.NotImplementedException;

/**
 * Akce sloužící k vytvoření nového plánu
 */
public class PlanCreateAction extends AbstractEditAction
{
	public PlanCreateAction(SPEPlan plan)
	{
		super("Zkopírovat plán", null, PlanEditTool.class);
		putValue(SHORT_DESCRIPTION, "Vytvořit nový plán jako kopii tohohle");
		// The copy variant always throws after setting up its label, so it can never be used.
		throw new NotImplementedException();
	}

	public PlanCreateAction()
	{
		super("Vytvořit nový plán", null, PlanEditTool.class);
		// A fresh empty plan is edited, so saving creates a new one.
		setBean(new SPEPlan());
		putValue(SHORT_DESCRIPTION, "Vytvořit nový prázdný plán");
	}
}
