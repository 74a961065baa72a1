/*
 * Runs the read-only database queries about courses (predmet) and returns their rows as lists of
 * maps, single maps, counts or string arrays. Every query's SQL text is read from one of the
 * public static String fields, which nothing in this class assigns, so they must hold text before
 * any method runs. Each method binds its arguments to the query in one of two ways: in positional
 * order through getJdbcTemplate(), or by key through getNamedParameterJdbcTemplate(). Several
 * methods first pass the template through SQLConditionalQueryUtils.parseConditionalQuery with one
 * boolean per optional filter. The syllabus comes from a stored procedure wrapper that is built
 * once and cached in an instance field.
 */
package cz.zcu.stag.dao.predmet;

import cz.zcu.javabeans.ZkouskovyAZapoctovyKatalogBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class PredmetDAOImpl extends NamedParameterJdbcDaoSupport implements
		PredmetDAO {

	/**
	 * These SQL fields are static and non-final, so every instance shares the same text. Each
	 * field is read by the method of matching purpose, and its placeholders must match the names
	 * or positional order that method binds.
	 */
	public static String SQL_PREDMETY_KATEDRA_PREDMET;

	public static String SQL_SELECT_INFO;

	public static String SQL_SELECT_LITERATURA;

	public static String SQL_SELECT_VYUCUJICI;

	public static String SQL_SELECT_POCET_NAZEV_ZKRATKA;

	public static String SQL_SELECT_BY_ZKR;

	public static String SQL_SELECT_ROKY_VARIANT;

	public static String SQL_SELECT_VYPSANE_ZKOUSKY_PREDMETU;

	public static String SQL_SELECT_STUDENTI;

	public static String SQL_SELECT_PROGRAM_CILE;

	public static String SQL_SELECT_PROGRAM_PREDPOKLADY;

	public static String SQL_SELECT_PROGRAM_ZPUSOBILOSTI;

	public static String SQL_SELECT_PROGRAM_OBSAH;

	public static String SQL_SELECT_PROGRAM_POZADAVKY;

	public static String SQL_SELECT_PROGRAM_OSTATNI;

	public static String SQL_SELECT_UCITELE_PREDMETU;

	public static String SQL_SELECT_BY_OBOR_NEW_WS;

	public static String SQL_SELECT_BY_OBOR_VZDELAVANI;

	public static String SQL_SELECT_TYPY_TERMINU_BY_PREDMET;

	public static String SQL_SELECT_PROGRAM_SKUPINY_OBORU;

	public static String SQL_SELECT_PROGRAM_CASOVE_NAROCNOSTI;

	public static String SQL_SELECT_STATISTIKY_PREDMETU;

	public static String SQL_SELECT_STATISTIKY_ZPPZK_PREDMETU;

	public static String SQL_SELECT_STUDENTI_ZKOUSKOVY_KATALOG;

	public static String SQL_SELECT_VYUCUJICI_ZKAZP_KATALOG;

	public static String SQL_SELECT_POCTY_STUDENTU_PREDMETU;

	public static String SQL_SELECT_ODHAD_POCTU_STUDENTU;

	public static String SQL_SELECT_POCET_STUDENTU_V_LETECH;

	public static String SQL_SELECT_PREDMET_INFO;

	public static String SQL_SELECT_POUZITE_MISTNOSTI;

	public static String SQL_SELECT_ROKY_VARIANT_FAKULTA;

	public static String SQL_SELECT_PREDMETY_FAKULTY;

	public static String SQL_SELECT_ECTS_INFO;

	public static String SQL_SELECT_STUDENTI_PRIHLASOVANI_NA_ZK;

	public static String SQL_SELECT_STUDENT_PREDMETY_PRIZNAKY;

	public static String SQL_SELECT_PREDMETY;

	public static String SQL_SELECT_QRAM_PREDMETU;

	public static String SQL_SELECT_OBORY_PREDMETU;

	public static String SQL_SELECT_NASTAVENI_KOPIROVANI_ZPPZK_PRI_ZNAMCE;

	public static String SQL_SELECT_POCET_STUDUJICICH_STUDENTU_PREDMETU;

	/**
	 * Built by getSylabusPredmetuSP on first use from this DAO's JdbcTemplate and reused by every
	 * later syllabus call.
	 */
	private SylabusPredmetuStoredProcedure sylabusPredmetuSPCached = null;

	@SuppressWarnings("rawtypes")
	@Override
	public List selectPredmety(String fakulta, String katedra,
			String zkrPredm, String rok, String nazev, String lang) {
		// Keys must match the named parameters in SQL_SELECT_PREDMETY; rok and lang are always
		// bound, even when their filter flags leave parts of the query out.
		Map paramsMap = new HashMap(6);
		paramsMap.put("fakulta", fakulta);
		paramsMap.put("p_prac_zkr", katedra);
		paramsMap.put("p_zkr_predm", zkrPredm);
		paramsMap.put("nazev", nazev);
		paramsMap.put("p_rok", rok);
		paramsMap.put("lang", lang);
		// The flag order is fakulta, katedra, zkrPredm, nazev, and each flag is true when that
		// filter is not an empty search. For example, only katedra given yields {false, true,
		// false, false}.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_PREDMETY, new boolean[] {
						!HelperFunctions.isEmptySearch(fakulta),
						!HelperFunctions.isEmptySearch(katedra),
						!HelperFunctions.isEmptySearch(zkrPredm),
						!HelperFunctions.isEmptySearch(nazev) });
		// Unlike the other named queries here, the parameters are wrapped in
		// FnCsToUpperSqlParameterSource before binding.
		return getNamedParameterJdbcTemplate().queryForList(sql,
				new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(
						paramsMap)));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List selectVypsaneZkouskyPredmetu(String zkr_kat, String zkr_pred,
			String rok, String semestr) {
		// The query runs as stored, with no conditional parts; all four values are always bound.
		Map paramsMap = new HashMap(4);
		paramsMap.put("zkr_prac", zkr_kat);
		paramsMap.put("zkr_predm", zkr_pred);
		paramsMap.put("semestr", semestr);
		paramsMap.put("rok", rok);
		return getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_VYPSANE_ZKOUSKY_PREDMETU, paramsMap);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List selectQRamPredmetu(String pracZkr, String zkrPred, String rok, String lang) {
		Map paramsMap = new HashMap(4);
		paramsMap.put("p_prac_zkr", pracZkr);
		paramsMap.put("p_zkr_predm", zkrPred);
		paramsMap.put("p_rok_varianty", rok);
		paramsMap.put("p_lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_QRAM_PREDMETU, paramsMap);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List selectStudenti(String zkr_kat, String zkr_pred, String rok,
			String semestr, String lang) {
		// Positional order must match the placeholders: lang twice, then department, course, year
		// and semester.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI, lang, lang, zkr_kat, zkr_pred, rok, semestr);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List selectPredmetyKatedry(String zkr_kat, String zkr_predm,
			String rok_varianty, String akreditovan, String lang) {
		// Positional order is lang, department, course, year of variant, then the accredited flag.
		return this.getJdbcTemplate().queryForList(
				SQL_PREDMETY_KATEDRA_PREDMET, lang, zkr_kat, zkr_predm,
				rok_varianty, akreditovan);
	}

	@Override
	public List selectTypyTerminuByPredmet(String pracZkr, String zkrPredm,
			String rok, String lang) {

		// lang comes first, ahead of department, course and year, unlike the argument order.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_TYPY_TERMINU_BY_PREDMET, lang, pracZkr, zkrPredm,
				rok);
	}

	@Override
	@Deprecated
	public Map selectInfo(String katedra, String zkr_predm, String rok,
			String lang) {
		Map result = null;

		try {
			// Eleven copies of lang precede department, course and year. queryForMap needs exactly
			// one row; more than one row still throws.
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_INFO, lang,
					lang, lang, lang, lang, lang, lang, lang, lang, lang, lang,
					katedra, zkr_predm, rok);
		} catch (EmptyResultDataAccessException erdae) {
			// No matching row is reported as null rather than as an exception.
			return null;
		}

		return result;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List selectVyucujici(String katedra, String zkr_predm, String rok,
			String lang) {
		Map pars = new HashMap();
		pars.put("lang", lang);
		pars.put("katedra", katedra);
		pars.put("zkr_predm", zkr_predm);
		pars.put("rok", rok);

		return this.getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_VYUCUJICI, pars);
	}

	public List selectLiteratura(String pracoviste, String zkr_pred, String rok) {
		// liteidno is put explicitly as null so the shared query's :liteidno placeholder binds SQL
		// NULL instead of having no value supplied.
		Map map = new HashMap(4);
		map.put("pracoviste", pracoviste);
		map.put("zkr_pred", zkr_pred);
		map.put("rok", rok);
		map.put("liteidno", null);

		@SuppressWarnings("rawtypes")
		List result = this.getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_LITERATURA, map);

		return result;
	}

	/**
	 * Single-record overload using the same SQL; an absent record throws
	 * EmptyResultDataAccessException, which is not caught here.
	 */
	public Map selectLiteratura(String pracoviste, String zkr_pred,
			String rok, Long liteidno) {
		Map map = new HashMap(4);
		map.put("pracoviste", pracoviste);
		map.put("zkr_pred", zkr_pred);
		map.put("rok", rok);
		map.put("liteidno", liteidno);

		@SuppressWarnings("rawtypes")
		Map result = this.getNamedParameterJdbcTemplate().queryForMap(
				SQL_SELECT_LITERATURA, map);

		return result;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List selectOboryPredmetu(String pracZkr, String zkrPredm, String rokVarianty,
			boolean jenAneboB, String lang) {
		Map paramsMap = new HashMap(4);
		paramsMap.put("p_prac_zkr", pracZkr);
		paramsMap.put("p_zkr_predm", zkrPredm);
		paramsMap.put("p_rok_varianty", rokVarianty);
		paramsMap.put("p_lang", lang);
		// The one flag, jenAneboB, switches the only conditional part of the query.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_OBORY_PREDMETU, new boolean[]{jenAneboB});
		return this.getNamedParameterJdbcTemplate().queryForList(sql, paramsMap);
	}

	public Long selectPocetPredmetuByZkrNazev(String pracoviste, String zkr_pred,
			String nazev, String rok, String lang) {
		Map map = new HashMap(5);
		map.put("pracoviste", pracoviste);
		map.put("zkr_pred", zkr_pred);
		map.put("nazev", nazev);
		map.put("rok", rok);
		map.put("lang", lang);

		// Flags follow pracoviste, zkr_pred, nazev; rok and lang are always bound. The single
		// count is read back as a Long.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_POCET_NAZEV_ZKRATKA,
				new boolean[] { !HelperFunctions.isEmptySearch(pracoviste),
						!HelperFunctions.isEmptySearch(zkr_pred),
						!HelperFunctions.isEmptySearch(nazev) });
		return getNamedParameterJdbcTemplate().queryForObject(sql,
				map, Long.class);
	}

	public void init() {
	}

	public List selectByZkratka(String pracoviste, String zkr_pred, String rok,
			String lang) {

		List result = getJdbcTemplate().queryForList(SQL_SELECT_BY_ZKR, lang,
				pracoviste, zkr_pred, rok);

		// An empty result becomes null, not an empty list, so callers must test for null.
		return result.size() > 0 ? result : null;
	}

	public String[] selectRokyVariantPredmetu(String pracoviste, String zkr_pred) {
		// No variants yields a zero-length array, never null.
		return getJdbcTemplate().queryForList(SQL_SELECT_ROKY_VARIANT,
				new Object[] { pracoviste, zkr_pred }, String.class)
				.toArray(new String[0]);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Map selectSylabusPredmetu(String pracZkr, String zkrPredm, String rokVarianty, String lang) {
		Map result = null;

		try {
			// Runs the syllabus stored procedure, whose result map is keyed by the P_* names used
			// below.
			result = this.getSylabusPredmetuSP().execute(pracZkr, zkrPredm, rokVarianty, lang);
		} catch (EmptyResultDataAccessException erdae) {
			// No row is reported as null, like a null result or a null P_INFO.
			return null;
		}

		if (result == null) {
			return null;
		}

		// P_INFO arrives as a list of rows; a null value makes the whole syllabus null.
		List pom = (List) result.get("P_INFO");

		if (pom == null) {
			return null;
		}

		// The list is replaced by its first row, so callers read P_INFO as a single map; an empty
		// list removes the key. For example, one info row means get("P_INFO") returns that row's
		// map.
		if (pom.size() > 0) {
			result.put("P_INFO", pom.get(0));
		} else {
			result.remove("P_INFO");
		}

		// From here on, each list key must be present as a List. Empty lists are removed so
		// callers can test whether a key is present instead of checking its size.
		if (((List) result.get("P_CVICICI")).size() == 0) {
			result.remove("P_CVICICI");
		}

		if (((List) result.get("P_GARANTI")).size() == 0) {
			result.remove("P_GARANTI");
		}

		if (((List) result.get("P_LITERATURA")).size() == 0) {
			result.remove("P_LITERATURA");
		}

		if (((List) result.get("P_PODMINENE")).size() == 0) {
			result.remove("P_PODMINENE");
		}

		if (((List) result.get("P_PREDNASEJICI")).size() == 0) {
			result.remove("P_PREDNASEJICI");
		}

		if (((List) result.get("P_SEMINARNICI")).size() == 0) {
			result.remove("P_SEMINARNICI");
		}

		if (((List) result.get("P_SCHVALUJICI_UZNANI")).size() == 0) {
			result.remove("P_SCHVALUJICI_UZNANI");
		}

		if (((List) result.get("P_EXAMINATORI")).size() == 0) {
			result.remove("P_EXAMINATORI");
		}

		if (((List) result.get("P_SUD_PROGRAMY")).size() == 0) {
			result.remove("P_SUD_PROGRAMY");
		}

		if (((List) result.get("P_VYLUCUJICI")).size() == 0) {
			result.remove("P_VYLUCUJICI");
		}

		if (((List) result.get("P_NAHRAZ_PREDMETY")).size() == 0) {
			result.remove("P_NAHRAZ_PREDMETY");
		}

		if (((List) result.get("P_METODY_HODNOTICI")).size() == 0) {
			result.remove("P_METODY_HODNOTICI");
		}

		if (((List) result.get("P_METODY_VYUCOVACI")).size() == 0) {
			result.remove("P_METODY_VYUCOVACI");
		}

		if (((List) result.get("P_CASOVA_NAROCNOST")).size() == 0) {
			result.remove("P_CASOVA_NAROCNOST");
		}

		return result;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectProgramPredmetuCile(String zkr_kat, String zkr_pred,
			String rok, String lang) {
		// Only department, course and year are bound, in that order; queryForMap throws when there
		// is no row or more than one. The five methods that follow bind their values in the same
		// way.
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_PROGRAM_CILE,
				zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectProgramPredmetuPredpoklady(String zkr_kat,
			String zkr_pred, String rok, String lang) {
		return this.getJdbcTemplate().queryForMap(
				SQL_SELECT_PROGRAM_PREDPOKLADY, zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectProgramPredmetuZpusobilosti(String zkr_kat,
			String zkr_pred, String rok, String lang) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_PROGRAM_ZPUSOBILOSTI, zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectProgramPredmetuObsah(String zkr_kat, String zkr_pred,
			String rok, String lang) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_PROGRAM_OBSAH, zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectProgramPredmetuPozadavky(String zkr_kat, String zkr_pred,
			String rok, String lang) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_PROGRAM_POZADAVKY, zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectProgramPredmetuOstatni(String zkr_kat, String zkr_pred,
			String rok, String lang) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_PROGRAM_OSTATNI, zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List selectUcitelePredmetu(String katedra, String predmet,
			String rok, String lang) {
		// lang twice, then the department, course and year triple repeated three times, matching
		// the placeholders in that order.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_UCITELE_PREDMETU,
				lang, lang, katedra, predmet, rok, katedra, predmet, rok, katedra,
				predmet, rok);
	}

	@Override
	public List selectByOborNew(Long oborIdno, String cisloOboru, String rok,
			String vyznamPredmetu, String lang) {
		// Returns null, not an empty list, when neither a field id nor a field number is given.
		if (oborIdno == null && HelperFunctions.isEmpty(cisloOboru)) {
			return null;
		}
		// The first flag is true when oborIdno is given and the second when vyznamPredmetu is not
		// an empty search. For example, a number with no id gives {false, ...}, so the query is
		// left to filter by oborCislo.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_BY_OBOR_NEW_WS, new boolean[]{
						oborIdno != null, !HelperFunctions.isEmptySearch(vyznamPredmetu)
				});
		Map<String, Object> params = new HashMap<>(4);
		params.put("oborIdno", oborIdno);
		params.put("oborCislo", cisloOboru);
		params.put("rok_platnosti", rok);
		params.put("lang", lang);
		// All five values are bound whatever the flags select; values for parts that were left out
		// are simply not referenced.
		params.put("vyznamPredmetu", vyznamPredmetu);
		return getNamedParameterJdbcTemplate().queryForList(sql, params);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List selectProgramPredmetuSkupinyOboru(String zkr_kat,
			String zkr_pred, String rok, String lang) {
		// lang leads, then department, course and year.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PROGRAM_SKUPINY_OBORU, lang, zkr_kat, zkr_pred, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List selectProgramPredmetuNarocnosti(String katedra, String predmet,
			String rok, String language) {
		// Only department, course and year are bound, positionally.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PROGRAM_CASOVE_NAROCNOSTI, katedra, predmet, rok);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List selectStatistikyPredmetu(String pracZkr, String zkrPredm,
			String rok, String semestr, String lang) {
		// par_-prefixed keys match the statistics query; the year is passed as par_rok_sk.
		Map param = new HashMap(5);
		param.put("par_prac_zkr", pracZkr);
		param.put("par_zkr_predm", zkrPredm);
		param.put("par_rok_sk", rok);
		param.put("par_sem", semestr);
		param.put("par_lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STATISTIKY_PREDMETU, param);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List selectStatistikyZppZkPredmetu(String pracZkr, String zkrPredm, String rok, String semestr,
	                                          String lang) {
		Map param = new HashMap(5);
		param.put("par_prac_zkr", pracZkr);
		param.put("par_zkr_predm", zkrPredm);
		param.put("par_rok_sk", rok);
		param.put("par_sem", semestr);
		param.put("par_lang", lang);
		// Same five parameters as the general statistics, against the ZPPZK statistics query.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STATISTIKY_ZPPZK_PREDMETU, param);
	}

	/**
	 * Named parameters are the catalogue bean's properties under their own names, plus lang.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List selectStudentiZkouskovyKatalog(ZkouskovyAZapoctovyKatalogBean zapKatalog, String lang) {
		// Every readable bean property is copied into a map because a bean source alone cannot
		// carry the extra lang value.
		BeanPropertySqlParameterSource katalog = new BeanPropertySqlParameterSource(zapKatalog);
		MapSqlParameterSource param = new MapSqlParameterSource();
		for (String nazev : katalog.getReadablePropertyNames()) {
			param.addValue(nazev, katalog.getValue(nazev));
		}
		// Added last, so lang overrides any bean property that has the same name.
		param.addValue("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_ZKOUSKOVY_KATALOG, param);
	}

	/**
	 * Rows carry the teacher's name in "ucitel" and the role order in "poradi" (1 = guarantor).
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List selectVyucujiciZkAZpKatalog(String pracZkr, String zkrPredm, String rok) {
		// Only three parameters here; there is no semester and no language.
		Map param = new HashMap(3);
		param.put("par_prac_zkr", pracZkr);
		param.put("par_zkr_predm", zkrPredm);
		param.put("par_rok_sk", rok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_VYUCUJICI_ZKAZP_KATALOG, param);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Map selectPoctyStudentuPredmetu(String pracZkr, String zkrPredm, String rok, String semestr) {
		Map param = new HashMap(4);
		param.put("par_prac_zkr", pracZkr);
		param.put("par_zkr_predm", zkrPredm);
		param.put("par_rok_sk", rok);
		param.put("par_sem", semestr);
		// Expects exactly one row of counts; otherwise queryForMap throws.
		return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_POCTY_STUDENTU_PREDMETU, param);
	}

	@Override
	public int selectPocetStudujicichStudentuPredmetu(String pracZkr, String zkrPredm, String rok) {
		Map param = new HashMap(4);
		param.put("par_prac_zkr", pracZkr);
		param.put("par_zkr_predm", zkrPredm);
		// This query takes the year as par_rok_varianty, not par_rok_sk.
		param.put("par_rok_varianty", rok);
		// The Integer result is unboxed to int, so a NULL count would raise NullPointerException.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCET_STUDUJICICH_STUDENTU_PREDMETU,
				param, Integer.class);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List selectPredmetyByOborVzdelavani(String oborVzdelavani, String language) {
		// Positional order: language first, then the field of study.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_BY_OBOR_VZDELAVANI, new Object[] { language,
						oborVzdelavani });
	}

	/**
	 * @return the sylabusPredmetuSPCached
	 */
	public SylabusPredmetuStoredProcedure getSylabusPredmetuSP() {

		// Lazy creation on the first syllabus call; later calls return the same instance.
		if (sylabusPredmetuSPCached == null) {
			sylabusPredmetuSPCached = new SylabusPredmetuStoredProcedure(this
					.getJdbcTemplate());
		}

		return sylabusPredmetuSPCached;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List selectOdhadPoctuStudentu(String pracZkr, String zkrPredm, String rok) {
		// Same three named parameters as selectPocetStudentuVLetech, which differs only in its
		// SQL.
		Map map = new HashMap(3);
		map.put("katedra", pracZkr);
		map.put("predmet", zkrPredm);
		map.put("rok", rok);

		return this.getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_ODHAD_POCTU_STUDENTU, map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List selectPocetStudentuVLetech(String pracZkr, String zkrPredm, String rok) {
		Map map = new HashMap(3);
		map.put("katedra", pracZkr);
		map.put("predmet", zkrPredm);
		map.put("rok", rok);

		return this.getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_POCET_STUDENTU_V_LETECH, map);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map selectPredmetInfo(String pracZkr, String zkrPredm, String rok) {
		// The year is bound first, then department and course, unlike the argument order.
		return getJdbcTemplate().queryForMap(SQL_SELECT_PREDMET_INFO, rok, pracZkr, zkrPredm);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List selectPouziteMistnosti(String pracZkr, String zkrPredm, String rok) {
		return getJdbcTemplate().queryForList(SQL_SELECT_POUZITE_MISTNOSTI, pracZkr, zkrPredm, rok);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List selectStudentiPrihlasovaniNaZk(String pracZkr, String zkrPredm, String rok) {
		// The department, course and year triple is bound three times, in sequence.
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_PRIHLASOVANI_NA_ZK,
				pracZkr, zkrPredm, rok, pracZkr, zkrPredm, rok, pracZkr, zkrPredm, rok);
	}

	@Override
	public String[] selectRokyVariantPredmetuFakulty(String fakulta) {
		// fakulta fills two placeholders.
		return getJdbcTemplate().queryForList(SQL_SELECT_ROKY_VARIANT_FAKULTA,
				new Object[]{fakulta, fakulta}, String.class)
				.toArray(new String[0]);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public List selectPredmetyFakulty(String fakulta, String rok, boolean jenNeschvalene,
	                                  String rokSchvalovani, String vyucovaciJazyk,
	                                  boolean jenNabizeneECTSPrijezdy, String lang) {
		/*
		 * Metoda používá podmiňovací SQL dotazy, podobně jako metoda selectByOborNew.
		 */

		String s = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_PREDMETY_FAKULTY,
				new boolean[] { jenNeschvalene,
						!HelperFunctions.isEmptySearch(vyucovaciJazyk),
						jenNabizeneECTSPrijezdy});

		// The HashMap argument only seeds the storage; five values are added, whichever flags are
		// set.
		MapSqlParameterSource params = new MapSqlParameterSource(
				new HashMap<String, Object>(2));
		params.addValue("lang", lang);
		params.addValue("fakulta", fakulta);
		params.addValue("rok", rok);
		params.addValue("rokSchvalovani", rokSchvalovani);
		params.addValue("vyucovaciJazyk", vyucovaciJazyk);

		return getNamedParameterJdbcTemplate().queryForList(s, params);
	}

	@Override
	public List selectECTSInfo(String fakulta, String katedra, String zkratka, String rok, Long garantUcitIdno,
			Long oborIdno, final String zobrazovatVECTS, String akreditace, String ectsAkreditace) {

		// Flags: a guarantor id given, then a field id given. All nine values are bound either
		// way.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_ECTS_INFO, new boolean[] { garantUcitIdno != null,
						oborIdno != null });

		Map map = new HashMap(8);
		map.put("fakulta", fakulta);
		map.put("prac_zkr", katedra);
		map.put("zkr_predm", zkratka);
		map.put("rok", rok);
		map.put("garantUcitIdno", garantUcitIdno);
		map.put("oborIdno", oborIdno);
		map.put("akreditace", akreditace);
		map.put("ectsAkreditace", ectsAkreditace);
		map.put("zobrazovatVECTS", zobrazovatVECTS);

		return getNamedParameterJdbcTemplate().queryForList(sql, map);
	}

	@Override
	public List selectStudentPredmetyPriznaky(String osCislo) {
		// The student's personal number is the query's only parameter.
		HashMap<String, Object> m = new HashMap<String, Object>(1);
		m.put("par_os_cislo", osCislo);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENT_PREDMETY_PRIZNAKY, m);
	}


	@Override
	public List selectNastaveniKopirovaniZppzkPriZnamce(String lang) {
		// The query runs with no bound parameters, so lang has no effect on the result.
		return getJdbcTemplate().queryForList(SQL_SELECT_NASTAVENI_KOPIROVANI_ZPPZK_PRI_ZNAMCE);
	}
}
