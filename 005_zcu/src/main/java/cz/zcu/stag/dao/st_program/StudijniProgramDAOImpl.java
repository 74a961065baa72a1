/*
 * Implements StudijniProgramDAO over Spring JDBC, with SQL text in public static fields that this
 * class never assigns. Most methods use positional binding through getJdbcTemplate(), repeating
 * lang once per placeholder that needs it, so each Object[] must match its statement's
 * placeholders in count and order. The two combination queries instead bind named parameters from
 * a map. Boolean flags become database values before binding: celozivotni becomes "A" or "N",
 * jenPlatne becomes 0 or 1.
 */
package cz.zcu.stag.dao.st_program;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class StudijniProgramDAOImpl extends NamedParameterJdbcDaoSupport implements StudijniProgramDAO
{
	public static String SQL_SELECT_PROGRAMY_FAKULTA;

	public static String SQL_SELECT_PROGRAMY_BY_FAKULTA;

	public static String SQL_SELECT_BY_NAZEV;

	public static String SQL_SELECT_BY_KODSP;

	public static String SQL_SELECT_INFO;

	public static String SQL_SELECT_KOMBINACE_PROGRAMU;

	public static String SQL_SELECT_PROGRAM_BY_KOMBINACE;

	@Override
	public List selectStudijniProgramyFromFakulta(String fakulta, boolean celozivotni)
	{
		String celozivotni_vzdelani = celozivotni ? "A" : "N";
		return getJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY_FAKULTA, new Object[] {fakulta, celozivotni_vzdelani});
	}

	@Override
	public List selectStudijniProgramyByFakulta(String fakulta, boolean jenPlatne, String rok, String lang)
	{
		// Inverted mapping: jenPlatne true binds 0, false binds 1; the same rule appears in
		// selectByNazev and selectByKodsp.
		Integer jen_platne = new Integer(jenPlatne ? 0 : 1);
		// Ten positional values: three lang, fakulta, the flag, rok twice, then three lang again.
		List result = getJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY_BY_FAKULTA, new Object[] {lang, lang, lang, fakulta, jen_platne,
				rok, rok, lang, lang, lang});
		// Returns the list even when empty, unlike selectByNazev and selectByKodsp, which return
		// null for no rows.
		return result;
	}

	@Override
	public List selectByNazev(String lang, String nazev, String rok, boolean jenPlatne)
	{
		Integer jen_platne = new Integer(jenPlatne ? 0 : 1);
		List result = getJdbcTemplate().queryForList(SQL_SELECT_BY_NAZEV,
				new Object[] {lang, lang, lang, nazev, nazev, jen_platne, rok, rok, lang, lang, lang});

		return result.size() > 0 ? result : null;
	}

	@Override
	public Map selectInfo(long idno, String lang)
	{
		try {
			// Six lang values come before idno, which is bound last; no row yields null instead of
			// an exception.
			return getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[] {lang, lang, lang, lang, lang, lang, new Long(idno)});
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public List selectKombinaceProgramu(long stpridno, String lang)
	{
		Map pars = new HashMap(2);
		// Map keys must equal the :name placeholders in the SQL, or the named template fails for
		// the missing value.
		pars.put("stpridno", new Long(stpridno));
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KOMBINACE_PROGRAMU, pars);
	}

	@Override
	public List selectProgramByKombinace(long kombidno, String lang)
	{
		Map pars = new HashMap(2);
		pars.put("kombidno", new Long(kombidno));
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PROGRAM_BY_KOMBINACE, pars);
	}

	@Override
	public List selectByKodsp(String kodsp_i, boolean jenPlatne, String rok, String lang)
	{
		Integer jen_platne = new Integer(jenPlatne ? 0 : 1);
		List result = getJdbcTemplate().queryForList(SQL_SELECT_BY_KODSP,
				new Object[] {lang, lang, lang, kodsp_i, jen_platne, rok, rok, lang, lang, lang});

		return result.size() > 0 ? result : null;
	}
}
