/*
 * Runs the lookup queries behind search fields, and each method returns its result rows as
 * Spring's list of column-name-to-value maps. A typical method turns the user's filter text into
 * bind values (often upper-cased through HelperFunctions.fnCsToUpperAsc and wrapped in '%' for
 * pattern matching), picks or prepares an SQL text, and runs it through a JDBC template from
 * NamedParameterJdbcDaoSupport. The course-lookup methods bind positional values in a fixed order;
 * the others bind named values from a map. Some methods first pass their SQL text and an array of
 * boolean flags to SQLConditionalQueryUtils.parseConditionalQuery and run the text it returns.
 */
package cz.zcu.stag.dao.naseptavac;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class NaseptavacDAOImpl extends NamedParameterJdbcDaoSupport implements NaseptavacDAO {

	/**
	 * Each query method reads its SQL text from one of these static fields when it is called, so
	 * the field must already hold that text before the method runs.
	 */
	public static String SQL_SELECT_TERMINY_PR;
	public static String SQL_SELECT_MISTNOST_BY_ZKRATKA;
	public static String SQL_SELECT_MISTNOST_BY_UCITEL_ZKRATKA;
	public static String SQL_SELECT_UCITEL_BY_JMENO;
	public static String SQL_SELECT_PREDMET_BY_ZKR;
	public static String SQL_SELECT_PREDMET_BY_ZKR_BEZ_ROKU;
	public static String SQL_SELECT_PRACOVISTE_BY_ZKR;
	public static String SQL_SELECT_PREDMET_BY_ZKR_TERM;
	private static final String SQL_SELECT_AKTUALNI_ROK = "select ROK_PLATNOSTI from KALENDAR where datum = trunc(SYSDATE)";
	public static String SQL_SELECT_OBORY;
	public static String SQL_SELECT_STUDENTI_KP;
	public static String SQL_SELECT_STUDENTI_TERMINU;
	public static String SQL_SELECT_PREDMET_BY_ZKR_TERM_PRO_UCITELE;
	public static String SQL_SELECT_PREDMET_BY_ZKR_TERM_PRO_KATEDRU;

	@Override
	public List selectMistnostByZkratka(String mistnost, String language, String datum, String ucitelFilter, String budovaFilter, int skipOfsset, int maxRows) {
		// The capacity passed to HashMap here and in the methods below is only a sizing hint; the
		// map grows past it.
		Map pars = new HashMap(6);
		pars.put("PAR_UCITIDNO", ucitelFilter);
		pars.put("par_mistnost", mistnost);
		pars.put("par_budova", budovaFilter);
		pars.put("xdate", datum);
		pars.put("do", maxRows);
		pars.put("od", skipOfsset);
		String sql = SQL_SELECT_MISTNOST_BY_ZKRATKA;
		// The teacher-filtered query is chosen only for a real filter: null, empty and the
		// match-all "%" all keep the general room query. PAR_UCITIDNO is bound either way.
		if (ucitelFilter != null && !"%".equals(ucitelFilter) && !"".equals(ucitelFilter)) {
			sql = SQL_SELECT_MISTNOST_BY_UCITEL_ZKRATKA;

		}
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	@Override
	public List selectUcitelByJmeno(String ucitel, String pracoviste, String language, int skipOfsset, int maxRows) {
		Map pars = new HashMap(4);
		pars.put("prac", pracoviste);
		// Only '%' is appended, so this is a prefix match on the converted text: names starting
		// with the typed text are found, not names merely containing it.
		pars.put("slozenina", HelperFunctions.fnCsToUpperAsc(ucitel) + '%');
		pars.put("od", skipOfsset);
		pars.put("do", maxRows);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITEL_BY_JMENO, pars);
	}

	@Override
	public List selectPredmetByKatedraZkratkaNazev(String zkrKat, String zkrPredm, String nazevPredm
			, String rok, String lang, int skipOfsset, int maxRows) {
		// Positional values must follow the order of the '?' placeholders in
		// SQL_SELECT_PREDMET_BY_ZKR. The course code is bound twice because the SQL uses it in two
		// places, and maxRows comes before the offset. For zkrPredm "kiv" the pattern is '%', the
		// helper's result for "kiv", then '%', which matches the text anywhere.
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR, new Object[]{
				lang
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrKat) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrPredm) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(nazevPredm) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrPredm) + "%"
				, rok
				, maxRows
				, skipOfsset
		});
	}

	@Override
	public List selectPredmetByKatedraZkratkaNazevBezRoku(String zkrKat, String zkrPredm, String nazevPredm,
														  String lang, int skipOfsset, int maxRows) {
		// Same binding as the method above but without the year, so the SQL text must contain
		// exactly seven placeholders.
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR_BEZ_ROKU, new Object[]{
				lang
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrKat) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrPredm) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(nazevPredm) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrPredm) + "%"
				, maxRows
				, skipOfsset
		});
	}

	@Override
	public List selectPredmetByKatedraZkratkaNazevTerm(String zkrKat, String zkrPredm, String nazevPredm
			, String rok, String lang, int skipOfsset, int maxRows) {
		// Same eight-value order as selectPredmetByKatedraZkratkaNazev, run against a different
		// SQL text.
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR_TERM, new Object[]{
				lang
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrKat) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrPredm) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(nazevPredm) + "%"
				, "%" + HelperFunctions.fnCsToUpperAsc(zkrPredm) + "%"
				, rok
				, maxRows
				, skipOfsset
		});
	}

	/**
	 * Vyhledá pracoviště podle zkratky a zkratky nadřízeného pracoviště.
	 *
	 * @param jenPlatne podmínka v dotazu - jen platná pracoviště
	 */
	@Override
	public List selectKatedraByZkratka(String zkrKat, String nadrPracFilter, boolean jenPlatne, String lang, int skipOfsset, int maxRows) {
		Map pars = new HashMap();
		pars.put("lang", lang);
		pars.put("xprac_zkr", HelperFunctions.fnCsToUpperAsc(zkrKat) + "%");
		// Bound explicitly to null so that a :xcislo_prac placeholder still resolves. Spring
		// rejects a named placeholder that has no key in the map.
		pars.put("xcislo_prac", null);
		pars.put("xnad_prac_zkr", HelperFunctions.fnCsToUpperAsc(nadrPracFilter) + "%");
		pars.put("do", maxRows);
		pars.put("od", skipOfsset);
		// jenPlatne is the single flag handed to the conditional-query parser together with the
		// SQL text.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACOVISTE_BY_ZKR, new boolean[]{jenPlatne});
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	@Override
	public String selectAktualniRok() {
		// queryForObject expects exactly one row. If KALENDAR has no row for today, or more than
		// one, Spring throws instead of returning null.
		return this.getJdbcTemplate().queryForObject(SQL_SELECT_AKTUALNI_ROK, String.class);
	}

	@Override
	public List selectObory(long programIdno, String programTextFilter, String fakultaFilter, String rokFilter, String language) {
		Map pars = new HashMap(4);
		pars.put("lang", language);
		pars.put("stpridno", programIdno);
		pars.put("fakulta", fakultaFilter);
		pars.put("programText", programTextFilter);
		pars.put("rok", rokFilter);
		// The paging window is fixed at od 0 and do 101 whatever the caller wants;
		// selectStudentiKP and selectTerminyPR use the same window.
		pars.put("od", 0);
		pars.put("do", 101);
		// The flags are passed in this order: program id above zero, non-blank program text,
		// faculty filter, year filter. For example, programIdno 0 with only a faculty given yields
		// {false, false, true, false}.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBORY, new boolean[]{
				programIdno > 0
				, !StringUtils.isBlank(programTextFilter)
				, !HelperFunctions.isEmptySearch(fakultaFilter)
				, !HelperFunctions.isEmptySearch(rokFilter)
		});
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	@Override
	public List selectStudentiKP(String osCislo, String prijmeni, String fakultaFilter, String katedraFilter, String rokZadani, String rokObhajoby, String language) {
		Map pars = new HashMap(4);
		pars.put("lang", language);
		// Null-safe upper-casing and trimming: " a12b " becomes "A12B", and null stays null.
		pars.put("osCislo", StringUtils.trim(StringUtils.upperCase(osCislo)));
		pars.put("katedra", HelperFunctions.fnCsToUpperAsc(katedraFilter));
		// '*' typed by the user becomes the SQL wildcard '%' before upper-casing, so " f* "
		// becomes "F%".
		pars.put("fakulta", StringUtils.trim(StringUtils.upperCase(StringUtils.replaceChars(fakultaFilter, '*', '%'))));
		pars.put("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
		pars.put("rok_zadani", rokZadani);
		pars.put("rok_obhajoby", rokObhajoby);
		pars.put("typ_prace", null);
		pars.put("od", 0);
		pars.put("do", 101);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_KP, pars);
	}

	@Override
	public List selectStudentTerminu(String studentFilter, String termidno, String language) {
		Map pars = new HashMap(3);
		pars.put("lang", language);
		pars.put("PAR_TERMIDNO", termidno);
		pars.put("PAR_STUDENT", studentFilter);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_TERMINU, pars);
	}

	@Override
	public List selectPredmetByKatedraZkratkaNazevTermProUcitele(final String katedra, final String zkratka
			, final String nazev, final String rok, final String language, final Long actualUcitIdno
			, int skipOfsset, int maxRows) {
		HashMap<String, Object> pars = new HashMap<String, Object>();
		pars.put("lang", language);
		pars.put("pracoviste", '%' + HelperFunctions.fnCsToUpperAsc(katedra) + '%');
		pars.put("par_predmet", '%' + HelperFunctions.fnCsToUpperAsc(zkratka) + '%');
		pars.put("par_nazev", '%' + HelperFunctions.fnCsToUpperAsc(nazev) + '%');
		pars.put("rok", rok);
		pars.put("do", maxRows);
		pars.put("od", skipOfsset);
		pars.put("ucitidno", actualUcitIdno);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR_TERM_PRO_UCITELE, pars);
	}

	@Override
	public List selectTerminyPR(String komiseIdno, String fakulta, String rok, String termidno) {
		HashMap<String, Object> pars = new HashMap<String, Object>();
		pars.put("rok", rok);
		pars.put("komiseIdno", komiseIdno);
		pars.put("fakulta", fakulta);
		pars.put("termidno", termidno);
		pars.put("od", 0);
		pars.put("do", 101);
		// termidno is checked only for null, so an empty string still turns the second flag on.
		// komiseIdno must also be non-blank.
		return getNamedParameterJdbcTemplate().queryForList(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_PR,
				new boolean[]{StringUtils.isNotBlank(komiseIdno), termidno != null}), pars);
	}

	@Override
	public List selectStaty(String language) {
		// Runs a fixed parameterless query through the plain template; rows hold statidno and
		// stat, ordered by stat.
		return getJdbcTemplate().queryForList("select statidno,stat from cis_statu order by stat");
	}
}
