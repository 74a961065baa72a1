/*
 * Top-level index of years: a TreeMap from year to ComputedRocnik, ascending with the null year
 * last. addPredmet routes each item to its year bucket, creating the bucket on demand. Years above
 * maxPocetRocniku fall into the null bucket, and that bucket records them.
 */
package cz.zcu.stag.beans.vsp2.computed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.TreeMap;

import org.springframework.util.Assert;

public class ComputedRocniky implements Serializable {

	private static final long serialVersionUID = 6909888570671421824L;

	private TreeMap<Integer, ComputedRocnik> rocniky = new TreeMap<>(rocnikyComparator);

	/**
	 * -1, or any negative value, means no limit on the year.
	 */
	private int maxPocetRocniku = -1;

	public ComputedRocniky() {

	}

	public ComputedRocniky(int maxPocetRocniku) {
		this.maxPocetRocniku = maxPocetRocniku;
	}

	public void addPredmet(ComputedPredmet computedPredmet,
						   ComputedSkupinaSegmentu computedSkupinaSegmentu,
						   ComputedSegment computedSegment,
						   ComputedBlok computedBlok) {
		Assert.notNull(computedPredmet, "computedPredmet");
		getRocnik(computedPredmet.getRocnik()).addPredmet(computedPredmet, computedSkupinaSegmentu, computedSegment, computedBlok);
	}

	public ComputedRocnik getRocnik(Integer rocnik) {
		if (rocnik != null && maxPocetRocniku >= 0 && rocnik > maxPocetRocniku) {
			// Example: with max 3, an item of year 5 goes to the null bucket, and ComputedRocnik
			// records 5 in vsechnyDalsiRocniky. With max 0, every positive year lands there.
			rocnik = null;
		}
		ComputedRocnik computedRocnik = rocniky.get(rocnik);
		if (computedRocnik == null) {
			computedRocnik = new ComputedRocnik(rocnik);
			rocniky.put(rocnik, computedRocnik);
		}
		return computedRocnik;
	}

	public TreeMap<Integer, ComputedRocnik> getRocniky() {
		return rocniky;
	}

	public int getMaxPocetRocniku() {
		return maxPocetRocniku;
	}

	/**
	 * Changing the limit does not move items or buckets that already exist.
	 */
	public void setMaxPocetRocniku(int maxPocetRocniku) {
		this.maxPocetRocniku = maxPocetRocniku;
	}

	private static Comparator<Integer> rocnikyComparator = new Comparator<Integer>() {
		@Override
		public int compare(Integer o1, Integer o2) {
			if (o1 == null) {
				return o2 == null ? 0 : 1;
			}
			return o2 == null ? -1 : o1.compareTo(o2);
		}
	};

	@Override
	public String toString() {
		return "ComputedRocniky{" +
				"rocniky=" + rocniky +
				'}';
	}
}
