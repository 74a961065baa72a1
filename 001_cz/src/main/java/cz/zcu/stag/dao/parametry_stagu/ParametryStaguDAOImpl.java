/*
 * Reads system parameters from the database through Spring JDBC. One group of methods calls stored
 * functions in pg_cti_parametry or pg_cti_parametry_vp with positional arguments; the other runs
 * query texts kept in public static fields with named parameters. Single-value lookups return null
 * instead of throwing when the result is empty. Two methods first resolve the conditional sections
 * of their query text with SQLConditionalQueryUtils, driven by boolean flags. The static query
 * fields are read on each call, so each must hold its SQL before the method that uses it runs.
 */
package cz.zcu.stag.dao.parametry_stagu;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class ParametryStaguDAOImpl extends NamedParameterJdbcDaoSupport implements ParametryStaguDAO {

    /**
     * These fields are never assigned in this class; being static, each value is shared by all
     * instances and must be set before the matching select method is called.
     */
    public static String SQL_SELECT_URL_KNIHOVEN;
    public static String SQL_SELECT_PARAMETRY;
    public static String SQL_SELECT_NASTAVENI_PARAMETRU;
    public static String SQL_SELECT_HK_PARAMETRY_1;
    public static String SQL_SELECT_HK_PARAMETRY_2;
    public static String SQL_SELECT_HK_PARAMETRY_3;
    public static String SQL_SELECT_PARAMETRY_FILTRU;

    @Override
    public List selectParametry(String nazev, String popis, String oblast, String lang) {
        // The keys must match the named placeholders in SQL_SELECT_PARAMETRY; only the name and
        // description pass through fnCsToUpperAsc, while the area and language are bound
        // unchanged.
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("par_nazev", HelperFunctions.fnCsToUpperAsc(nazev));
        params.put("par_popis", HelperFunctions.fnCsToUpperAsc(popis));
        params.put("par_oblast", oblast);
        params.put("par_lang", lang);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PARAMETRY, params);
    }

    @Override
    public List selectNastaveniParametru(String nazev, String pracZkr, boolean jenPlatnaPracoviste, String lang) {
        // Here the name is bound unchanged and only the workplace abbreviation passes through
        // fnCsToUpperAsc, unlike in selectParametry.
        Map<String, Object> params = new HashMap<String, Object>(3);
        params.put("par_nazev", nazev);
        params.put("par_prac", HelperFunctions.fnCsToUpperAsc(pracZkr));
        params.put("par_lang", lang);

        // The flag array has one element, so jenPlatnaPracoviste decides the first conditional
        // section; the static text stays as it is and is parsed again on each call.
        String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NASTAVENI_PARAMETRU, new boolean[]{jenPlatnaPracoviste});
        return getNamedParameterJdbcTemplate().queryForList(query, params);
    }

    @Override
    public String selectTextovyParametrFak(String nazev, String fakulta, Integer indexPolozky) {
        try {
            // Null means the whole value, so the two-argument function is called; otherwise the
            // _vp variant takes a one-based position, so a zero-based index of 2 is passed as 3.
            if (indexPolozky == null) {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry.CTI_RETEZEC_FAK(?,?) from dual", String.class, nazev, fakulta);
            } else {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry_vp.CTI_RETEZEC_FAK(?,?,?) from dual", String.class, nazev, fakulta, indexPolozky + 1);
            }
        } catch (EmptyResultDataAccessException e) {
            // No row becomes null; a database NULL returned by the function also reaches the
            // caller as null.
            return null;
        }
    }

    @Override
    public Long selectCiselnyParametrFak(String nazev, String fakulta) {
        try {
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_CISLO_FAK(?,?) from dual", new Object[]{nazev, fakulta}, Long.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Date selectDatumParametrFak(String nazev, String fakulta) {
        try {
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_DATUM_FAK(?,?) from dual", new Object[]{nazev, fakulta}, Date.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Long selectCiselnyParametrKat(String nazev, String katedra) {
        try {
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_CISLO_KAT(?,?) from dual", new Object[]{nazev, katedra}, Long.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Float selectCiselnyParametrKatFloat(String nazev, String katedra) {
        try {
            // Calls the same CTI_CISLO_KAT function as selectCiselnyParametrKat; only the
            // requested Java type differs, Float rather than Long.
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_CISLO_KAT(?,?) from dual", new Object[]{nazev, katedra}, Float.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public String selectTextovyParametrKat(String nazev, String katedra, Integer indexPolozky) {
        try {
            // Same null-or-index rule as the faculty text lookup: index 0 is sent to the _vp
            // function as position 1.
            if (indexPolozky == null) {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry.CTI_RETEZEC_KAT(?,?) from dual", new Object[]{nazev, katedra}, String.class);
            } else {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry_vp.CTI_RETEZEC_KAT(?,?,?) from dual"
                        , new Object[]{nazev, katedra, indexPolozky + 1}, String.class);
            }
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Date selectDatumParametrKat(String nazev, String katedra) {
        try {
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_DATUM_KAT(?,?) from dual", new Object[]{nazev, katedra}, Date.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public String selectTextovyParametrOc(String nazev, String osCislo, Integer indexPolozky) {
        try {
            // Same branching for a personal number: an index of 0 reaches CTI_RETEZEC_OC in the
            // _vp package as 1.
            if (indexPolozky == null) {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry.CTI_RETEZEC_OC(?,?) from dual", new Object[]{nazev, osCislo}, String.class);
            } else {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry_vp.CTI_RETEZEC_OC(?,?,?) from dual"
                        , new Object[]{nazev, osCislo, indexPolozky + 1}, String.class);
            }
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Long selectCiselnyParametrOc(String nazev, String osCislo) {
        try {
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_CISLO_OC(?,?) from dual", new Object[]{nazev, osCislo}, Long.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Date selectDatumParametrRokKat(String nazev, int akRok, String katedra) {
        try {
            // Arguments go in the order name, academic year, department; the int year is boxed
            // into the Object array.
            return getJdbcTemplate().queryForObject(
                    "select pg_cti_parametry.CTI_DATUM_ROK_KAT(?, ?, ?) from dual"
                    , new Object[]{nazev, akRok, katedra}, Date.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Map selectOdkazyNaKnihovnyUniv() {
        try {
            // queryForMap expects exactly one row: zero rows become null here, while more than one
            // row throws an exception that is not caught.
            return getJdbcTemplate().queryForMap(SQL_SELECT_URL_KNIHOVEN);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public List selectHKParametry1() {
        // Runs the stored query without parameters; each row comes back as a map from column name
        // to value, and no rows give an empty list.
        return getJdbcTemplate().queryForList(SQL_SELECT_HK_PARAMETRY_1);
    }

    @Override
    public List selectHKParametry2() {
        return getJdbcTemplate().queryForList(SQL_SELECT_HK_PARAMETRY_2);
    }

    @Override
    public List selectHKParametry3() {
        return getJdbcTemplate().queryForList(SQL_SELECT_HK_PARAMETRY_3);
    }

    @Override
    public List<ParametryStaguFiltrovanaData> selectDataPodleFiltru(ParametryStaguFiltrSearchBean searchBean) {
        boolean nebo = false;

        // pokud jsou požadovány položky výstupu i parametry výstupu
        if ("A".equals(searchBean.getPolozkyVystupu()) && "A".equals(searchBean.getParametryVystupu())) {
            nebo = true;
        }
        // vyhodnocení podmíněných částí dotazu
        String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PARAMETRY_FILTRU, new boolean[]{nebo});

        // BeanPropertySqlParameterSource binds each named placeholder to the bean property of the
        // same name, e.g. :vystupy reads getVystupy(); every result row is converted by
        // parametryStaguFiltrRowMapper.
        return getNamedParameterJdbcTemplate().query(query, new BeanPropertySqlParameterSource(searchBean), parametryStaguFiltrRowMapper);
    }

    @Override
    public String selectTextovyParametrRokKat(String nazev, int akRok, String katedra, Integer indexPolozky) {
        try {
            // Like the other text lookups, but with the academic year between the name and the
            // department; index 1 is sent to the four-argument _vp function as 2.
            if (indexPolozky == null) {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry.CTI_RETEZEC_ROK_KAT(?,?,?) from dual"
                        , new Object[]{nazev, akRok, katedra}, String.class);
            } else {
                return getJdbcTemplate().queryForObject(
                        "select pg_cti_parametry_vp.CTI_RETEZEC_ROK_KAT(?,?,?,?) from dual"
                        , new Object[]{nazev, akRok, katedra, indexPolozky + 1}, String.class);
            }
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * A stateless mapper created with the instance and reused for every call to
     * selectDataPodleFiltru; the query must return the four columns read below, or getString
     * throws SQLException.
     */
    private RowMapper<ParametryStaguFiltrovanaData> parametryStaguFiltrRowMapper = new RowMapper<ParametryStaguFiltrovanaData>() {
        @Override
        public ParametryStaguFiltrovanaData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ParametryStaguFiltrovanaData filtrovanaData = new ParametryStaguFiltrovanaData();
            filtrovanaData.setPouzivanaZkratka(rs.getString("pouzivana_zkratka"));
            filtrovanaData.setNazev(rs.getString("nazev"));
            filtrovanaData.setPopis(rs.getString("popis"));
            // Unlike the other three columns, vystup_parametr_sestavy does not match its property
            // name and is stored as druh.
            filtrovanaData.setDruh(rs.getString("vystup_parametr_sestavy"));

            return filtrovanaData;
        }
    };
}
