package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;

/** Tato trida popisuje, kolik ma predmet pro jednotlive typy akci hodin.
 * 
 */
public class PoctyRAPredmetu {
    /** Predmet, ke kteremu se pocty vztahuji.
     * 
     */
    private PredmetVarianta predmet;
    
    /**
     * One slot per action type, three in all. Slots stay null until filled.
     */
    private TypAkceInfo[] typyAkci;
    
    public PoctyRAPredmetu(PredmetVarianta predmet) {
        typyAkci = new TypAkceInfo[3];
        this.predmet = predmet;
    }
    
    /**
     * @return info pro jednotlive typy akci
     */
    public TypAkceInfo[] getTypyAkci() {
        return typyAkci;
    }

}
