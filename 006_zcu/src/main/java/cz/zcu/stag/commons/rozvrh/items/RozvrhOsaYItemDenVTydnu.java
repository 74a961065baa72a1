/*
 * Y-axis cell for one weekday. RozvrhOsaY creates seven of these, in the order 0 to 6, when the
 * axis type is 0, and each item is matched to a cell by its getDenVTydnu value.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.Locale;

import org.springframework.util.Assert;

/**
 * Polozka osy Y pro jeden den v tydnu
 */
public class RozvrhOsaYItemDenVTydnu extends RozvrhOsaYItem
{
	private DenVTydnu denVTydnu;

	public RozvrhOsaYItemDenVTydnu( Rozvrh rozvrh, DenVTydnu denVTydnu )
	{
		super( rozvrh );
		this.denVTydnu = denVTydnu;
		// Spring Assert throws IllegalArgumentException on null, so a live instance always has a
		// day for equals and getDenLang.
		Assert.notNull( denVTydnu, "Den v tydnu nesmi byt null!" );
	}

	public boolean patriSemRozvrhItem( RozvrhItem rozvrhItem )
	{
		return denVTydnu.equals( rozvrhItem.getDenVTydnu() );
	}

	public String getNazev( Locale locale )
	{
		return denVTydnu.getDenLang( locale );
	}

	public String toString()
	{
		return "RozvrhOsaYItemDenVTydnu{" +
			"denVTydnu=" + denVTydnu +
			'}';
	}
}
