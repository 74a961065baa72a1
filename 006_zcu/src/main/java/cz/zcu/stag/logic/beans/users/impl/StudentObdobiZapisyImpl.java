/*
 * Represents one time window, with a start and an end instant, during which a student action such
 * as pre-enrolment is open. It can be built directly, through setters, or from a result set with a
 * column prefix. getStav classifies the window against the current time, and isPovoleno and
 * printToHTML build on that data.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.users.StudentObdobiZapisy;
import cz.zcu.util.resources.ResourceInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class StudentObdobiZapisyImpl implements StudentObdobiZapisy {

	/**
	 * Shared formatter; Joda formatters are immutable, so one static instance can serve all
	 * threads.
	 */
	public final static DateTimeFormatter obdobiDateFormat = DateTimeFormat.forPattern("dd.MM.yy (HH:mm)");

	private DateTime obdobiOd;
	private DateTime obdobiDo;


	public StudentObdobiZapisyImpl() {}

	public StudentObdobiZapisyImpl(DateTime obdobiOd, DateTime obdobiDo) {
		this.obdobiOd = obdobiOd;
		this.obdobiDo = obdobiDo;
	}

	/**
	 * @param rs vysledek dotazu se sloupci prefix + "_od" a prefix + "_do"
	 * @throws SQLException
	 */
	public StudentObdobiZapisyImpl(ResultSet rs, String prefix) throws SQLException {
		// getObject is checked first so that a null column gives a null DateTime rather than a
		// DateTime built from null.
		obdobiOd = rs.getObject(prefix + "_od") == null ? null : new DateTime(rs.getTimestamp(prefix + "_od"));
		obdobiDo = rs.getObject(prefix + "_do") == null ? null : new DateTime(rs.getTimestamp(prefix + "_do"));
	}


	public boolean isZadano() {
		return obdobiOd != null;
	}

	public DateTime getOd() {
		return obdobiOd;
	}

	public DateTime getDo() {
		return obdobiDo;
	}

	public int getStav() {
		// 0 when there is no start or the start is still in the future, 1 once started with no end
		// or an end not yet passed, 2 after the end. For example, a start in the past and an end
		// in the future gives 1.
		return obdobiOd == null || obdobiOd.isAfterNow() ? 0 : obdobiDo == null || obdobiDo.isAfterNow() ? 1 : 2;
	}

	public boolean isPovoleno() {
		// True only in state 1, so a window that has not started or is already over is not open.
		return isZadano() && getStav() == 1;
	}

	public String printToHTML(ResourceInfo resourceInfo) {
		// Both bounds null gives the localized "no term found" text; one missing bound prints "?"
		// on its side.
		return obdobiOd == null && obdobiDo == null ? resourceInfo.getString("common.Nenalezen.zadny.termin") : (obdobiOd == null ? "?" : obdobiDateFormat.print(obdobiOd)) + " - " + (obdobiDo == null ? "?" : obdobiDateFormat.print(obdobiDo));
	}

	public void setObdobiOd(DateTime obdobiOd) {
		this.obdobiOd = obdobiOd;
	}

	public void setObdobiDo(DateTime obdobiDo) {
		this.obdobiDo = obdobiDo;
	}

	@Override
	public String toString() {
		return "StudentObdobiZapisyImpl{" +
				"obdobiOd=" + obdobiOd +
				", obdobiDo=" + obdobiDo +
				'}';
	}
}
