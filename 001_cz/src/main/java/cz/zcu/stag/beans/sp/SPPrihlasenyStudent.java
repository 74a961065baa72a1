/*
 * Holds one student's enrolment in a topic: the team, the leader flag, the enrolment time and the
 * name. loadFromResultSet fills it from one JDBC row by column name and returns the same object,
 * so a row can be read in one expression. getDatumZapsaniStr formats the enrolment time for HTML
 * output.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.stag.dao.podporavyuky.sp.SPConstants;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.DateTime;

/**
 * Student prihlaseny k tematu.
 */
public class SPPrihlasenyStudent {

	private String osCislo;
	private long temaIdno;
	private long tymIdno;
	private String tymNazev;
	private int jeVedouci;
	private DateTime datumZapsani;
	private String jmeno;
	private String prijmeni;

	/**
	 * Reads tema_idno, os_cislo, tym_idno, je_vedouci, datum_zapsani, jmeno, prijmeni and
	 * tym_nazev from the current row; SQL NULL in the numeric columns becomes 0, because getLong
	 * and getInt return 0 for it.
	 */
	public SPPrihlasenyStudent loadFromResultSet(ResultSet resultSet) throws SQLException {
		setTemaIdno(resultSet.getLong("tema_idno"));
		setOsCislo(resultSet.getString("os_cislo"));
		setTymIdno(resultSet.getLong("tym_idno"));
		setJeVedouci(resultSet.getInt("je_vedouci"));
		// Checked with getObject first, because handing a null Timestamp to the Joda DateTime
		// constructor would give the current time rather than null.
		setDatumZapsani(resultSet.getObject("datum_zapsani") == null ? null : new DateTime(resultSet.getTimestamp("datum_zapsani")));
		setJmeno(resultSet.getString("jmeno"));
		setPrijmeni(resultSet.getString("prijmeni"));
		setTymNazev(resultSet.getString("tym_nazev"));

		return this;
	}

	public DateTime getDatumZapsani() {
		return datumZapsani;
	}

	public String getDatumZapsaniStr() {
		// A missing time becomes the HTML entity &nbsp;, otherwise SPConstants.dfDateTime formats
		// it.
		return datumZapsani == null ? "&nbsp;" : SPConstants.dfDateTime.print(datumZapsani);
	}

	public void setDatumZapsani(DateTime datumZapsani) {
		this.datumZapsani = datumZapsani;
	}

	public long getTemaIdno() {
		return temaIdno;
	}

	public void setTemaIdno(long TEMA_IDNO) {
		this.temaIdno = TEMA_IDNO;
	}

	public long getTymIdno() {
		return tymIdno;
	}

	public void setTymIdno(long SKUP_IDNO) {
		this.tymIdno = SKUP_IDNO;
	}

	public int getJeVedouci() {
		return jeVedouci;
	}

	/**
	 * Only the value 1 counts as leader; 0 or any other number gives false.
	 */
	public boolean isJeToVedouci() {
		return jeVedouci == 1;
	}

	public void setJeVedouci(int jeVedouci) {
		this.jeVedouci = jeVedouci;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getTymNazev() {
		return tymNazev;
	}

	public void setTymNazev(String tymNazev) {
		this.tymNazev = tymNazev;
	}

	@Override
	public String toString() {
		return "SPPrihlasenyStudent{" +
				"osCislo='" + osCislo + '\'' +
				", temaIdno=" + temaIdno +
				", tymIdno=" + tymIdno +
				", tymNazev='" + tymNazev + '\'' +
				", jeVedouci=" + jeVedouci +
				", datumZapsani=" + datumZapsani +
				", jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				'}';
	}
}
