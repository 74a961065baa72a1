package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;

/** Pripravene veci pro generovani rozvrhu. 
 * 
 */
public class PozadovanyCasRozvrhuItem {
    /**
     * Info o pozadavcich na cas akci.
     */
    private REPozadovanyCas rePozadovanyCas;
    /**
     * Ucitel, u ktereho je pozadavek na cas akci.
     */
    private Long ucitIdno;
    
    /**
     * Leaves both fields null.
     */
    public PozadovanyCasRozvrhuItem() {
        
    }
    
    /**
     * ucitIdno may be null.
     */
    public PozadovanyCasRozvrhuItem(final REPozadovanyCas rePozadovanyCas, final Long ucitIdno) {
        this.rePozadovanyCas = rePozadovanyCas;
        this.ucitIdno = ucitIdno;
    }

    /**
     * @return the rePozadovanyCas
     */
    public REPozadovanyCas getRePozadovanyCas() {
        return rePozadovanyCas;
    }

    /**
     * @param rePozadovanyCas the rePozadovanyCas to set
     */
    public void setRePozadovanyCas(REPozadovanyCas rePozadovanyCas) {
        this.rePozadovanyCas = rePozadovanyCas;
    }

    /**
     * @return the ucitIdno
     */
    public Long getUcitIdno() {
        return ucitIdno;
    }

    /**
     * @param ucitIdno the ucitIdno to set
     */
    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

}
