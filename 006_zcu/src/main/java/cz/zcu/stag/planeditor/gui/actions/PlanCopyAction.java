/*
 * Offers copying a plan into another validity year by wrapping it in a copy bean handled by the
 * copy edit tool.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPlanKopie;
import cz.zcu.stag.planeditor.gui.tools.edit.PlanCopyTool;

/**
 * Zkopíruje plán  do jiného roku platnosti
 *
 */
public class PlanCopyAction extends AbstractEditAction {

	public PlanCopyAction(SPEPlan plan) {
		super("Zkopírovat plán do jiného roku platnosti",null,PlanCopyTool.class);
		// The original plan is kept inside the copy bean rather than passed on directly.
		SPEPlanKopie planKopie=new SPEPlanKopie(plan);
		setBean(planKopie);
	}

}
