/*
 * Mutable holder for one person record: three Long identifiers (ucitidno, pxpridno, pxmiidno), a
 * username, jmeno, prijmeni, katedra and fakulta. Every field is read and written through plain
 * accessors, with no validation.
 */
package cz.zcu.stag.dao.praxe.beans;

public class PraxeSpravce {
	/**
	 * The identifiers are boxed Long, so each one stays null until its setter is called.
	 */
	private Long ucitidno;
	private Long pxpridno;
	private Long pxmiidno;
	private String username;
	private String jmeno;
	private String prijmeni;
	private String katedra;
	private String fakulta;
    
	public Long getUcitidno() {
		return ucitidno;
	}
	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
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
	public Long getPxpridno() {
		return pxpridno;
	}
	public void setPxpridno(Long pxpridno) {
		this.pxpridno = pxpridno;
	}
	public Long getPxmiidno() {
		return pxmiidno;
	}
	public void setPxmiidno(Long pxmiidno) {
		this.pxmiidno = pxmiidno;
	}
	/**
	 * Joins all eight fields, quoting the string ones; a field that was never set prints as null
	 * instead of causing an error.
	 */
	@Override
	public String toString() {
		return "PraxeSpravce{" +
				"ucitidno=" + ucitidno +
				", pxpridno=" + pxpridno +
				", pxmiidno=" + pxmiidno +
				", username='" + username + '\'' +
				", jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", katedra='" + katedra + '\'' +
				", fakulta='" + fakulta + '\'' +
				'}';
	}
	public String getKatedra() {
		return katedra;
	}
	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}
	public String getFakulta() {
		return fakulta;
	}
	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}
}
