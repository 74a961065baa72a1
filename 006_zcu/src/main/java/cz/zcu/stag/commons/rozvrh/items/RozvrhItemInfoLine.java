/*
 * Base for one text line drawn inside a timetable item. Each subclass supplies the text, the HTML
 * class and whether the line is shown for given display parameters. This class keeps the owning
 * item, the line type code and the font settings, which default to bold Arial at size 7 without
 * underline and are adjusted by subclasses in their constructors. The type constants index
 * CLASS_TYPY, so a new type needs a matching entry there.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;

public abstract class RozvrhItemInfoLine
{
	public static final int INFO_LINE_PREDMET = 0;
	public static final int INFO_LINE_MISTNOST = 1;
	public static final int INFO_LINE_DATUM_OD_DO = 2;
	public static final int INFO_LINE_UCITEL = 3;
	public static final int INFO_LINE_TYP_TYDNE = 4;
	public static final int INFO_LINE_PLATNOST = 5;
	public static final int INFO_LINE_CUSTOM = 6;
	public static final int INFO_LINE_TYP_AKCE = 7;

	/**
	 * Indexed by the INFO_LINE_ constants; entries 2 to 7 share one prefix, to which several
	 * subclasses append the item's skin.
	 */
	public static final String[] CLASS_TYPY =
			{
					"rozvrhRoakPredmSpacer", // 0 - INFO_LINE_PREDMET
					"rozvrhRoakMistnostSpacer", // 1 - INFO_LINE_MISTNOST
					"rozvrhRoakOdDoDSpacer_", // 2 - INFO_LINE_DATUM_OD_DO
					"rozvrhRoakOdDoDSpacer_", // 3 - INFO_LINE_UCITEL
					"rozvrhRoakOdDoDSpacer_", // 4 - INFO_LINE_TYP_TYDNE
					"rozvrhRoakOdDoDSpacer_", // 5 - INFO_LINE_PLATNOST
					"rozvrhRoakOdDoDSpacer_", // 6 - INFO_LINE_CUSTOM
					"rozvrhRoakOdDoDSpacer_" // 7 - INFO_LINE_TYP_AKCE
			};

	protected RozvrhItem parentItem;
	protected String fontName = "arialbd.ttf";
	protected float fontSize = 7;
	protected boolean underline = false;
	protected int typInfoLine;

	public RozvrhItemInfoLine(RozvrhItem parentItem, int typInfoLine)
	{
		this.parentItem = parentItem;
		this.typInfoLine = typInfoLine;
	}

	public abstract String getText(RozvrhShowParam rozvrhShowParam);

	public abstract String getHtmlClass();

	public abstract boolean isShowing(RozvrhShowParam rozvrhShowParam);

	/**
	 * Walks from the item to its timetable and then to the input parameters, so the item must have
	 * a parent or a NullPointerException follows.
	 */
	public RozvrhInputParam getInputParameters()
	{
		return parentItem.getParent().getRozvrhInputParam();
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String fontName)
	{
		this.fontName = fontName;
	}

	public float getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(float fontSize)
	{
		this.fontSize = fontSize;
	}

	public boolean isUnderline()
	{
		return underline;
	}

	public void setUnderline(boolean underline)
	{
		this.underline = underline;
	}

	public int getTypInfoLine()
	{
		return typInfoLine;
	}
}
