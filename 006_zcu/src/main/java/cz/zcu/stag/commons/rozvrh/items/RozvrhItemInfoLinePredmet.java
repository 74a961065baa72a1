/*
 * Line with the item's getPredmet text, hidden in a subject timetable. The font is bold unless
 * isTypSeminar selects italic, and isTypPrednaska adds an underline.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

public class RozvrhItemInfoLinePredmet extends RozvrhItemInfoLine
{
	public RozvrhItemInfoLinePredmet(RozvrhItem parentItem)
	{
		super(parentItem, INFO_LINE_PREDMET);
		setFontName((!parentItem.isTypSeminar() ? "arialbd.ttf" : "ariali.ttf"));
		this.setUnderline(parentItem.isTypPrednaska());
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		return parentItem.getPredmet();
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_PREDMET];
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		return !getInputParameters().isRozvrhPredmetu();
	}

}
