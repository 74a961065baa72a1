/*
 * Axis row for one calendar date that accepts the items falling on that date and sorts
 * chronologically against other date rows.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;

import java.util.Locale;

import org.joda.time.LocalDate;
import org.springframework.util.Assert;

public class RozvrhOsaYItemDatum extends RozvrhOsaYItem {

	protected LocalDate datum;
	
	
	public RozvrhOsaYItemDatum(Rozvrh rozvrh, LocalDate datum) {
		super(rozvrh);
		Assert.notNull(datum,"Datum nesmi byt null");
		this.datum = datum;
	}
	
	@Override
	public boolean patriSemRozvrhItem(RozvrhItem rozvrhItem) {
		// The item's own date decides when it has one. Without it, only a one-day range with
		// datumOd equal to datumDo can match, so multi-day ranges never land here.
		if(rozvrhItem.getDatum() != null) {
			return rozvrhItem.getDatum().isEqual(datum);
		}
		
		if(rozvrhItem.getDatumOd() != null && rozvrhItem.getDatumDo() != null && rozvrhItem.getDatumOd().equals(rozvrhItem.getDatumDo())) {
			return rozvrhItem.getDatumOd().isEqual(datum);
		}				
		return false;
	}

	@Override
	public String getNazev(Locale locale) {
		// Joda's getDayOfWeek runs from 1 for Monday to 7 for Sunday. Subtracting 1 gives the 0 to
		// 6 index that RozvrhOsaY also passes when it builds weekday rows.
		return DenVTydnu.getDenVTydnuDlePoradi(datum.getDayOfWeek()-1).getDenLang(locale) + " " + RozvrhUtils.dfDenMesicRok.print(datum);
	}
	
	@Override
	public int compareTo(Object o) {
		// The cast requires both rows to be RozvrhOsaYItemDatum or a subclass of it.
		RozvrhOsaYItemDatum o2 = (RozvrhOsaYItemDatum) o;
		return datum.compareTo(o2.datum);
	}

	public LocalDate getDatum() {
		return this.datum;
	}
}
