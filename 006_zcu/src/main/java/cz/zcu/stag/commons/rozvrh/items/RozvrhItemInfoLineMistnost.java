/*
 * Line showing the item's getMistnost text, hidden when the input parameters report
 * isRozvrhMistnosti.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

public class RozvrhItemInfoLineMistnost extends RozvrhItemInfoLine
{
	public RozvrhItemInfoLineMistnost(RozvrhItem parentItem)
	{
		super(parentItem, INFO_LINE_MISTNOST);
		// Type code 2 in a subject timetable switches the font to italic, and in that mode
		// isTypPrednaska items are underlined.
		boolean typAkceCviceni = parentItem.getTypAkce()!=null && parentItem.getTypAkce().intValue() == 2;
		this.setFontName(typAkceCviceni && getInputParameters().isRozvrhPredmetu() ? "ariali.ttf" : "arialbd.ttf");
		setUnderline(getInputParameters().isRozvrhPredmetu() && parentItem.isTypPrednaska());
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		return parentItem.getMistnost();
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_MISTNOST];
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		return !getInputParameters().isRozvrhMistnosti();
	}

}
