/*
 * Result item for a subject placement whose informatively recommended subject has an unsuitable
 * status. Its popup offers a single status-edit action on that recommended subject. Equality and
 * hash code extend those of the base item with the subject.
 */
package cz.zcu.stag.planeditor.beans.kontroly.informativne_doporucene_predmety;

import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrola;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.StatutPredmetEditAction;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaInformativneDoporucenychStatutResultItem extends SPEKontrolaResultItem
{
	/**
	 * The whole subject whose status should change, not a placement of it. The edit action
	 * receives this object.
	 */
	private SPEPredmet spatneZarazeny;

	public KontrolaInformativneDoporucenychStatutResultItem(String text, SPEVizualizace vizualizace,
			SPEKontrola kontrola, SPEUmisteniPredmetuVBloku referencni, SPEPredmet spatneZarazeny)
	{
		// Uses the same fixed colour pair, RGB 255,153,0 and 255,255,204, as the sibling result
		// items.
		super(referencni, text, vizualizace, kontrola, new Color(255, 153, 0), new Color(255, 255, 204));
		this.spatneZarazeny = spatneZarazeny;
	}

	public String getUroven()
	{
		return "Předmět";
	}

	public List<JMenuKontrolaItem> getPopupMenuItems(Component parent)
	{
		ArrayList<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();

		// Exactly one entry, whatever the reference placement is.
		menus.add(new JMenuKontrolaItem(new StatutPredmetEditAction(getVizualizace(), spatneZarazeny)));

		return menus;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// Comparing getClass keeps items of other result classes unequal even when their base
		// fields match.
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		KontrolaInformativneDoporucenychStatutResultItem that = (KontrolaInformativneDoporucenychStatutResultItem) o;

		// Subjects are compared with their own equals, and two null subjects count as equal.
		if (spatneZarazeny != null ? !spatneZarazeny.equals(that.spatneZarazeny) : that.spatneZarazeny != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Example: 31*7+5 = 222 for a base hash of 7 and a subject hash of 5. A null subject adds
		// 0.
		result = 31 * result + (spatneZarazeny != null ? spatneZarazeny.hashCode() : 0);
		return result;
	}
}
