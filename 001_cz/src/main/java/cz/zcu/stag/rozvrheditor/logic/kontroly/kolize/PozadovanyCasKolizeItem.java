/*
 * Wraps a required-time constraint that a RozvrhovaAkce breaks. The span, check type and type code
 * are all taken from the REPozadovanyCas, and no colliding action is set.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

public class PozadovanyCasKolizeItem extends GenericKolizeItem {
    private REPozadovanyCas rePozadovanyCas;

    public PozadovanyCasKolizeItem(RozvrhovaAkce rozvrhovaAkce, REPozadovanyCas rePozadovanyCas) {
        // Adding 48, the code of '0', turns restriction number 3 into '3'. A null rePozadovanyCas
        // throws NullPointerException here.
        super(rozvrhovaAkce, rePozadovanyCas.getCasOd(), rePozadovanyCas.getCasDo(), rePozadovanyCas.getTypKontroly(), (char) (rePozadovanyCas.getTypOmezeni() + 48), null);
        this.rePozadovanyCas = rePozadovanyCas;
    }

    public REPozadovanyCas getRePozadovanyCas() {
        return rePozadovanyCas;
    }

    public String getTypKolidujiciUdalostiTxt() {
        return rePozadovanyCas.getTypOmezeniTxt();
    }

    /**
     * Overrides the base extra info with the constraint's teacher name.
     */
    public String getDalsiInfo() {
        return rePozadovanyCas.getUcitelNazev();
    }
}
