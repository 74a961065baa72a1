/*
 * Result item for a subject placement whose informatively recommended variant sits too late in the
 * plan. Its popup offers a single action that moves the placement, built from the placement and
 * that variant. Equality and hash code extend those of the base item with the variant.
 */
package cz.zcu.stag.planeditor.beans.kontroly.informativne_doporucene_predmety;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrola;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.PredmetMoveAction;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaInformativneDoporucenychPoradiResultItem extends SPEKontrolaResultItem
{
	/**
	 * The recommended variant that the move action is built for. It may be null as far as equals
	 * and hashCode are concerned.
	 */
	private PodminujiciPredmetVarianta spatneZarazeny;

	public String getUroven()
	{
		return "Předmět";
	}

	public KontrolaInformativneDoporucenychPoradiResultItem(String text, SPEVizualizace vizualizace,
			SPEKontrola kontrola, SPEUmisteniPredmetuVBloku referencni, PodminujiciPredmetVarianta spatneZarazeny)
	{
		super(referencni, text, vizualizace, kontrola, new Color(255, 153, 0), new Color(255, 255, 204));
		this.spatneZarazeny = spatneZarazeny;
	}

	public List<JMenuKontrolaItem> getPopupMenuItems(Component parent)
	{
		ArrayList<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();

		// The cast relies on the constructor having passed an SPEUmisteniPredmetuVBloku as the
		// reference object. The action receives the visualization, that placement and the variant.
		menus.add(new JMenuKontrolaItem(new PredmetMoveAction(getVizualizace(),
				(SPEUmisteniPredmetuVBloku) getReferencniObjekt(), spatneZarazeny)));

		return menus;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// Because getClass is compared, an instance of a subclass is never equal to this one, even
		// when its fields are the same.
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		KontrolaInformativneDoporucenychPoradiResultItem that = (KontrolaInformativneDoporucenychPoradiResultItem) o;

		if (spatneZarazeny != null ? !spatneZarazeny.equals(that.spatneZarazeny) : that.spatneZarazeny != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Same 31-based combination as the base hash. Example: 31*7+5 = 222 for a base hash of 7
		// and a variant hash of 5. A null variant adds 0.
		result = 31 * result + (spatneZarazeny != null ? spatneZarazeny.hashCode() : 0);
		return result;
	}
}
