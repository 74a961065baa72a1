package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;

/**
 * Pripravene veci pro generovani rozvrhu. 
 */
public class PozadovanaMistnostRozvrhuItem {
    /**
     * Info o pozadovanych mistnostech.
     */
    private REPozadovanaMistnost rePozadovanaMistnost;
    /**
     * Roakidno roakce nebo idno aktivity.
     */
    private String identifikator;
    
    /**
     * Leaves both fields null until set.
     */
    public PozadovanaMistnostRozvrhuItem() {
    }
    
    /**
     * identifikator holds either a roakidno or an activity idno, as text, so callers must know
     * which one it is.
     */
    public PozadovanaMistnostRozvrhuItem(REPozadovanaMistnost rePozadovanaMistnost, String identifikator) {
        this.rePozadovanaMistnost = rePozadovanaMistnost;
        this.identifikator = identifikator;
    }

    /**
     * @return the rePozadovanaMistnost
     */
    public REPozadovanaMistnost getRePozadovanaMistnost() {
        return rePozadovanaMistnost;
    }

    /**
     * @return the identifikator
     */
    public String getIdentifikator() {
        return identifikator;
    }

    /**
     * @param rePozadovanaMistnost the rePozadovanaMistnost to set
     */
    public void setRePozadovanaMistnost(REPozadovanaMistnost rePozadovanaMistnost) {
        this.rePozadovanaMistnost = rePozadovanaMistnost;
    }

    /**
     * @param identifikator the identifikator to set
     */
    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }
}
