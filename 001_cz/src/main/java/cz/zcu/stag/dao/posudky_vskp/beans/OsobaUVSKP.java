/*
 * Describes a person linked to a record: a workplace, a person type and three numeric ids.
 * loadFromResultSet fills these from one ResultSet row.
 */
package cz.zcu.stag.dao.posudky_vskp.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class OsobaUVSKP {

	private long adosidno;
	private String pracoviste;
	private long adipidno;
	private long ucitidno;
	private String typOsoby;

	/**
	 * Columns are read by name, so the query must label them exactly adosidno, pracoviste,
	 * typ_osoby, adipidno and ucitidno. The ids are primitive longs, so a NULL column is stored as
	 * 0 and cannot be told apart from a real 0.
	 */
	public void loadFromResultSet(ResultSet rs) throws SQLException {
		this.adosidno = rs.getLong("adosidno");
		this.pracoviste = rs.getString("pracoviste");
		this.typOsoby = rs.getString("typ_osoby");
		this.adipidno = rs.getLong("adipidno");
		this.ucitidno = rs.getLong("ucitidno");
	}

	public long getAdosidno() {
		return adosidno;
	}

	public void setAdosidno(long adosidno) {
		this.adosidno = adosidno;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}

	public long getAdipidno() {
		return adipidno;
	}

	public void setAdipidno(long adipidno) {
		this.adipidno = adipidno;
	}

	public long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(long ucitidno) {
		this.ucitidno = ucitidno;
	}

	public String getTypOsoby() {
		return typOsoby;
	}

	public void setTypOsoby(String typOsoby) {
		this.typOsoby = typOsoby;
	}

	@Override
	public String toString() {
		return "OsobaUVSKP{" +
				"adosidno=" + adosidno +
				", pracoviste='" + pracoviste + '\'' +
				", adipidno=" + adipidno +
				", ucitidno=" + ucitidno +
				", typOsoby='" + typOsoby + '\'' +
				'}';
	}
}
