/*
 * Wraps one subject block of a segment and computes, from the subjects added to it, the earned
 * credits, the earned subject count, what remains to reach the block minimum, the state exam
 * counts, and whether the block is met. Callers add ComputedPredmet items with addPredmet and then
 * call spocitejHodnoty. Until that call, the computed fields keep their defaults (zero, null,
 * false), and the HTML getters show those defaults. Whether the getters show counts or credits
 * depends on the block's display flag. Equality depends only on the segment and the block.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.javabeans.PredmetHlavickaKey;
import cz.zcu.stag.beans.vsp2.db.BlokPredmetu;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

/**
 * Blok predmetu pro zobrazení na webu a spočítané hodnoty atributů (typicky se budou diskrétně dopočítávat v jazyce Java a ne v DB).
 */
public class ComputedBlok implements Serializable {

	private static final long serialVersionUID = -5056179170433445903L;

	private ComputedSegment computedSegment;
	private BlokPredmetu blokPredmetu;
	private List<ComputedPredmet> predmety = new ArrayList<>(8);
	private double ziskanoKreditu; // jen znamkovane
	private int ziskanoPredmetu; // jen znamkovane
	/**
	 * Null unless the block hides subject counts and has a non-zero credit minimum.
	 */
	private Double zbyvaKreditu; // jen znamkovane
	/**
	 * Null unless the block shows subject counts.
	 */
	private Integer zbyvaPredmetu; // jen znamkovane
	private int pocetStatnic;
	private int pocetStatnicUspesneAbsolvovano;
	private boolean splneno;

	public ComputedBlok(ComputedSegment computedSegment, BlokPredmetu blokPredmetu) {
		super();
		Assert.notNull(computedSegment, "computedSegment");
		Assert.notNull(blokPredmetu, "blokPredmetu");
		// The block must be in the given segment's block list, so a block taken from another
		// segment fails here.
		Assert.isTrue(computedSegment.getSegment().getBloky().contains(blokPredmetu), "computedSegment.getSegment().getBloky().contains(blokPredmetu)");
		this.computedSegment = computedSegment;
		this.blokPredmetu = blokPredmetu;
	}

	public long getBlokIdno() {
		return blokPredmetu.getBlokIdno();
	}

	public ValueLocalized getNazev() {
		return blokPredmetu.getNazev();
	}

	public boolean isPredmetovyBlokB() {
		return blokPredmetu.isPredmetovyBlokB();
	}

	public void spocitejHodnoty() {
		ziskanoKreditu = 0;
		ziskanoPredmetu = 0;
		pocetStatnic = 0;
		pocetStatnicUspesneAbsolvovano = 0;
		// v bloku A se kazda hlavicka predmetu zapocitava jen jednou
		Set<PredmetHlavickaKey> hlavickyJizZpracovane = isStatutA() ? new HashSet<>(predmety.size() * 2) : Collections.emptySet();
		for (int i = 0; i < predmety.size(); i++) {
			ComputedPredmet computedPredmet = predmety.get(i);
			boolean uspesneAbsolvovany = computedPredmet.isUspesneAbsolvovany();
			// A passed subject whose header was already counted is skipped entirely, including its
			// state exam and credit counts. Passed subjects without a variant, and all unpassed
			// subjects, are not skipped. Example: two passed variants of one header with 5 credits
			// each add 5 credits, not 10.
			if (isStatutA() && uspesneAbsolvovany) {
				PredmetHlavickaKey predmetHlavicka = computedPredmet.getPredmetVarianta() == null ? null : new PredmetHlavickaKey(computedPredmet.getPredmetVarianta().getKey());
				if (predmetHlavicka != null) {
					if (hlavickyJizZpracovane.contains(predmetHlavicka)) {
						continue;
					}
					hlavickyJizZpracovane.add(predmetHlavicka);
				}
			}
			if (computedPredmet.isStatnice()) {
				pocetStatnic++;
				if (uspesneAbsolvovany) {
					pocetStatnicUspesneAbsolvovano++;
				}
			}
			// Each subject decides for itself whether it counts. ComputedPredmetStudenta counts it
			// only when it is passed and of type ZNAMKY.
			if (computedPredmet.isZapocitavatKredityDoBloku()) {
				ziskanoKreditu += computedPredmet.getKredity();
				ziskanoPredmetu++;
			}
		}

		// Counts take priority over credits, and only one of the two remaining values is computed.
		// A null minimum counts as 0. Example: a minimum of 3 subjects with 5 earned gives 3 - 5 =
		// -2, which is clamped to 0.
		if (isZobrazitPoctyPredmetu()) {
			zbyvaPredmetu = (blokPredmetu.getMinPocetPredmetu() == null ? 0 : blokPredmetu.getMinPocetPredmetu()) - ziskanoPredmetu;
			if (zbyvaPredmetu < 0) {
				zbyvaPredmetu = 0;
			}
		} else if (getMinKred() != null && getMinKred() != 0) {
			zbyvaKreditu = (double) getMinKred() - ziskanoKreditu;
			if (zbyvaKreditu < 0) {
				zbyvaKreditu = 0.;
			}
		}

		// The block is met when each remaining value is either null or zero, so a block with
		// neither minimum computed counts as met.
		splneno = (zbyvaPredmetu == null || zbyvaPredmetu == 0) && (zbyvaKreditu == null || zbyvaKreditu == 0);
	}

