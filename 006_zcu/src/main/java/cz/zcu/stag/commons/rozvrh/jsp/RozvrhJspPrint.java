/*
 * Converts a time into a slot index of DILEK_MINUT units, counted from the schedule's first drawn
 * time, and converts a slot index back into a time.
 */
package cz.zcu.stag.commons.rozvrh.jsp;

import cz.zcu.stag.commons.rozvrh.RozvrhForShow;

public class RozvrhJspPrint {

	public static final int DILEK_MINUT = 5;

	private RozvrhForShow rozvrhForShow;

	public RozvrhJspPrint(RozvrhForShow rozvrhForShow) {
		this.rozvrhForShow = rozvrhForShow;
	}

	public int getDilekProCas(int cas) {
		// Integer division drops the remainder: with a first drawn time of 480, cas 497 gives (497
		// - 480) / 5 = 3.
		return (cas - rozvrhForShow.getRozvrh().getPrvniCasProVykresleni()) / DILEK_MINUT;
	}

	public int getCasProDilek(int dilek) {
		return dilek * DILEK_MINUT + rozvrhForShow.getRozvrh().getPrvniCasProVykresleni();
	}

	public int getDilkuDoCasu(int aktualniDilek, int pozadovanyCas) {
		return getDilekProCas(pozadovanyCas) - aktualniDilek;
	}

}
