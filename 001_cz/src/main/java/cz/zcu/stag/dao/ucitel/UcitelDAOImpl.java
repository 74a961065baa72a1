/*
 * Reads and writes teacher data through Spring JDBC. It maps logins to teacher ids and back, and
 * loads names and details. It lists subjects, exams, timetable actions, activities and supervised
 * students. It checks whether a teacher guarantees or teaches a given item, and it maintains the
 * competences and the teaching and assessment methods of a field of study. Apart from the
 * login-type accessors, each call reaches one statement on the data source inherited from
 * NamedParameterJdbcDaoSupport, run through either the positional JdbcTemplate or the
 * named-parameter template. Most SQL is read from the static fields, and several queries are built
 * per call from a template plus boolean flags. The only instance state is typPortalLoginu, which
 * selectUcitIdnoByTypLoginu reads to pick a lookup.
 */
package cz.zcu.stag.dao.ucitel;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Vyhledavani ucitelu...
 */
public class UcitelDAOImpl extends NamedParameterJdbcDaoSupport implements UcitelDAO {

    /**
     * Joins the login table with the teacher table and lowercases both sides of the comparison, so
     * a login matches regardless of its case.
     */
    public static String SELECT_UCITIDNO_BY_LOGIN =
            " Select u.UCITIDNO as ucitidno From Orion_ucitele o, Ucitele u " + "where lower(o.USERNAME) = lower(:login)"
            + "\t  and o.ucitidno = u.ucitidno";
    /**
     * This field and the other SQL fields below have no initializer in this class. Being public,
     * static and non-final, they can be assigned from any code, and each method reads the current
     * value at the moment it is called.
     */
    public static String SQL_SELECT_UCITIDNO_BY_MSTEAMS_LOGIN;
    /**
     * Looks the login up case-insensitively in id_table2, a separate source from the join used by
     * SELECT_UCITIDNO_BY_LOGIN.
     */
    public static String SELECT_UCITIDNO_BY_STAG_LOGIN =
            "Select ucitidno " + " From id_table2 i where lower(i.id_name) = lower(:login)";
    /**
     * Reverse direction of SELECT_UCITIDNO_BY_LOGIN: maps a teacher id to its username through the
     * same join.
     */
    public static String SELECT_LOGIN_BY_UCITIDNO =
            "select o.USERNAME as login from orion_ucitele o, ucitele u " + "where u.UCITIDNO = :ucitidno "
            + "and o.UCITIDNO = u.UCITIDNO";
    public static String SQL_SELECT_NAME_BY_UCITIDNO;
    public static String SQL_SELECT_INFO_BY_STAG_LOGIN;
    public static String SQL_SELECT_INFO;
    public static String SQL_SELECT_VYPSANE_ZKOUSKY;
    public static String SQL_SELECT_VYPSANE_PREDMETY;
    public static String SQL_SELECT_PREDMETY;
    public static String SQL_SELECT_ST_PR_PREDMETU_UCITELE;
    public static String SQL_SELECT_PREDMETY_STUDIJNI_AKCE;
    public static String SQL_SELECT_ROKY_VARIANT_STUDIJNI_AKCE;
    public static String SQL_SELECT_INFO_BY_LOGIN;
    public static String SQL_UCI_PREDMET;
    public static String SQL_UCI_PREDMET_LOGIN;
    public static String SQL_SELECT_STUDENTI_SKOLITELE;
    public static String SQL_JE_GARANTEM_PREDMETU;
    public static String SQL_JE_VYUCUJICIM_ROAKCE;
    public static String SQL_JE_VYUCUJICIM_TERMINU_ZKOUSKY;
    public static String SQL_SELECT_PREDMETY_GARANTOVANE;
    public static String SQL_SELECT_VSICHNI_UCITELE_BY_ROLE;
    public static String SQL_SELECT_GARANTOVANE_PROGRAMY;
    public static String SQL_SELECT_GARANTOVANE_OBORY;
    public static String SQL_SELECT_GARANTOVANE_OBORY_QRAM;
    public static String SQL_SELECT_GARANTOVANE_OBORY_FAKULTA;
    public static String SQL_SELECT_GARANTOVANY_OBOR;
    public static String SQL_SELECT_GARANTOVANY_OBOR_OBECNE_ZPUSOBILOSTI;
    public static String SQL_UPDATE_GARANT_OBOR_OBLAST_VZDELAVANI;
    public static String SQL_UPDATE_GARANT_OBOR_PREDPOKLADY;
    public static String SQL_UPDATE_GARANT_OBOR_VYSTUPY;
    public static String SQL_INSERT_GARANT_OBOR_ZPUSOBILOSTI;
    public static String SQL_INSERT_GARANT_OBOR_VMETODA;
    public static String SQL_INSERT_GARANT_OBOR_HMETODA;
    public static String SQL_SELECT_AKTIVITY_UCITELE;
    public static String SQL_SELECT_DALSI_PRACOVISTE_UCITELE;
    public static String SQL_SELECT_USERNAME_BY_UCITIDNO;
    public static String SQL_SELECT_JMENO_A_TITULY_BY_UCITIDNO;

