/*
 * Holds the flags for one student and one course: the unmet prerequisites text, a status and a
 * count of unanswered evaluation items. It is built either from values or from a row map with
 * fixed keys.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.users.StudentPredmetPriznaky;

import java.math.BigDecimal;
import java.util.Map;

public class StudentPredmetPriznakyImpl implements StudentPredmetPriznaky {

	private String nesplnenePrerekvizity;
	private String statut;
	private BigDecimal pocetNezodpovezenychTvrzeni;

	public StudentPredmetPriznakyImpl(String nesplnenePrerekvizity, String statut, BigDecimal pocetNezodpovezenychTvrzeni) {
		this.nesplnenePrerekvizity = nesplnenePrerekvizity;
		this.statut = statut;
		this.pocetNezodpovezenychTvrzeni = pocetNezodpovezenychTvrzeni;
	}

	public StudentPredmetPriznakyImpl(Map priznaky) {
		if (priznaky != null) {
			// Values are cast straight from the map, so a key present with a different type throws
			// ClassCastException; a missing key leaves that field null.
			nesplnenePrerekvizity = (String) priznaky.get("nesplnene_prerekvizity");
			statut = (String) priznaky.get("statut");
			pocetNezodpovezenychTvrzeni = (BigDecimal) priznaky.get("nesplnena_evaluace");
		} else {
			nesplnenePrerekvizity = null;
			statut = null;
			// Only a null map sets the count to zero; a map without "nesplnena_evaluace" leaves it
			// null.
			pocetNezodpovezenychTvrzeni = new BigDecimal(0);
		}
	}

	public String getZkrNesplPrerekvizit() {
		return nesplnenePrerekvizity;
	}

	public BigDecimal getPocetNezodpovezenychTvrzeni() {
		return pocetNezodpovezenychTvrzeni;
	}

	public void setPocetNezodpovezenychTvrzeni(BigDecimal pocetNezodpovezenychTvrzeni) {
		this.pocetNezodpovezenychTvrzeni = pocetNezodpovezenychTvrzeni;
	}

	@Override
	public String getStatut() {
		return statut;
	}
}
