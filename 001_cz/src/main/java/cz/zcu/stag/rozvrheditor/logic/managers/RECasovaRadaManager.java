package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;

import java.util.Collection;

public interface RECasovaRadaManager {

    /**
     * Vrátí časovou řadu na základě jejího kódu.
     *
     * @param kod kód časové řady
     * @return časová řada
     */
    CasovaRada getCasovaRada(String kod);

    /**
     * Vrátí seznam časových řad.
     *
     * @return kolekce časových řad
     */
    Collection<CasovaRada> getCasoveRady();

    /**
     * Načte všechny časové řady do cache.
     */
    void fillCache();

    /**
     * Zajistí, aby byly časové řady načteny v cache. Pokud nejsou, načte je do cache.
     */
    void ensureCacheFilled();

}
