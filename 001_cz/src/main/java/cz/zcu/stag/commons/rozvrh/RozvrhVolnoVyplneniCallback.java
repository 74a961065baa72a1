/*
 * Callback contract that lets an implementation write output to a Writer for one timetable row
 * over a column range.
 */
package cz.zcu.stag.commons.rozvrh;

import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhRadek;

import java.io.IOException;
import java.io.Writer;

public interface RozvrhVolnoVyplneniCallback {

	/**
	 * Any IOException from writing to out is passed up to the caller instead of being handled
	 * here.
	 */
	void vyplnVolnoVRozvrhu(	Writer out,
	        					RozvrhOsaYItem osaYPrvni,
	        					RozvrhRadek rozvrhRadek,
	        					int columnFrom, int columnTo) throws IOException;

}
