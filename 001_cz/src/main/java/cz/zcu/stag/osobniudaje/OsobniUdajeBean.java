/*
 * Holds a student's personal data read from one JDBC row: the emailSkutecny column and an Osoba
 * filled from that same ResultSet.
 */
package cz.zcu.stag.osobniudaje;

import cz.zcu.stag.beans.osoby.Osoba;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Bean s osobnim udaji studenta.
 * 
 */
public class OsobniUdajeBean {
	
	/** Osobni bean s udaji studenta
	 */
	private Osoba          osoba;
	
	/** Skutecna email adresa studenta.
	 */
	private String emailSkutecny;

	/**
	 * Reads only the row the cursor is on, so the caller must call next() first. The same rs is
	 * passed to Osoba, so both read that row. Returning this lets the load be chained onto
	 * construction.
	 */
	public OsobniUdajeBean loadFromResultSet(ResultSet rs) throws SQLException
	{
		emailSkutecny = rs.getString("emailSkutecny");
		osoba = new Osoba().loadFromResultSet(rs);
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
	
	@Override
	public String toString() {
		return "OsobniUdajeBean{" +
				"osoba=" + osoba +
				", emailSkutecny='" + emailSkutecny + '\'' +
				'}';
	}

	
}
