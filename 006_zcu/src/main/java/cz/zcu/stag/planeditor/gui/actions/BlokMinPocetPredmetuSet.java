/*
 * Sets a block's minimum number of subjects to a fixed value and saves the block through the plan
 * manager.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Akce sloužící k aktualizaci minimálního počtu předmětů na bloku
 */
public class BlokMinPocetPredmetuSet extends AbstractAction
{
	private short pocetPredmetu;
	private SPEBlok blok;

	public BlokMinPocetPredmetuSet(short pocetPredmetu, SPEBlok blok, SPEVizualizace vizualizace)
	{
		// Unlike the credit variant, the shown number and the stored number match, e.g. 3 is
		// labelled 3 and stores 3.
		super("Nastavit min. předmětů na " + pocetPredmetu);
		this.pocetPredmetu = pocetPredmetu;
		this.blok = blok;
		// Disabled when the visualisation is force read-only.
		if (vizualizace.isReadonlyForce())
		{
			setEnabled(false);
		}
		putValue(SHORT_DESCRIPTION,
				"Nastavit minimální počet předmětů u bloku na " + pocetPredmetu);
	}

	public void actionPerformed(ActionEvent e)
	{
		blok.setMinPocetPredmetu(new Short(pocetPredmetu));
		SPEStaticAccess.getInstance().getPlanManager().ulozitBlok(blok);
	}
}
