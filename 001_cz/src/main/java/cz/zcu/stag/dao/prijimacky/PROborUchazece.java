/*
 * Plain mutable data holder with the implicit no-argument constructor: each private field has one
 * public getter and setter, which only store and return values, with no validation, copying or
 * shared state.
 */
package cz.zcu.stag.dao.prijimacky;

public class PROborUchazece {
	/**
	 * Both long fields read as 0 until their setters are called.
	 */
	private long osobidno;
	private long uchazecidno;
	/**
	 * String fields read as null until set, and setters accept null or empty text unchanged.
	 */
	private String fakulta;
	private String rok;
	private String program;
	private String obor;
	private String typ;
	private String forma;
	private String rozhodnuti;
	private String termin;
	/**
	 * Stored exactly as given, without any URL format check.
	 */
	private String webURL;


	public long getOsobidno() {
		return osobidno;
	}
	public void setOsobidno(long osobidno) {
		this.osobidno = osobidno;
	}
	public long getUchazecidno() {
		return uchazecidno;
	}
	public void setUchazecidno(long uchazecidno) {
		this.uchazecidno = uchazecidno;
	}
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
	public String getObor() {
		return obor;
	}
	public void setObor(String obor) {
		this.obor = obor;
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
	public String getRozhodnuti() {
		return rozhodnuti;
	}
	public void setRozhodnuti(String rozhodnuti) {
		this.rozhodnuti = rozhodnuti;
	}
	public String getTermin() {
		return termin;
	}
	public void setTermin(String termin) {
		this.termin = termin;
	}
	public String getWebURL() {
		return webURL;
	}
	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}
	/**
	 * Kept as text, not a number, so no numeric range check applies.
	 */
	public String getRok() {
		return rok;
	}
	public void setRok(String rok) {
		this.rok = rok;
	}

}
