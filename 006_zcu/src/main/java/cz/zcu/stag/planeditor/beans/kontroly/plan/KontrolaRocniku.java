/*
 * Checks that no non-empty year of the visualization has a number above the plan's standard
 * length, and adds at most one plan-level result item.
 */
package cz.zcu.stag.planeditor.beans.kontroly.plan;

import cz.zcu.stag.planeditor.beans.SPERocnik;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;

import java.util.List;

import org.apache.commons.lang.math.NumberUtils;

public class KontrolaRocniku implements KontrolaPlanu {

	/**
	 * Kontroluje, zda rocniky s predmety neprekracuji standardni delku
	 * studia
	 */
	@Override
	public void runForPlan(final SPEKontrolaResult vysledek,
			final SPEVizualizace vizualizace,
			final SPESkupinaSegmentu skupinaSegmentu) {
		final int stdDelka = vizualizace.getPlan().getStandDelka();
		final List<SPERocnik> speRocniky = vizualizace.getSpeRocniky();
		// prochazime od konce a hlasime prvni neprazdny rocnik nad
		// standardni delkou; rocnik na indexu 0 se nekontroluje
		for (int i = speRocniky.size() - 1; i > 0; i--) {
			SPERocnik r = speRocniky.get(i);
			// NumberUtils.toInt gives 0 for a null or unparseable number, so such a year never
			// exceeds a non-negative standard length; e.g. with length 3 and years 1 to 5 at
			// indices 0 to 4, an empty year 5 is skipped and a non-empty year 4 is reported.
			if (!r.isEmpty()
					&& NumberUtils.toInt(r.getCislo()) > stdDelka) {
				SPEKontrolaResultItem item = new SPEKontrolaResultItem(
						vizualizace,
						"Plán překračuje standardní dobu studia zadanou u programu/oboru ("
								+ stdDelka + ", počet skutečných ročníků "
								+ r.getCislo() + ").", vizualizace,
						this) {
					@Override
					public String getUroven() {
						return "Plán";
					}
				};
				vysledek.addResultItem(item);
				// Returning after the first hit limits the report to the highest offending year.
				return;
			}
		}
	}
}
