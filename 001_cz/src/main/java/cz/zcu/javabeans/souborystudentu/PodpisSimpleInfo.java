/*
 * Holds a signature kind code, a description and a date. druh takes the DRUH_* codes, where a null
 * value means no signature.
 */
package cz.zcu.javabeans.souborystudentu;

import java.util.Date;

public class PodpisSimpleInfo {
	public static final String DRUH_CESKA_POSTA = "CP";
	public static final String DRUH_NEZNAMY = "NZ";
	/**
	 * Because this value is null, a comparison against it needs null-safe equality such as
	 * Objects.equals.
	 */
	public static final String DRUH_BEZ_PODPISU = null;

	private String druh;
	private String popis;
	private Date datum;

	public PodpisSimpleInfo() {
		// Dates the instance at creation; the other constructor takes datum as given.
		datum = new Date();
	}

	public PodpisSimpleInfo(String druh, String popis, Date datum) {
		this.druh = druh;
		this.popis = popis;
		this.datum = datum;
	}

	public String getDruh() {
		return druh;
	}

	public void setDruh(String druh) {
		this.druh = druh;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	@Override
	public String toString() {
		return "PodpisSimpleInfo{" + "druh='" + druh + '\'' + ", popis='" + popis + '\'' + ", datum=" + datum + '}';
	}
}