	public void addPredmet(ComputedPredmet computedPredmet) {
		predmety.add(computedPredmet);
	}

	public String getMinimumHtml(Locale locale) {
		return blokPredmetu.getMinimumHtml(locale);
	}

	/**
	 * Credits are shown when the block shows no subject counts, or when appending the count wrote
	 * nothing. "&nbsp;" keeps the cell from being empty.
	 */
	public String getZiskanoHtml(Locale locale) {
		StringBuilder sb = new StringBuilder(128);
		if (isZobrazitPoctyPredmetu()) {
			VSP2Utils.appendPocetPredmetu(sb, ziskanoPredmetu, locale);
		}
		if (sb.length() == 0) {
			VSP2Utils.appendPocetKreditu(sb, ziskanoKreditu, locale);
		}
		if (sb.length() == 0) {
			sb.append("&nbsp;");
		}
		return sb.toString();
	}

	/**
	 * Uses the same fallback as getZiskanoHtml, but for the remaining values. When neither append
	 * writes anything, statuses C and X show "0" and all other statuses show a non-breaking space.
	 */
	public String getZbyvaHtml(Locale locale) {
		StringBuilder sb = new StringBuilder(128);
		if (isZobrazitPoctyPredmetu()) {
			VSP2Utils.appendPocetPredmetu(sb, zbyvaPredmetu, locale);
		}
		if (sb.length() == 0) {
			VSP2Utils.appendPocetKreditu(sb, zbyvaKreditu, locale);
		}
		if (sb.length() == 0) {
			if (isStatutC() || isStatutX()) {
				sb.append("0");
			} else {
				sb.append("&nbsp;");
			}
		}
		return sb.toString();
	}

	public boolean isZobrazitPoctyPredmetu() {
		return blokPredmetu.isZobrazitPoctyPredmetu();
	}

	public boolean isStatutA() {
		return blokPredmetu.isStatutA();
	}

	public boolean isStatutB() {
		return blokPredmetu.isStatutB();
	}

	public boolean isStatutC() {
		return blokPredmetu.isStatutC();
	}

	public boolean isStatutX() {
		return blokPredmetu.isStatutX();
	}

	public String getStatut() {
		return blokPredmetu.getStatut();
	}

	public Integer getMinKred() {
		return blokPredmetu.getMinKred();
	}

	public Integer getMaxKred() {
		return blokPredmetu.getMaxKred();
	}

	public Integer getMinPocetPredmetu() {
		return blokPredmetu.getMinPocetPredmetu();
	}

	public String getPoznamka() {
		return blokPredmetu.getPoznamka();
	}

	public String getPoznamkaReplacedUvozovky() {
		return blokPredmetu.getPoznamkaReplacedUvozovky();
	}

	public ComputedSegment getComputedSegment() {
		return computedSegment;
	}

	public BlokPredmetu getBlokPredmetu() {
		return blokPredmetu;
	}

	/**
	 * Returns the live list, so changes to it affect the next call to spocitejHodnoty.
	 */
	public List<ComputedPredmet> getPredmety() {
		return predmety;
	}

	@XmlElement
	public double getZiskanoKreditu() {
		return ziskanoKreditu;
	}

	@XmlElement
	public int getZiskanoPredmetu() {
		return ziskanoPredmetu;
	}

	@XmlElement
	public Double getZbyvaKreditu() {
		return zbyvaKreditu;
	}

	@XmlElement
	public Integer getZbyvaPredmetu() {
		return zbyvaPredmetu;
	}

	@XmlElement
	public int getPocetStatnic() {
		return pocetStatnic;
	}

	@XmlElement
	public int getPocetStatnicUspesneAbsolvovano() {
		return pocetStatnicUspesneAbsolvovano;
	}

	/**
	 * Clamped at zero so the number of state exams still to pass never goes negative.
	 */
	@XmlElement
	public int getPocetStatnicZbyvaAbsolvovat() {
		return Math.max(0, pocetStatnic - pocetStatnicUspesneAbsolvovano);
	}

	@XmlElement
	public boolean isSplneno() {
		return splneno;
	}

	/**
	 * The subject list and the computed values are ignored here, so two wrappers of the same block
	 * in the same segment are equal even when different subjects were added.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ComputedBlok that = (ComputedBlok) o;

		if (!computedSegment.equals(that.computedSegment)) return false;
		return blokPredmetu.equals(that.blokPredmetu);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, which keeps hash codes consistent with it.
		int result = computedSegment.hashCode();
		result = 31 * result + blokPredmetu.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ComputedBlok{" +
			"blokPredmetu=" + blokPredmetu +
			'}';
	}
}
