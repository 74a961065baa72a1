/*
 * Runs four SQL statements held in public static strings through Spring named-parameter templates.
 * Reads use the plain template. Writes use the proxy template, which also receives the username
 * and a role name converted from the role abbreviation. Adding a replacement deletes the existing
 * one first.
 */
package cz.zcu.stag.burza_zapisu;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class BurzaZapisuDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements BurzaZapisuDAO {
    private static final Logger logger = Logger.getLogger(BurzaZapisuDAOImpl.class);
    /**
     * Read once at class load, so a log level changed at runtime is not picked up here.
     */
    private static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These statements are assigned outside this class and shared by every instance, so each must
     * be set before its method runs.
     */
    public static String SQL_SELECT_POZADOVANE_ZMENY_STUDENTA;
    public static String SQL_PRIDAT_POZADAVEK_ZAMENY;
    public static String SQL_ZRUSIT_POZADAVEK_ZMENY;
    public static String SQL_AKCE_PRISTUPNA;

    @Override
    public List selectPozadovaneZamenyStudenta(String osCislo, String rok, String semestr, String lang) {
        // Keys must match the named parameters in the select; the result holds one column-name map
        // per row.
        Map<String, Object> pars = new HashMap<String, Object>(4);
        pars.put("os_cislo", osCislo);
        pars.put("rok", rok);
        pars.put("semestr", semestr);
        pars.put("lang", lang);
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POZADOVANE_ZMENY_STUDENTA, pars);
    }

    /**
     * Zrusi pripadnou drivejsi zamenu predmetu a ulozi novou.
     */
    @Override
    public void pridatZamenu(String aktualniOsCislo, Long roakidnoKZamene, Long zamenitZa, String rok, String username, String role) {
        Map<String, Object> pars = new HashMap<String, Object>(4);
        pars.put("os_cislo", aktualniOsCislo);
        pars.put("rok_platnosti", rok);
        pars.put("roakidno_from", roakidnoKZamene);
        pars.put("roakidno_to", zamenitZa);

        if (isDebugEnabled) logger.debug(aktualniOsCislo + "  - " + rok + ": " + roakidnoKZamene + ">" + zamenitZa);

        // Deleting by personal number, year and source roakidno first, so the insert replaces
        // rather than duplicates; these are two separate update calls.
        zrusitZamenu(aktualniOsCislo, roakidnoKZamene, rok, username, role);

        this.getProxyNamedParameterJdbcTemplate().update(SQL_PRIDAT_POZADAVEK_ZAMENY, pars, username, ProxyConstants.zkratkaNaNazevRole(role));
    }


    @Override
    public void zrusitZamenu(String aktualniOsCislo, Long roakidnoFrom, String rok, String username, String role) {
        Map<String, Object> pars = new HashMap<String, Object>(3);
        pars.put("os_cislo", aktualniOsCislo);
        pars.put("rok_platnosti", rok);
        pars.put("roakidno_from", roakidnoFrom);

        // No semester is bound, so the match uses only personal number, year and source roakidno.
        this.getProxyNamedParameterJdbcTemplate().update(SQL_ZRUSIT_POZADAVEK_ZMENY, pars, username, ProxyConstants.zkratkaNaNazevRole(role));
    }

    /**
     * Metoda zjisti zda je akce pro predmet v roakidno pristupna pro daneho uzivatele.
     */
    @Override
    public String isAkcePristupna(Long roakidno, String actualOsCislo) {
        Map<String, Object> pars = new HashMap<String, Object>(2);
        pars.put("os_cislo", actualOsCislo);
        pars.put("roakidno", roakidno);
        // Spring's queryForObject throws unless the query yields exactly one row.
        return this.getNamedParameterJdbcTemplate().queryForObject(SQL_AKCE_PRISTUPNA, pars, String.class);
    }

}
