/*
 * Mutable holder for a consent id, a person id and a table name. It is filled from one ResultSet
 * row by loadFromResultSet, or set field by field through the setters.
 */
package cz.zcu.stag.beans.gdpr.souhlasy;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GDPRSouhlasySouhlas {
	private int sohlidno;
	private String osobaId;
	private String tabulka;

	public GDPRSouhlasySouhlas loadFromResultSet(ResultSet rs) throws SQLException {
		// getInt returns 0 for a SQL NULL, so a missing id cannot be told apart from 0.
		sohlidno = rs.getInt("sohlidno");
		osobaId = rs.getString("osoba_id");
		tabulka = rs.getString("tabulka");
		return this;
	}

	public int getSohlidno() {
		return sohlidno;
	}

	public void setSohlidno(int sohlidno) {
		this.sohlidno = sohlidno;
	}

	public String getOsobaId() {
		return osobaId;
	}

	public void setOsobaId(String osobaId) {
		this.osobaId = osobaId;
	}

	public String getTabulka() {
		return tabulka;
	}

	public void setTabulka(String tabulka) {
		this.tabulka = tabulka;
	}

	@Override
	public String toString() {
		return "GDPRSouhlasySouhlas{" +
				"sohlidno=" + sohlidno +
				", osobaId='" + osobaId + '\'' +
				", tabulka='" + tabulka + '\'' +
				'}';
	}
}
