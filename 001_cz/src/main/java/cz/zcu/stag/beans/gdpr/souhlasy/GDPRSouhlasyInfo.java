/*
 * Holds the descriptive texts of one consent, read from a single ResultSet row by
 * loadFromResultSet, which returns the same instance for chaining. The getters only expose those
 * texts.
 */
package cz.zcu.stag.beans.gdpr.souhlasy;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GDPRSouhlasyInfo implements Serializable {
	private static final long serialVersionUID = -5113798333340909195L;

	private String osloveni;
	private String textSouhlasu;
	private String zpracovavano;
	private String ucel;
	private String dobaDatum;
	private String pouceni;
	private String tabulka;

	public GDPRSouhlasyInfo loadFromResultSet(ResultSet rs) throws SQLException {
		// Every NULL column becomes an empty string, so after loading no getter returns null.
		// Before loadFromResultSet is called, all fields are still null.
		osloveni = rs.getString("osloveni") != null ? rs.getString("osloveni") : "";
		textSouhlasu = rs.getString("text_souhlasu") != null ? rs.getString("text_souhlasu") : "";
		zpracovavano = rs.getString("co_bude_zpracovavano") != null ? rs.getString("co_bude_zpracovavano") : "";
		ucel = rs.getString("ucel_zpracovani") != null ? rs.getString("ucel_zpracovani") : "";
		dobaDatum = rs.getString("doba_relativni_dat_ukonceni") != null ? rs.getString("doba_relativni_dat_ukonceni") : "";
		pouceni = rs.getString("pouceni") != null ? rs.getString("pouceni") : "";
		tabulka = rs.getString("tabulka") != null ? rs.getString("tabulka") : "";
		return this;
	}

	public String getOsloveni() {
		return osloveni;
	}

	public String getTextSouhlasu() {
		return textSouhlasu;
	}

	public String getZpracovavano() {
		return zpracovavano;
	}

	public String getUcel() {
		return ucel;
	}

	public String getDobaDatum() {
		return dobaDatum;
	}

	public String getPouceni() {
		return pouceni;
	}

	public String getTabulka() {
		return tabulka;
	}

	@Override
	public String toString() {
		return "GDPRSouhlasyInfo{" +
				"osloveni='" + osloveni + '\'' +
				", textSouhlasu='" + textSouhlasu + '\'' +
				", zpracovavano='" + zpracovavano + '\'' +
				", ucel='" + ucel + '\'' +
				", dobaDatum='" + dobaDatum + '\'' +
				", pouceni='" + pouceni + '\'' +
				", tabulka='" + tabulka + '\'' +
				'}';
	}
}
