/*
 * Carries the parameters of a consent lookup: a language plus either a birth number, or a person
 * id together with its type.
 */
package cz.zcu.stag.beans.gdpr.souhlasy;

public class GDPRSouhlasySearchBean {
	private String lang;
	/* Rodné číslo */
	private String rodneCislo;
	/* Identifikátor osoby */
	private String osobidno;
	/* Typ (pru či pruw) */
	private String typ;


	/**
	 * Lookup by birth number; osobidno and typ stay null.
	 */
	public GDPRSouhlasySearchBean(String lang, String rodneCislo) {
		this.lang = lang;
		this.rodneCislo = rodneCislo;
	}

	/**
	 * Lookup by person id, which is stored as osobidno; rodneCislo stays null.
	 */
	public GDPRSouhlasySearchBean(String lang, String id, String typ) {
		this.lang = lang;
		this.osobidno = id;
		this.typ = typ;
	}

	public String getLang() {
		return lang;
	}

	public String getRodneCislo() {
		return rodneCislo;
	}

	public String getOsobidno() {
		return osobidno;
	}

	public String getTyp() {
		return typ;
	}

	@Override
	public String toString() {
		return "GDPRSouhlasySearchBean{" +
				"lang='" + lang + '\'' +
				", rodneCislo='" + rodneCislo + '\'' +
				", osobidno='" + osobidno + '\'' +
				", typ='" + typ + '\'' +
				'}';
	}
}
