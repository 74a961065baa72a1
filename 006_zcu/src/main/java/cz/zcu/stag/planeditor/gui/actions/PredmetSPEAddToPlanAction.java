/*
 * Adds a subject that a plan lacks. When fired, the action lets the user pick a target block in
 * the SPEGuiUtils block chooser. It then passes the subject, the visualization's plan, that block
 * and a semester code to the plan manager obtained from SPEStaticAccess.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.log4j.Logger;

/**
 * Pridani predmetu do planu v SPE stavu
 *
 */
public class PredmetSPEAddToPlanAction extends AbstractAction
{
	private Logger logger = Logger.getLogger(PredmetSPEAddToPlanAction.class);
	private boolean isDebugEnabled = logger.isDebugEnabled(); 

	
	private SPEVizualizace vizualizace;

	private SPEPredmet chybejiciPredmet;
	
	public PredmetSPEAddToPlanAction(SPEVizualizace vizualizace, SPEPredmet chybejici)
	{
		super("Přidat předmět " + chybejici.getCelaZkratka() + " do plánu");
		// A force-readonly visualization leaves the action disabled, so the menu entry is shown
		// but cannot be triggered.
		if (vizualizace.isReadonlyForce())
			setEnabled(false);
		
		putValue(Action.SHORT_DESCRIPTION, "Přidat předmět na první vhodné místo");
		this.vizualizace = vizualizace;
		chybejiciPredmet = chybejici;

	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The semester code is "LS" when the subject is taught in LS, else "ZS" when it is taught
		// in ZS, else "X". A subject taught in both gets "LS" because that test runs first.
		String cilovySemestr = "X";
		if (chybejiciPredmet.isLs())
			cilovySemestr = "LS";
		else if (chybejiciPredmet.isZs())
			cilovySemestr = "ZS";
		
		// A null block means the user chose none, and nothing is added to the plan.
		SPEBlok cilovyBlok = SPEGuiUtils.zobrazitVyberBloku(null, vizualizace);		
		if (cilovyBlok == null)
			return;
		
		SPEStaticAccess.getInstance().getPlanManager().pridatPredmet(chybejiciPredmet, vizualizace.getPlan(), cilovyBlok, "1", cilovySemestr);
	}
	
	
}
