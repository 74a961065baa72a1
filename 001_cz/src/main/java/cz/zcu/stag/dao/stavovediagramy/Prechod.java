/*
 * Mutable bean for one transition between two state numbers. StavoveDiagramyDAOImpl fills it from
 * result rows, setting either the name and the pouzit value or the workplace, depending on which
 * query produced it.
 */
package cz.zcu.stag.dao.stavovediagramy;

public class Prechod {

	/**
	 * Set only by the workplace transitions query; stays null on transitions from selectPrechody.
	 */
	private String pracoviste;
	private int stavFrom;
	private int stavTo;
	private String nazev;
	private String pouzit;
	
	public int getStavFrom() {
		return stavFrom;
	}
	
	public void setStavFrom(int stavFrom) {
		this.stavFrom = stavFrom;
	}
	
	public int getStavTo() {
		return stavTo;
	}
	
	public void setStavTo(int stavTo) {
		this.stavTo = stavTo;
	}
	
	public String getNazev() {
		return nazev;
	}
	
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	
	public String getPouzit() {
		return pouzit;
	}
	
	public void setPouzit(String pouzit) {
		this.pouzit = pouzit;
	}
	
	/**
	 * Only the two state numbers are printed, so transitions between the same pair of states print
	 * alike.
	 */
	@Override
	public String toString() {
		return "Prechod: " + stavFrom + "-" + stavTo; 
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}
	
}
