/*
 * Mutable bean for one row describing one study field an applicant applied for at a faculty. In
 * the document, PrijimackyDAOImpl's oboryUchazeceMapper creates one per result row and fills every
 * field through its setter. The osoba and uchazec columns map to osobidno and uchazecidno, web_url
 * maps to webURL, and each other column maps to the field of the same name.
 */
package cz.zcu.stag.dao.prijimacky;

/**
 * Bean pro uložení údajů o jednom oboru uchazeče na fakultě
 * 
 */
public class PROborUchazece
{
	/**
	 * Primitive ids read 0 until set, while the String fields stay null.
	 */
	private long osobidno;
	private long uchazecidno;
	private String fakulta;
	private String program;
	private String obor;
	private String typ;
	private String forma;
	private String rozhodnuti;
	private String termin;
	private String webURL; 

	/**
	 * The mapper creates the bean with this no-argument constructor and then fills it through the
	 * setters.
	 */
	public PROborUchazece()
	{
	}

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

	/**
	 * @return Returns the webURL.
	 */
	public String getWebURL() {
		return webURL;
	}

	/**
	 * @param webURL The webURL to set.
	 */
	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}
}
