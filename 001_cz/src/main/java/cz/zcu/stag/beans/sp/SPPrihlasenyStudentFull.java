/*
 * Extends the enrolled-student record with the topic's name, description and team size, the number
 * of submissions, the last submission's evaluation, the block evaluation and the relief fields,
 * all read from the same result-set row. The query behind that row must therefore supply the base
 * class columns as well as the ones read here.
 */
package cz.zcu.stag.beans.sp;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Student prihlaseny k tematu, vcetne informaci o tematu a hodnoceni.
 */
public class SPPrihlasenyStudentFull extends SPPrihlasenyStudent {

	private String temaNazev;
	private String temaPopis;
	private int temaVelikostTymu;
	private int odevCelkovyPocet;
	private SPHodnoceniBean odevLastHodnoceni;
	private SPHodnoceniBloku hodnoceniBloku;
	private String hodnoceniSkupiny;
	private String typBloku;
	private String zdrSpecifikaUlevy;
	private String reprezentantUlevy;

	/**
	 * Runs the base loader first, then reads this class's columns from the same row; the covariant
	 * return type lets callers keep the full type. SPHodnoceniBean and SPHodnoceniBloku each build
	 * their part from that row too, so the columns they read must also be present.
	 */
	@Override
	public SPPrihlasenyStudentFull loadFromResultSet(ResultSet resultSet) throws SQLException {
		super.loadFromResultSet(resultSet);
		temaNazev = resultSet.getString("tema_nazev");
		temaPopis = resultSet.getString("tema_popis");
		// SQL NULL in these counts reads as 0.
		temaVelikostTymu = resultSet.getInt("tema_velikost_tymu");
		odevCelkovyPocet = resultSet.getInt("odev_celkovy_pocet");

		odevLastHodnoceni = new SPHodnoceniBean().loadAsOdevLastResultSet(resultSet);
		// The hodn_typ column is kept as hodnoceniSkupiny.
		hodnoceniSkupiny = resultSet.getString("hodn_typ");
		hodnoceniBloku = new SPHodnoceniBloku().loadFromResultSet(resultSet);
		typBloku = resultSet.getString("typ_bloku");
		zdrSpecifikaUlevy = resultSet.getString("zdr_specifika_ulevy");
		reprezentantUlevy = resultSet.getString("reprezentant_ulevy");

		return this;
	}

	public SPHodnoceniBloku getHodnoceniBloku() {
		return hodnoceniBloku;
	}

	public String getTemaNazev() {
		return temaNazev;
	}

	public String getTemaPopis() {
		return temaPopis;
	}

	public int getTemaVelikostTymu() {
		return temaVelikostTymu;
	}

	public int getOdevCelkovyPocet() {
		return odevCelkovyPocet;
	}

	public SPHodnoceniBean getOdevLastHodnoceni() {
		return odevLastHodnoceni;
	}

	public String getTypBloku() {
		return typBloku;
	}

	public String getHodnoceniSkupiny() {
		return hodnoceniSkupiny;
	}

	public String getZdrSpecifikaUlevy() {
		return zdrSpecifikaUlevy;
	}

	public String getReprezentantUlevy() {
		return reprezentantUlevy;
	}

	@Override
	public String toString() {
		// Prints this class's fields first and appends the base class string after them.
		return "SPPrihlasenyStudentFull{" +
				"temaNazev='" + temaNazev + '\'' +
				", temaPopis='" + temaPopis + '\'' +
				", temaVelikostTymu=" + temaVelikostTymu +
				", odevCelkovyPocet=" + odevCelkovyPocet +
				", odevLastHodnoceni=" + odevLastHodnoceni +
				", hodnoceniBloku=" + hodnoceniBloku +
				", hodnoceniSkupiny='" + hodnoceniSkupiny + '\'' +
				", typBloku='" + typBloku + '\'' +
				", zdrSpecifikaUlevy='" + zdrSpecifikaUlevy + '\'' +
				", reprezentantUlevy='" + reprezentantUlevy + '\'' +
				"} " + super.toString();
	}

}
