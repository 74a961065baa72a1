/*
 * Adds the team name and three counts of works (submitted, unread and validated) to the named
 * student. NameAndTymInfoMapper fills them from the tym_nazev, pocet_odevzdanych,
 * pocet_neprectenych and pocet_validace_ok columns, and the tema info subclass builds on top of
 * them.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

public class SPPrihlasenyStudentTymInfo extends SPPrihlasenyStudentNames {
	
	private String tym_nazev;
	private int pocetOdevzdanychPraci;
	private int pocetNeprectenychPraci;
	private int pocetValidaceOK;

	public SPPrihlasenyStudentTymInfo() {
	}

	/**
	 * Passes loadFrom to the parent's copy constructor first, then copies the name and all three
	 * counts.
	 */
	public SPPrihlasenyStudentTymInfo(SPPrihlasenyStudentTymInfo loadFrom) {
		super(loadFrom);
		this.tym_nazev = loadFrom.getTym_nazev();
		this.pocetNeprectenychPraci = loadFrom.getPocetNeprectenychPraci();
		this.pocetOdevzdanychPraci = loadFrom.getPocetOdevzdanychPraci();
		this.pocetValidaceOK = loadFrom.getPocetValidaceOK();
	}

	public String getTym_nazev() {
		return tym_nazev;
	}

	public void setTym_nazev(String tym_nazev) {
		this.tym_nazev = tym_nazev;
	}

	public int getPocetOdevzdanychPraci() {
		return pocetOdevzdanychPraci;
	}

	public void setPocetOdevzdanychPraci(int pocetOdevzdanychPraci) {
		this.pocetOdevzdanychPraci = pocetOdevzdanychPraci;
	}

	public int getPocetNeprectenychPraci() {
		return pocetNeprectenychPraci;
	}

	public void setPocetNeprectenychPraci(int pocetNeprectenychPraci) {
		this.pocetNeprectenychPraci = pocetNeprectenychPraci;
	}

	public int getPocetValidaceOK() {
		return pocetValidaceOK;
	}

	public void setPocetValidaceOK(int pocetValidaceOK) {
		this.pocetValidaceOK = pocetValidaceOK;
	}
}
