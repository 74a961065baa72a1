/*
 * Mutable bean for one KLAUZURNI_PRACE_SPRAVCI row: a user name, a validity value, and the insert
 * and update dates.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.Date;

/**
 * Spravce klauzurnich praci (radek KLAUZURNI_PRACE_SPRAVCI), klicem je uzivatelske jmeno.
 */
public class KlauzurniPraceSpravce {
	/**
	 * The fields are package-private, so classes in this package can read and write them without
	 * the accessors.
	 */
	String username;
	String platnost;
	Date date_of_insert;
	Date date_of_update;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		this.platnost = platnost;
	}

	public Date getDate_of_insert() {
		return date_of_insert;
	}

	public void setDate_of_insert(Date date_of_insert) {
		this.date_of_insert = date_of_insert;
	}

	public Date getDate_of_update() {
		return date_of_update;
	}

	public void setDate_of_update(Date date_of_update) {
		this.date_of_update = date_of_update;
	}

	@Override
	public String toString() {
		// Prints only the user name and validity; both dates are left out.
		return "KlauzurniPraceSpravce{username=" + username + ", platnost=" + platnost + "}";
	}
}
