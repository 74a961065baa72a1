/*
 * A mutable record of three string fields and one integer count, each with a plain getter and
 * setter, holding no logic and checking no values.
 */
package cz.zcu.stag.dao.dobastudia;

public class PocetStudentuZaznam
{

	String rokUkonceni;
	String mesicUkonceni;
    String ukonceni;
	/**
	 * Defaults to 0 until setPocet is called, while the string fields stay null.
	 */
	int pocet;

	public String getRokUkonceni() {
		return rokUkonceni;
	}

	public void setRokUkonceni(String rokUkonceni) {
		this.rokUkonceni = rokUkonceni;
	}

	public String getMesicUkonceni() {
		return mesicUkonceni;
	}

	public void setMesicUkonceni(String mesicUkonceni) {
		this.mesicUkonceni = mesicUkonceni;
	}

	public String getUkonceni() {
		return ukonceni;
	}

	public void setUkonceni(String ukonceni) {
		this.ukonceni = ukonceni;
	}

	public int getPocet() {
		return pocet;
	}

	public void setPocet(int pocet) {
		this.pocet = pocet;
	}
}
