/*
 * Presents a student's subject record as a ComputedPredmet and passes most getters straight
 * through to that record. It also keeps values set while the plan view is built: a status that can
 * only become stronger, the subject's meaning, earlier failed attempts, and, for a replaceable
 * known subject, the block entry it replaces. Equality and the hash code depend only on the
 * wrapped record.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.db.PredmetStudenta;
import cz.zcu.stag.beans.vsp2.db.PredmetVBloku;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.util.Assert;

/**
 * Obalovací třída nad PredmetStudenta (plus případný původní PredmetVBloku, pokud je predmetStudenta nahraditelný).
 */
public class ComputedPredmetStudenta extends ComputedPredmet {

	private static final long serialVersionUID = 207023327082615724L;

	private PredmetStudenta predmetStudenta;
	/**
	 * Null until setVyznamPredmetu is called; the base class passes it to the code-list lookup.
	 */
	private String vyznamPredmetu;
	/**
	 * Předchozí neúspěšné pokusy o tento předmět.
	 */
	private List<PredmetStudenta> drivejsiNeuspesnePokusy;

	// used for replacable known predmet
	private PredmetVBloku nahrazovanyPredmet;

	private String statut;

	public ComputedPredmetStudenta(PredmetStudenta predmetStudenta) {
		super();
		// The record is required, because most getters below call it without checking for null.
		Assert.notNull(predmetStudenta, "Musi byt uveden bud 'predmetVBloku' nebo 'predmetStudenta'");
		this.predmetStudenta = predmetStudenta;
	}

	@Override
	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	/**
	 * Keeps the strongest status seen across calls; a null argument changes nothing. Example: with
	 * "B" stored, "A" replaces it, and a later "C" is ignored because "A".compareTo("C") < 0.
	 */
	public void nastavStatutJenKdyzJeSilnejsi(String novyStatut) {
		if (novyStatut == null) {
			return;
		}
		// silnejsi statut je abecedne mensi
		if (statut == null
			|| statut.compareTo(novyStatut) > 0) {
			statut = novyStatut;
		}
	}

	public List<PredmetStudenta> getDrivejsiNeuspesnePokusy() {
		return drivejsiNeuspesnePokusy;
	}

	public void pridejDrivejsiNeuspesnyPokus(PredmetStudenta predmetStudenta) {
		// The list is created only when first needed, so getDrivejsiNeuspesnePokusy returns null,
		// not an empty list, until an attempt is added.
		if (drivejsiNeuspesnePokusy == null) {
			drivejsiNeuspesnePokusy = new ArrayList<>(1);
		}
		drivejsiNeuspesnePokusy.add(predmetStudenta);
	}

	@Override
	public String getZkratkaProZobrazeni() {
		return predmetStudenta.getZkratkaProZobrazeni();
	}

	@Override
	public String getNazevProZobrazeni(Locale locale) {
		return predmetStudenta.getNazevProZobrazeni(locale);
	}

	@Override
	public double getKredity() {
		return predmetStudenta.getKredity();
	}

	@Override
	public String getKredityProZobrazeni() {
		// Calls on the shared VSP2Utils.KREDITY_FORMAT instance are made while holding its lock,
		// so concurrent callers use it one at a time.
		synchronized (VSP2Utils.KREDITY_FORMAT) {
			return VSP2Utils.KREDITY_FORMAT.format(predmetStudenta.getKredity());
		}
	}

	@Override
	public boolean isZobrazitKredityPredmetu() {
		return true; // kredity studenta zobrazit vzdy
	}

	@Override
	public boolean isZapocitavatKredityDoBloku() {
		// Only passed subjects of type ZNAMKY add credits and a subject count in
		// ComputedBlok.spocitejHodnoty.
		return isUspesneAbsolvovany() && predmetStudenta.getTypPredmetu() == PredmetStudenta.PredmetStudentaTyp.ZNAMKY;
	}

	@Override
	public String getRokVariantyProZobrazeni() {
		return predmetStudenta.getRokVariantyProZobrazeni();
	}

	public String getRokPlatnosti() {
		return predmetStudenta.getRokPlatnosti();
	}

	@Override
	public String getTypZkProZobrazeni(Locale locale) {
		return predmetStudenta.getTypZkProZobrazeni(locale);
	}

	@Override
	public String getRozsahProZobrazeni() {
		return predmetStudenta.getRozsahProZobrazeni();
	}

	@Override
	public Integer getRocnik() {
		return predmetStudenta.getRocnik();
	}

	@Override
	public String getSemestr() {
		return predmetStudenta.getSemestr();
	}

	@Override
	public PredmetVarianta getPredmetVarianta() {
		return predmetStudenta.getPredmetVarianta();
	}

	public PredmetStudenta getPredmetStudenta() {
		return predmetStudenta;
	}

	public void setPredmetStudenta(PredmetStudenta predmetStudenta) {
		this.predmetStudenta = predmetStudenta;
	}

	@Override
	public boolean isStatnice() {
		return predmetStudenta.isStatnice();
	}

	@Override
	public boolean isUspesneAbsolvovany() {
		return predmetStudenta.isUspesneAbsolvovany();
	}

	@Override
	public boolean isUznano() {
		return predmetStudenta.isUznano();
	}

	@Override
	public boolean isNesplneno() {
		// True when the record's completion state is one of those listed in
		// VSP2Utils.STAVY_NESPLNENO.
		return predmetStudenta != null && VSP2Utils.STAVY_NESPLNENO.contains(predmetStudenta.getStavAbsolvovani());
	}

	@Override
	public boolean isPraveStudovan() {
		return predmetStudenta != null && predmetStudenta.isPraveStudovan();
	}

	@Override
	public boolean isZapsanProPristiRok() {
		return predmetStudenta != null && predmetStudenta.isZapsanProPristiRok();
	}

	@Override
	public boolean isJinyPocetKredituNezOdPredmetu() {
		return predmetStudenta.isJinyPocetKredituNezOdPredmetu();
	}

	public PredmetVBloku getNahrazovanyPredmet() {
		return nahrazovanyPredmet;
	}

	public void setNahrazovanyPredmet(PredmetVBloku nahrazovanyPredmet) {
		this.nahrazovanyPredmet = nahrazovanyPredmet;
	}

	/**
	 * Marks rows that come from a student's record; the base class default is false.
	 */
	@Override
	public boolean isJePredmetStudenta() {
		return true;
	}

	@Override
	public String getVyznamPredmetu() {
		return vyznamPredmetu;
	}

	public void setVyznamPredmetu(String vyznamPredmetu) {
		this.vyznamPredmetu = vyznamPredmetu;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ComputedPredmetStudenta that = (ComputedPredmetStudenta) o;

		// Status, meaning, failed attempts and the replaced entry are ignored, so wrappers of
		// equal records are equal even when their statuses differ.
		return predmetStudenta.equals(that.predmetStudenta);
	}

	@Override
	public int hashCode() {
		return predmetStudenta.hashCode();
	}

	@Override
	public String toString() {
		return "ComputedPredmetStudenta{" +
			"predmetStudenta=" + predmetStudenta +
			", nahrazovanyPredmet=" + nahrazovanyPredmet +
			", statut='" + statut + '\'' +
			"} " + super.toString();
	}
}
