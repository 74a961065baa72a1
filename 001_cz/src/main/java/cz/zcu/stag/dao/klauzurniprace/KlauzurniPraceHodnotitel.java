/*
 * Mutable holder of seven fields with plain getters and setters: two Long keys, three Strings and
 * two Dates. Its toString lists every field, and it has no JSON form, unlike KlauzurniPrace.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.Date;

public class KlauzurniPraceHodnotitel {
	Long klpridno;
	Long ucitidno;
	String vyjadreni;
	String owner;
	String updator;
	Date date_of_insert;
	Date date_of_update;

	public Long getKlpridno() {
		return klpridno;
	}

	public void setKlpridno(Long klpridno) {
		this.klpridno = klpridno;
	}

	public Long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}

	public String getVyjadreni() {
		return vyjadreni;
	}

	public void setVyjadreni(String vyjadreni) {
		this.vyjadreni = vyjadreni;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	/**
	 * Returns the stored Date itself, so a caller changing it changes this object too.
	 */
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

	/**
	 * Prints every field; a null value appears as the word null, and vyjadreni is printed in full,
	 * with no length cut.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("KlauzurniPraceHodnotitel{");
		sb.append("klpridno=").append(klpridno);
		sb.append(", ucitidno=").append(ucitidno);
		sb.append(", vyjadreni='").append(vyjadreni).append('\'');
		sb.append(", owner='").append(owner).append('\'');
		sb.append(", updator='").append(updator).append('\'');
		sb.append(", date_of_insert=").append(date_of_insert);
		sb.append(", date_of_update=").append(date_of_update);
		sb.append('}');
		return sb.toString();
	}
}
