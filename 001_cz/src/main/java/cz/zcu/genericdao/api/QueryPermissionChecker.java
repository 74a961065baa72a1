package cz.zcu.genericdao.api;

import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

/**
 * Zda muze uzivatel spustit dotaz (naplnit pozadavek na vstupu - data).
 *   Na zacatku zpracovani, tesne po validaci vstupnich dat, se zavola pro
 *   vsechna zde zaregistrovana rozhrani seznam callbacku.
 *
 *   !!! Toto musi byt Bean Spring Framework - do tech, ze kterych se hledaji
 *   callbacky je registrace pres XML
 */
public interface QueryPermissionChecker {

    /**
     * Zda vstupni data vyhovuji pro pouziti dotazu -> zda na to ma uzivatel opravneni.
     * Navratovou hodnotou je propustnost - zda muze uzivatel pokracovat dal == true, nebo dal ne == false (a pak
     * je evidovan prazdny vysledek).
     * @param queryInput data na vstupu
     * @param queryDefinition definice dotazu
     * @return true - muze pouzit (ma opravneni) == pokracuj dal
     */
    boolean canExecuteQuery(QueryInput queryInput, QueryDefinition queryDefinition);
}
