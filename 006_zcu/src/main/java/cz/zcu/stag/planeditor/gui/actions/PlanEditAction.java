/*
 * Opens the plan edit tool on an existing plan with the edit icon and a study plan tooltip, and is
 * disabled when the plan is force read-only.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.tools.edit.PlanEditTool;

import javax.swing.ImageIcon;

public class PlanEditAction extends AbstractEditAction
{
	public PlanEditAction(SPEPlan plan)
	{
		super("Upravit plán", new ImageIcon(GUIConstants.EDIT_ICON), plan, PlanEditTool.class);
		if (plan.isReadonlyForce())
		{
			setEnabled(false);
		}
		setBean(plan);
		putValue(SHORT_DESCRIPTION, "Upravit studijní plán");
	}
}
