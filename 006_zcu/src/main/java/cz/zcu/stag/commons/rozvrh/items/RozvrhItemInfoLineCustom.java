/*
 * Info line with fixed text supplied by the caller, typed INFO_LINE_CUSTOM and shown under every
 * display setting.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

public class RozvrhItemInfoLineCustom extends RozvrhItemInfoLine
{
	private String text;
	private String htmlClass;

	/**
	 * The HTML class stays null unless setHtmlClass is called later.
	 */
	public RozvrhItemInfoLineCustom(RozvrhItem parentItem, String text)
	{
		super(parentItem, INFO_LINE_CUSTOM);
		this.text = text;
	}

	public RozvrhItemInfoLineCustom(RozvrhItem parentItem, String text, String htmlClass)
	{
		super(parentItem, INFO_LINE_CUSTOM);
		this.text = text;
		this.htmlClass = htmlClass;
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		return text;
	}

	public String getHtmlClass()
	{
		return htmlClass;
	}

	public void setHtmlClass(String htmlClass)
	{
		this.htmlClass = htmlClass;
	}

	/**
	 * Returns true regardless of the display parameters, even when the text is null.
	 */
	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		return true;
	}

}
