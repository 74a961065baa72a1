/*
 * Describes a subject by workplace, subject short name and year, with an optional id and name. It
 * joins those first three into a "###" key string that the one-argument constructor splits back
 * into fields. Equality and hashing use only those three parts, so an object built from a key
 * equals one built with id and name whenever the three parts match.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.util.Objects;

public class PraxePredmet {

	private Long pxpridno;
	private String pracoviste;
	private String predmetZkr;
	private String predmetNazev;
	private String rok;

	/**
	 * Used both to join and to split; String.split reads it as a regex, and "###" has no special
	 * characters, so it matches literally.
	 */
	public static final String DELIMETER = "###";

	public PraxePredmet() {
	}

	/**
	 * The argument order differs from the four-string constructor below, where predmetNazev comes
	 * last.
	 */
	public PraxePredmet(Long pxpridno, String pracoviste, String predmetZkr, String predmetNazev, String rok) {
		this.pxpridno = pxpridno;
		this.pracoviste = pracoviste;
		this.predmetZkr = predmetZkr;
		this.predmetNazev = predmetNazev;
		this.rok = rok;
	}

	public PraxePredmet(Long pxpridno, String pracoviste, String predmetZkr, String rok) {
		this.pxpridno = pxpridno;
		this.pracoviste = pracoviste;
		this.predmetZkr = predmetZkr;
		this.rok = rok;
	}

	public PraxePredmet(String pracoviste, String predmetZkr, String rok) {
		this.pracoviste = pracoviste;
		this.predmetZkr = predmetZkr;
		this.rok = rok;
	}

	public PraxePredmet(String pracoviste, String predmetZkr, String rok, String predmetNazev) {
		this.pracoviste = pracoviste;
		this.predmetZkr = predmetZkr;
		this.rok = rok;
		this.predmetNazev = predmetNazev;
	}

	/**
	 * Example: "A###B###C" sets pracoviste A, predmetZkr B and rok C. A null key, or one with
	 * fewer than three tokens such as "A###B", leaves all fields null, and tokens past the third
	 * are ignored.
	 */
	public PraxePredmet(String klicProCiselnik) {
		if (klicProCiselnik != null) {
			String tokens[] = klicProCiselnik.split(DELIMETER);

			if (tokens.length >= 3) {
				this.pracoviste = tokens[0];
				this.predmetZkr = tokens[1];
				this.rok = tokens[2];
			}
		}
	}

	public Long getPxpridno() {
		return pxpridno;
	}

	public void setPxpridno(Long pxpridno) {
		this.pxpridno = pxpridno;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}

	public String getPredmetZkr() {
		return predmetZkr;
	}

	public void setPredmetZkr(String predmetZkr) {
		this.predmetZkr = predmetZkr;
	}

	public String getPredmetNazev() {
		return predmetNazev;
	}

	public void setPredmetNazev(String predmetNazev) {
		this.predmetNazev = predmetNazev;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	/**
	 * A null part is written as the text "null", which the key constructor would read back as that
	 * text.
	 */
	public String getCiselnikKey() {
		return pracoviste + DELIMETER + predmetZkr + DELIMETER + rok;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because of instanceof, a PraxePredmetStudenta can equal a plain PraxePredmet with the
		// same three parts, as the subclass does not override equals.
		if (!(o instanceof PraxePredmet)) return false;
		PraxePredmet predmet = (PraxePredmet) o;
		return Objects.equals(pracoviste, predmet.pracoviste) && Objects.equals(predmetZkr, predmet.predmetZkr) && Objects.equals(rok, predmet.rok);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so pxpridno and predmetNazev affect
		// neither.
		return Objects.hash(pracoviste, predmetZkr, rok);
	}

	@Override
	public String toString() {
		return "PraxePredmet{" +
			"pxpridno=" + pxpridno +
			", pracoviste='" + pracoviste + '\'' +
			", predmetZkr='" + predmetZkr + '\'' +
			", predmetNazev='" + predmetNazev + '\'' +
			", rok='" + rok + '\'' +
			'}';
	}
}
