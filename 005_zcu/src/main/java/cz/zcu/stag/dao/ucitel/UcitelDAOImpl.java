/*
 * Reads teacher data from an Oracle database through Spring JDBC templates: it maps a login to a
 * teacher number and back, loads names and personal details, and lists exams, subjects,
 * departments, theses and supervised students. Lookups by authentication login go either to
 * Orion_ucitele or to id_table2, chosen by typPortalLoginu. Most SQL texts are static fields left
 * without a value in this class, so they must be assigned before any method that uses them runs.
 * Apart from the boolean checks, which bind by name, arguments bind by position, so each value
 * array must follow its SQL's placeholders in order.
 */
package cz.zcu.stag.dao.ucitel;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class UcitelDAOImpl extends NamedParameterJdbcDaoSupport implements UcitelDAO
{

	/**
	 * One mapper instance serves both year-list queries; each row it maps is later flattened into
	 * a String array by DAOUtils.
	 */
	private StringArrayMapper stringArrayMapper = new StringArrayMapper();

	/**
	 * Matches the username case-insensitively by lowercasing both sides, and joins to Ucitele so
	 * only logins that still have a teacher record give a result.
	 */
	public static String SELECT_UCITIDNO_BY_LOGIN = " Select u.UCITIDNO as ucitidno From Orion_ucitele o, Ucitele u where lower(o.USERNAME) = lower(:login)\t  and o.ucitidno = u.ucitidno";

	public static String SELECT_UCITIDNO_BY_STAG_LOGIN = "Select ucitidno  From id_table2 i where lower(i.id_name) = lower(:login)";

	public static String SELECT_LOGIN_BY_UCITIDNO = "select o.USERNAME as login from orion_ucitele o, ucitele u where u.UCITIDNO = :ucitidno and o.UCITIDNO = u.UCITIDNO";

	public static String SQL_SELECT_NAME_BY_LOGIN;

	public static String SQL_SELECT_NAME_BY_STAG_LOGIN;

	public static String SQL_SELECT_NAME_BY_UCITIDNO;

	public static String SQL_SELECT_INFO_BY_STAG_LOGIN;

	public static String SQL_SELECT_INFO;

	public static String SQL_SELECT_VYPSANE_ZKOUSKY;

	public static String SQL_SELECT_VYPSANE_PREDMETY;

	public static String SQL_SELECT_PREDMETY;

	public static String SQL_SELECT_PREDMETY_STUDIJNI_AKCE;

	public static String SQL_SELECT_PRACOVISTE;

	public static String SQL_SELECT_DIPLOMKY;

	public static String SQL_SELECT_BY_NAME;

	public static String SQL_SELECT_ROKY_VARIANT_PREDMETU;

	public static String SQL_SELECT_ROKY_VARIANT_STUDIJNI_AKCE;

	public static String SQL_SELECT_INFO_BY_LOGIN;

	public static String SQL_UCI_PREDMET;

	public static String SQL_UCI_PREDMET_LOGIN;

	public static String SQL_SELECT_STUDENTI_SKOLITELE;

	public static String SQL_JE_GARANTEM_PREDMETU;

	public static String SQL_JE_VYUCUJICIM_ROAKCE;

	public static String SQL_JE_VYUCUJICIM_TERMINU_ZKOUSKY;

	public static String SQL_SELECT_PREDMETY_VSEMESTRU;

	public static String SQL_SELECT_PREDMETY_GARANTOVANE;

	public static String SQL_SELECT_VSICHNI_UCITELE_BY_ROLE;

	/**
	 * Selects the login source for the ...ByTypLoginu methods; it stays null until
	 * setTypPortalLoginu is called.
	 */
	private String typPortalLoginu = null;

	public UcitelDAOImpl()
	{
		super();
	}

	/**
	 * Returns null when no row matches; more than one match still ends in an exception, because
	 * only the empty-result case is caught.
	 */
	public String selectUcitidnoByLogin(String login)
	{
		String result = null;

		try
		{
			result = (String)getJdbcTemplate().queryForObject(SELECT_UCITIDNO_BY_LOGIN, new Object[]
			{ login }, String.class);
		}
		catch (EmptyResultDataAccessException erdae)
		{
			// return null
		}

		return result;
	}

	public String selectUcitidnoByStagLogin(String login)
	{
		String result = null;

		try
		{
			result = (String)getJdbcTemplate().queryForObject(SELECT_UCITIDNO_BY_STAG_LOGIN, new Object[]
			{ login }, String.class);
		}
		catch (EmptyResultDataAccessException erdae)
		{
			// return null
		}

		return result;
	}

	/**
	 * Only the exact value "orion" selects Orion_ucitele; any other value, including null or
	 * "stag", falls through to id_table2.
	 */
	public String selectUcitIdnoByTypLoginu(String login)
	{
		if (PORTAL_LOGIN_ORION.equals(getTypPortalLoginu()))
		{
			return selectUcitidnoByLogin(login);
		}
		else
		{
			return selectUcitidnoByStagLogin(login);
		}
	}

	/**
	 * Catching IncorrectResultSizeDataAccessException covers both zero rows and several rows,
	 * since the empty-result exception is a subclass of it; either case is logged and gives null.
	 */
	public String selectLoginByUcitidno(long uciidno)
	{
		try
		{
			return (String)getJdbcTemplate().queryForObject(SELECT_LOGIN_BY_UCITIDNO, new Object[]
			{ new Long(uciidno) }, String.class);
		}
		catch (IncorrectResultSizeDataAccessException e)
		{
			logger.error(e);
			return null;
		}
	}

	public Map selectNameByTypLoginu(String login, String language)
	{
		if (PORTAL_LOGIN_ORION.equals(getTypPortalLoginu()))
		{
			return selectNameByLogin(login, language);
		}
		else
		{
			return selectNameByStagLogin(login, language);
		}
	}

	/**
	 * Unlike selectInfo, no exception is caught here, so a login with no row raises
	 * EmptyResultDataAccessException to the caller. The language is bound twice before the login.
	 */
	public Map selectNameByLogin(String login, String language)
	{
		return getJdbcTemplate().queryForMap(SQL_SELECT_NAME_BY_LOGIN, new Object[]
		{ language, language, login });
	}

	public Map selectNameByStagLogin(String login, String language)
	{
		return getJdbcTemplate().queryForMap(SQL_SELECT_NAME_BY_STAG_LOGIN, new Object[]
		{ language, language, login });
	}

	public Map selectNameByUcitidno(String ucitidno, String language)
	{
		return getJdbcTemplate().queryForMap(SQL_SELECT_NAME_BY_UCITIDNO, new Object[]
		{ language, language, ucitidno });

	}

	/**
	 * Binds the language four times, then the teacher number as a Long; returns null instead of
	 * throwing when the teacher does not exist.
	 */
	public Map selectInfo(long ucitidno, String language)
	{
		Map result = null;

		try
		{
			result = getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[]
			{ language, language, language, language, new Long(ucitidno) });
		}
		catch (EmptyResultDataAccessException erdae)
		{
			// return null
		}

		return result;
	}

	public Map selectInfoByLogin(String login, String language)
	{
		Map result = null;

		try
		{
			result = getJdbcTemplate().queryForMap(SQL_SELECT_INFO_BY_LOGIN, new Object[]
			{ language, language, language, login });
		}
		catch (EmptyResultDataAccessException erdae)
		{
			// return null
		}

		return result;
	}

	public Map selectInfoByStagLogin(String login, String language)
	{
		Map result = null;

		try
		{
			result = getJdbcTemplate().queryForMap(SQL_SELECT_INFO_BY_STAG_LOGIN, new Object[]
			{ language, language, language, login });
		}
		catch (EmptyResultDataAccessException erdae)
		{
			// return null
		}

		return result;
	}

	/**
	 * The dnesProsle flag goes to SQLConditionalQueryUtils, which derives the final SQL text from
	 * the template before any values are bound. An empty result is returned as null, so callers
	 * must check for null rather than for an empty list.
	 */
	public List selectVypsaneZkousky(Long ucitidno, String pracoviste, String zkr_predm, String semestr, String language, boolean dnesProsle)
	{
		List result = null;

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYPSANE_ZKOUSKY, new boolean[]
		{ dnesProsle });

		result = getJdbcTemplate().queryForList(sql, new Object[]
		{ language, language, ucitidno, pracoviste, zkr_predm, semestr });

		return result.size() > 0 ? result : null;
	}

	/**
	 * Uses the same conditional-template step as selectVypsaneZkousky, but binds the language only
	 * once, so its four values must match this template's placeholders.
	 */
	public List selectVypsanePredmety(Long ucitidno, String pracoviste, String semestr, String language, boolean dnesProsle)
	{
		List result = null;

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYPSANE_PREDMETY, new boolean[]
		{ dnesProsle });
		result = getJdbcTemplate().queryForList(sql, new Object[]
		{ language, ucitidno, pracoviste, semestr });

		return result.size() > 0 ? result : null;
	}

	/**
	 * Shares SQL_SELECT_PREDMETY with the five-argument overload and binds null in the last slot,
	 * where that overload binds the subject abbreviation. The result is returned as is, so it may
	 * be empty but not null.
	 */
	public List selectPredmety(Long ucitidno, String pracoviste, String rok, String language)
	{
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY, new Object[]
		{ language, language, language, language, language, ucitidno, rok, pracoviste, null });
	}

	public List selectPredmetyRozvrhovaAkce(Long ucitidno, String pracoviste, String rok, String language)
	{
		List result = getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_STUDIJNI_AKCE, new Object[]
		{ language, language, language, language, language, rok, pracoviste, ucitidno, language });

		return result.size() > 0 ? result : null;
	}

	public String[] selectRokyVariantPredmetuRozvrhovaAkce(Long ucitidno)
	{
		// The teacher number fills three placeholders, so the query refers to it three times.
		List result = getJdbcTemplate().query(SQL_SELECT_ROKY_VARIANT_STUDIJNI_AKCE, new Object[]
		{ ucitidno, ucitidno, ucitidno }, stringArrayMapper);

		return DAOUtils.getListToStringArray(result);
	}

	public List selectPracoviste(Long ucitidno, String language)
	{
		// The pattern (language, language, teacher) appears twice, so the SQL uses two parts that
		// each take those three values.
		List result = getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE, new Object[]
		{ language, language, ucitidno, language, language, ucitidno });

		return result.size() > 0 ? result : null;
	}

	public List selectDiplomky(Long ucitidno, String pracoviste, boolean vse, String lang)
	{
		List result = null;

		// A null department or "*" means no department filter: the first template flag becomes
		// false and only four values are bound. For example, pracoviste "*" with vse true gives
		// flags {false, true} and values (lang, lang, lang, ucitidno).
		if (pracoviste != null && !pracoviste.equals("*"))
		{
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DIPLOMKY, new boolean[]
			{ true, vse });
			result = getJdbcTemplate().queryForList(sql, new Object[]
			{ lang, lang, lang, ucitidno, pracoviste });
		}
		else
		{
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DIPLOMKY, new boolean[]
			{ false, vse });
			result = getJdbcTemplate().queryForList(sql, new Object[]
			{ lang, lang, lang, ucitidno });
		}

		return result.size() > 0 ? result : null;
	}

	public List selectUcitelByName(String jmeno, String prijmeni, String lang)
	{
		return getJdbcTemplate().queryForList(SQL_SELECT_BY_NAME, new Object[]
		{ lang, lang, prijmeni, jmeno });
	}

	public String[] selectRokyVariantPredmetu(Long ucitidno)
	{
		List result = getJdbcTemplate().query(SQL_SELECT_ROKY_VARIANT_PREDMETU, new Object[]
		{ ucitidno }, stringArrayMapper);

		return DAOUtils.getListToStringArray(result);
	}

	public boolean uciTenhlePredmet(Long ucitidno, String pracoviste, String predmet, String rok)
	{
		// The map holds four named parameters; the initial capacity is only a sizing hint and does
		// not limit the entries.
		Map map = new HashMap(2);

		map.put("ucitidno", ucitidno);
		map.put("rok", rok);
		map.put("pracoviste", pracoviste);
		map.put("predmet", predmet);

		Map m = getNamedParameterJdbcTemplate().queryForMap(SQL_UCI_PREDMET, map);

		// The count column is compared as text, so any count other than 0 gives true; for example,
		// pocet 2 becomes "2" and the method returns true. A missing row is not caught and raises
		// an exception.
		if (m != null && !"0".equals(m.get("pocet").toString()))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	public boolean uciTenhlePredmetLogin(String login, String pracoviste, String predmet, String rok)
	{
		Map map = new HashMap(2);

		map.put("login", login);
		map.put("rok", rok);
		map.put("pracoviste", pracoviste);
		map.put("predmet", predmet);

		Map m = getNamedParameterJdbcTemplate().queryForMap(SQL_UCI_PREDMET_LOGIN, map);

		if (m != null && !"0".equals(m.get("pocet").toString()))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	public String selectRodneCisloByLogin(String login)
	{
		// LIKE makes % or _ in the login behave as wildcards, and nls_upper makes the match ignore
		// case; a missing row raises an exception.
		String sql = "SELECT o.rod_cislo FROM orion_ucitele o WHERE nls_upper(o.USERNAME) LIKE nls_upper(?)";

		return (String)getJdbcTemplate().queryForObject(sql, new Object[]
		{ login }, String.class);
	}

	public String getIDCByLogin(String login)
	{
		// Reads from the install2 schema and joins teacher records by birth number rather than by
		// teacher number.
		String sql = "Select u.IDC as idc From install2.Orion_ucitele o, install2.Ucitele u where nls_upper(o.USERNAME) like nls_upper(?) and o.ROD_CISLO = u.ROD_CISLO";

		try
		{
			// Any DataAccessException, whether no row, several rows or an SQL error, turns into
			// null.
			return (String)getJdbcTemplate().queryForObject(sql, new String[]
			{ login }, String.class);
		}
		catch (DataAccessException e)
		{
			return null;
		}
	}

	public List selectVsichniUcitele()
	{
		// Lists only records with platnost 'A', sorted by surname and then first name under the
		// Czech collation.
		String sql = "select fn_get_ucitel(u.ucitidno) ucitel, u.ucitidno, u.PRAC_ZKR from ucitele u where u.platnost = 'A' order by nlssort(u.prijmeni, 'NLS_SORT = XCzech'),nlssort(u.jmeno, 'NLS_SORT = XCzech')";
		List result = getJdbcTemplate().queryForList(sql);

		return result.size() > 0 ? result : null;
	}

	public List selectPredmetyVsemestru(long ucitidno, String rok, String semestr)
	{
		Long idno = new Long(ucitidno);

		// The teacher number, year and semester are bound three times in that order, then the
		// semester once more, for ten values in all.
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_VSEMESTRU, new Object[]
		{ idno, rok, semestr, idno, rok, semestr, idno, rok, semestr, semestr });
	}

	public boolean jeGarantemPredmetu(Long ucitidno, String katedra, String predmet, String rok)
	{
		Map map = new HashMap(4);
		map.put("katedra", katedra);
		map.put("predmet", predmet);
		map.put("rok_varianty", rok);
		map.put("ucitidno", ucitidno);

		int m = -1;

		try
		{
			// The row count decides the answer: 1 or more gives true, 0 gives false. Any database
			// error also gives false, so a failure cannot be told apart from a negative answer.
			m = getNamedParameterJdbcTemplate().queryForInt(SQL_JE_GARANTEM_PREDMETU, map);

			return (m > 0);
		}
		catch (DataAccessException e)
		{
			return false;
		}

	}

	public boolean jeVyucujicimRoAkce(Long ucitidno, String roakidno)
	{
		Map map = new HashMap(2);
		map.put("roakidno", roakidno);
		map.put("ucitidno", ucitidno);

		int m = -1;

		try
		{
			// Same count-and-catch rule as jeGarantemPredmetu, keyed by the schedule event id.
			m = getNamedParameterJdbcTemplate().queryForInt(SQL_JE_VYUCUJICIM_ROAKCE, map);

			return (m > 0);
		}
		catch (DataAccessException e)
		{
			return false;
		}
	}

	public boolean jeVyucujicimTerminuZkousky(Long ucitidno, String termidno)
	{
		Map map = new HashMap(2);
		map.put("termidno", termidno);
		map.put("ucitidno", ucitidno);

		int m = -1;

		try
		{
			// Same count-and-catch rule, keyed by the exam date id.
			m = getNamedParameterJdbcTemplate().queryForInt(SQL_JE_VYUCUJICIM_TERMINU_ZKOUSKY, map);

			return (m > 0);
		}
		catch (DataAccessException e)
		{
			return false;
		}
	}

	public List selectPredmety(Long ucitidno, String prac_zkr, String zkr_predm, String rokVar,
			String language)
	{
		// The nine values follow the same order as the four-argument selectPredmety: language five
		// times, then the teacher, year variant, department and subject abbreviation.
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY, new Object[]
		{ language, language, language, language, language, ucitidno, rokVar, prac_zkr, zkr_predm });
	}

	/**
	 * @return Returns the typPortalLoginu.
	 */
	public String getTypPortalLoginu()
	{
		return typPortalLoginu;
	}

	public List selectPredmetyGarantovane(Long ucitidno, String katedra, String predmet,
			String rokVar, String language)
	{
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_GARANTOVANE, new Object[]
		{ language, ucitidno, rokVar, katedra, predmet });
	}

	public List selectVsichniUciteleByRole(String roleCode, String language)
	{
		// Only the role code is bound, so the SQL must have exactly one placeholder.
		return getJdbcTemplate().queryForList(SQL_SELECT_VSICHNI_UCITELE_BY_ROLE, new Object[]
		{ roleCode });

	}

	/**
	 * @param typPortalLoginu
	 *            The typPortalLoginu to set.
	 */
	public void setTypPortalLoginu(String typPortalLoginu)
	{
		this.typPortalLoginu = typPortalLoginu;
	}

	public List selectStudentiSkolitele(String ucitidno, String osCislo, String prijmeni, String jmeno, String fakulta, String stav, String lang)
	{

		// The language is bound three times, followed by the supervisor number and then the
		// filters in SQL order: personal number, status, surname, first name, faculty.
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_SKOLITELE, new Object[]
		{ lang, lang, lang, ucitidno, osCislo, stav, prijmeni, jmeno, fakulta });

	}

}
