package cz.zcu.genericdao.api;

import cz.zcu.reports.logic.processing.ProcessingContext;

/**
 * Modifying the result of the query.
 *   This must be the Spring Bean type!
 *
 * Upravy vysledku dotazu.
 *   Na konci zpracovani, tesne pred odevzdanim vysledku na vystup, se zavola pro
 *   vsechna zde zaregistrovana rozhrani seznam callbacku (pres kterou je mozno vysledek upravit).
 *   Toto je shodne coz QueryResultPostProcessor, ale zde se pracuje primo s ProcessingContextem,
 *   nikoliv s vysledkem dotazu.
 *
 *   Tech rozhrani muze byt i vice - jsou spusteny dle poradi registrace!
 *   !!! Toto musi byt Bean Spring Framework - do tech, ze kterych se hledaji
 *   callbacky je registrace pres XML
 */
public interface QueryBeforeFinishProcessor {

    /**
     * Uprava vysledku zpracovani reportu.
     * @param processingContext vysledek zpracovani reportu
     */
    void reportBeforeFinish(ProcessingContext processingContext);
}
