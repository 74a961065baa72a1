/*
 * Groups the items of one year into per-semester buckets held in a TreeMap. getSemestr creates
 * each bucket on first request. An instance whose rocnik is null accepts items of any year and
 * records their actual years in vsechnyDalsiRocniky so that they can be shown together. An
 * instance with a set rocnik asserts that every added item has that same year.
 */
package cz.zcu.stag.beans.vsp2.computed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.springframework.util.Assert;

public class ComputedRocnik implements Serializable {

	private static final long serialVersionUID = 1553877448049126678L;

	private Integer rocnik;

	/**
	 * The comparator is a static field initialized when the class loads, before any instance
	 * exists, so it is set here. It orders semesters in reverse string order, with null last.
	 */
	private TreeMap<String, ComputedPredmetySemestru> semestry = new TreeMap<>(semestryComparator);

	/**
	 * Rocniky predmetu vlozenych do objektu bez urceneho rocniku
	 */
	private Set<Integer> vsechnyDalsiRocniky = new TreeSet<>();

	public ComputedRocnik() {

	}

	public ComputedRocnik(Integer rocnik) {
		this.rocnik = rocnik;
	}

	public Integer getRocnik() {
		return rocnik;
	}

	public String getRocnikProZobrazeni(Locale locale) {
		if (rocnik != null) {
			return String.valueOf(rocnik);
		}
		if (vsechnyDalsiRocniky.isEmpty()) {
			return "X";
		}
		// Example: years {3, 5} give "3,5". Only non-null years reach the set, because addPredmet
		// records a year only when it differs from the null rocnik.
		return vsechnyDalsiRocniky.stream().map(i -> i == null ? "X" : String.valueOf(i)).collect(Collectors.joining(","));
	}

	/**
	 * Buckets created through getSemestr alone stay empty and are not counted.
	 */
	public int getPocetNeprazdnychSemestru() {
		int pocet = 0;
		for (ComputedPredmetySemestru computedPredmetySemestru : semestry.values()) {
			pocet += computedPredmetySemestru.isEmpty() ? 0 : 1;
		}
		return pocet;
	}

	public void addPredmet(ComputedPredmet computedPredmet,
					ComputedSkupinaSegmentu computedSkupinaSegmentu,
					ComputedSegment computedSegment,
					ComputedBlok computedBlok) {
		Assert.notNull(computedPredmet, "computedPredmet");
		// With rocnik null, an item whose year is also null passes this test and adds nothing to
		// vsechnyDalsiRocniky.
		final boolean test = Objects.equals(computedPredmet.getRocnik(), rocnik);
		Assert.isTrue(rocnik == null || test, "Vkladan spatny rocnik do objektu s rocnikem " + rocnik + ", vkladam: " + computedPredmet.getRocnik());
		if (!test) {
			if (rocnik == null) {
				vsechnyDalsiRocniky.add(computedPredmet.getRocnik());
			}
		}
		// The bucket asserts again that the item's semester matches its own key.
		getSemestr(computedPredmet.getSemestr()).addPredmet(computedPredmet, computedSkupinaSegmentu, computedSegment, computedBlok);
	}

	public ComputedPredmetySemestru getSemestr(String semestr) {
		ComputedPredmetySemestru computedPredmetySemestru = semestry.get(semestr);
		if (computedPredmetySemestru == null) {
			computedPredmetySemestru = new ComputedPredmetySemestru(this, semestr);
			semestry.put(semestr, computedPredmetySemestru);
		}
		return computedPredmetySemestru;
	}

	public TreeMap<String, ComputedPredmetySemestru> getSemestry() {
		return semestry;
	}

	/**
	 * Example: compare("ZS", "LS") returns "LS".compareTo("ZS"), which is negative, so "ZS" comes
	 * first. Null compares greater than any string.
	 */
	private static Comparator<String> semestryComparator = new Comparator<String>() {
		@Override
		public int compare(String o1, String o2) {
			if (o1 == null) {
				return o2 == null ? 0 : 1;
			}
			return o2 == null ? -1 : o2.compareTo(o1); // obracene (zima, leto, + ostatni neuvedene...)
		}
	};

	@Override
	public String toString() {
		return "ComputedRocnik{" +
				"rocnik=" + rocnik +
				", semestry=" + semestry +
				'}';
	}
}
