/*
 * Base for a subject row shown in a block. Subclasses supply the subject data through the abstract
 * getters. This class builds display helpers on top of them: the status letter, the localized
 * meaning of the subject, and a CSS class for the completion state. The two IDs are plain fields
 * and can be changed after construction. isJePredmetStudenta and isJePredmetVBloku default to
 * false, and subclasses override the one that applies.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.db.PredmetVBloku;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

/**
 * Spojka PredmetStudenta a PredmetVBloku pro zobrazení na webu a spočítané hodnoty atributů (typicky se budou diskrétně dopočítávat v jazyce Java a ne v DB).
 */
public abstract class ComputedPredmet implements Serializable {

	private static final long serialVersionUID = 2588389370527906734L;

	protected long sespIdno;
	protected long blokIdno;

	public ComputedPredmet() {
		// default constructor
	}

	public ComputedPredmet(long sespIdno, long blokIdno) {
		this.sespIdno = sespIdno;
		this.blokIdno = blokIdno;
	}

	public abstract String getStatut();

	public abstract String getZkratkaProZobrazeni();

	public abstract String getNazevProZobrazeni(Locale locale);

	public abstract double getKredity();

	public abstract String getKredityProZobrazeni();

	public abstract boolean isZobrazitKredityPredmetu();

	@XmlElement
	public abstract boolean isZapocitavatKredityDoBloku();

	public abstract String getRokVariantyProZobrazeni();

	public abstract String getTypZkProZobrazeni(Locale locale);

	public abstract String getRozsahProZobrazeni();

	@XmlElement
	public abstract Integer getRocnik();

	@XmlElement
	public abstract String getSemestr();

	public long getSespIdno() {
		return sespIdno;
	}

	public long getBlokIdno() {
		return blokIdno;
	}

	public void setSespIdno(long sespIdno) {
		this.sespIdno = sespIdno;
	}

	public void setBlokIdno(long blokIdno) {
		this.blokIdno = blokIdno;
	}

	public abstract PredmetVarianta getPredmetVarianta();

	/**
	 * Null by default; only a subclass linked to a block entry would return one.
	 */
	public PredmetVBloku getPredmetVBloku() {
		return null;
	}

	public String getStatutProZobrazeni() {
		String statut = getStatut();
		// A subject without a status is shown as "X".
		return statut == null ? "X" : statut;
	}

	public boolean isJePredmetStudenta() {
		return false;
	}

	public abstract String getVyznamPredmetu();

	public String getVyznamPredmetuProZobrazeni(Locale locale) {
		// Looks the meaning code up in the "VYZNAM_PREDMETU" code list for the given locale,
		// through the shared manager instance.
		return CiselnikyManagerNewImpl.getInstance().getItemValue("VYZNAM_PREDMETU", getVyznamPredmetu(), locale);
	}

	public boolean isJePredmetVBloku() {
		return false;
	}

	public abstract boolean isStatnice();

	public abstract boolean isUspesneAbsolvovany();

	public abstract boolean isUznano();

	public abstract boolean isNesplneno();

	public abstract boolean isPraveStudovan();

	public abstract boolean isZapsanProPristiRok();

	/**
	 * States are checked in order and the first match wins, so a passed subject gets the passed
	 * class even if another flag is also true. When no state applies, the result is an empty
	 * string.
	 */
	public String getStavAbsolvovaniPredmetuHtmlClass() {
		if (isUspesneAbsolvovany()) {
			return "gpv-predstav-abs-brd-new";
		}
		if (isNesplneno()) {
			return "gpv-predstav-nespl-brd-new";
		}
		if (isPraveStudovan()) {
			return "gpv-predstav-akt-brd-new";
		}
		if (isZapsanProPristiRok()) {
			return "gpv-predstav-zaps-brd-new";
		}
		return "";
	}

	public abstract boolean isJinyPocetKredituNezOdPredmetu();

	@Override
	public String toString() {
		return "ComputedPredmet{" +
			"sespIdno=" + sespIdno +
			", blokIdno=" + blokIdno +
			'}';
	}
}
