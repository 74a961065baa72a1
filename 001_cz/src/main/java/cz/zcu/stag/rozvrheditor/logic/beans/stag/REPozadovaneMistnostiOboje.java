/*
 * Decides whether a room satisfies the room requirements of one scheduled action, combining the
 * action's own list with the subject's rules, where the action list is consulted first. Both lists
 * are supplied once in the constructor and only read afterwards. vyhovujeTatoAkce unpacks an
 * action into a room and action type and delegates to vyhovujeTatoMistnostATypAkce, which holds
 * the combined decision.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

/**
 * Pozadovane mistnosti obsahujici jak pozadavky na predmet, tak pozadavky na konkretni akci.
 * Pozadavky na konkretni akci maji prednost pred pozadavky na predmet.
 */
public class REPozadovaneMistnostiOboje {

    private REPozadovaneMistnostiAkce pozadovaneMistnostiAkce;
    private REPozadovaneMistnostiPredmetu pozadovaneMistnostiPredmetu;

    /**
     * Reflects only the subject part; the action part has no influence on this flag, and a missing
     * subject part counts as not invalidated.
     */
    public boolean isInvalidated() {
        return pozadovaneMistnostiPredmetu != null && pozadovaneMistnostiPredmetu.isInvalidated();
    }

    public REPozadovaneMistnostiOboje(REPozadovaneMistnostiAkce pozadovaneMistnostiAkce,
                                      REPozadovaneMistnostiPredmetu pozadovaneMistnostiPredmetu) {
        this.pozadovaneMistnostiAkce = pozadovaneMistnostiAkce;
        this.pozadovaneMistnostiPredmetu = pozadovaneMistnostiPredmetu;
    }

    public REPozadovaneMistnostiAkce getPozadovaneMistnostiAkce() {
        return pozadovaneMistnostiAkce;
    }

    public REPozadovaneMistnostiPredmetu getPozadovaneMistnostiPredmetu() {
        return pozadovaneMistnostiPredmetu;
    }

    /**
     * A non-empty action list alone decides; otherwise the subject list decides for any room and
     * any action type, without the type filter that vyhovujeTatoMistnostATypAkce applies.
     */
    public boolean vyhovujeTatoMistnost(Mistnost mistnost) {
        if (pozadovaneMistnostiAkce == null || pozadovaneMistnostiAkce.getItems() == null
                || pozadovaneMistnostiAkce.getItems().size() <= 0) {
            return pozadovaneMistnostiPredmetu.vyhovujeTatoMistnost(mistnost);
        }
        return pozadovaneMistnostiAkce.vyhovujeTatoMistnost(mistnost);
    }

    public boolean vyhovujeTatoAkce(RozvrhovaAkce rozvrhovaAkce) {
        if (rozvrhovaAkce == null) return false;

        return vyhovujeTatoMistnostATypAkce(rozvrhovaAkce.getMistnost(), rozvrhovaAkce.getTypAkce());
    }

    public boolean vyhovujeTatoMistnostATypAkce(Mistnost mistnost, int typAkce) {
        if (mistnost == null) return false;

        // "Present" means non-null with at least one item, so an empty list is treated the same as
        // a missing one.
        boolean jsouAkce = pozadovaneMistnostiAkce != null
                && pozadovaneMistnostiAkce.getItems() != null
                && pozadovaneMistnostiAkce.getItems().size() > 0;
        boolean jsouPredm = pozadovaneMistnostiPredmetu != null
                && pozadovaneMistnostiPredmetu.getItems() != null
                && pozadovaneMistnostiPredmetu.getItems().size() > 0;

        // A match in the action list accepts at once, but a miss does not reject yet, because the
        // subject rules may still accept the room.
        if (jsouAkce) {
            if (pozadovaneMistnostiAkce.vyhovujeTatoMistnost(mistnost)) {
                return true;
            }
        }
        if (jsouPredm) {
            Boolean vyhovujePredm = pozadovaneMistnostiPredmetu.vyhovujeTatoMistnostATypAkce(mistnost, typAkce);
            // A null answer means the subject has rules, just none for this action type. The
            // subject side is then treated as absent, so it cannot cause a rejection.
            if (vyhovujePredm == null) {
                // pro tento typ akce neexistuje zadne pravidlo
                jsouPredm = false;
            } else if (vyhovujePredm) {
                return true;
            }
        }

        // True only when neither side has applicable rules. Example: the action list is empty and
        // the subject has rules only for type 2; queried with type 1, the subject answers null,
        // jsouPredm becomes false and the result is true.
        return !jsouAkce && !jsouPredm;
    }
}
