/*
 * Opens the block edit tool on an existing block with the edit icon, and is disabled when the
 * block's plan is force read-only.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.tools.edit.BlokEditTool;

import javax.swing.ImageIcon;

public class BlokEditAction extends AbstractEditAction
{
	public BlokEditAction(SPEBlok blok)
	{
		super("Upravit blok", new ImageIcon(GUIConstants.EDIT_ICON), blok, BlokEditTool.class);
		if (blok.getSpePlan().isReadonlyForce()) {
			setEnabled(false);
		}
	}
}
