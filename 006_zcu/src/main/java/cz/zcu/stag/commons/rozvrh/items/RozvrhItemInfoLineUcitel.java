/*
 * Line showing the getPrijmeni value of one entry in the item's getUcitele list, selected by a
 * fixed index.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

public class RozvrhItemInfoLineUcitel extends RozvrhItemInfoLine
{
	private int ucitelIndex; // index ucitele v seznamu ucitelu akce, ktery tato radka zobrazuje

	public RozvrhItemInfoLineUcitel(RozvrhItem parentItem, int ucitelIndex)
	{
		super(parentItem, INFO_LINE_UCITEL);
		this.ucitelIndex=ucitelIndex;
		this.setFontName("arial.ttf");
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		// Casts the element to RozvrhovaAkceUcitel; call this only when isShowing holds, because
		// an out-of-range index throws.
		return ((RozvrhovaAkceUcitel) parentItem.getUcitele().get(ucitelIndex)).getPrijmeni();
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_UCITEL]+parentItem.getSkin();
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		// The bounds check protects getText, and timetable type 1 hides every such line.
		return ucitelIndex>=0 && ucitelIndex<parentItem.getUcitele().size() && getInputParameters().getTypRozvrhu()!=1;
	}
}
