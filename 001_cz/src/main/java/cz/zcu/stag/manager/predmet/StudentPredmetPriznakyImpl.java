package cz.zcu.stag.manager.predmet;

import cz.zcu.stag.beans.users.StudentPredmetPriznaky;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Holds one student's flags for one subject, built from a row of selectStudentPredmetyPriznaky.
 */
public class StudentPredmetPriznakyImpl implements StudentPredmetPriznaky {

	private String       nesplnenePrerekvizity;
	private String       statut;
	private BigDecimal   pocetNezodpovezenychTvrzeni;

	public StudentPredmetPriznakyImpl(String nesplnenePrerekvizity, String statut, BigDecimal pocetNezodpovezenychTvrzeni) {
		super();
		this.nesplnenePrerekvizity = nesplnenePrerekvizity;
		this.statut = statut;
		this.pocetNezodpovezenychTvrzeni = pocetNezodpovezenychTvrzeni;
	}
	
	/** Konstruuje z mapy nactene z DB */
	public StudentPredmetPriznakyImpl(Map priznaky) {
		super();
		if ( priznaky != null ) {
			this.nesplnenePrerekvizity = (String)priznaky.get("nesplnene_prerekvizity");
			this.statut = (String)priznaky.get("statut");
			// Taken from "nesplnena_evaluace" as is, so it is null when the row has no value
			// there.
			this.pocetNezodpovezenychTvrzeni = (BigDecimal)priznaky.get("nesplnena_evaluace");
		} else {
			this.nesplnenePrerekvizity = null;
			this.statut = null;
			this.pocetNezodpovezenychTvrzeni = new BigDecimal(0);
		}
	}
	
	
	/** 
	 * Vrací zkratky nesplněných prerekvizit
	 * 
	 * @return String se zkratkami nesplněných prerekvizit
	 */
	@Override
	public String getZkrNesplPrerekvizit() { return nesplnenePrerekvizity; }

	/** 
	 * Vrací hodnotu počtu nezodpovězených tvrzení v evaluaci.
	 * @return počet nezodpovězených tvrzení
	 */
	@Override
	public BigDecimal getPocetNezodpovezenychTvrzeni() { return pocetNezodpovezenychTvrzeni; }

	/** 
	 * Nastaví hodnotu pro obsah nezodpovězených tvrzení pro tento předmět
	 * @param pocetNezodpovezenychTvrzeni
	 *            počet nezodpovězených tvrzení
	 */
	@Override
	public void setPocetNezodpovezenychTvrzeni(BigDecimal pocetNezodpovezenychTvrzeni) { 
		// The only field that can change after construction. Instances kept in the student's
		// cached map see the change too.
		this.pocetNezodpovezenychTvrzeni = pocetNezodpovezenychTvrzeni; 
	}

	/** 
	 * Vraci statut predmetu studenta.
	 * @return String se statutem
	 */
	@Override
	public String getStatut() { return statut; }

}
