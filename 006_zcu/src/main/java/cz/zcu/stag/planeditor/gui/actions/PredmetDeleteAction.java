/*
 * Removes one placement of a subject in a block through the plan manager.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Akce sloužící k odebrání předmětu z jednoho konkrétního umístění v bloku
 */
public class PredmetDeleteAction extends AbstractAction
{

	public PredmetDeleteAction(SPEUmisteniPredmetuVBloku spePredmet)
	{
		super("Odstranit předmět", new ImageIcon(GUIConstants.DELETE_ICON));
		// The read-only check walks from the placement to its block to its plan, so each must be
		// present when the action is built.
		if (spePredmet.getSpeBlok().getSpePlan().isReadonlyForce())
		{
			setEnabled(false);
		}
		putValue(SHORT_DESCRIPTION, "Odstranit předmět ze studijního plánu");
		putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
		// The placement is stored under the key "ActionKaboom" and cast back on run.
		putValue("ActionKaboom", spePredmet);
	}

	public void actionPerformed(ActionEvent e)
	{
		SPEStaticAccess.getInstance().getPlanManager().smazatUmisteniPredmetu(
				(SPEUmisteniPredmetuVBloku) getValue("ActionKaboom"));
	}
}
