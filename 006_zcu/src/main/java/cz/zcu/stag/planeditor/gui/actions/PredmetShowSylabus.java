/*
 * Shows the syllabus of the subject at a block placement in a dialog.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.gui.custom.SylabusPredmetuDialog;
import cz.zcu.stag.swingapp.main.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Akce, která otevře dialog, ve kterém se zobrazí sylabus předmětu.
 */
public class PredmetShowSylabus extends AbstractAction
{

	private SPEPredmet predmet;

	public PredmetShowSylabus(SPEUmisteniPredmetuVBloku umisteni)
	{
		super("Sylabus předmětu");
		// The subject is read once at construction, so later changes to the placement do not
		// affect this action.
		predmet = umisteni.getSpePredmet();
	}

	public void actionPerformed(ActionEvent e)
	{
		// The dialog is looked up by the name "sylabusPredmetuDialog" in the application context
		// on each run.
		SylabusPredmetuDialog sylabusPredmetuDialog =
				(SylabusPredmetuDialog) Application.getContext().getBean("sylabusPredmetuDialog");
		sylabusPredmetuDialog.showForPredmet(predmet);
	}
}
