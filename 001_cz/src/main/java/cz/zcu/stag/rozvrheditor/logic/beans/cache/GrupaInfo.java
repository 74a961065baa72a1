package cz.zcu.stag.rozvrheditor.logic.beans.cache;

/** Info o grupe. Pokud neni grupa, obsahuje misto idno grupy zaporne roakidno.
 * 
 */
public class GrupaInfo {
    /**
     * idno grupy; zaporna hodnota znamena -roakIdno (akce neni v grupe)
     */
    protected long grupIdno;
    /**
     * Number of actions in the group.
     */
    protected int pocetVGrupe;
    protected int dobaVGrupe;

    /**
     * Leaves grupIdno 0, which isGrupa() treats as a real group.
     */
    public GrupaInfo () {
    }
    
    public GrupaInfo (final GrupaInfo other) {
        this.grupIdno = other.grupIdno;
        this.pocetVGrupe = other.pocetVGrupe;
        this.dobaVGrupe = other.dobaVGrupe;
    }
    
    /**
     * nejdelsiAkceVGrupe is accepted but not stored.
     */
    public GrupaInfo (final long grupIdno, final int pocetVGrupe, final int dobaVGrupe, final int nejdelsiAkceVGrupe) {
        this.grupIdno = grupIdno;
        this.pocetVGrupe = pocetVGrupe;
        this.dobaVGrupe = dobaVGrupe;
    }

    /**
     * Zero counts as a group; negative values encode an ungrouped action.
     */
    public boolean isGrupa () {
        return grupIdno >= 0;
    }

    /**
     * @return the grupIdno, tj. idno grupy, nebo null, pokud neni grupa (grupIdno < 0)
     */
    public Long getGrupIdno() {
        return grupIdno >= 0 ? Long.valueOf (grupIdno) : null;
    }

    /** Nastaveno jen pokud neni grupa (grupIdno < 0), roakidno je pak -grupIdno.
     * 
     * @return the roakidno pokud neni grupa, jinak null.
     */
    public Long getRoakIdno() {
        // For example, grupIdno -57 gives roakIdno 57.
        return grupIdno < 0 ? Long.valueOf (-grupIdno) : null;
    }

    /**
     * @return the pocetVGrupe
     */
    public int getPocetVGrupe() {
        return pocetVGrupe;
    }

    /**
     * @return the dobaVGrupe
     */
    public int getDobaVGrupe() {
        return dobaVGrupe;
    }
}
