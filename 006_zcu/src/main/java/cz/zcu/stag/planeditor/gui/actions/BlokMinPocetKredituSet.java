/*
 * Action that sets a block's minimum credit count to a fixed value and saves the block through the
 * plan manager.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.AbstractAction;

/**
 * Akce sloužící k aktualizaci minimálního počtu přiřazených kreditů na bloku
 */
public class BlokMinPocetKredituSet extends AbstractAction
{
	private float pocetKreditu;
	private SPEBlok blok;

	public BlokMinPocetKredituSet(float pocetKreditu, SPEBlok blok, SPEVizualizace vizualizace)
	{
		// The label truncates the count to int, so 6.0 shows as 6.
		super("Nastavit min. kreditů na " + (int)pocetKreditu);
		this.pocetKreditu = pocetKreditu;
		this.blok = blok;
		// The enabled state follows the visualisation's force read-only flag, not the block's
		// plan.
		if (vizualizace.isReadonlyForce())
		{
			setEnabled(false);
		}
		putValue(SHORT_DESCRIPTION,
				"Nastavit minimální počet kreditů u bloku na " + (int)pocetKreditu);
	}

	public void actionPerformed(ActionEvent e)
	{
		// ukládá se hodnota o 1 nižší než zobrazovaná
		blok.setMinPocetKreditu(new BigDecimal(pocetKreditu - 1));
		// Example: an action built with 6.0 is labelled 6 and stores 5 as the block's minimum
		// before the save.
		SPEStaticAccess.getInstance().getPlanManager().ulozitBlok(blok);
	}
}
