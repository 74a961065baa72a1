package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.gui.tools.edit.PlanEditTool;
import cz.zcu.stag.planeditor.main.SPEWorkspace;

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
		// A fresh empty plan is edited, so saving creates a new one. It belongs to the faculty of the
		// user's role (SPEPlan.setupReadonly makes a plan without a faculty read-only).
		SPEPlan plan = new SPEPlan();
		plan.setFakulta(SPEWorkspace.getInstance().getStagUser().getActualFakultaId());
		setBean(plan);
		putValue(SHORT_DESCRIPTION, "Vytvořit nový prázdný plán");
	}
}