    /**
     * Chooses the lookup in selectUcitIdnoByTypLoginu. It stays null until setTypPortalLoginu is
     * called, and null takes the non-"orion" branch.
     */
    private String typPortalLoginu = null;

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectUcitidnoByLogin(java.lang.String)
     */
    @Override
    public String selectUcitidnoByLogin(String login) {
        String result = null;
        // Only the no-row case becomes null. If the login matches several rows, queryForObject
        // throws IncorrectResultSizeDataAccessException, and that exception propagates to the
        // caller.
        try {
            result = getJdbcTemplate().queryForObject(SELECT_UCITIDNO_BY_LOGIN, new Object[]{login}, String.class);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectUcitidnoByMsTeamsLogin(java.lang.String)
     */
    @Override
	public Long selectUcitidnoByMsTeamsLogin(String login) {
        // singleResult returns null for an empty list and throws
        // IncorrectResultSizeDataAccessException for more than one element. Zero rows therefore
        // give null without any exception being caught here.
        return DataAccessUtils.singleResult(getJdbcTemplate().queryForList(SQL_SELECT_UCITIDNO_BY_MSTEAMS_LOGIN,
                Long.class, new Object[]{login}));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectUcitidnoByStagLogin(java.lang.String)
	 */
    @Override
    public String selectUcitidnoByStagLogin(String login) {
        String result = null;
        // Same contract as selectUcitidnoByLogin: zero rows give null, and several rows throw.
        try {
            result = getJdbcTemplate().queryForObject(SELECT_UCITIDNO_BY_STAG_LOGIN, new Object[]{login}, String.class);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectUcitIdnoByTypLoginu(java.lang.String)
     */
    @Override
    public String selectUcitIdnoByTypLoginu(String login) {
        // Only the exact, case-sensitive value "orion" selects the join lookup. Any other value,
        // such as "ORION", an empty string or an unset null field, falls through to the id_table2
        // lookup.
        if ("orion".equals(getTypPortalLoginu())) {
            return selectUcitidnoByLogin(login);
        }
        return selectUcitidnoByStagLogin(login);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectLoginByUcitidno(long)
     */
    @Override
    public String selectLoginByUcitidno(long ucitidno) {
        // IncorrectResultSizeDataAccessException is the parent of EmptyResultDataAccessException,
        // so both zero rows and several rows return null here.
        try {
            return getJdbcTemplate().queryForObject(SELECT_LOGIN_BY_UCITIDNO,
                    new Object[]{ucitidno}, String.class);
        } catch (IncorrectResultSizeDataAccessException e) {
            return null;
        }
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectNameByUcitidno(java.lang.String, java.lang.String)
     */
    @Override
    public Map selectNameByUcitidno(String ucitidno, String lang) {

        // Binds lang twice and then the id, in the order of the query's placeholders. Nothing is
        // caught: when the id has no row, queryForMap throws EmptyResultDataAccessException, so
        // this method never returns null.
        return getJdbcTemplate().queryForMap(SQL_SELECT_NAME_BY_UCITIDNO,
                new Object[]{lang, lang, ucitidno});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectInfo(long, java.lang.String)
     */
    @Override
    public Map selectInfo(long ucitidno, String lang) {
        Map result = null;

        try {
            // Binds lang four times before the id. Unlike selectNameByUcitidno, a missing row
            // yields null, while several rows still throw.
            result = getJdbcTemplate().queryForMap(SQL_SELECT_INFO,
                    new Object[]{lang, lang, lang, lang, ucitidno});
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectInfoByLogin(java.lang.String, java.lang.String)
     */
    @Override
    public Map selectInfoByLogin(String login, String lang) {
        Map result = null;

        try {
            // Binds three language values followed by the login. selectInfoByStagLogin binds in
            // the same way and differs only in the statement it runs.
            result = getJdbcTemplate().queryForMap(SQL_SELECT_INFO_BY_LOGIN,
                    new Object[]{lang, lang, lang, login});
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectInfoByStagLogin(java.lang.String, java.lang.String)
     */
    @Override
    public Map selectInfoByStagLogin(String login, String lang) {
        Map result = null;

        try {
            result = getJdbcTemplate().queryForMap(SQL_SELECT_INFO_BY_STAG_LOGIN,
                    new Object[]{lang, lang, lang, login});
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectVypsaneZkousky(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    @Override
    public List selectVypsaneZkousky(Long ucitidno, String pracoviste, String zkr_predm, String semestr, String lang,
            boolean dnesProsle) {
        List result = null;
        // dnesProsle is the only flag, so the SQL text differs between a true call and a false
        // call. The bound values are the same in both cases.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYPSANE_ZKOUSKY, new boolean[]{dnesProsle});
        // Six positional values, in this order: lang twice, then ucitidno, pracoviste, zkr_predm
        // and semestr. Reordering them would break the mapping to the placeholders.
        result = getJdbcTemplate().queryForList(sql,
                new Object[]{lang, lang, ucitidno, pracoviste, zkr_predm, semestr});
        // An empty result is reported as null, so callers must test for null, not isEmpty. For
        // example, zero exams give null and one exam gives a one-element list.
        return result.size() > 0 ? result : null;
    }

    /*
	 * (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectVypsanePredmety(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    @Override
    public List selectVypsanePredmety(Long ucitidno, String pracoviste, String semestr, String lang, boolean dnesProsle) {
        List result = null;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYPSANE_PREDMETY, new boolean[]{dnesProsle});
        // Binds lang only once, then ucitidno, pracoviste and semestr. As in selectVypsaneZkousky,
        // an empty result becomes null.
        result = getJdbcTemplate().queryForList(sql,
                new Object[]{lang, ucitidno, pracoviste, semestr});
        return result.size() > 0 ? result : null;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectPredmety(java.lang.Long, java.lang.String, java.lang.String, java.lang.Boolean, java.lang.String)
     */
    @Override
    public List selectPredmety(Long ucitidno, String pracoviste, String rok, Boolean jenCoMajiVyuku, String lang) {

        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("lang", lang);
        map.put("ucitidno", ucitidno);
        map.put("rok", rok);
        map.put("pracoviste", pracoviste);
        // Boolean.TRUE.equals treats a null jenCoMajiVyuku as false, so null and FALSE build the
        // same SQL. Unlike the two methods above, an empty result comes back as an empty list.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY, new boolean[]{Boolean.TRUE.equals(jenCoMajiVyuku)});
        return getNamedParameterJdbcTemplate().queryForList(sql, map);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectProgramyPredmetuUcitele(java.lang.Long, java.lang.String, java.lang.String)
     */
    @Override
    public List selectProgramyPredmetuUcitele(Long ucitidno, String rok, String lang) {

        // Named parameters are matched by key, so insertion order is irrelevant. Only the names
        // lang, ucitidno and rok have to agree with the query.
        Map<String, Object> map = new HashMap<String, Object>(3);
        map.put("lang", lang);
        map.put("ucitidno", ucitidno);
        map.put("rok", rok);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ST_PR_PREDMETU_UCITELE, map);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectPredmetyRozvrhovaAkce(java.lang.Long, java.lang.String, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectPredmetyRozvrhovaAkce(Long ucitidno, String rok, String lang) {
        // Delegates to the full overload with every optional filter null. Only stpridno is then
        // certain to give a false flag there.
        return selectPredmetyRozvrhovaAkce(ucitidno, null, null, rok, null, null, lang);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectPredmetyRozvrhovaAkce(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.Long, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectPredmetyRozvrhovaAkce(Long ucitidno, String pracZkr, String zkrPredm, String rok,
            String nazev, Long stpridno, String lang) {

        Map<String, Object> map = new HashMap<String, Object>(6);
        map.put("lang", lang);
        // The key is ucitIdno with a capital I, unlike the ucitidno key used by most other
        // methods. Named parameters must match the spelling in SQL_SELECT_PREDMETY_STUDIJNI_AKCE.
        map.put("ucitIdno", ucitidno);
        map.put("rok", rok);
        map.put("pracZkr", pracZkr);
        map.put("zkrPredm", zkrPredm);
        map.put("nazev", nazev);
        map.put("stpridno", stpridno);

        // Four flags in fixed order. pracZkr, zkrPredm and nazev count when
        // HelperFunctions.isEmptySearchTrim says they are not empty, and stpridno counts when it
        // is non-null. For example, with only zkrPredm non-empty and a stpridno set, the array is
        // {false, true, false, true}.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_STUDIJNI_AKCE,
                new boolean[]{
                    !HelperFunctions.isEmptySearchTrim(pracZkr),
                    !HelperFunctions.isEmptySearchTrim(zkrPredm),
                    !HelperFunctions.isEmptySearchTrim(nazev),
                    stpridno != null
                });

        // Parameters reach the template through FnCsToUpperSqlParameterSource wrapped around the
        // map, instead of the plain map used by the other named queries in this class.
        return getNamedParameterJdbcTemplate().queryForList(sql,
                new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(map)));
    }

    @Override
    public List<Map<String, Object>> selectAktivityUcitele(Long ucitidno, String rok, String lang) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        // The keys carry the p_ prefix that SQL_SELECT_AKTIVITY_UCITELE names. No flags are
        // involved, so the query text is fixed.
        map.put("p_lang", lang);
        map.put("p_ucitidno", ucitidno);
        map.put("p_rok", rok);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_AKTIVITY_UCITELE, map);
    }

    @Override
    public List<String> selectDalsiPracovisteFakulty(long ucitIdno) {
        // Passes the single id as a positional vararg. When nothing matches, the result is an
        // empty list, not null.
        return getJdbcTemplate().queryForList(SQL_SELECT_DALSI_PRACOVISTE_UCITELE, String.class, ucitIdno);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectRokyVariantPredmetuRozvrhovaAkce(java.lang.Long)
     */
    @Override
    public String[] selectRokyVariantPredmetuRozvrhovaAkce(Long ucitidno) {

        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("ucitidno", ucitidno);

        // Copies the list of years into an array, so an empty result gives a zero-length array
        // rather than null.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ROKY_VARIANT_STUDIJNI_AKCE, map, String.class).toArray(new String[]{});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#uciTenhlePredmet(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public boolean uciTenhlePredmet(Long ucitidno, String pracoviste, String predmet, String rok) {
        HashMap map = new HashMap(2);
        map.put("ucitidno", ucitidno);
        map.put("rok", rok);
        map.put("pracoviste", pracoviste);
        map.put("predmet", predmet);
        // queryForMap needs exactly one row, so the query returns one count row. Its pocet value
        // is compared as text with "0": a count of 0 gives false, and any other value, for example
        // 3, gives true.
        Map m = getNamedParameterJdbcTemplate().queryForMap(SQL_UCI_PREDMET, map);
        if (m == null || "0".equals(m.get("pocet").toString())) {
            return false;
        }
        return true;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#uciTenhlePredmetLogin(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public boolean uciTenhlePredmetLogin(String login, String pracoviste, String predmet, String rok) {
        HashMap map = new HashMap(2);
        map.put("login", login);
        map.put("rok", rok);
        // Department and subject codes pass through HelperFunctions.fnCsToUpperAsc before binding,
        // while login and rok are bound unchanged. The same "0" test as in uciTenhlePredmet then
        // decides the result.
        map.put("pracoviste", HelperFunctions.fnCsToUpperAsc(pracoviste));
        map.put("predmet", HelperFunctions.fnCsToUpperAsc(predmet));
        Map m = getNamedParameterJdbcTemplate().queryForMap(SQL_UCI_PREDMET_LOGIN, map);
        if (m == null || "0".equals(m.get("pocet").toString())) {
            return false;
        }
        return true;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectRodneCisloByLogin(java.lang.String)
     */
    @Override
    public String selectRodneCisloByLogin(String login) {
        // The login is compared case-insensitively for equality. queryForObject throws
        // when zero or several rows match.
        String sql = "SELECT o.rod_cislo FROM orion_ucitele o WHERE nls_upper(o.USERNAME) = nls_upper(?)";
        return getJdbcTemplate().queryForObject(sql, new Object[]{login}, String.class);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#getIDCByLogin(java.lang.String)
     */
    @Override
    public String getIDCByLogin(String login) {
        // Uses schema-qualified tables and joins on ROD_CISLO rather than on ucitidno. The login
        // is compared with nls_upper applied to both sides.
        String sql = "Select u.IDC as idc From install2.Orion_ucitele o, install2.Ucitele u " + "where nls_upper(o.USERNAME) = nls_upper(?) "
                + "and o.ROD_CISLO = u.ROD_CISLO";
        try {
            // Every DataAccessException, whether from no row, several rows or a failed statement,
            // returns null.
            return getJdbcTemplate().queryForObject(sql, new String[]{login}, String.class);
        } catch (DataAccessException e) {
            return null;
        }
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectVsichniUcitele()
     */
    @Override
    public List selectVsichniUcitele() {
        // Lists only rows with platnost 'A'. They are sorted by surname and then first name, using
        // Czech linguistic ordering through nlssort, and fn_get_ucitel supplies the ucitel display
        // column.
        String sql = "select fn_get_ucitel(u.ucitidno) ucitel, u.ucitidno, u.PRAC_ZKR from ucitele u where u.platnost = 'A' order by nlssort(u.prijmeni, 'NLS_SORT = XCzech'),nlssort(u.jmeno, 'NLS_SORT = XCzech')";
        List result = getJdbcTemplate().queryForList(sql);
        // An empty list is reported as null, matching selectVypsaneZkousky.
        return result.size() > 0 ? result : null;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#jeGarantemPredmetu(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public boolean jeGarantemPredmetu(Long ucitidno, String katedra, String predmet, String rok) {
        Map map = new HashMap(4);
        map.put("katedra", katedra);
        map.put("predmet", predmet);
        map.put("rok_varianty", rok);
        map.put("ucitidno", ucitidno);
        int m = -1;
        try {
            // Any DataAccessException, including a missing row, ends as false, so a failed query
            // looks the same as "not a guarantor". m > 0 turns the count into the answer: 0 gives
            // false and 2 gives true.
            m = getNamedParameterJdbcTemplate().queryForObject(SQL_JE_GARANTEM_PREDMETU, map, Integer.class);
            return m > 0;
        } catch (DataAccessException e) {
            return false;
        }
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#jeVyucujicimRoAkce(java.lang.Long, java.lang.String)
     */
    @Override
    public boolean jeVyucujicimRoAkce(Long ucitidno, String roakidno) {
        Map map = new HashMap(2);
        map.put("roakidno", roakidno);
        map.put("ucitidno", ucitidno);
        int m = -1;
        try {
            // Same count-and-catch pattern as jeGarantemPredmetu, keyed by the timetable action id
            // roakidno.
            m = getNamedParameterJdbcTemplate().queryForObject(SQL_JE_VYUCUJICIM_ROAKCE, map, Integer.class);
            return m > 0;
        } catch (DataAccessException e) {
            return false;
        }
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#jeVyucujicimTerminuZkousky(java.lang.Long, java.lang.String)
     */
    @Override
    public boolean jeVyucujicimTerminuZkousky(Long ucitidno, String termidno) {
        Map map = new HashMap(2);
        map.put("termidno", termidno);
        map.put("ucitidno", ucitidno);
        int m = -1;
        try {
            // Same count-and-catch pattern, keyed by the exam term id termidno.
            m = getNamedParameterJdbcTemplate().queryForObject(SQL_JE_VYUCUJICIM_TERMINU_ZKOUSKY, map, Integer.class);
            return m > 0;
        } catch (DataAccessException e) {
            return false;
        }
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#getTypPortalLoginu()
     */
    @Override
    public String getTypPortalLoginu() {
        return typPortalLoginu;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectPredmetyGarantovane(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List selectPredmetyGarantovane(Long ucitidno, String katedra, String predmet, String rok, String lang) {
        // The positional order is lang, ucitidno, rok, katedra, predmet. It follows the query's
        // placeholders and differs from the order of the method's parameters.
        return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_GARANTOVANE, new Object[]{lang, ucitidno, rok, katedra, predmet});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectVsichniUciteleByRole(java.lang.String, java.lang.String)
     */
    @Override
    public List selectVsichniUciteleByRole(String role, String language) {
        return getJdbcTemplate().queryForList(SQL_SELECT_VSICHNI_UCITELE_BY_ROLE, new Object[]{role});
    }

    /**
     * @param typPortalLoginu
     * @see UcitelDAO#getTypPortalLoginu()
     */
    public void setTypPortalLoginu(String typPortalLoginu) {
        // Changing this value switches the lookup used by every later selectUcitIdnoByTypLoginu
        // call on this instance.
        this.typPortalLoginu = typPortalLoginu;
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectStudentiSkolitele(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List selectStudentiSkolitele(String ucitidno, String osCislo, String prijmeni, String jmeno, String fakulta, String stav, String lang) {
        // Nine positional values: lang three times, ucitidno, osCislo, and then stav before
        // prijmeni, jmeno and fakulta. This differs from the method's parameter order, where stav
        // comes after fakulta.
        return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_SKOLITELE, new Object[]{lang, lang, lang, ucitidno,
            osCislo, stav, prijmeni, jmeno, fakulta});
    }

    // GARANTOVANE PROGRAMY, OBORY ... zacatek /////////////////////
    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneObory(java.lang.Long, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectGarantovaneObory(Long ucitidno, String lang) {
        // Defaults budouci to "N". The chain ends in the four-argument overload with a null rok,
        // which gives the flags {true, false}.
        return selectGarantovaneObory(ucitidno, lang, "N");
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneObory(java.lang.Long, java.lang.String, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectGarantovaneObory(Long ucitIdno, String lang, String budouci) {
        return selectGarantovaneObory(ucitIdno, lang, budouci, null);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneObory(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectGarantovaneObory(Long ucitIdno, String lang, String budouci, String rok) {
        Map map = new HashMap(2);
        map.put("p_lang", lang);
        map.put("PAR_UCITIDNO", ucitIdno);
        // p_rok is put into the map even when it is null, so all three keys are always present
        // whichever flags are set.
        map.put("p_rok", rok);

        // Two flags. The first is true unless budouci is exactly "A", and the second is true when
        // rok is non-null. For example, budouci "A" with a non-null rok gives {false, true}.
        return getNamedParameterJdbcTemplate().queryForList(
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GARANTOVANE_OBORY,
                        new boolean[]{!"A".equals(budouci), rok != null}), map);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneProgramy(java.lang.Long, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectGarantovaneProgramy(Long ucitidno, String lang) {
        // Uses the same defaulting chain as selectGarantovaneObory: budouci "N", then a null rok.
        return selectGarantovaneProgramy(ucitidno, lang, "N");
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneProgramy(java.lang.Long, java.lang.String, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectGarantovaneProgramy(Long ucitidno, String lang, String budouci) {
        return selectGarantovaneProgramy(ucitidno, lang, budouci, null);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneProgramy(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List<Map<String, Object>> selectGarantovaneProgramy(Long ucitidno, String lang, String budouci, String rok) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("p_lang", lang);
        map.put("PAR_UCITIDNO", ucitidno);
        map.put("p_rok", rok);

        // Four flags. The first two are fixed at {true, false} here, where PAR_UCITIDNO is bound;
        // selectGarantovaneProgramyFakulta uses {false, true} and binds fakulta instead. The third
        // flag follows budouci and the fourth follows rok.
        return getNamedParameterJdbcTemplate().queryForList(
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GARANTOVANE_PROGRAMY,
                        new boolean[]{true, false, !"A".equals(budouci), rok != null}), map);
    }

    @Override
    public List<Map<String, Object>> selectGarantovaneProgramyFakulta(String pracoviste, String lang, String budouci) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("p_lang", lang);
        map.put("fakulta", pracoviste);

        // Shares the template with the teacher variant but passes only three flags and binds no
        // p_rok or PAR_UCITIDNO key. The third flag follows budouci in the same way.
        return getNamedParameterJdbcTemplate().queryForList(
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GARANTOVANE_PROGRAMY,
                        new boolean[]{false, true, !"A".equals(budouci)}), map);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneOboryQRam(java.lang.String)
     */
    @Override
    public List selectGarantovaneOboryQRam(String pracoviste) {
        // Defaults to language code "cs" and budouci "N", which makes the single flag true.
        return selectGarantovaneOboryQRam(pracoviste, "cs", "N");
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneOboryQRam(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List selectGarantovaneOboryQRam(String pracoviste, String lang, String budouci) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("p_lang", lang);
        map.put("katedra", pracoviste);

        // The single flag is true unless budouci equals "A" exactly.
        return getNamedParameterJdbcTemplate().queryForList(
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GARANTOVANE_OBORY_QRAM,
                        new boolean[]{!"A".equals(budouci)}), map);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneOboryFakulta(java.lang.String)
     */
    @Override
    public List selectGarantovaneOboryFakulta(String pracoviste) {
        // Uses the same defaults as selectGarantovaneOboryQRam: "cs" and "N".
        return selectGarantovaneOboryFakulta(pracoviste, "cs", "N");
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovaneOboryFakulta(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List selectGarantovaneOboryFakulta(String pracoviste, String lang, String budouci) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("p_lang", lang);
        map.put("fakulta", pracoviste);

        // Binds the workplace under the key fakulta, with the same single budouci flag.
        return getNamedParameterJdbcTemplate().queryForList(
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GARANTOVANE_OBORY_FAKULTA,
                        new boolean[]{!"A".equals(budouci)}), map);
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantovanyObor(java.lang.Long)
     */
    @Override
    public Map<String, Object> selectGarantovanyObor(Long oboridno) {
        // Nothing is caught, so an unknown oboridno makes queryForMap throw
        // EmptyResultDataAccessException.
        return getJdbcTemplate().queryForMap(SQL_SELECT_GARANTOVANY_OBOR,
                new Object[]{oboridno});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectObecneZpusobilosti(java.lang.Long)
     */
    @Override
    public List selectObecneZpusobilosti(Long oboridno) {
        return getJdbcTemplate().queryForList(SQL_SELECT_GARANTOVANY_OBOR_OBECNE_ZPUSOBILOSTI,
                new Object[]{oboridno});
    }

    @Override
    public List selectObecneZpusobilostiVystupy(Long oboridno) {
        // Lists only competences marked pro_vystupy_z_uceni = 'A'. Each is paired with its meaning
        // from cg_ref_codes, domain ZPUSOBILOSTI, ordered by cg.poradi, and returned as columns
        // aliased key and value.
        return getJdbcTemplate().queryForList("select zpusobilost as key,cg.rv_meaning as value from obory_zpusobilosti,cg_ref_codes cg where oboridno = :oboridno " +
                "and pro_vystupy_z_uceni = 'A' and cg.rv_domain = 'ZPUSOBILOSTI' and cg.rv_low_value = obory_zpusobilosti.zpusobilost order by cg.poradi",
                new Object[]{oboridno});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#updateGarantOblastVzdelavani(java.lang.Long, java.lang.String)
     */
    @Override
    public void updateGarantOblastVzdelavani(Long oboridno, String oblast) {
        // Positional binding: the new oblast first, oboridno last.
        getJdbcTemplate().update(SQL_UPDATE_GARANT_OBOR_OBLAST_VZDELAVANI, new Object[]{oblast, oboridno});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#updateGarantOborPredpoklady(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void updateGarantOborPredpoklady(Long oboridno, String ozc, String oza, String odc, String oda, String dtc,
            String dta) {
        // Binds six text values in the order ozc, oza, odc, oda, dtc, dta, then oboridno.
        // updateGarantOborVystupy binds the same way and differs only in its statement.
        getJdbcTemplate().update(SQL_UPDATE_GARANT_OBOR_PREDPOKLADY, new Object[]{ozc, oza, odc, oda, dtc, dta, oboridno});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#updateGarantOborVystupy(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void updateGarantOborVystupy(Long oboridno, String ozc, String oza, String odc, String oda, String dtc, String dta) {
        getJdbcTemplate().update(SQL_UPDATE_GARANT_OBOR_VYSTUPY, new Object[]{ozc, oza, odc, oda, dtc, dta, oboridno});
    }

    @Override
    public void insertGarantZpusobilostiPredpoklady(Long oboridno, String zpusobilost) {
        // The trailing flags are "A","N" here and "N","A" in insertGarantZpusobilostiVystupy,
        // which reuses the same statement. The matching deletes filter on pro_predpoklady and
        // pro_vystupy_z_uceni respectively.
        getJdbcTemplate().update(SQL_INSERT_GARANT_OBOR_ZPUSOBILOSTI, new Object[]{oboridno, zpusobilost, "A", "N"});
    }

    @Override
    public void deleteGarantZpusobilostPredpoklady(Long oboridno, String zpusobilost) {
        // pro jistotu smazu s kontrolou, ze je to opravdu "predpokladova" zpusobilost
        getJdbcTemplate().update("delete from obory_zpusobilosti where oboridno = ? and zpusobilost = ? and pro_predpoklady = 'A'", new Object[]{oboridno, zpusobilost});
    }

    @Override
    public void insertGarantZpusobilostiVystupy(Long oboridno, String zpusobilost) {
        getJdbcTemplate().update(SQL_INSERT_GARANT_OBOR_ZPUSOBILOSTI, new Object[]{oboridno, zpusobilost, "N", "A"});
    }

    @Override
    public void deleteGarantZpusobilostVystupy(Long oboridno, String zpusobilost) {
        // pro jistotu smazu s kontrolou, ze je to opravdu "vystupowa" zpusobilost
        getJdbcTemplate().update("delete from obory_zpusobilosti where oboridno = ? and zpusobilost = ? and pro_vystupy_z_uceni = 'A'", new Object[]{oboridno, zpusobilost});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#insertGarantOborVMetoda(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void insertGarantOborVMetoda(Long oboridno, String metoda, String znalost, String dovednost, String zpusobilost) {
        // Each of the three optional inputs becomes a flag: null gives "N", and any non-null value
        // gives "A", even an empty string. For example, znalost "x", dovednost null and
        // zpusobilost "" bind "A","N","A".
        getJdbcTemplate().update(SQL_INSERT_GARANT_OBOR_VMETODA, new Object[]{oboridno, metoda, znalost == null ? "N" : "A",
                    dovednost == null ? "N" : "A", zpusobilost == null ? "N" : "A"});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#insertGarantOborHMetoda(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void insertGarantOborHMetoda(Long oboridno, String metoda, String znalost, String dovednost, String zpusobilost) {
        // Applies the same null-to-flag conversion as insertGarantOborVMetoda, bound into
        // SQL_INSERT_GARANT_OBOR_HMETODA.
        getJdbcTemplate().update(SQL_INSERT_GARANT_OBOR_HMETODA, new Object[]{oboridno, metoda, znalost == null ? "N" : "A",
                    dovednost == null ? "N" : "A", zpusobilost == null ? "N" : "A"});
    }

    @Override
    public void deleteGarantOborVMetoda(Long oborIdno, String metoda) {
        // Deletes by field and method code only. Unlike the competence deletes, there is no flag
        // condition.
        getJdbcTemplate().update("delete from obory_vyuc_metody where oboridno = ? and vyuc_metoda = ?", new Object[]{oborIdno, metoda});
    }

    @Override
    public void deleteGarantOborHMetoda(Long oborIdno, String metoda) {
        getJdbcTemplate().update("delete from obory_hod_metody where oboridno = ? and hod_metoda = ?", new Object[]{oborIdno, metoda});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantOborVMetody(java.lang.Long)
     */
    @Override
    public List selectGarantOborVMetody(Long oboridno) {
        // Joins each obory_vyuc_metody row with its meaning from cg_ref_codes, domain
        // VYUCOVACI_METODY. The inner join leaves out any method code with no matching
        // cg_ref_codes row.
        return getJdbcTemplate().queryForList("select o.*,cg.rv_meaning from obory_vyuc_metody o,cg_ref_codes cg where oboridno = ? and cg.rv_domain = 'VYUCOVACI_METODY' and cg.rv_low_value = o.vyuc_metoda", new Object[]{oboridno});
    }

    /* (non-Javadoc)
	 * @see cz.zcu.stag.dao.ucitel.UcitelDAO#selectGarantOborHMetody(java.lang.Long)
     */
    @Override
    public List selectGarantOborHMetody(Long oboridno) {
        // Same join for obory_hod_metody, this time against domain HODNOTICI_METODY.
        return getJdbcTemplate().queryForList("select o.*,cg.rv_meaning from obory_hod_metody o,cg_ref_codes cg where oboridno = ? and cg.rv_domain = 'HODNOTICI_METODY' and cg.rv_low_value = o.hod_metoda", new Object[]{oboridno});
    }

    // GARANTOVANE PROGRAMY, OBORY ... konec /////////////////////
    @Override
    public String selectUsernameByUcitIdNo(long ucitIdNo) {
        try {
            // Evaluated only when the JVM runs with assertions enabled; otherwise the line has no
            // effect.
            assert getJdbcTemplate() != null;
            // EmptyResultDataAccessException extends DataAccessException, so its catch must come
            // first. A missing id is logged at debug level and any other data-access failure at
            // error level, using the logger inherited from DaoSupport, and both cases return null.
            return getJdbcTemplate().queryForObject(SQL_SELECT_USERNAME_BY_UCITIDNO, String.class, ucitIdNo);
        } catch (EmptyResultDataAccessException e) {
            logger.debug("selectUsernameByUcitIdNo: ucitIdNo neni v databazi (nejspis), ", e);
            return null;
        } catch (DataAccessException e) {
            logger.error(e);
            return null;
        }
    }

    @Override
    public String selectJmenoATitulyByUcitidno(long ucitidno, String jmenoAPrijmeni, boolean tituly) {
        Map<String, Object> params = new HashMap<>();
        params.put("ucitidno", ucitidno);
        params.put("jp", jmenoAPrijmeni);
        // The boolean becomes "A" or "N" for the tituly parameter, and jp is bound unchanged.
        params.put("tituly", tituly? "A" : "N");

        // Nothing is caught, so queryForObject throws when the query returns no row or several
        // rows.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_JMENO_A_TITULY_BY_UCITIDNO, params, String.class);
    }

}
