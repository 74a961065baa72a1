/*
 * Deletes a study plan through the plan manager, with a delete icon and Delete mnemonic, and is
 * disabled for a force read-only plan.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Akce odtraňující plán.
 */
public class PlanDeleteAction extends AbstractAction
{

	public PlanDeleteAction(SPEVizualizace plan)
	{
		super("Odstranit plán", new ImageIcon(GUIConstants.DELETE_ICON));
		putValue(SHORT_DESCRIPTION, "Odstranit studijní plán");
		putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
		if (plan.isReadonlyForce())
		{
			setEnabled(false);
		}
		// The plan is kept under the key "ActionKaboom" and read back by that key on run.
		putValue("ActionKaboom", plan);
	}

	public void actionPerformed(ActionEvent e)
	{
		SPEVizualizace plan = (SPEVizualizace) getValue("ActionKaboom");
		// smazatPlan receives the visualisation object, not a bare plan.
		SPEStaticAccess.getInstance().getPlanManager().smazatPlan(plan);
	}
}
