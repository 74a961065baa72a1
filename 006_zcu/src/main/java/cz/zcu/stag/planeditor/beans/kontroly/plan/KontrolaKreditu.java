/*
 * Sums the credits a plan commits to and adds one plan-level result item when that sum exceeds the
 * plan's credit limit. Blocks with status "A" add all their subjects' credits, and every other
 * block adds its minimum credit count.
 */
package cz.zcu.stag.planeditor.beans.kontroly.plan;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;

public class KontrolaKreditu implements KontrolaPlanu {
	@Override
	public void runForPlan(final SPEKontrolaResult vysledek,
			final SPEVizualizace vizualizace,
			final SPESkupinaSegmentu skupinaSegmentu) {

		float kredityCount = 0;
		for (SPEBlok b : vizualizace.getPlan().getSpeBloky().values()) {
			if ("A".equals(b.getStatut())) {
				kredityCount += kredityCount(b);
			} else {
				// A null minimum counts as zero; e.g. an A block with subjects of 4 and 5 credits
				// plus a B block with minimum 6 gives 15.
				kredityCount += b.getMinPocetKreditu() != null ? b
						.getMinPocetKreditu().floatValue() : 0;
			}
		}
		// The comparison is strict: a sum of 15 passes a limit of 15 but is reported against 14.
		if (kredityCount > vizualizace.getPlan().getLimitKreditu()) {
			SPEKontrolaResultItem item = new SPEKontrolaResultItem(
					vizualizace,
					"Součet kreditů z předmětů A bloků a minim u B/C bloků ("
							+ kredityCount
							+ ") překračuje minimální počet kreditů povolených u plánu ("
							+ vizualizace.getPlan().getLimitKreditu()
							+ ").",
					vizualizace,
					this) {
				// Labels the reported item as plan level.
				@Override
				public String getUroven() {
					return "Plán";
				}
			};
			vysledek.addResultItem(item);
		}
	}

	private float kredityCount(SPEBlok blok) {
		float count = 0;
		for (SPEPredmet predmet : blok.getPredmety()) {
			count += predmet.getKredity();
		}
		return count;
	}
}
