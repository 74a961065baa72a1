package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;

import java.util.List;

/**
 * Seznam pozadavku na mistnosti pro konkretni predmet.
 */
public class REPozadovaneMistnostiPredmetu extends REPozadovaneMistnosti {

    private boolean invalidated = false;
    private PredmetVarianta predmet;

    public REPozadovaneMistnostiPredmetu(List<REPozadovanaMistnost> items, PredmetVarianta predmet) {
        super(items);
        this.predmet = predmet;
    }

    public PredmetVarianta getPredmet() {
        return predmet;
    }

    /**
     * @param mistnost
     * @return true - mistnost patri do seznamu pozadavku nebo neexistuji zadne pozadavky
     * false - mistnost nepatri do seznamu pozadavku
     * null - pro dany typ akce neexistuji zadna pravidla
     */
    public Boolean vyhovujeTatoMistnostATypAkce(Mistnost mistnost, int typAkce) {
        // A null or empty list means no restriction, so the result is true rather than null.
        if (items == null || items.size() == 0) return true;

        CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        boolean alesponNejakePravidlo = false;

        for (REPozadovanaMistnost rePozadovanaMistnost : items) {
            // neschvalene pozadavky se dle nastaveni preskakuji
            if (commonProgramSettings.isIgnorovatNeschvalenePozadavky() && !rePozadovanaMistnost.jeAutorizovano()) {
                continue;
            }
            if (typAkce == rePozadovanaMistnost.getTypAkce()) {
                alesponNejakePravidlo = true;
                if (rePozadovanaMistnost.vyhovujeTatoMistnost(mistnost)) return true;
            }
        }

        // Null (no rule for this action type) differs from false (rules exist but none matched).
        // The caller treats null as if the subject list were absent.
        return alesponNejakePravidlo ? false : null;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }
}
