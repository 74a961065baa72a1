/*
 * Holds one row as a mutable bean. loadFromResultSet copies twelve named columns from the current
 * row of a JDBC ResultSet into the fields and returns the same instance. Getters and setters then
 * expose the values, and toString prints all of them.
 */
package cz.zcu.stag.dao.doktorandi;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ClenOboroveRady {
	/**
	 * The three ids are primitive longs, so they cannot hold null; an SQL NULL in these columns
	 * arrives as 0.
	 */
	private long obrcidno;
	private long obraidno;
	private long ucitidno;
	private String typUcasti;
	/**
	 * The flags are stored as booleans even though the columns hold strings; see loadFromResultSet
	 * for how they are converted.
	 */
	private boolean platnost;
	private boolean smiHodnotitStudenty;
	private Date datumOd;
	private Date datumDo;
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;

	public long getObrcidno() {
		return obrcidno;
	}

	public void setObrcidno(long obrcidno) {
		this.obrcidno = obrcidno;
	}

	public long getObraidno() {
		return obraidno;
	}

	public void setObraidno(long obraidno) {
		this.obraidno = obraidno;
	}

	public long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(long ucitidno) {
		this.ucitidno = ucitidno;
	}

	public String getTypUcasti() {
		return typUcasti;
	}

	public void setTypUcasti(String typUcasti) {
		this.typUcasti = typUcasti;
	}

	public boolean isPlatnost() {
		return platnost;
	}

	public void setPlatnost(boolean platnost) {
		this.platnost = platnost;
	}

	public boolean isSmiHodnotitStudenty() {
		return smiHodnotitStudenty;
	}

	public void setSmiHodnotitStudenty(boolean smiHodnotitStudenty) {
		this.smiHodnotitStudenty = smiHodnotitStudenty;
	}

	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}

	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	/**
	 * Reads by column label, so the query must return every label used here, or the matching
	 * getter throws SQLException. The method does not move the cursor, so the caller must already
	 * have positioned it, for example with rs.next().
	 */
	public ClenOboroveRady loadFromResultSet(ResultSet rs) throws SQLException {
		// ResultSet.getLong returns 0 for SQL NULL, so a missing value and an id of 0 end up the
		// same here.
		obrcidno = rs.getLong("obrcidno");
		obraidno = rs.getLong("obraidno");
		ucitidno = rs.getLong("ucitidno");
		typUcasti = rs.getString("typ_ucasti");
		// Only the exact string "A" gives true. NULL, "N", lowercase "a" or any other value all
		// give false.
		platnost = "A".equals(rs.getString("platnost"));
		smiHodnotitStudenty = "A".equals(rs.getString("smi_hodnotit_studenty"));
		// getDate returns a java.sql.Date, which is stored in the java.util.Date field; an SQL
		// NULL gives null.
		datumOd = rs.getDate("datum_od");
		datumDo = rs.getDate("datum_do");
		owner = rs.getString("owner");
		dateOfInsert = rs.getDate("date_of_insert");
		updator = rs.getString("updator");
		dateOfUpdate = rs.getDate("date_of_update");

		// Returning this allows new ClenOboroveRady().loadFromResultSet(rs) as one expression
		// inside a row loop.
		return this;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes; dates and flags print through their own
		// toString, and a null prints as "null".
		return "ClenOboroveRady{" +
				"obrcidno=" + obrcidno +
				", obraidno=" + obraidno +
				", ucitidno=" + ucitidno +
				", typUcasti='" + typUcasti + '\'' +
				", platnost=" + platnost +
				", smiHodnotitStudenty=" + smiHodnotitStudenty +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
