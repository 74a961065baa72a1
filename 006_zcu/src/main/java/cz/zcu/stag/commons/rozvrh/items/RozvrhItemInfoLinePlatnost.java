/*
 * Line naming an item's validity state, shown only for codes N, P and Z, so a B item gets no line
 * even though getText has a key for it.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

public class RozvrhItemInfoLinePlatnost extends RozvrhItemInfoLine
{
	public RozvrhItemInfoLinePlatnost(RozvrhItem parentItem)
	{
		super(parentItem, INFO_LINE_PLATNOST);
		this.setFontName("arial.ttf");
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		// Maps the code to a resource key; any other code yields a null key, which is then passed
		// to getString.
		String rbKey = (parentItem.getPlatnost()=='N' ? "common.Neplatna.akce" :
						(parentItem.getPlatnost()=='B' ? "common.Blokace" :
						(parentItem.getPlatnost()=='P' ? "common.v.priprave" :
						(parentItem.getPlatnost()=='Z' ? "common.zrusena" : null))));

		// Display target 0 wraps the text in a red bold span, and every other target gets the
		// plain text.
		if (rozvrhShowParam.getCilZobrazeni() == 0)
		{
			return "<span style=\"color: red; font-weight: bold;\">"+rozvrhShowParam.getResourceInfo().getString(rbKey)+"</span>";
		}
		else
		{
			return rozvrhShowParam.getResourceInfo().getString(rbKey);
		}
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_PLATNOST]+parentItem.getSkin();
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		return (parentItem.getPlatnost()=='N' || parentItem.getPlatnost()=='P' || parentItem.getPlatnost()=='Z');
	}
}
