/*
 * Represents one period of a timetable series: a period number plus start and end times stored as
 * minutes after midnight. It is filled either from a code-list item, whose CAS_OD and CAS_DO texts
 * are parsed as HH:mm, or from a JDBC row whose time columns go through the Date overload. Both
 * paths rely on StagBeanUtils for conversion and formatting, and isValid checks the resulting
 * numbers for plausibility.
 */
package cz.zcu.stag.beans.ciselniky;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;

public class CasovaRadaItem implements Serializable {
    public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final Logger logger = Logger.getLogger(CasovaRadaItem.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private static final long serialVersionUID = -1308289797993249418L;
    private String kod;

    private int hodina;

    private int casOd;

    private int casDo;


	public CasovaRadaItem() {
		super();
	}

	public CasovaRadaItem(int hodina, int casOd, int casDo) {
		this.hodina = hodina;
		this.casOd = casOd;
		this.casDo = casDo;
	}

	public CasovaRadaItem(String kod, int hodina, int casOd, int casDo) {
		this.kod = kod;
		this.hodina = hodina;
		this.casOd = casOd;
		this.casDo = casDo;
	}

	public CasovaRadaItem(CiselnikItemNew ciselnikItemNew) {
		kod = ciselnikItemNew.getAttribute("KOD");
		casOd = StagBeanUtils.dayTimeToMinute(ciselnikItemNew.getAttribute("CAS_OD"));
		// A parse failure is logged but -1 is still stored, so isValid later rejects the item;
		// e.g. "8.00" splits into one part and yields -1.
		if(casOd == -1) {
			logger.error("Error parsing casOd: " + ciselnikItemNew.getAttribute("CAS_OD"));
		}
		casDo = StagBeanUtils.dayTimeToMinute(ciselnikItemNew.getAttribute("CAS_DO"));
		if(casDo == -1) {
			logger.error("Error parsing casDo: " + ciselnikItemNew.getAttribute("CAS_DO"));
		}
		hodina = ciselnikItemNew.getPoradi();
	}

	public void loadFromResultSet(ResultSet resultSet) throws SQLException {
		kod = resultSet.getString("kod");
		hodina = resultSet.getInt("hodina");

		// A SQL NULL time yields -1 here, without any logging.
		casOd = StagBeanUtils.dayTimeToMinute(resultSet.getTime("cas_od"));
		casDo = StagBeanUtils.dayTimeToMinute(resultSet.getTime("cas_do"));
	}

	public int getHodina() {
		return hodina;
	}

	public String getHodinaHtml() {
		return hodina < 0 ? "&nbsp;" : String.valueOf(hodina) + ".";
	}

	public String getHodinaStr() {
		return hodina < 0 ? "" : String.valueOf(hodina) + ".";
	}

	public int getCasOd() {
		return casOd;
	}

	public int getCasDo() {
		return casDo;
	}

	/**
	 * Formats 480 as "08:00"; values of 0 or below, such as the -1 error marker, show as "?".
	 */
	public String getCasOdTxt() {
		return StagBeanUtils.minuteToDayTime(casOd);
	}

	public String getCasDoTxt() {
		return StagBeanUtils.minuteToDayTime(casDo);
	}

	public String getKod() {
		return kod;
	}

	/**
	 * Requires a code, period 0 to 99, both times after 04:00 (240) and before midnight (1440),
	 * and a length over 15 minutes; e.g. 08:00 to 08:45 gives 480 and 525, a 45-minute gap, so it
	 * passes.
	 */
	public boolean isValid() {
		return StringUtils.isNotEmpty(kod)
				&& hodina >= 0 && hodina < 100
				&& casOd > 4 * 60 && casOd < 24 * 60
				&& casDo > 4 * 60 && casDo < 24 * 60
				&& casDo - casOd > 15;
	}

	/**
	 * Equality and hash use kod and hodina only; the times are ignored.
	 */
	@Override
    public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof CasovaRadaItem)) return false;

		CasovaRadaItem that = (CasovaRadaItem) o;

		if(hodina != that.hodina) return false;
		if(kod != null ? !kod.equals(that.kod) : that.kod != null) return false;

		return true;
	}

	@Override
    public int hashCode() {
		int result = kod != null ? kod.hashCode() : 0;
		result = 31 * result + hodina;
		return result;
	}

	@Override
    public String toString() {
		return "CasovaRadaItem{" +
				"kod='" + kod + '\'' +
				", hodina=" + hodina +
				", casOd=" + casOd +
				", casDo=" + casDo +
				'}';
	}
}
