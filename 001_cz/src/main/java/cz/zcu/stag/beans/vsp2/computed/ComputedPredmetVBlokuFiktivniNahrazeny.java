/*
 * Represents a block item that has no PredmetVBloku and is built from exactly one
 * PredmetUznanyJednorazovym with an explicitly given year and semester. It passes -1 as both ids
 * to the parent. It overrides each inherited accessor that would read the null record, returning
 * fixed placeholders ("X", empty strings, null, false) or data from the single entry.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.db.PredmetUznanyJednorazovym;
import cz.zcu.stag.beans.vsp2.db.PredmetVBloku;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;

import java.util.List;
import java.util.Locale;

import org.springframework.util.Assert;

public class ComputedPredmetVBlokuFiktivniNahrazeny extends ComputedPredmetVBloku {

	private static final long serialVersionUID = 3325771332167589923L;
	private int rocnik;
	private String semestr;

	public ComputedPredmetVBlokuFiktivniNahrazeny(int rocnik,
												  String semestr,
												  PredmetUznanyJednorazovym predmetUznanyJednorazovym) {
		super(-1, -1);
		Assert.notNull(predmetUznanyJednorazovym, "predmetUznanyJednorazovym");
		this.rocnik = rocnik;
		this.semestr = semestr;
		// List.of makes the list non-null, so isUspesneAbsolvovany is true, but it is also
		// immutable, so a later addUznanoJednorazovymPredmetem throws
		// UnsupportedOperationException.
		this.uznanoJednorazovymiPredmety = List.of(predmetUznanyJednorazovym);
	}

	@Override
	public Integer getRocnik() {
		return rocnik;
	}

	@Override
	public String getSemestr() {
		return semestr;
	}

	@Override
	public String getStatut() {
		return "X";
	}

	@Override
	public String getZkratkaProZobrazeni() {
		// Example: pracZkr "KIV" and zkrPredm "PPA1" give "KIV/PPA1". The name getter reuses this
		// text.
		return uznanoJednorazovymiPredmety.get(0).getPracZkr() + '/' + uznanoJednorazovymiPredmety.get(0).getZkrPredm();
	}

	@Override
	public String getNazevProZobrazeni(Locale locale) {
		return getZkratkaProZobrazeni();
	}

	@Override
	public double getKredity() {
		// Reads only the first entry, which is the only one the constructor stores.
		return uznanoJednorazovymiPredmety.get(0).getKredity();
	}

	@Override
	public boolean isZobrazitKredityPredmetu() {
		return false;
	}

	@Override
	public boolean isJinyPocetKredituNezOdPredmetu() {
		return false;
	}

	@Override
	public String getRokVariantyProZobrazeni() {
		return "";
	}

	@Override
	public String getTypZkProZobrazeni(Locale locale) {
		return "";
	}

	@Override
	public String getRozsahProZobrazeni() {
		return "";
	}

	@Override
	public PredmetVarianta getPredmetVarianta() {
		return null;
	}

	@Override
	public PredmetVBloku getPredmetVBloku() {
		return null;
	}

	@Override
	public boolean isStatnice() {
		return false;
	}

	@Override
	public String getVyznamPredmetu() {
		return null;
	}

}
