/*
 * Runs a check on every timetable action that kontrolovatRoakci accepts. runForRozvrh passes each
 * accepted action to runForRozvrhovaAkce, and the per-subject hook does nothing.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

/**
 * Kontrola rozvrhu, která pracuje na úrovni rozvrhové akce.
 */
public abstract class AbstractKontrolaRA extends AbstractKontrola
        implements KontrolaRozvrhu {

    @Override
    public void runForPredmet(KontrolaResult kontrolaResult,
            PredmetVarianta predmet) {
        // kontroluje jen RA
    }
    
    @Override
    public void runForRozvrh(KontrolaResult kontrolaResult, Rozvrh rozvrh,
            boolean poNacteniBGInfo) {
        // A null timetable adds nothing to the result.
        if (rozvrh != null) {
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
                // Actions are not de-duplicated, so each action in the list is checked separately.
                if (this.kontrolovatRoakci(rozvrhovaAkce)) {
                    this.runForRozvrhovaAkce(kontrolaResult, rozvrhovaAkce);
                }
            }
        }
    }

}
