/*
 * Spring JDBC implementation of StudijniOborDAO. Its SQL texts are public static fields that are
 * not assigned here, so each stays null until set from outside, and every instance shares them.
 * Several methods pass a template through SQLConditionalQueryUtils.parseConditionalQuery with
 * boolean flags before running it with named parameters. selectStudijniOborInfo and
 * selectCertifikovaneObory instead bind positional arguments through the plain JdbcTemplate.
 */
package cz.zcu.stag.dao.st_obor;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class StudijniOborDAOImpl extends NamedParameterJdbcDaoSupport implements StudijniOborDAO {

    public static String SQL_SELECT_OBORY_KATEDRY;
    public static String SQL_OBOR_INFO;
    public static String SQL_CERTIFIKOVANE_OBORY;
    public static String SQL_SElECT_OBORY_KOMBINACE;
    public static String SQL_KOMBINACE_OBORU_INFO;
    public static String SQL_SELECT_OBORY;
    public static String SQL_SELECT_KOMBINACE;
    public static String SQL_SEARCH_FOR_OBOR;
    public static String SQL_SELECT_OBORY_GARANTA;
    public static String SQL_SELECT_QRAM_OBORU;

    /**
     * One row mapper reused by searchForOborMap; each row becomes a column-name-to-value map.
     */
    private final static ColumnMapRowMapper ROW_MAPPER = new ColumnMapRowMapper();

    @Override
    public List<Map<String, Object>> searchForOborMap(OborSearchBean searchBean) {
        // The flag order must match the conditional blocks in SQL_SEARCH_FOR_OBOR: programmes
        // first, then fields. Named parameters are resolved from the search bean's properties.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_OBOR, new boolean[]{searchBean.isJenPlatneProgramy(), searchBean.isJenPlatneObory()});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), ROW_MAPPER);
    }

    @Override
    public List selectStudijniOboryByKatedra(String zkr_kat, String rok, String forma, String typProgramu, String jazyk, String lang) {
        Map pars = new HashMap(3);
        pars.put("prac_zkr", zkr_kat);
        pars.put("lang", lang);
        pars.put("rok", rok);
        pars.put("forma", forma);
        pars.put("jazyk", jazyk);
        pars.put("typ", typProgramu);

        // The year condition is enabled only for a real year: "2023" gives true, while null or the
        // "%" wildcard gives false.
        String sql_select_obory_katedry = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBORY_KATEDRY, new boolean[]{rok != null && !rok.equals("%")});
        return getNamedParameterJdbcTemplate().queryForList(sql_select_obory_katedry, pars);
    }

    @Override
    public List selectStudijniOboryKombinace(long kombidno, String rok, String lang) {
        Map pars = new HashMap(2);
        pars.put("kombidno", kombidno);
        pars.put("rok", rok);
        pars.put("lang", lang);

        // A kombidno of 0 or less turns off the combination condition in the template.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SElECT_OBORY_KOMBINACE, new boolean[]{kombidno > 0});
        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    @Override
    public List selectQRamOboru(String oboridno, String lang) {
        // Both nulls make the two conditional blocks false.
        return selectQRamOboru(oboridno, null, null, lang);
    }

    @Override
    public List selectQRamOboru(String oboridno, String stplidno, String oridno, String lang) {
        Map pars = new HashMap(4);
        pars.put("p_oboridno", oboridno);
        pars.put("p_stplidno", stplidno);
        pars.put("p_oridno", oridno);
        pars.put("p_lang", lang);

        // The second block needs both ids; for example stplidno "5" with a null oridno gives
        // {true, false}.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_QRAM_OBORU, new boolean[]{stplidno != null, stplidno != null && oridno != null});
        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    @Override
    public Map selectKombinaceOboruInfo(String kombidno, String language) {
        Map pars = new HashMap(2);
        pars.put("kombidno", kombidno);
        pars.put("lang", language);
        // Unlike selectStudijniOborInfo, Spring's EmptyResultDataAccessException is not caught
        // here, so a missing combination throws instead of returning null.
        return getNamedParameterJdbcTemplate().queryForMap(SQL_KOMBINACE_OBORU_INFO, pars);
    }

    @Override
    public List selectOboryGaranta(String ucitidno, String language) {
        Map pars = new HashMap(2);
        pars.put("p_ucitidno", ucitidno);
        pars.put("p_lang", language);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OBORY_GARANTA, pars);
    }

    @Override
    public Map selectStudijniOborInfo(long idno, String lang) {
        try {
            // The arguments fill the '?' placeholders by position: lang five times, then idno, and
            // this order must match SQL_OBOR_INFO. No matching row returns null.
            return getJdbcTemplate().queryForMap(SQL_OBOR_INFO, new Object[]{lang, lang, lang, lang, lang, idno});
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public List selectCertifikovaneObory(String lang, String fakulta, String rok_platnosti) {
        List result = getJdbcTemplate().queryForList(SQL_CERTIFIKOVANE_OBORY, new Object[]{lang, lang, lang, lang, fakulta, rok_platnosti, rok_platnosti, rok_platnosti});
        // An empty result is returned as null, so callers must check for null rather than for an
        // empty list.
        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectObory(String rok, String lang) {
        Map pars = new HashMap(2);
        pars.put("rok", rok);
        pars.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OBORY, pars);
    }

    @Override
    public List selectKombinace(String rok, String lang) {
        Map pars = new HashMap(2);
        pars.put("rok", rok);
        pars.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KOMBINACE, pars);
    }
}
