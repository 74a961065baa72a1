/*
 * Deletes one block through the plan manager; the block is carried as an action value rather than
 * a field.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Akce sloužící k smazání bloku z plánu
 */
public class BlokDeleteAction extends AbstractAction
{

	public BlokDeleteAction(SPEBlok blok)
	{
		super("Odstranit blok", new ImageIcon(GUIConstants.DELETE_ICON));
		// The action stays visible but is disabled when the block's plan is force read-only.
		if(blok.getSpePlan().isReadonlyForce()) {
			setEnabled(false);
		}
		putValue(SHORT_DESCRIPTION, "Odstranit blok předmětů z aktuálního segmentu");
		putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
		putValue("BlokEditAction", blok);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Reads back the block stored under the key "BlokEditAction" in the constructor and hands
		// it to smazatBlok.
		SPEBlok blokEditAction = (SPEBlok) getValue("BlokEditAction");
		SPEStaticAccess.getInstance().getPlanManager().smazatBlok(blokEditAction);
	}
}
