/*
 * Holds kod, platnost, rokPlatnosti, kapacita, obsazeni and popis as a mutable bean, with no
 * validation on any value.
 */
package cz.zcu.stag.dao.rozvrh_import;

public class Krouzek {

	private String kod;
	private String platnost;
	private String rokPlatnosti;
	/**
	 * These are primitive ints, so an object made by the no-argument constructor has kapacita and
	 * obsazeni of 0 and null strings.
	 */
	private int kapacita;
	private int obsazeni;
	private String popis;

	public Krouzek() {
	}

	/**
	 * Assigns the arguments as given; nothing checks that obsazeni stays within kapacita.
	 */
	public Krouzek(String kod, String platnost, String rokPlatnosti, int kapacita, int obsazeni, String popis) {
		this.kod = kod;
		this.platnost = platnost;
		this.rokPlatnosti = rokPlatnosti;
		this.kapacita = kapacita;
		this.obsazeni = obsazeni;
		this.popis = popis;
	}

	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		this.platnost = platnost;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		this.kod = kod;
	}

	public int getKapacita() {
		return kapacita;
	}

	public void setKapacita(int kapacita) {
		this.kapacita = kapacita;
	}

	public int getObsazeni() {
		return obsazeni;
	}

	public void setObsazeni(int obsazeni) {
		this.obsazeni = obsazeni;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}
}
