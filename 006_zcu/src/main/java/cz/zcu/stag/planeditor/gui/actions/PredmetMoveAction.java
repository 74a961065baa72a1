/*
 * Moves one placement of a subject to year 1 and to a semester derived from its teaching flags,
 * then saves it through the plan manager against the visualisation's plan. The placement to move
 * is chosen among the subject's placements relative to a reference placement.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Akce sloužící k přesunutí předmětu z jednoho místa do druhého
 */
public class PredmetMoveAction extends AbstractAction
{
	private SPEVizualizace vizualizace;
	private PodminujiciPredmetVarianta presouvany;
	private SPEUmisteniPredmetuVBloku referencni;

	public PredmetMoveAction(SPEVizualizace vizualizace,
				SPEUmisteniPredmetuVBloku referencni, PodminujiciPredmetVarianta presouvany)
	{
		super("Přesunout předmět " + presouvany.getKey());
		if (vizualizace.isReadonlyForce())
		{
			setEnabled(false);
		}
		putValue(SHORT_DESCRIPTION, "Přesunout předmět na první vhodné místo");
		putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
		this.vizualizace = vizualizace;
		this.referencni = referencni;
		this.presouvany = presouvany;
	}

	public void actionPerformed(ActionEvent e)
	{
		String cilovySemestr = null;
		// ZS is checked first, and LS is chosen only if the subject is not taught in ZS and the
		// reference is not in "ZS". For example, ZS 'N', LS 'A' and a reference in "ZS" leave the
		// semester null.
		if ('A' == presouvany.getVyukaZS())
		{
			cilovySemestr = "ZS";
		}
		else if ('A' == presouvany.getVyukaLS()
				// pokud je referencni objekt v ZS, LS se nenastavuje
				&& !"ZS".equals(referencni.getSemestr()))
		{
			cilovySemestr = "LS";
		}
		// The subject is looked up by key in the visualisation's subject map and must be present
		// there.
		List<SPEUmisteniPredmetuVBloku> umisteniPredmetuVBlocich = vizualizace.getPredmety()
				.get(presouvany.getKey()).getUmisteniPredmetuVBlocich();
		SPEUmisteniPredmetuVBloku presouvaneUmisteni = null;
		if (umisteniPredmetuVBlocich.size() == 0)
		{
			return;
		}
		else if (umisteniPredmetuVBlocich.size() == 1)
		{
			presouvaneUmisteni = umisteniPredmetuVBlocich.get(0);
		}
		else
		{
			// vezme se prvni umisteni za referencnim prvkem, jinak zadne
			for (SPEUmisteniPredmetuVBloku u : umisteniPredmetuVBlocich)
			{
				if (u.after(referencni))
				{
					presouvaneUmisteni = u;
					break;
				}
			}
		}
		if (presouvaneUmisteni == null)
		{
			return;
		}
		// The changes go into an update bean that wraps the chosen placement, which the plan
		// manager then saves.
		SPEUmisteniPredmetuVBlokuUpdateBean noveUmisteni =
				new SPEUmisteniPredmetuVBlokuUpdateBean(presouvaneUmisteni);
		noveUmisteni.setNewSemestr(cilovySemestr);
		noveUmisteni.setNewRocnik("1");
		SPEStaticAccess.getInstance().getPlanManager().ulozitUmisteniPredmetu(noveUmisteni,
				vizualizace.getPlan());
	}
}
