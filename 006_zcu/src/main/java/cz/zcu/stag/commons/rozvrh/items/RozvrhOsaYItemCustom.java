/*
 * Y-axis cell that groups items by a free-text caption, which also serves as the row label.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.Locale;

/**
 * Polozka osy Y s vlastnim nazvem.
 */

public class RozvrhOsaYItemCustom extends RozvrhOsaYItem
{
	private String caption;

	public RozvrhOsaYItemCustom( Rozvrh rozvrh, String caption )
	{
		super( rozvrh );
		this.caption = caption;
	}

	public boolean patriSemRozvrhItem(RozvrhItem rozvrhItem)
	{
		// Matches by exact, case-sensitive equality; items without a custom value never belong
		// here.
		return rozvrhItem.getCustomOsaItem()!=null && rozvrhItem.getCustomOsaItem().equals( caption );
	}

	public String getNazev(Locale locale)
	{
		return caption;
	}
}
