/*
 * Axis row identified by a caption, accepting the items whose getCustomOsaItem equals that
 * caption.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.Locale;

public class RozvrhOsaYItemCustom extends RozvrhOsaYItem {

	private String caption;
	
	public RozvrhOsaYItemCustom(Rozvrh rozvrh, String caption) {
		super(rozvrh);
		this.caption = caption;
	}

	@Override
	public boolean patriSemRozvrhItem(RozvrhItem rozvrhItem) {
		return (rozvrhItem.getCustomOsaItem()  != null && rozvrhItem.getCustomOsaItem().equals(caption));
	}

	@Override
	public String getNazev(Locale locale) {
		return caption;
	}

	@Override
	public int compareTo(Object o) {
		return 0;
	}
	
}
