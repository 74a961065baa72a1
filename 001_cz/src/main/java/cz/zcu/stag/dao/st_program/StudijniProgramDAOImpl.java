package cz.zcu.stag.dao.st_program;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Like the obory DAO, the SQL comes from static fields that are filled from outside, and the
 * positional parameter order must match each string.
 */
public class StudijniProgramDAOImpl extends NamedParameterJdbcDaoSupport implements StudijniProgramDAO {
	public static String SQL_SELECT_PROGRAMY_FAKULTA;
	public static String SQL_SELECT_PROGRAMY_BY_FAKULTA;
	public static String SQL_SELECT_BY_NAZEV;
	public static String SQL_SELECT_BY_KODSP;
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_KOMBINACE_PROGRAMU;
	public static String SQL_SELECT_PROGRAM_BY_KOMBINACE;
	public static String SQL_SELECT_STUDIJNI_PROGRAMY;

	@Override
	public List selectStudijniProgramyFromFakulta(String fakulta, boolean celozivotni) {
		// The celozivotni flag is sent to the SQL as "A" or "N".
		String celozivotni_vzdelani = (celozivotni) ? "A" : "N";

		return getJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY_FAKULTA, new Object[] { fakulta, celozivotni_vzdelani });
	}

	/**
	 * Vrati seznam programu, ktere se uskutecnuji na zadane fakulte.
	 *
	 * @param fakulta kod fakulty
	 * @param jenPlatne nastaveni, zda se budou brat v ovahu jen platne programy
	 * @param rok rok, ve kterem hledame
	 * @param lang jazyk, ve kterem jsou vyhledane polozky na Map
	 * @return seznam programu
	 */
	@Override
	public List selectStudijniProgramyByFakulta(String fakulta, boolean jenPlatne, String rok, String lang) {
		// Inverted flag: jenPlatne=true binds 0. Unlike the other selects, this method returns an
		// empty list, not null.
		Integer jen_platne = new Integer((jenPlatne) ? 0 : 1);
		return getJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY_BY_FAKULTA, new Object[] { lang, lang, lang, fakulta, jen_platne, rok, rok, lang, lang, lang });
	}

	/**
	 * Vrati seznam programu jejichz zkratka nebo nazev odpovidaji zadane hvezdickove urcene casti retezce. Hledani probiha nazvem a zkratkou, pricemz staci splnit jedno z uvedenych kriterii.
	 *
	 * @param lang jazyk
	 * @param nazev hvezdickovo definovany retezec
	 * @param rok rok, ve ktere hledame
	 * @param jenPlatne nastaveni, zda se budou brat v ovahu jen platne programy
	 * @return seznam programu
	 */
	@Override
	public List selectByNazev(String lang, String nazev, String rok, boolean jenPlatne) {
		Integer jen_platne = new Integer((jenPlatne) ? 0 : 1);
		// nazev is bound twice for the zkratka and nazev matches, and rok twice. An empty result
		// becomes null.
		List result = getJdbcTemplate().queryForList(SQL_SELECT_BY_NAZEV, new Object[] { lang, lang, lang, nazev, nazev, jen_platne, rok, rok, lang, lang, lang });
		return result.size() > 0 ? result : null;
	}

	/**
	 * Vrati informace o programu reprezentovane jako Map.
	 *
	 * @param idno
	 *            id programu
	 * @param lang
	 *            jazyk
	 * @return Map s informacemi o programu, nebo null, pokud program neexistuje
	 */
	@Override
	public Map selectInfo(long idno, String lang) {
		try {
			// Six lang placeholders come before idno; no row gives null, several rows still throw.
			return getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[] { lang, lang, lang, lang, lang, lang, new Long(idno) });
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Vybere seznam kombinaci daneho programu.
	 *
	 * @param stpridno id programu
	 * @param lang jazyk polozek
	 * @return List s polozkami splnujicimi dany pozadavek
	 */
	@Override
	public List selectKombinaceProgramu(long stpridno, String lang) {

		Map pars = new HashMap(2);
		pars.put("stpridno", new Long(stpridno));
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KOMBINACE_PROGRAMU, pars);
	}

	/**
	 * Vybere seznam programu, ktere obsahuje zadane kombinace.
	 *
	 * @param kombidno id kombinace
	 * @param lang jazyk polozek
	 * @return List s polozkami splnujicimi dany pozadavek
	 */
	@Override
	public List selectProgramByKombinace(long kombidno, String lang) {
		Map pars = new HashMap(2);
		pars.put("kombidno", new Long(kombidno));
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PROGRAM_BY_KOMBINACE, pars);
	}

	/**
	 * Vrati seznam programu, ktere obsahuji dany retezec v kodu studijniho planu.
	 *
	 * @param kodsp_i kod planu
	 * @param jenPlatne nastaveni, zda se budou brat v ovahu jen platne programy
	 * @param rok rok, ve ktere bude hledano
	 * @param lang jazyk
	 * @return seznam programu, nebo null, pokud zadny neodpovida
	 */
	@Override
	public List selectByKodsp(String kodsp_i, boolean jenPlatne, String rok, String lang) {
		Integer jen_platne = new Integer((jenPlatne) ? 0 : 1);
		// Same layout as the fakulta query, with kodsp_i in place of fakulta; an empty result
		// gives null.
		List result = getJdbcTemplate().queryForList(SQL_SELECT_BY_KODSP, new Object[] { lang, lang, lang, kodsp_i, jen_platne, rok, rok, lang, lang, lang });
		return result.size() > 0 ? result : null;
	}

	@Override
	public List selectStudijniProgramy(String rok, String lang) {
		Map pars = new HashMap(2);
		pars.put("rok", rok);
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIJNI_PROGRAMY, pars);
	}

}
