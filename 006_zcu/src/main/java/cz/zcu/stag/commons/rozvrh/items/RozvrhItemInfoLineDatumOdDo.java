/*
 * Produces the date-range line of an item and returns null whenever a date would add nothing;
 * isShowing hides the line in exactly those cases. getText first compares the item's week range
 * with the timetable's standard weeks for its semester. It then branches on week type: 'J' items
 * print a single date or a range, 'L' and 'S' items are checked against the semester's week period
 * fetched from the common data manager, and any other type gives null.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.manager.StagCommonDataManager;

public class RozvrhItemInfoLineDatumOdDo extends RozvrhItemInfoLine
{
	public RozvrhItemInfoLineDatumOdDo(RozvrhItem parentItem)
	{
		super(parentItem, INFO_LINE_DATUM_OD_DO);
		this.setFontName("arial.ttf");
		this.setFontSize(7);
	}

	public String getText(RozvrhShowParam rozvrhShowParam)
	{
		// nepridavat datum semestru, pokud je semestr standardni
		Long standardTydenOdLStag = parentItem.getParent().getStandardTydenOd(parentItem.getSemestr());
		Long standardTydenDoLStag = parentItem.getParent().getStandardTydenDo(parentItem.getSemestr());

		// Both ends must match: with standard weeks 7 to 20, an item spanning weeks 7 to 20 gets
		// no date, while one spanning 8 to 20 falls through.
		if (standardTydenOdLStag != null && standardTydenOdLStag.intValue() == parentItem.getTydenOd()
		&& standardTydenDoLStag != null && standardTydenDoLStag.intValue() == parentItem.getTydenDo())
		{
			return null; // akce pokryva standardni tydny semestru, datum se neuvadi
		}
		if (parentItem.getTypTydne() == 'J')
		{
			if (parentItem.getDruhAkce()=='R' || parentItem.getDruhAkce()=='J')
			{
				// A one-day range prints a single date instead of the same date twice joined by a
				// dash.
				if (parentItem.getDatumOd() != null && parentItem.getDatumOd().isEqual(parentItem.getDatumDo()))
				{
					return RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd());
				}
				else if (parentItem.getDatumOd() != null && parentItem.getDatumDo() != null)
				{
					return RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd()) + " - " + RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumDo());
				}
			}
			else if (parentItem.getDruhAkce()!='R' && parentItem.getDruhAkce()!='J')
			{
				if (parentItem.getDatum() != null)
				{
					return RozvrhUtils.dfDenMesicRok.print(parentItem.getDatum());
				}
			}
			return null;
		}
		if (parentItem.getTypTydne() == 'L' || parentItem.getTypTydne() == 'S')
		{
			// Without a semester or variant year, or with a week bound of 0, the period cannot be
			// looked up, so the week-type text is returned instead.
			if(parentItem.getSemestr() == null || parentItem.getRokVarianty() == null || parentItem.getTydenOd() == 0 || parentItem.getTydenDo() == 0)
			{
				return parentItem.getTypTydneStr();
			}
		}
		else
		{
			return null;
		}
		StagCommonDataManager stagCommonDataManager = parentItem.getParent().getRozvrhInputParam().getRozvrhManager().getStagCommonDataManager();
		ObdobiTydnuSemestru obdobiTydnuSemestru = stagCommonDataManager.getObdobiTydnuSemestru(parentItem.getRokPlatnosti(), parentItem.getSemestr());
		// The period check allows one week of slack at each end: with period weeks 7 to 20, an
		// item running from week 8 to 19 still counts as covering it. The second branch handles a
		// period whose start week number is not below its end week number.
		if  (
				(
						parentItem.getTydenOd() <= (obdobiTydnuSemestru.getTydenOd() + 1) &&
						(
								(
										obdobiTydnuSemestru.getTydenOd()<obdobiTydnuSemestru.getTydenDo() &&
										parentItem.getTydenDo() >= (obdobiTydnuSemestru.getTydenDo() - 1)
								)
								||
								(
										obdobiTydnuSemestru.getTydenOd()>=obdobiTydnuSemestru.getTydenDo() &&
										(parentItem.getTydenDo() >= (obdobiTydnuSemestru.getTydenDo() - 1) &&
										obdobiTydnuSemestru.getTydenDo()<obdobiTydnuSemestru.getTydenOd())
								)
						)
				)
		)
		{ // akce pokryva cele obdobi semestru (s toleranci jednoho tydne), datum se neuvadi
			return null;
		}
		return RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumOd()) + " - " + RozvrhUtils.dfDenMesicRok.print(parentItem.getDatumDo());
	}

	public String getHtmlClass()
	{
		return CLASS_TYPY[INFO_LINE_DATUM_OD_DO]+parentItem.getSkin();
	}

	public boolean isShowing(RozvrhShowParam rozvrhShowParam)
	{
		// Requires the weekday axis and a week type other than 'K'. It calls getText only to test
		// for null, which repeats its lookups.
		return getInputParameters().isOsaDnyVTydnu() && parentItem.getTypTydne() != 'K' && getText(rozvrhShowParam)!=null;
	}
}
