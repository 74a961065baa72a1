/*
 * Holds the items of one semester within one ComputedRocnik. ComputedRocnik.getSemestr creates one
 * instance per semester key and forwards each item here. Items are kept sorted and deduplicated by
 * a TreeSet with the comparator below. The semester may be null; it is then shown through the
 * "common.Neurceno" resource and the "un" class prefix.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.logging.Logger;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class ComputedPredmetySemestru implements Serializable {
	private static final Logger logger = Logger.getLogger(ComputedPredmetySemestru.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final long serialVersionUID = -4323048250269831682L;
	/**
	 * Sorts by statut, abbreviation, variant year and then isJePredmetStudenta, with false before
	 * true. hashCode breaks the remaining ties. TreeSet treats a comparison of 0 as a duplicate,
	 * so a second item is dropped only if it matches on every key and on hashCode.
	 */
	private static final Comparator<ComputedPredmet> PREDMETY_SEMESTRU_COMPARATOR =
			Comparator.nullsLast(Comparator.comparing(ComputedPredmet::getStatut))
			.thenComparing(ComputedPredmet::getZkratkaProZobrazeni)
			.thenComparing(ComputedPredmet::getRokVariantyProZobrazeni)
			.thenComparing(ComputedPredmet::isJePredmetStudenta)
			.thenComparing(Object::hashCode);

	private ComputedRocnik computedRocnik;
	private String semestr;

	private TreeSet<ComputedPredmet> predmety = new TreeSet<>(PREDMETY_SEMESTRU_COMPARATOR);

	public ComputedPredmetySemestru() {
	}

	public ComputedPredmetySemestru(ComputedRocnik computedRocnik, String semestr) {
		this.computedRocnik = computedRocnik;
		this.semestr = semestr;
	}

	public boolean isEmpty() {
		return predmety.isEmpty();
	}

	public String getSemestrProZobrazeni(Locale locale) {
		// Example: semestr "ZS" looks up the key "common.ZS".
		return ResourceInfo.getResourceInfo(locale).getString(semestr != null ? "common." + semestr : "common.Neurceno");
	}

	public String getSemestrClass() {
		// Example: "ZS" gives "zsHead", and null gives "unHead".
		return (semestr == null ? "un" : semestr.toLowerCase()) + "Head";
	}

	public String getSemestr() {
		return semestr;
	}

	public void addPredmet(ComputedPredmet computedPredmet,
						ComputedSkupinaSegmentu computedSkupinaSegmentu,
						ComputedSegment computedSegment,
						ComputedBlok computedBlok) { // přidá předmět do TreeSetu, který zajistí, aby se uložil na správné místo
		Assert.notNull(computedPredmet, "computedPredmet");
		// Precondition: the item's semester must equal this bucket's semester. StringUtils.equals
		// treats two nulls as equal, so null-semester items fit a null bucket.
		Assert.isTrue(StringUtils.equals(computedPredmet.getSemestr(), semestr), "StringUtils.equals(computedPredmet.getSemestr(), semestr)");
		if (predmety.contains(computedPredmet)) {
		}
		predmety.add(computedPredmet);
	}

	public Collection<ComputedPredmet> getPredmety() {
		// Returns the live sorted set, not a copy, so callers see later additions.
		return predmety;
	}

	@Override
	public String toString() {
		return "ComputedPredmetySemestru{" +
				"semestr='" + semestr + '\'' +
				", predmety=" + predmety +
				'}';
	}
}
