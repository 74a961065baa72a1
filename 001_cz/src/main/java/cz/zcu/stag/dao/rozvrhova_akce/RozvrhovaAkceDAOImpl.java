/*
 * Reads schedule actions, their occurrences, teachers, students, classes and attendance lists from
 * the database without changing it. SQL texts live in public static fields assigned from outside
 * this class. Methods that pass a language through a map use the named-parameter template with
 * names such as p_roakidno and lang. The rest use the positional JdbcTemplate, where the argument
 * array follows the order of the SQL placeholders, so a value is repeated once per placeholder
 * that needs it.
 */
package cz.zcu.stag.dao.rozvrhova_akce;

import cz.zcu.stag.dao.utils.DAORozvrhyUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class RozvrhovaAkceDAOImpl extends NamedParameterJdbcDaoSupport implements RozvrhovaAkceDAO {
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_VSECHNY_AKCE_PREDMETU;
	public static String SQL_SELECT_STUDENTI;
	public static String SQL_SELECT_UCITELE_ROAKCE;
	public static String SQL_SELECT_DOCHAZKOVY_LIST;
	public static String SQL_SELECT_DOCHAZKOVY_LIST_POM;
	public static String SQL_SELECT_DOCHAZKOVY_LIST_MEGAAKCE;
	public static String SQL_SELECT_DOCHAZKOVY_LIST_GRUPY_RA;
	public static String SQL_SELECT_INFO_PREDZAPIS;
	public static String SQL_SELECT_KROUZKY_AKCE;
	public static String SQL_SELECT_AKCE_GRUPY;
	public static String SQL_SELECT_RA_PREDMETU_UCITEL;
	public static String SQL_SELECT_VYSKYTY_RA;
	public static String SQL_SELECT_VYSKYT_RA_INFO;

	public Map selectVyskytRAInfo(String capridno, String jazyk) {
		Map params = new HashMap(2);
		params.put("p_capridno", capridno);
		params.put("lang", jazyk);
		// queryForMap expects exactly one row: Spring throws for no row or several rows rather
		// than returning null.
		return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_VYSKYT_RA_INFO, params);
	}
	
	public List selectVyskytyRA(String roakidno, String jazyk) {
		Map params = new HashMap(1);
		params.put("p_roakidno", roakidno);
		params.put("lang", jazyk);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_VYSKYTY_RA, params);
	}

	public List selectRAPredmetuUcitele(String katedra, String predmet, String rok, String ucitidno, String role
			, boolean jenPlatne, String jazyk) {
		// jenPlatne is the single flag handed to the conditional-query parser, which builds the
		// final SQL from SQL_SELECT_RA_PREDMETU_UCITEL before the parameters are bound.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RA_PREDMETU_UCITEL, new boolean[] {jenPlatne});
		Map params = new HashMap(6);
		params.put("p_katedra", katedra);
		params.put("p_predmet", predmet);
		params.put("p_rok", rok);
		params.put("p_ucitidno", ucitidno);
		params.put("p_role", role);
		params.put("lang", jazyk);
		return getNamedParameterJdbcTemplate().queryForList(sql, params);
	}

	public Map selectInfo(String roakidno, String jazyk) {
		Map params = new HashMap(2);
		params.put("roakidno", roakidno);
		params.put("lang", jazyk);
		// The raw rows go through prevedListRozvrhuZDB with the key and teacher column names. Only
		// the first resulting map is returned, and null when the list is null or empty.
		List l = DAORozvrhyUtils.prevedListRozvrhuZDB(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_INFO, params), "pk_roakidno", "ucitidno", "ucitel", "ucitel_pom");
		return l == null || l.size() == 0 ? null : (Map)l.get(0);
	}

	public List selectVsechnyRozvrhAkcePredmetu(String katedra, String predmet, String rok, String semestr, String jazyk) {
		// Positional order: the language four times, then department, subject, year and semester;
		// reordering the array would bind values to the wrong placeholders.
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_AKCE_PREDMETU, new Object[] {jazyk, jazyk, jazyk, jazyk, katedra, predmet, rok, semestr});
	}

	public List selectStudenti(long roakidno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI, new Object[] {Long.valueOf(roakidno)});
	}

	public List selectUciteleRoakce(Long roakidno) {
		// The same id fills both placeholders of the query.
		return getJdbcTemplate().queryForList(SQL_SELECT_UCITELE_ROAKCE, new Object[] {roakidno, roakidno});
	}

	public List selectDochazkovyList(String roakidno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_DOCHAZKOVY_LIST, new Object[] {roakidno, roakidno, roakidno});
	}

	public List selectDochazkovyListMegaakce(String skraidno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_DOCHAZKOVY_LIST_MEGAAKCE, new Object[] {skraidno});
	}

	public List selectDochazkovyListGrupyRA(String grupidno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_DOCHAZKOVY_LIST_GRUPY_RA, new Object[] {grupidno, grupidno});
	}

	public List selectDochazkovyListPom(String roakidno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_DOCHAZKOVY_LIST_POM, new Object[] {roakidno});
	}

	@Override
	public List selectInfoPredzapis(Long roakidno, String rok_zapisu) {
		return getJdbcTemplate().queryForList(SQL_SELECT_INFO_PREDZAPIS, new Object[]{roakidno,roakidno});
	}

	@Override
	public List selectKrouzky(Long roakidno, String rok) {
		return getJdbcTemplate().queryForList(SQL_SELECT_KROUZKY_AKCE,new Object[] {roakidno});
	}

	@Override
	public List selectAkceGrupy(String grupidno, String jazyk) {
		return getJdbcTemplate().queryForList(SQL_SELECT_AKCE_GRUPY, new Object[]{jazyk, jazyk, jazyk, grupidno});
	}
	
}

//vim:noet:ts=4
