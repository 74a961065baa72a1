/*
 * Mutable bean for one diagram state: its number, name and X/Y position. The DAO builds it from
 * rows and also binds its properties by name into the coordinate update, so getter names must
 * match that statement's parameters.
 */
package cz.zcu.stag.dao.stavovediagramy;

public class Stav {

	private int cisloStavu;
	private String nazev;
	/**
	 * Read with ResultSet.getInt, so a NULL column arrives as 0.
	 */
	private int souradniceX;
	private int souradniceY;
	
	public int getCisloStavu() {
		return cisloStavu;
	}
	
	public void setCisloStavu(int cisloStavu) {
		this.cisloStavu = cisloStavu;
	}
	
	public int getSouradniceX() {
		return souradniceX;
	}
	
	public void setSouradniceX(int souradniceX) {
		this.souradniceX = souradniceX;
	}
	
	public int getSouradniceY() {
		return souradniceY;
	}
	
	public void setSouradniceY(int souradniceY) {
		this.souradniceY = souradniceY;
	}
	
	public String getNazev() {
		return nazev;
	}
	
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	
}
