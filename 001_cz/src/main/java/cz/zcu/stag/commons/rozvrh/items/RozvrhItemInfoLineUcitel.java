/*
 * Shows one teacher's surname as a line of a schedule item; each instance wraps the single teacher
 * record passed to its constructor. The line is hidden when the schedule being drawn is a
 * teacher's schedule.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLineUcitel extends RozvrhItemInfoLine {

	private RozvrhovaAkceUcitel rozvrhovaAkceUcitel;

	public RozvrhItemInfoLineUcitel(RozvrhItem parentItem, RozvrhovaAkceUcitel rozvrhovaAkceUcitel) {
		super(parentItem, INFO_LINE_UCITEL);
		this.rozvrhovaAkceUcitel = rozvrhovaAkceUcitel;
		
		this.setFontName("arial.ttf");
		this.setFontSize(7f);
	}



	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return rozvrhovaAkceUcitel.getPrijmeni();
	}

	public String getHtmlClass() {
		return "rozvrhItemLineUcitel " + "rozvrhRoakOdDoDSpacer_" + parentItem.getSkin();
	}

	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return getInputParameters().getTypRozvrhu() != RozvrhInputParam.TYP_ROZVRHU_UCITEL;
	}
}
