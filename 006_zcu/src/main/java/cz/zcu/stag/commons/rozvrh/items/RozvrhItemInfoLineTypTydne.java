/*
 * Line with the item's week-type text, shown only for week types 'L' and 'S'.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

public class RozvrhItemInfoLineTypTydne extends RozvrhItemInfoLine
{
	public RozvrhItemInfoLineTypTydne(RozvrhItem parentItem)
	{
		super(parentItem, INFO_LINE_TYP_TYDNE);
		this.setFontName("arial.ttf");
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		// Display targets 0 and 1 return the same text. Any other target gives null even though
		// isShowing is true for these types, so the line can be shown with null text.
		if (parentItem.getTypTydne() == 'L' || parentItem.getTypTydne() == 'S')
		{
			if (rozvrhShowParam.getCilZobrazeni() == 1)
			{
				return parentItem.getTypTydneStr();
			}
			else if (rozvrhShowParam.getCilZobrazeni() == 0)
			{
				return parentItem.getTypTydneStr();
			}
		}
		return null;
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_TYP_TYDNE]+parentItem.getSkin();
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		return (parentItem.getTypTydne() == 'L' || parentItem.getTypTydne() == 'S');
	}
}
