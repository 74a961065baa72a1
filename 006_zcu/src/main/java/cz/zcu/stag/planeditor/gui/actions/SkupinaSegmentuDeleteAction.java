/*
 * Action for removing a segment group and detaching its segments from the plan. The constructor
 * sets the label, delete icon and tooltip, and stores the group under the "Megablast" key. It
 * enables the action only when the group's plan is not force-readonly.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.commons.lang.NotImplementedException;

public class SkupinaSegmentuDeleteAction extends AbstractAction
{
	
	public SkupinaSegmentuDeleteAction(SPESkupinaSegmentu skupinaSegmentu)
	{
		super("Odstranit skupinu segmentů", new ImageIcon(GUIConstants.DELETE_ICON));
		// The enabled state follows the flag directly: true for a writable plan, false for a
		// force-readonly one.
		setEnabled(!skupinaSegmentu.getSpePlan().isReadonlyForce());
		putValue(Action.SHORT_DESCRIPTION, "Odstranit skupinu segmetů a odebrat její segmenty od plánu");
		// The group is kept under the same "Megablast" key that SkupinaSegmentuCancelAction uses,
		// rather than in a field.
		putValue("Megablast", skupinaSegmentu); // klic do akce...	
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		throw new NotImplementedException();
	}

}
