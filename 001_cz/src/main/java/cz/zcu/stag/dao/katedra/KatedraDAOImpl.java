/*
 * Runs its queries through the Spring templates inherited from NamedParameterJdbcDaoSupport,
 * taking the SQL text from public static fields. Positional queries pass an Object array to
 * getJdbcTemplate, while named ones build a map whose keys must match the placeholders. Each
 * selectPredmety variant ends in the eight-argument form, which rewrites the SQL from six flags
 * before running it. Three methods turn an empty result into null; the rest return what the
 * template gives.
 */
package cz.zcu.stag.dao.katedra;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class KatedraDAOImpl extends NamedParameterJdbcDaoSupport implements KatedraDAO {

	/**
	 * These are not final and are read on each call, so each must hold its SQL before the matching
	 * method runs; being static, one value serves every instance.
	 */
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_UCITELE;
	public static String SQL_SELECT_ROZVRHOVE_ROKY;
	public static String SQL_SELECT_PARAMETRY_KATEDER;
	public static String SQL_SELECT_PREDMETY;
	public static String SQL_SELECT_ST_PR_PREDMETU_KATEDRY;
	public static String SQL_SELECT_PRACOVISTE;
	public static String SQL_SELECT_ROCNI_PARAMETRY_KATEDER;

	@Override
	public Map selectInfo(String zkr_kat, String lang) {
		// Binds four positional values in this order: lang three times, then zkr_kat. queryForMap
		// throws unless exactly one row comes back.
		return getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[]{lang, lang, lang, zkr_kat});
	}

	@Override
	public List selectUcitele(String zkr_kat, String lang) {
        Map pars = new HashMap(6);
        pars.put("zkr_kat", zkr_kat);
        pars.put("lang", lang);
		List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITELE, pars);
        // No rows gives null, not an empty list, so callers must check for null.
        return result.size() == 0 ? null : result;
	}

	@Override
    public String[] selectRozvrhoveRoky(String pracoviste) {
        // No rows gives an empty array here, never null.
        return getJdbcTemplate().queryForList(SQL_SELECT_ROZVRHOVE_ROKY, new Object[] {pracoviste}, String.class).toArray(new String[0]);
    }
	
	@Override
	public List selectParametryKateder() {
		List result = getJdbcTemplate().queryForList(SQL_SELECT_PARAMETRY_KATEDER);
        return result.size() == 0 ? null : result;
	}

	@Override
	public List selectRocniParametryKateder(String rok) {
        Map param = new HashMap(1);
        param.put( "rok", rok );
		List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ROCNI_PARAMETRY_KATEDER, param);
        return result.size() == 0 ? null : result;
	}

	@Override
	public List selectPredmety(String pracoviste, String predmet, String nazev, String semestr, String rok, Long stpridno) {
		return selectPredmety(pracoviste, predmet, nazev, semestr, rok, stpridno, false, null);
	}

	@Override
    public List selectPredmety(String pracoviste, String semestr, String rok, boolean jenNeschvalene, String rokSchvalovani) {
		// Passes "%" for predmet; the six-argument form then adds "%" for the name and null for
		// stpridno.
		return selectPredmety(pracoviste, "%", semestr, rok, jenNeschvalene, rokSchvalovani);
	}

	public List selectPredmety(String pracoviste, String zkrPredm, String semestr, String rok, boolean jenNeschvalene, String rokSchvalovani) {
		return selectPredmety(pracoviste, zkrPredm, "%", semestr, rok, null, jenNeschvalene, rokSchvalovani);
	}

	public List selectPredmety(String pracoviste, String predmet, String nazevPredmetu, String semestr, String rok, Long stpridno, boolean jenNeschvalene, String rokSchvalovani) {
        // The six flags are positional: LS, ZS, jenNeschvalene, predmet not judged empty by
        // isEmptySearch, the same test for nazevPredmetu, and stpridno present. The semester test
        // ignores case, so "zs" sets only the second flag and any other value sets neither; a null
        // semestr throws NullPointerException.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
            SQL_SELECT_PREDMETY,
            new boolean[] {
                "LS".equals(semestr.toUpperCase()),
                "ZS".equals(semestr.toUpperCase()),
                jenNeschvalene,
                !HelperFunctions.isEmptySearch(predmet),
                !HelperFunctions.isEmptySearch(nazevPredmetu),
                stpridno != null
            }
        );

        // All six names are bound whatever the flags are, so the map can hold values the rewritten
        // SQL does not use.
        HashMap m = new HashMap(10);
        m.put( "zkr_predm", HelperFunctions.fnCsToUpperAsc(predmet) );
        m.put( "nazev", HelperFunctions.fnCsToUpperAsc(nazevPredmetu) );
        m.put( "prac_zkr", pracoviste );
        m.put( "rok", rok );
        m.put( "rokSchvalovani", rokSchvalovani );
        m.put( "stpridno", stpridno );

        return getNamedParameterJdbcTemplate().queryForList(sql, m);
	}

	@Override
	public List<Map<String, Object>> selectStudijniProgramyPredmetuKatedry(String pracoviste, String rok, String lang) {
		Map<String, Object> map = new HashMap<String, Object>(3);
		map.put("lang", lang);
		map.put("pracoviste", pracoviste);
		map.put("rok", rok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ST_PR_PREDMETU_KATEDRY, map);
	}

	@Override
	public List selectPracoviste() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE);
	}


}
