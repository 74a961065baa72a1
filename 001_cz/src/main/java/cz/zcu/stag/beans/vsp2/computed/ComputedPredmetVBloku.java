/*
 * Wraps a block subject record (PredmetVBloku) as a ComputedPredmet and takes most display values,
 * year, semester and flags from it. Entries added through addUznanoJednorazovymPredmetem change
 * the behaviour. Once the first entry is added, the list is non-null and the item counts as
 * successfully completed, so its credits count toward the block. While the list is also non-empty,
 * credits are the sum of those entries rather than the record's own credits. equals and hashCode
 * use the same fallback order: record, then list, then the superclass.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vsp2.db.PredmetUznanyJednorazovym;
import cz.zcu.stag.beans.vsp2.db.PredmetVBloku;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.springframework.util.Assert;

public class ComputedPredmetVBloku extends ComputedPredmet {

	private static final long serialVersionUID = -2982168348087876250L;
	private PredmetVBloku predmetVBloku;
	private boolean oznacenKOdebrani = false;
	/**
	 * Null until the first addUznanoJednorazovymPredmetem. Null versus non-null decides
	 * isUspesneAbsolvovany, and empty versus non-empty decides which credit source is used. It is
	 * protected so that subclasses can assign it directly.
	 */
	protected List<PredmetUznanyJednorazovym> uznanoJednorazovymiPredmety;

	public ComputedPredmetVBloku(long sespIdno, long blokIdno, PredmetVBloku predmetVBloku) {
		super(sespIdno, blokIdno);
		Assert.notNull(predmetVBloku, "Musi byt uveden bud 'predmetVBloku'");
		this.predmetVBloku = predmetVBloku;
	}

	/**
	 * Leaves predmetVBloku null, so a subclass using this constructor must override each method
	 * that reads it.
	 */
	protected ComputedPredmetVBloku(long sespIdno, long blokIdno) {
		super(sespIdno, blokIdno);
	}

	@Override
	public String getStatut() {
		return predmetVBloku.getStatut();
	}

	@Override
	public String getZkratkaProZobrazeni() {
		return predmetVBloku.getZkratkaProZobrazeni();
	}

	@Override
	public String getNazevProZobrazeni(Locale locale) {
		return predmetVBloku.getNazevProZobrazeni(locale);
	}

	@Override
	public double getKredity() {
		if (HelperFunctions.isEmpty(uznanoJednorazovymiPredmety)) return predmetVBloku.getKredity();
		// Example: entries worth 3 and 2 credits give 5, whatever the block record says.
		return uznanoJednorazovymiPredmety.stream().mapToDouble(PredmetUznanyJednorazovym::getKredity).sum();
	}

	@Override
	public String getKredityProZobrazeni() {
		if (HelperFunctions.isEmpty(uznanoJednorazovymiPredmety))
			return String.valueOf(predmetVBloku.getKredity());
		synchronized (VSP2Utils.KREDITY_FORMAT) {
			return VSP2Utils.KREDITY_FORMAT.format(getKredity());
		}
	}

	@Override
	public boolean isZobrazitKredityPredmetu() {
		return HelperFunctions.isEmpty(uznanoJednorazovymiPredmety);
	}

	@Override
	public boolean isZapocitavatKredityDoBloku() {
		// Credits count toward the block exactly when isUspesneAbsolvovany holds, that is once any
		// entry has been added.
		return isUspesneAbsolvovany();
	}

	@Override
	public boolean isJinyPocetKredituNezOdPredmetu() {
		// Example: entries summing to 4 against a record worth 5 give true. With no entries it is
		// always false.
		return !HelperFunctions.isEmpty(uznanoJednorazovymiPredmety) && getKredity() != predmetVBloku.getKredity();
	}

	@Override
	public String getRokVariantyProZobrazeni() {
		return predmetVBloku.getRokVariantyProZobrazeni();
	}

	@Override
	public String getTypZkProZobrazeni(Locale locale) {
		return predmetVBloku.getTypZkProZobrazeni(locale);
	}

	@Override
	public String getRozsahProZobrazeni() {
		return predmetVBloku.getRozsahProZobrazeni();
	}

	@Override
	public Integer getRocnik() {
		return predmetVBloku.getDoporucenyRocnik();
	}

	@Override
	public String getSemestr() {
		return predmetVBloku.getDoporucenySemestr();
	}

	@Override
	public PredmetVarianta getPredmetVarianta() {
		return predmetVBloku.getPredmet();
	}

	@Override
	public PredmetVBloku getPredmetVBloku() {
		return predmetVBloku;
	}

	public void setPredmetVBloku(PredmetVBloku predmetVBloku) {
		this.predmetVBloku = predmetVBloku;
	}

	@Override
	public String getVyznamPredmetu() {
		return predmetVBloku.getVyznamPredmetu();
	}

	@Override
	public boolean isJePredmetVBloku() {
		return true;
	}

	@Override
	public boolean isStatnice() {
		return predmetVBloku.isStatnice();
	}

	@Override
	public boolean isUspesneAbsolvovany() {
		// Tests for null, not for emptiness, so a list that exists but is empty still counts as
		// completed.
		return uznanoJednorazovymiPredmety != null;
	}

	@Override
	public boolean isUznano() {
		return false;
	}

	@Override
	public boolean isNesplneno() {
		return false;
	}

	@Override
	public boolean isPraveStudovan() {
		return false;
	}

	@Override
	public boolean isZapsanProPristiRok() {
		return false;
	}

	public boolean isOznacenKOdebrani() {
		return oznacenKOdebrani;
	}

	public void setOznacenKOdebrani(boolean oznacenKOdebrani) {
		this.oznacenKOdebrani = oznacenKOdebrani;
	}

	public List<PredmetUznanyJednorazovym> getUznanoJednorazovymiPredmety() {
		return uznanoJednorazovymiPredmety;
	}

	/**
	 * Creates the list lazily with capacity 1. Duplicates are not checked, so adding the same
	 * entry twice counts its credits twice in getKredity.
	 */
	public void addUznanoJednorazovymPredmetem(PredmetUznanyJednorazovym uznanoJednorazovymPredmetem) {
		if (uznanoJednorazovymiPredmety == null) {
			uznanoJednorazovymiPredmety = new ArrayList<>(1);
		}
		uznanoJednorazovymiPredmety.add(uznanoJednorazovymPredmetem);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ComputedPredmetVBloku that = (ComputedPredmetVBloku) o;
		// Equality rests on predmetVBloku, falling back like hashCode when it is not set. The removal
		// flag is ignored.
		if (predmetVBloku != null || that.predmetVBloku != null) return Objects.equals(predmetVBloku, that.predmetVBloku);
		if (uznanoJednorazovymiPredmety != null || that.uznanoJednorazovymiPredmety != null)
			return Objects.equals(uznanoJednorazovymiPredmety, that.uznanoJednorazovymiPredmety);
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// The +1 and +2 offsets keep the record-based, list-based and superclass cases apart. They
		// follow the same precedence as equals, so equal objects hash alike.
		if (predmetVBloku != null) {
			return predmetVBloku.hashCode() + 1;
		} else if (uznanoJednorazovymiPredmety != null) {
			return uznanoJednorazovymiPredmety.hashCode() + 2;
		} else {
			return super.hashCode();
		}
	}

	@Override
	public String toString() {
		return "ComputedPredmetVBloku{" +
				"predmetVBloku=" + predmetVBloku +
				", oznacenKOdebrani=" + oznacenKOdebrani +
				"} " + super.toString();
	}

}
