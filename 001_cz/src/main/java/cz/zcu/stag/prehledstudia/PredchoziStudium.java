/*
 * Mutable bean that carries strings, one Date and a raw List through plain getters and setters,
 * with no validation or conversion. Callers set values one at a time and read them back unchanged,
 * and no method derives one field from another. toString renders every field for debugging and
 * hands the list to DebugUtils.listToString.
 */
package cz.zcu.stag.prehledstudia;

import cz.zcu.portlets.DebugUtils;

import java.util.Date;
import java.util.List;

public class PredchoziStudium {
	private String fakulta;
	private String program;
	private String typ;
	private String forma;
	/**
	 * Both dates are kept as strings and nothing here parses them, so their format is whatever the
	 * caller stored.
	 */
	private String datum_zapisu;
	private String datum_ukonceni;
	private String typ_ukonceni;
	private String p_rod_cislo;
	private String p_fakulta;
	private String p_program;
	/**
	 * p_zapis and p_zapisDate are independent fields. Setting one leaves the other unchanged, so a
	 * caller that fills only one leaves the other null.
	 */
	private String p_zapis;
	private Date p_zapisDate;
	private String p_os_cislo;
	/**
	 * Raw List with no element type, so the compiler does not check what is added to it.
	 */
	private List preruseniStudia;
	
	public String getFakulta() {
		return fakulta;
	}
	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}
	public String getProgram() {
		return program;
	}
	public void setProgram(String program) {
		this.program = program;
	}
	public String getTyp() {
		return typ;
	}
	public void setTyp(String typ) {
		this.typ = typ;
	}
	public String getForma() {
		return forma;
	}
	public void setForma(String forma) {
		this.forma = forma;
	}
	public String getDatum_zapisu() {
		return datum_zapisu;
	}
	public void setDatum_zapisu(String datum_zapisu) {
		this.datum_zapisu = datum_zapisu;
	}
	public String getDatum_ukonceni() {
		return datum_ukonceni;
	}
	public void setDatum_ukonceni(String datum_ukonceni) {
		this.datum_ukonceni = datum_ukonceni;
	}
	public String getTyp_ukonceni() {
		return typ_ukonceni;
	}
	public void setTyp_ukonceni(String typ_ukonceni) {
		this.typ_ukonceni = typ_ukonceni;
	}
	public String getP_rod_cislo() {
		return p_rod_cislo;
	}
	public void setP_rod_cislo(String p_rod_cislo) {
		this.p_rod_cislo = p_rod_cislo;
	}
	public String getP_fakulta() {
		return p_fakulta;
	}
	public void setP_fakulta(String p_fakulta) {
		this.p_fakulta = p_fakulta;
	}
	public String getP_program() {
		return p_program;
	}
	public void setP_program(String p_program) {
		this.p_program = p_program;
	}
	public String getP_zapis() {
		return p_zapis;
	}
	public void setP_zapis(String p_zapis) {
		this.p_zapis = p_zapis;
	}
	public String getP_os_cislo() {
		return p_os_cislo;
	}
	public void setP_os_cislo(String p_os_cislo) {
		this.p_os_cislo = p_os_cislo;
	}
	/**
	 * Returns the stored reference itself, so a caller's changes to the list show up in this
	 * object.
	 */
	public List getPreruseniStudia() {
		return preruseniStudia;
	}
	public void setPreruseniStudia(List preruseniStudia) {
		this.preruseniStudia = preruseniStudia;
	}
	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so an unset fakulta prints
		// as fakulta='null'.
		return "PredchoziStudium{" +
				"fakulta='" + fakulta + '\'' +
				", program='" + program + '\'' +
				", typ='" + typ + '\'' +
				", forma='" + forma + '\'' +
				", datum_zapisu='" + datum_zapisu + '\'' +
				", datum_ukonceni='" + datum_ukonceni + '\'' +
				", typ_ukonceni='" + typ_ukonceni + '\'' +
				", p_rod_cislo='" + p_rod_cislo + '\'' +
				", p_fakulta='" + p_fakulta + '\'' +
				", p_program='" + p_program + '\'' +
				", p_zapis='" + p_zapis + '\'' +
				", p_os_cislo='" + p_os_cislo + '\'' +
				", preruseniStudia=" + DebugUtils.listToString(preruseniStudia) +
				'}';
	}
	public Date getP_zapisDate() {
		return p_zapisDate;
	}
	public void setP_zapisDate(Date p_zapisDate) {
		this.p_zapisDate = p_zapisDate;
	}
}
