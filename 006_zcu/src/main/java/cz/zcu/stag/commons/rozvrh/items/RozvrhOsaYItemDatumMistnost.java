/*
 * Narrows a date cell to a single room: an item must first match the date and then the room label.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.Locale;

import org.joda.time.DateMidnight;

public class RozvrhOsaYItemDatumMistnost extends RozvrhOsaYItemDatum
{
	private String mistnost;

	public RozvrhOsaYItemDatumMistnost( Rozvrh rozvrh, DateMidnight datum, String mistnost )
	{
		super( rozvrh, datum );
		this.mistnost = mistnost;
	}

	public boolean patriSemRozvrhItem( RozvrhItem rozvrhItem )
	{
		// Checks the date first, so the room comparison runs only for items on this date.
		boolean patri = super.patriSemRozvrhItem( rozvrhItem );
		if ( !patri )
			return false;

		// The room label must equal the item's getMistnost exactly, for example "UC-101".
		return mistnost.equals( rozvrhItem.getMistnost() );
	}

	public String getNazev( Locale locale )
	{
		String s = super.getNazev( locale );
		// Appends the room to the date label, for example "<date label> UC-101".
		return s + " " + mistnost;
	}
}
