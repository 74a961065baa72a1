package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.util.List;

/**
 * Seznam zadanych/pozadovanych mistnosti pro jednu akci. Zobrazuje se uzivatelum tak, ze pokud je
 * zaznam zestava alespon 1 akce, pak overuje jen tyto akce.
 */
public class REPozadovaneMistnostiAkce extends REPozadovaneMistnosti {
    /**
     * The event these room requests belong to.
     */
    private Long roakIdno;
    
    public REPozadovaneMistnostiAkce(List<REPozadovanaMistnost> items, Long roakIdno) {
        super(items);
        this.roakIdno = roakIdno;
    }

    public Long getRoakIdno() {
        return roakIdno;
    }
}
