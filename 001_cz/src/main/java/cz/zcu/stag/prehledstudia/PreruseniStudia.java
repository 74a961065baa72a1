/*
 * Mutable bean whose three string fields are set and read through plain accessors, with toString
 * listing all three for debugging.
 */
package cz.zcu.stag.prehledstudia;

public class PreruseniStudia {
	/**
	 * Both dates are strings that are never parsed or compared, so nothing here checks that the
	 * start comes before the end.
	 */
	private String datum_zacatku;
	private String datum_ukonceni;
	private String stav;
	public String getDatum_zacatku() {
		return datum_zacatku;
	}
	public void setDatum_zacatku(String datum_zacatku) {
		this.datum_zacatku = datum_zacatku;
	}
	public String getDatum_ukonceni() {
		return datum_ukonceni;
	}
	public void setDatum_ukonceni(String datum_ukonceni) {
		this.datum_ukonceni = datum_ukonceni;
	}
	public String getStav() {
		return stav;
	}
	public void setStav(String stav) {
		this.stav = stav;
	}
	@Override
	public String toString() {
		return "PreruseniStudia{" +
				"datum_zacatku='" + datum_zacatku + '\'' +
				", datum_ukonceni='" + datum_ukonceni + '\'' +
				", stav='" + stav + '\'' +
				'}';
	}
}
