/*
 * Line with the localised name of the item's type code, shown only in black-and-white output for
 * display target 1.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.print.RPConstants;

public class RozvrhItemInfoLineTypAkce extends RozvrhItemInfoLine
{
	public RozvrhItemInfoLineTypAkce(RozvrhItem parentItem)
	{
		super(parentItem, INFO_LINE_TYP_AKCE);
		this.setFontName("arial.ttf");
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		// The type code indexes RPConstants.LEGENDA_KEYS directly, so it must fall within that
		// array; a null code gives an empty string, not null.
		return parentItem.getTypAkce() == null ? "" : rozvrhShowParam.getResourceInfo().getString(RPConstants.LEGENDA_KEYS[parentItem.getTypAkce()]);
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_TYP_AKCE]+parentItem.getSkin();
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		return rozvrhShowParam.isBlackWhite() && rozvrhShowParam.getCilZobrazeni() == 1;
	}
}
