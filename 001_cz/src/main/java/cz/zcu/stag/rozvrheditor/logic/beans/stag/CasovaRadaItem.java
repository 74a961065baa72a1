/*
 * Holds one entry of a CasovaRada: its kod, its hodina number and its casOd and casDo values. An
 * entry is built directly or read from a ResultSet row.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.DateTime;

public class CasovaRadaItem {
	private String kod;
	private int hodina;
	private int casOd;
	private int casDo;

	public CasovaRadaItem() {
		
	}

	/**
	 * Leaves kod null; only loadFromResultSet sets it.
	 */
	public CasovaRadaItem(int hodina, int casOd, int casDo) {
		this.hodina = hodina;
		this.casOd = casOd;
		this.casDo = casDo;
	}

	public void loadFromResultSet(ResultSet rs) throws SQLException {
		kod = rs.getString("kod");
		hodina = rs.getInt("hodina");
		// SQL time values are wrapped in a Joda DateTime and converted by
		// TimeUtils.dayTimeToMinute.
		casOd = TimeUtils.dayTimeToMinute(new DateTime(rs.getTime("cas_od")));
		casDo = TimeUtils.dayTimeToMinute(new DateTime(rs.getTime("cas_do")));
	}

	public int getHodina() {
		return hodina;
	}

	public int getCasOd() {
		return casOd;
	}

	public int getCasDo() {
		return casDo;
	}

	public String getKod() {
		return kod;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CasovaRadaItem)) return false;

		CasovaRadaItem that = (CasovaRadaItem) o;

        // Equality and hashCode use hodina and kod only and ignore the times.
        if (hodina != that.hodina) return false;
		if (!kod.equals(that.kod)) return false;

		return true;
	}
	
	@Override
	public int hashCode() {
		int result = kod.hashCode();
		result = 31 * result + hodina;
		return result;
	}

	@Override
	public String toString() {
		return "CasovaRadaItem{" +
			"kod='"  + kod + '\'' +
			", hodina=" + hodina +
			", casOd=" + casOd +
			", casDo=" + casDo +
			'}';
	}
}
