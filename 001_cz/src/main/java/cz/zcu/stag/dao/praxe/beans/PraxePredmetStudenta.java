/*
 * Extends the subject key with rokPlatnosti and semestr, giving a five-part "###" key that the
 * one-argument constructor splits back. equals and hashCode are inherited, so two objects that
 * differ only in these two fields still count as the same element in sets and map keys.
 */
package cz.zcu.stag.dao.praxe.beans;

public class PraxePredmetStudenta extends PraxePredmet {

	private String rokPlatnosti;
	private String semestr;

	public PraxePredmetStudenta(Long pxpridno, String pracoviste, String predmetZkr, String predmetNazev, String rok, String rokPlatnosti, String semestr) {
		super(pxpridno, pracoviste, predmetZkr, predmetNazev, rok);
		this.rokPlatnosti = rokPlatnosti;
		this.semestr = semestr;
	}

	/**
	 * rokVarianty becomes the inherited rok field.
	 */
	public PraxePredmetStudenta(String pracoviste, String predmetZkr, String rokVarianty, String rokPlatnosti, String semestr) {
		super(pracoviste, predmetZkr, rokVarianty);
		this.rokPlatnosti = rokPlatnosti;
		this.semestr = semestr;
	}

	/**
	 * Runs the no-argument superclass constructor first and needs at least four tokens, otherwise
	 * every field stays null. Example: "A###B###C###D###E" fills all five fields, while
	 * "A###B###C###D" leaves semestr null.
	 */
	public PraxePredmetStudenta(String klicProCiselnik) {
		if (klicProCiselnik != null) {
			String tokens[] = klicProCiselnik.split(DELIMETER);

			if (tokens.length >= 4) {
				this.setPracoviste(tokens[0]);
				this.setPredmetZkr(tokens[1]);
				this.setRok(tokens[2]);
				this.setRokPlatnosti(tokens[3]);
				// prazdny semestr split na konci vynecha
				this.setSemestr(tokens.length > 4 ? tokens[4] : null);
			}
		}
	}

	@Override
	public String getCiselnikKey() {
		// A null semestr is written as the text "null", so the key constructor would restore that
		// text rather than null.
		return getPracoviste() + DELIMETER + getPredmetZkr() + DELIMETER + getRok() + DELIMETER + rokPlatnosti + DELIMETER + semestr;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	@Override
	public String toString() {
		return "PraxePredmet{" +
			"pxpridno=" + this.getPxpridno() +
			", pracoviste='" + this.getPracoviste() + '\'' +
			", predmetZkr='" + this.getPredmetZkr() + '\'' +
			", predmetNazev='" + this.getPredmetNazev() + '\'' +
			", rok='" + this.getRok() + '\'' +
			", rokPlatnosti='" + rokPlatnosti + '\'' +
			", semestr='" + semestr + '\'' +
			'}';
	}
}
