/*
 * Adds a missing subject to a block the user picks, choosing the semester from the subject's
 * teaching flags.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Akce přidávající chybějící předmět do vybraného bloku plánu
 */
public class PredmetAddToPlanAction extends AbstractAction
{
	private SPEVizualizace vizualizace;
	private PodminujiciPredmetVarianta chybejici;
	private SPEUmisteniPredmetuVBloku umisteni;

	public PredmetAddToPlanAction(SPEVizualizace vizualizace, PodminujiciPredmetVarianta chybejici)
	{
		super("Přidat předmět " + chybejici.getKey() + " do plánu");
		if (vizualizace.isReadonlyForce())
		{
			setEnabled(false);
		}
		putValue(SHORT_DESCRIPTION,
				"Přidat předmět na první vhodné místo");
		this.vizualizace = vizualizace;
		this.chybejici = chybejici;
	}

	public void actionPerformed(ActionEvent e)
	{
		String cilovySemestr = "X";
		// LS is checked before ZS, so a subject taught in both ('A' for each) goes to "LS", and
		// one taught in neither gets "X".
		if ('A' == chybejici.getVyukaLS())
		{
			cilovySemestr = "LS";
		}
		else if ('A' == chybejici.getVyukaZS())
		{
			cilovySemestr = "ZS";
		}
		// The block picker is shown with a null parent, and a null result means nothing is added.
		SPEBlok cilovyBlok = SPEGuiUtils.zobrazitVyberBloku(null, vizualizace);
		if (cilovyBlok == null)
		{
			// uzivatel zrusil
			return;
		}
		// The subject is always placed in year "1" of the visualisation's plan.
		SPEStaticAccess.getInstance().getPlanManager().pridatPredmet(chybejici, vizualizace.getPlan(),
				cilovyBlok, "1", cilovySemestr);
	}
}
