package cz.zcu.genericdao.api;

import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Modifying the result of the query.
 *   This must be the Spring Bean type!
 *
 * Upravy vysledku dotazu.
 *   Na konci zpracovani, tesne pred odevzdanim vysledku na vystup, se zavola pro
 *   vsechna zde zaregistrovana rozhrani seznam callbacku (pres kterou je mozno vysledek upravit).
 *
 *   Tech rozhrani muze byt i vice - jsou spusteny dle poradi registrace!
 *   !!! Toto musi byt Bean Spring Framework - do tech, ze kterych se hledaji
 *   callbacky je registrace pres XML
 */
public interface QueryResultPostProcessor {

    /**
     * Uprava vysledku zpracovani reportu.
     * @param input vstupni data
     * @param result vysledek zpracovani reportu
     * @param queryDefinition definice dotazu
     * @param definovaneParametry parametry (MS SharePoint, ...)
     * @return upraveny vysledek
     */
    QueryResult postProcessQueryResult(QueryInput input, QueryResult result, QueryDefinition queryDefinition, SqlParameterSource definovaneParametry);
}
