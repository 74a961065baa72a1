/*
 * Result item for a subject placement that lacks one or more informatively recommended subject
 * variants. It keeps the list of missing variants and turns each one into a popup menu entry that
 * adds that variant to the plan. Equality and hash code extend those of the base item with this
 * list, so two items match only when both the base fields and the lists match.
 */
package cz.zcu.stag.planeditor.beans.kontroly.informativne_doporucene_predmety;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaUmisteniPredmetu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.actions.PredmetVariantaAddToPlanAction;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KontrolaInformativneDoporucenychChybejiciResultItem extends SPEKontrolaResultItem
{
	/**
	 * Missing variants in the order they were given. equals and hashCode accept null here, but
	 * building the popup menu walks the list directly.
	 */
	private List<PodminujiciPredmetVarianta> chybejiciPodminujici;

	public String getUroven()
	{
		return "Předmět";
	}

	public KontrolaInformativneDoporucenychChybejiciResultItem(String text, SPEVizualizace vizualizace,
			KontrolaUmisteniPredmetu kontrola, SPEUmisteniPredmetuVBloku referencni,
			List<PodminujiciPredmetVarianta> chybejiciPredmety)
	{
		// Passes the same two fixed colours, RGB 255,153,0 and 255,255,204, that the other result
		// items in this package use.
		super(referencni, text, vizualizace, kontrola, new Color(255, 153, 0), new Color(255, 255, 204));
		this.chybejiciPodminujici = chybejiciPredmety;
	}

	public List<JMenuKontrolaItem> getPopupMenuItems(Component parent)
	{
		ArrayList<JMenuKontrolaItem> menus = new ArrayList<JMenuKontrolaItem>();

		// Builds one menu entry per missing variant, so an empty list gives an empty menu.
		for (PodminujiciPredmetVarianta chybejici : chybejiciPodminujici)
		{
			menus.add(new JMenuKontrolaItem(new PredmetVariantaAddToPlanAction(getVizualizace(), chybejici)));
		}
		
		return menus;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		KontrolaInformativneDoporucenychChybejiciResultItem that = (KontrolaInformativneDoporucenychChybejiciResultItem) o;

		// List equality compares elements in order, so the same variants in a different order make
		// the items unequal.
		if (chybejiciPodminujici != null ? !chybejiciPodminujici.equals(that.chybejiciPodminujici)
				: that.chybejiciPodminujici != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Example: a base hash of 7 and a list hash of 5 give 31*7+5 = 222. A null list adds 0.
		result = 31 * result + (chybejiciPodminujici != null ? chybejiciPodminujici.hashCode() : 0);
		return result;
	}
}
