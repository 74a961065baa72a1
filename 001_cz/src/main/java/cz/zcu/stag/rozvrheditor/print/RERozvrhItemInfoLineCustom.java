/*
 * Extends the standard custom info line of a timetable item so it also carries a
 * GUIRozvhAkceSubInfo. Both constructors pass the item and title, and the style class when given,
 * to the superclass, then store the sub-info. The sub-info can only be read through getSubInfo.
 */
package cz.zcu.stag.rozvrheditor.print;

import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLineCustom;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfo;

/**
 * Objekt, ktery v sobe vuci standardni tride drzi navic GUIRozvhAkceSubInfo.
 */
public class RERozvrhItemInfoLineCustom extends RozvrhItemInfoLineCustom {
	/**
	 * Set only in the constructors and never replaced, so it is null only when the caller passed
	 * null.
	 */
	private GUIRozvhAkceSubInfo subInfo;
	
	public RERozvrhItemInfoLineCustom(RozvrhItem rozvrhItem, String title, GUIRozvhAkceSubInfo subInfo) {
		super(rozvrhItem, title);
		this.subInfo = subInfo;
	}
	
	public RERozvrhItemInfoLineCustom(RozvrhItem rozvrhItem, String title, String styleClass, GUIRozvhAkceSubInfo subInfo) {
		super(rozvrhItem, title, styleClass);
		this.subInfo = subInfo;
	}

	public GUIRozvhAkceSubInfo getSubInfo() {
		return subInfo;
	}
	
	
}
