/*
 * Builds a student record from the current row of a ResultSet, unpacking two comma-joined text
 * columns into a list of PraxePredmetStudenta and up to two Aprobace objects. The no-argument
 * constructor leaves the list empty and both Aprobace fields null, to be filled later through
 * setters.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PraxeStudent implements Serializable {

	private String osCislo;
	private String jmeno;
	private String prijmeni;
	private List<PraxePredmetStudenta> predmety = new ArrayList<>();
	private Aprobace aprobace1;
	private Aprobace aprobace2;
	
	public PraxeStudent() {
		
	}
	
	/**
	 * Reads the row the cursor already points at, so the caller must advance the ResultSet first.
	 */
	public PraxeStudent(ResultSet rs) throws SQLException {
		loadFromResultSet(rs);
	}
	
	public void loadFromResultSet(ResultSet rs) throws SQLException {
		this.osCislo = rs.getString("os_cislo");
		this.jmeno = rs.getString("jmeno");
		this.prijmeni = rs.getString("prijmeni");
		
		// Each comma-separated token becomes one PraxePredmetStudenta and is added to the existing
		// list rather than replacing it, so calling this method twice on one object appends the
		// same tokens a second time.
		String predmetyString = rs.getString("predmety");
		if (!HelperFunctions.isEmpty(predmetyString)) {
			String[] predmetyArray = predmetyString.split(",");
			for (String s : predmetyArray) {
				predmety.add(new PraxePredmetStudenta(s));
			}
		}
		
		// For example "X###Y,Z###W" gives aprobace1 = Aprobace("X","Y") and aprobace2 =
		// Aprobace("Z","W"). Entries after the second are ignored, and an entry without ### throws
		// ArrayIndexOutOfBoundsException at partArray[1].
		String aprobaceString = rs.getString("aprobace");
		if (!HelperFunctions.isEmpty(aprobaceString)) {
			String[] aprobaceArray = aprobaceString.split(",");
			String[] partArray = aprobaceArray[0].split("###");
			aprobace1 = new Aprobace(partArray[0], partArray[1]);
			if (aprobaceArray.length > 1) {
				partArray = aprobaceArray[1].split("###");
				aprobace2 = new Aprobace(partArray[0], partArray[1]);
			}
		}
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
	public List<PraxePredmetStudenta> getPredmety() {
		return predmety;
	}
	public void setPredmety(List<PraxePredmetStudenta> predmet) {
		this.predmety = predmet;
	}

	public Aprobace getAprobace1() {
		return aprobace1;
	}

	public void setAprobace1(Aprobace aprobace1) {
		this.aprobace1 = aprobace1;
	}

	public Aprobace getAprobace2() {
		return aprobace2;
	}

	public void setAprobace2(Aprobace aprobace2) {
		this.aprobace2 = aprobace2;
	}
	
	@Override
	public String toString() {
		return "PraxeStudent{" +
				"osCislo='" + osCislo + '\'' +
				", jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", predmety=" + predmety +
				", aprobace1=" + aprobace1 +
				", aprobace2=" + aprobace2 +
				'}';
	}
}
