/*
 * Action that dissolves a segment group by passing it to the plan manager's zrusitSkupinuSegmentu.
 * The group is not kept in a field. It is stored in the action's own key/value table under
 * "Megablast" and read back with a cast when the action fires.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SkupinaSegmentuCancelAction extends AbstractAction
{
	
	public SkupinaSegmentuCancelAction(SPESkupinaSegmentu skupinaSegmentu)
	{
		super("Zrušit skupinu segmentů", new ImageIcon(GUIConstants.DELETE_ICON));
		// A group whose plan is force-readonly gets a disabled action.
		if (skupinaSegmentu.getSpePlan().isReadonlyForce())
			setEnabled(false);
		putValue(Action.SHORT_DESCRIPTION, "Zrušit skupinu segmetů a její segmenty zařadit jako povinné");
		putValue("Megablast", skupinaSegmentu); // klic do akce...	
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The cast depends on the constructor having put an SPESkupinaSegmentu under "Megablast".
		// A putValue with another type under that key would make this cast throw.
		SPEStaticAccess.getInstance().getPlanManager().zrusitSkupinuSegmentu((SPESkupinaSegmentu) getValue("Megablast"));
	}

}
