/*
 * Runs a check once for each subject variant used in a timetable, not once for each action.
 * runForRozvrh walks the timetable's actions and gathers their distinct subjects by full name.
 * Each subject accepted by kontrolovatPredmet is then passed to runForPredmet. The per-action hook
 * does nothing, and the poNacteniBGInfo flag is ignored.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.ArrayList;
import java.util.List;

/**
 * Kontrola rozvrhu, která pracuje na úrovni předmětové varianty.
 */
public abstract class AbstractKontrolaPV extends AbstractKontrola
        implements KontrolaRozvrhu {

    @Override
    public void runForRozvrhovaAkce(KontrolaResult kontrolaResult,
            RozvrhovaAkce rozvrhovaAkce) {
        // kontroluje jen předmět
    }
    
    @Override
    public void runForRozvrh(KontrolaResult kontrolaResult, Rozvrh rozvrh,
            boolean poNacteniBGInfo) {
        if (rozvrh != null) {
            // Full names of subjects already handled, so several actions sharing one subject
            // trigger a single check.
            List<String> jizProslePredmety = new ArrayList<String>(8);
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
                // Actions without a subject are skipped.
                if (rozvrhovaAkce.getPredmet() != null
                        && !jizProslePredmety.contains(
                                rozvrhovaAkce.getPredmet().getCelyNazev())) {
                    
                    if (this.kontrolovatPredmet(rozvrhovaAkce.getPredmet())) {
                        this.runForPredmet(kontrolaResult,
                                rozvrhovaAkce.getPredmet());
                    }
                    // The name is recorded even when kontrolovatPredmet rejected the subject, so
                    // it is not evaluated again.
                    jizProslePredmety.add(rozvrhovaAkce.getPredmet().getCelyNazev());
                }
            }
        }
    }

}
