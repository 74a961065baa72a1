package cz.zcu.genericdao.api;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Upravy dotazu, pred jeho zpustenim.
 *   Na zacatku zpracovani, tesne pred vyhodnocenim vysledku, se zavola pro
 *   vsechny zde zaregistrovane callbacky.
 *
 *   Tech rozhrani muze byt i vice - jsou spusteny dle poradi registrace!
 *   !!! Toto musi byt Bean Spring Framework - do tech, ze kterych se hledaji
 *   callbacky je registrace pres XML
 */
public interface QueryBeforeQueryProcessor {

    /**
     * Uprava dotazu pred jeho zpustenim
     * @param jdbcTemplate uz pripraven /s pouzitim proxy nebo ne/
     * @param queryDefinition definice dotazu
     * @param definovaneParametry parametry (MS SharePoint, ...)
     */
    void preProcessQuery(NamedParameterJdbcTemplate jdbcTemplate, QueryDefinition queryDefinition, SqlParameterSource definovaneParametry);
}
