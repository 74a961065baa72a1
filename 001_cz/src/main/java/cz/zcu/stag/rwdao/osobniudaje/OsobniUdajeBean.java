/*
 * Holds one student's personal data read from a single result set row: the Osoba, the payer
 * company details, the actual email and the student's own GDPR setting. loadFromResultSet fills
 * all four from the current row and returns the same instance, so a row mapper can return its
 * result directly; everything else is plain accessors.
 */
package cz.zcu.stag.rwdao.osobniudaje;

import cz.zcu.stag.beans.osoby.Osoba;
import cz.zcu.stag.beans.osoby.PlatceFirmaUdaje;

import java.sql.ResultSet;
import java.sql.SQLException;

public class OsobniUdajeBean {

	private Osoba osoba;
	private PlatceFirmaUdaje platceFirmaUdaje;
	private String emailSkutecny;
	private String gdprStStVlastniNastaveni;

	/**
	 * Naplni bean z aktualniho radku result setu (email, osoba, udaje platce firma a GDPR nastaveni)
	 * 
	 * @param rs
	 * @return tento bean
	 * @throws SQLException 
	 */
	public OsobniUdajeBean loadFromResultSet(ResultSet rs) throws SQLException {
		this.emailSkutecny = rs.getString("emailSkutecny");

		// Osoba and PlatceFirmaUdaje each read their own columns from this same row, so the query
		// must select their columns as well as emailSkutecny and gdprStStVlastniNastaveni; a SQL
		// NULL in a read column gives a null String here.
		this.osoba = new Osoba().loadFromResultSet(rs);
		this.platceFirmaUdaje = new PlatceFirmaUdaje().loadFromResultSet(rs);
		this.gdprStStVlastniNastaveni = rs.getString("gdprStStVlastniNastaveni");

		return this;
	}

	public Osoba getOsoba() {
		return osoba;
	}

	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	public String getEmailSkutecny() {
		return emailSkutecny;
	}

	public void setEmailSkutecny(String emailSkutecny) {
		this.emailSkutecny = emailSkutecny;
	}

	public PlatceFirmaUdaje getPlatceFirmaUdaje() {
		return platceFirmaUdaje;
	}

	public void setPlatceFirmaUdaje(PlatceFirmaUdaje platceFirmaUdaje) {
		this.platceFirmaUdaje = platceFirmaUdaje;
	}

	public String getGdprStStVlastniNastaveni() {
		return gdprStStVlastniNastaveni;
	}

	public void setGdprStStVlastniNastaveni(String gdprStStVlastniNastaveni) {
		this.gdprStStVlastniNastaveni = gdprStStVlastniNastaveni;
	}

	@Override
	public String toString() {
		return "OsobniUdajeBean{" +
				"osoba=" + osoba +
				", platceFirmaUdaje=" + platceFirmaUdaje +
				", emailSkutecny='" + emailSkutecny + '\'' +
				'}';
	}

}
