/*
 * Holds one study program row mapped by selectProgramyGarant. Every field is a String, stpridno
 * included, even though selectUciteleProgramu and selectPredmetyProgramu take that id as a Long.
 */
package cz.zcu.stag.dao.materialy;

public class Program {
	private String nazev_CZ;
	private String nazev_AN;
	private String stpridno;
	private String platnyOd;
	private String forma;
	private String navazujici;
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public Program() {

	}

	public String getNazev_CZ() {
		return nazev_CZ;
	}

	public void setNazev_CZ(String nazev_CZ) {
		this.nazev_CZ = nazev_CZ;
	}

	public String getForma() {
		return forma;
	}

	public void setForma(String forma) {
		this.forma = forma;
	}

	public String getPlatnyOd() {
		return platnyOd;
	}

	public void setPlatnyOd(String platnyOd) {
		this.platnyOd = platnyOd;
	}

	public String getNazev_AN() {
		return nazev_AN;
	}

	public void setNazev_AN(String nazev_AN) {
		this.nazev_AN = nazev_AN;
	}

	public String getNavazujici() {
		return navazujici;
	}

	public void setNavazujici(String navazujici) {
		this.navazujici = navazujici;
	}

	public String getStpridno() {
		return stpridno;
	}

	public void setStpridno(String stpridno) {
		this.stpridno = stpridno;
	}
}
