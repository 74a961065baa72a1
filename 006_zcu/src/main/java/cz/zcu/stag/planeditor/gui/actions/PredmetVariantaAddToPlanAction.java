/*
 * Adds a subject variant that a plan lacks, following the same path as the SPE-subject action. The
 * user picks a block in the SPEGuiUtils chooser, and the variant goes with the plan, the block and
 * a semester code to the plan manager from SPEStaticAccess.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.log4j.Logger;

/**
 * Pridani predmetu do planu v PredmetVarianta stavu
 *
 */
public class PredmetVariantaAddToPlanAction extends AbstractAction
{
	private Logger logger = Logger.getLogger(PredmetVariantaAddToPlanAction.class);
	private boolean isDebugEnabled = logger.isDebugEnabled(); 

	
	private SPEVizualizace vizualizace;
	
	private PodminujiciPredmetVarianta chybejiciPV;

	public PredmetVariantaAddToPlanAction(SPEVizualizace vizualizace, PodminujiciPredmetVarianta chybejici)
	{
		super("Přidat předmět " + chybejici.getCelaZkratka() + " do plánu");
		// Force-readonly visualizations get a disabled action, as for SPE subjects.
		if (vizualizace.isReadonlyForce())
			setEnabled(false);
		putValue(Action.SHORT_DESCRIPTION, "Přidat předmět na první vhodné místo");
		this.vizualizace = vizualizace;
		chybejiciPV = chybejici;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Teaching is read from the variant's per-semester char flags, and only a value equal to
		// 'A' counts. For example, LS='A' gives "LS" whatever ZS holds. Any other LS value with
		// ZS='A' gives "ZS", and neither flag equal to 'A' gives "X".
		String cilovySemestr = "X";
		if ('A' == chybejiciPV.getVyukaLS())
			cilovySemestr = "LS";
		else if ('A' == chybejiciPV.getVyukaZS())
			cilovySemestr = "ZS";
		
		// Closing the chooser without a block yields null, and the method returns before touching
		// the plan.
		SPEBlok cilovyBlok = SPEGuiUtils.zobrazitVyberBloku(null, vizualizace);		
		if (cilovyBlok == null)
			return;
		
		SPEStaticAccess.getInstance().getPlanManager().pridatPredmet(chybejiciPV, vizualizace.getPlan(), cilovyBlok, "1", cilovySemestr);
	}
}
