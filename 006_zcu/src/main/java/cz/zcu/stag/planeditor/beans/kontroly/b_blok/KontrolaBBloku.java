/*
 * Checks every B-status block of the plan against its configured minimums. It counts the block's
 * subjects, sums their credits, and adds a result item when the count is below the subject minimum
 * or the sum does not exceed the credit minimum. A null minimum skips that check.
 */
package cz.zcu.stag.planeditor.beans.kontroly.b_blok;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;

import org.apache.log4j.Logger;

public class KontrolaBBloku implements KontrolaPlanu {

    private Logger logger = Logger.getLogger(KontrolaBBloku.class);
    private boolean isDebugEnabled = logger.isDebugEnabled();

    @Override
    public void runForPlan(final SPEKontrolaResult vysledek, final SPEVizualizace vizualizace, final SPESkupinaSegmentu skupinaSegmentu) {

        for (SPEBlok blok : vizualizace.getPlan().getSpeBloky().values()) {
            if (!"B".equals(blok.getStatut())) {
                continue;
            }
            short pocetPredmetu = 0;
            float pocetKreditu = 0f;
            for (SPEPredmet predmet : blok.getPredmety()) {
                pocetPredmetu++;
                pocetKreditu += predmet.getKredity();
            }

            if (blok.getMinPocetPredmetu() != null && blok.getMinPocetPredmetu() > pocetPredmetu) {
                vysledek.addResultItem(new KontrolaBBlokuPocetMinPredmetyResultItem(vizualizace, this, blok, pocetPredmetu));
            }
            // The comparison is >=, so a sum equal to the minimum is also reported, and the result
            // item then words the block as in effect an A block. Example: with minimum 20, a sum
            // of 20 is reported and a sum of 21 is not.
            if (blok.getMinPocetKreditu() != null && blok.getMinPocetKreditu().floatValue() >= pocetKreditu) {
                vysledek.addResultItem(new KontrolaBBlokuMinKredityResultItem(vizualizace, this, blok, pocetKreditu));
            }
        }
    }

}
