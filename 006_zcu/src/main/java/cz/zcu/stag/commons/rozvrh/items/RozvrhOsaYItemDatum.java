/*
 * Y-axis cell for one calendar date; its items are matched by date and it is labelled with the
 * weekday and the formatted date.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;

import java.util.Locale;

import org.joda.time.DateMidnight;

/**
 * Polozka osy Y pro jedno datum
 */

public class RozvrhOsaYItemDatum extends RozvrhOsaYItem
{
	private DateMidnight datum;

	public RozvrhOsaYItemDatum( Rozvrh rozvrh, DateMidnight datum )
	{
		super( rozvrh );
		this.datum = datum;
	}

	public boolean patriSemRozvrhItem( RozvrhItem rozvrhItem )
	{
		// Compares with Joda isEqual, so items with a null date never match.
		return rozvrhItem.getDatum() != null && rozvrhItem.getDatum().isEqual( datum );
	}

	public String getNazev( Locale locale )
	{
		// Joda numbers weekdays from 1 (Monday) to 7, so subtracting 1 gives the 0 to 6 order used
		// by getDenVTydnuDlePoradi; for example, Wednesday 3 reads index 2.
		return DenVTydnu.getDenVTydnuDlePoradi( datum.getDayOfWeek() - 1 ).getDenLang( locale ) + " " + RozvrhUtils.dfDenMesicRok.print( datum );
	}
}
