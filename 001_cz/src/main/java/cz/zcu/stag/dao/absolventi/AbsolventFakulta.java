/*
 * Serializable bean for a faculty in the graduates module: its name, its abbreviation and the
 * address that emails to its graduates are sent from. All three are plain properties with no
 * validation.
 */
package cz.zcu.stag.dao.absolventi;

import java.io.Serializable;

/**
 * Fakulta v modulu absolventu: nazev, zkratka a adresa, ze ktere se absolventum fakulty posilaji
 * emaily.
 */
public class AbsolventFakulta implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nazev;
	private String zkratka;
	private String emailyOd;

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getZkratka() {
		return zkratka;
	}

	public void setZkratka(String zkratka) {
		this.zkratka = zkratka;
	}

	public String getEmailyOd() {
		return emailyOd;
	}

	public void setEmailyOd(String emailyOd) {
		this.emailyOd = emailyOd;
	}

	@Override
	public String toString() {
		// Prints all three fields, and a null field shows as null.
		return "AbsolventFakulta{nazev='" + nazev + "', zkratka='" + zkratka + "', emailyOd='" + emailyOd + "'}";
	}
}
