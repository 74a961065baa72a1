/*
 * Loads timetable data from the database through Spring JDBC templates, one public method per kind
 * of timetable. Each query method puts its arguments into a parameter map or array, turns the
 * caller's booleans into flags for SQLConditionalQueryUtils.parseConditionalQuery on a static SQL
 * template, maps each row into a fresh bean, and hands the list to a post-processing step.
 * Timetable-event results can be narrowed in Java by date range and by a future-only flag before
 * every kept row is post-processed with the shared codebook manager. The static templates and the
 * codebook manager are shared state that must be set before any query runs.
 */
package cz.zcu.stag.dao.rozvrh;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.beans.rozvrh.PozadovanyCasProRozvrh;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameterValue;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace DAO vrstvy rozvrhu.
 */
public class RozvrhDAOImpl extends NamedParameterJdbcDaoSupport implements RozvrhDAO {

	/**
	 * The SQL templates are public static and not final, so every instance shares them and each
	 * query method reads the current value on each call; they must hold a template before the
	 * first query.
	 */
	public static String SQL_SELECT_ROZVRH_PREDMETU;
	public static String SQL_SELECT_ROZVRH_KATEDRY;
	public static String SQL_SELECT_ROZVRH_STUDENTA;
	public static String SQL_SELECT_ROZVRH_STUDENTA_PREDZAPIS;
	public static String SQL_SELECT_ROZVRH_ROCNIKOVE_ZAPISY;
	public static String SQL_SELECT_ROZVRH_KOMISE_STUDENTA;
	public static String SQL_SELECT_ROZVRH_KROUZKU;
	public static String SQL_SELECT_ROZVRH_PLANU;
	public static String SQL_SELECT_ROZVRH_UCITELE;
	public static String SQL_SELECT_ROZVRH_POZADAVKY_UCITELE;
	public static String SQL_SELECT_ROZVRH_KOMISE_UCITELE;
	public static String SQL_SELECT_ROZVRH_MISTNOSTI;
	public static String SQL_SELECT_AKCE_STUDENTA_PREDMET_PREDZAPIS;
	public static String SQL_SELECT_ROZVRH_TERMINY_ZKOUSEK;
	public static String SQL_SELECT_ROZVRHOVA_AKCE;
	public static String SQL_SELECT_ROZVRHOVE_AKCE;
	public static String SQL_SELECT_ROZVRH_PREDZAPIS_VYBRANE_AKCE;

	/**
	 * Codebook manager injected through the setter at the end; every post-processing call hands it
	 * to each bean's postProcessResultSet, so it has to be set before any query method is used.
	 */
	private CiselnikyManagerNew ciselnikyManagerNew;

	
	/*/ ---------------------------------------------- Verejne metody DAO ---------------------------------------------*/

	@Override
	public List<RozvrhovaAkce> selectRozvrhPredmetu(String pracZkr, String zkrPredm, String rok, String semestr,
	                                                LocalDate datumOd, LocalDate datumDo,
													boolean vsechnyAkce, boolean vsechnyCasyKonani, boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		// A subject or department code that contains '%' or '?' switches the query to its
		// pattern-matching variant. For example, pracZkr "K%" gives true. StringUtils.containsAny
		// returns false for a null argument, so a null code counts as an exact match.
		boolean predmetNeboKatedraLike = StringUtils.containsAny(pracZkr, '%', '?') || StringUtils.containsAny(zkrPredm, '%', '?');
		// The flags are passed by position, so swapping two of them changes which flag each
		// position of the template receives; year and semester count as given only when
		// isEmptySearch reports them non-empty.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_PREDMETU,
				vsechnyCasyKonani, vsechnyAkce, !HelperFunctionsNoJavax.isEmptySearch(rok), !HelperFunctionsNoJavax.isEmptySearch(semestr),
				vracetKrouzkyZA, predmetNeboKatedraLike);
		HashMap<String, Object> pars = new HashMap<>(12);
		// Codes and the semester are upper-cased before binding, and a null value stays null
		// instead of throwing.
		pars.put("pracZkr", pracZkr == null ? null : pracZkr.toUpperCase());
		pars.put("zkrPredm", zkrPredm == null ? null : zkrPredm.toUpperCase());
		pars.put("semestr", semestr == null ? null : semestr.toUpperCase());
		pars.put("rok", rok);
		// Dates are wrapped in SqlParameterValue with Types.DATE, so even a null date is bound
		// with an explicit SQL type; the other methods bind a plain java.util.Date or null.
		pars.put("datumOd", new SqlParameterValue(Types.DATE, datumOd == null ? null : datumOd.toDate()));
		pars.put("datumDo", new SqlParameterValue(Types.DATE, datumDo == null ? null : datumDo.toDate()));
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapper);
		// The rows are narrowed again in Java by the same dates and by the future-only flag before
		// the codebook post-processing.
		return postProcessRozvrhoveAkce(list,datumOd,datumDo,jenBudouciAkce);
	}

	@Override
	public List<RozvrhovaAkce> selectRozvrhKatedry(String pracZkr,
												   String rok, String semestr,
												   LocalDate datumOd, LocalDate datumDo,
												   boolean vsechnyAkce, boolean vsechnyCasyKonani,
												   boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		// The same flag order as the subject query, without the pattern-matching flag.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_KATEDRY,
				vsechnyCasyKonani, vsechnyAkce, !HelperFunctions.isEmptySearch(rok), !HelperFunctions.isEmptySearch(semestr), vracetKrouzkyZA);
		HashMap<String, Object> pars = new HashMap<>(12);
		pars.put("pracZkr", pracZkr == null ? null : pracZkr.toUpperCase());
		pars.put("semestr", semestr == null ? null : semestr.toUpperCase());
		pars.put("rok", rok);
		pars.put("datumOd", datumOd == null ? null : datumOd.toDate());
		pars.put("datumDo", datumDo == null ? null : datumDo.toDate());
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapper);
		return postProcessRozvrhoveAkce(list,datumOd,datumDo,jenBudouciAkce);
	}

	@Override
	public List<RozvrhovaAkce> selectRozvrhStudenta(String osCislo, String rok, String semestr,
	                                                LocalDate datumOd, LocalDate datumDo,
													boolean vsechnyAkce,boolean burzaVracetPocetJinychRA, boolean vsechnyCasyKonani, boolean vracetStatutPredmetu,
	                                                boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		// Two extra flags at the end control the exchange count of other events and the subject
		// status columns; their position after vracetKrouzkyZA must match the template.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_STUDENTA,
				vsechnyCasyKonani, vsechnyAkce,  !HelperFunctionsNoJavax.isEmptySearch(rok), !HelperFunctionsNoJavax.isEmptySearch(semestr),
				vracetKrouzkyZA,burzaVracetPocetJinychRA, vracetStatutPredmetu);
		HashMap<String, Object> pars = new HashMap<>(12);
		pars.put("osCislo", osCislo);
		pars.put("semestr", semestr == null ? null : semestr.toUpperCase());
		pars.put("rok", rok);
		pars.put("datumOd", datumOd == null ? null : datumOd.toDate());
		pars.put("datumDo", datumDo == null ? null : datumDo.toDate());
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapper);
		return postProcessRozvrhoveAkce(list,datumOd,datumDo,jenBudouciAkce);
	}

	@Override
	public List<? extends RozvrhovaAkce> selectRozvrhStudentaPredzapis(String osCislo, String rok, String semestr,
	                                                                   boolean grafickyPredzapisMapper, boolean vracetKrouzkyZA)
	{
		HashMap<String, Object> pars = new HashMap<>(12);
		pars.put("osCislo", osCislo);
		// The semester is bound as given here, without upper-casing.
		pars.put("semestr", semestr);
		pars.put("rok", rok);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_STUDENTA_PREDZAPIS, vracetKrouzkyZA);
		// The flag picks between two row mappers, so the element type of the result depends on the
		// call; this is why the return type is a wildcard list.
		RowMapper<? extends RozvrhovaAkce> mapper = grafickyPredzapisMapper ? rozvrhAkceMapperPredzapis : rozvrhAkceMapper;
		List<? extends RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, mapper);
		// No date or future filtering here; only the codebook post-processing runs.
		return postProcessRozvrhoveAkce(list);
	}

	@Override
	public List<RozvrhovaAkce> selectRozvrhUcitele(Long ucitIdno, String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
	                                               boolean vsechnyAkce, boolean vsechnyCasyKonani, boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_UCITELE,
				vsechnyCasyKonani, vsechnyAkce, !HelperFunctions.isEmptySearch(rok), !HelperFunctions.isEmptySearch(semestr), vracetKrouzkyZA);
		HashMap<String, Object> pars = new HashMap<>(12);
		pars.put("ucitIdno", ucitIdno);
		pars.put("semestr", semestr == null ? null : semestr.toUpperCase());
		pars.put("rok", rok);
		pars.put("datumOd", datumOd == null ? null : datumOd.toDate());
		pars.put("datumDo", datumDo == null ? null : datumDo.toDate());
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapper);
		return postProcessRozvrhoveAkce(list,datumOd,datumDo,jenBudouciAkce);
	}

	@Override
	public List<PozadovanyCasProRozvrh> selectRozvrhPozadovanychCasuUcitele(String rokPlatnosti, String semestr, LocalDate datumOd, LocalDate datumDo,
			Long ucitIdno, Integer typOmezeni,
			boolean vsechnyCasyKonani, boolean jenBudouciAkce)
	{
		// Delegates with katedra and fakulta set to null, so their flags in the overload below are
		// false.
		return selectRozvrhPozadovanychCasuUcitele(rokPlatnosti, semestr, datumOd, datumDo, ucitIdno, null, null, typOmezeni, vsechnyCasyKonani, jenBudouciAkce);
	}

	@Override
	public List<PozadovanyCasProRozvrh> selectRozvrhPozadovanychCasuUcitele(String rokPlatnosti, String semestr, LocalDate datumOd, LocalDate datumDo,
			Long ucitIdno, String katedra, String fakulta, Integer typOmezeni,
			boolean vsechnyCasyKonani, boolean jenBudouciAkce)
	{
		HashMap<String, Object> m = new HashMap<>(12);
		m.put("rok", rokPlatnosti);
		m.put("semestr", semestr == null ? null : semestr.toUpperCase());
		m.put("datumOd", datumOd == null ? null : datumOd.toDate());
		m.put("datumDo", datumDo == null ? null : datumDo.toDate());
		m.put("ucitIdno", ucitIdno);
		m.put("katedra", katedra);
		m.put("fakulta", fakulta);
		m.put("typOmezeni", typOmezeni);

		// Here the future-only condition is a SQL flag, not a Java filter. The department and
		// faculty flags use isEmpty, and the year flag is a plain null check, so an empty year
		// string still turns on the year condition.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_POZADAVKY_UCITELE,
				vsechnyCasyKonani, jenBudouciAkce, ucitIdno != null, !HelperFunctions.isEmpty(katedra), !HelperFunctions.isEmpty(fakulta), typOmezeni != null, rokPlatnosti != null);

		List<PozadovanyCasProRozvrh> list = getNamedParameterJdbcTemplate().query(sql, m, pozadovanyCasRozvrhMapper);
		// These rows are not run through postProcessRozvrhoveAkce, so no date filtering happens in
		// Java; each row is only post-processed with the codebook manager.
		list.forEach(item -> item.postProcessResultSet(ciselnikyManagerNew));
		return list;
	}

	@Override
	public List<RozvrhovaAkce> selectRozvrhKrouzku(String kod, String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
	                                               boolean vsechnyAkce, boolean vsechnyCasyKonani, boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_KROUZKU,
					vsechnyCasyKonani, vsechnyAkce, !HelperFunctions.isEmptySearch(rok), !HelperFunctions.isEmptySearch(semestr),
					vracetKrouzkyZA);
		HashMap<String, Object> pars = new HashMap<>(12);
		pars.put("kod", kod);
		pars.put("semestr", semestr == null ? null : semestr.toUpperCase());
		pars.put("rok", rok);
		pars.put("datumOd", datumOd == null ? null : datumOd.toDate());
		pars.put("datumDo", datumDo == null ? null : datumDo.toDate());
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapper);
		return postProcessRozvrhoveAkce(list,datumOd,datumDo,jenBudouciAkce);
	}

	@Override
	public List<RozvrhovaAkce> selectRozvrhPlanu(Long stplIdno, Collection<String> statuty,
	                                             String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
	                                             Integer rocnik, String zkrBudovy, boolean vsechnyAkce, boolean vsechnyCasyKonani,
	                                             boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		// With no statuses the method returns an immutable empty list without touching the
		// database; callers cannot add to it. This also keeps an empty collection from reaching
		// Spring's expansion of collection parameters.
		if (statuty == null || statuty.size() == 0) {
			return Collections.emptyList();
		}
		// The third flag is true when either date is missing, where the other timetable methods
		// pass "year given" in that position. The last flag turns on the building condition.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_PLANU,
				vsechnyCasyKonani, vsechnyAkce, datumOd == null || datumDo == null, !HelperFunctions.isEmptySearch(semestr),
				vracetKrouzkyZA, !HelperFunctions.isEmptySearch(zkrBudovy));
		HashMap<String, Object> pars = new HashMap<>(12);
		pars.put("stplIdno", stplIdno);
		pars.put("oborRocnik", rocnik);
		pars.put("semestr", semestr == null ? null : semestr.toUpperCase());
		// The year and the study year are bound under the names rokPlatnosti and oborRocnik, which
		// the template must use.
		pars.put("rokPlatnosti", rok);
		pars.put("datumOd", datumOd == null ? null : datumOd.toDate());
		pars.put("datumDo", datumDo == null ? null : datumDo.toDate());
		// NamedParameterJdbcTemplate expands a Collection parameter into one placeholder per
		// element, so the statuses can feed an IN list.
		pars.put("statuty", statuty);
		pars.put("zkrBudovy", zkrBudovy);
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapper);
		return postProcessRozvrhoveAkce(list,datumOd,datumDo,jenBudouciAkce);
	}

	@Override
	public List<CasoprostorovaAkce> selectRozvrhMistnosti(String zkrBudovy, String cisloMistnosti,
	                                                      String pracZkr, String rok, String semestr, LocalDate datumOd, LocalDate datumDo, List<LocalDate> customDatumy,
	                                                      boolean zobrazitJenRA, boolean vsechnyCasyKonani, boolean jenBudouciAkce, boolean vracetKrouzkyZA)
	{
		// Explicit dates count only when the list is non-null and has at least one element; an
		// empty list behaves as if none were given.
		boolean isCustomDatumy = customDatumy != null && customDatumy.size() > 0;
		Map<String, Object> m = new HashMap<>(7);
		m.put("zkrBudovy", zkrBudovy);
		m.put("cisloMistnosti", cisloMistnosti);
		m.put("pracZkr", pracZkr);
		m.put("rok", rok);
		m.put("semestr", semestr == null ? null : semestr.toUpperCase());
		m.put("datumOd", datumOd == null ? null : datumOd.toDate());
		m.put("datumDo", datumDo == null ? null : datumDo.toDate());
		if (isCustomDatumy) {
			// Each LocalDate is converted with toDate, the JVM-default-zone midnight, into a
			// java.util.Date list bound as one collection parameter; the key is only present when
			// dates were given.
			List<Date> l = new ArrayList<>(customDatumy.size());
			for (LocalDate midnight : customDatumy) {
				l.add(midnight.toDate());
			}
			m.put("customDatumy", l);
		}
		boolean budovaNeboMistnostLike = StringUtils.containsAny(zkrBudovy, '%', '?') || StringUtils.containsAny(cisloMistnosti, '%', '?');
		// Explicit dates take priority: the year flag and the date-range flag are both false when
		// custom dates exist. The exact-match flag is the negation of the pattern check, so
		// zkrBudovy "UU" with cisloMistnosti "1%" turns it off.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_MISTNOSTI,
				vsechnyCasyKonani, zobrazitJenRA, jenBudouciAkce,
				!isCustomDatumy && rok != null, !isCustomDatumy && datumOd != null && datumDo != null,
				isCustomDatumy, !HelperFunctions.isEmptySearch(pracZkr), !budovaNeboMistnostLike, vracetKrouzkyZA);
		// Room results are space-time events, so no Java date or future filtering is applied; the
		// future-only flag was already passed to the SQL.
		return postProcessCasoprostoroveAkce(getNamedParameterJdbcTemplate().query(sql, m, casoprostorAkceMapper));

	}

	@Override
	public List<RozvrhovaAkce> selectAkceStudentaPredmetPredzapis(String osCislo, String rok, String semestr, String pracZkr, String zkrPredm) {
		// The positional parameters must follow the order of the template's placeholders: personal
		// number, year, department, subject, then the upper-cased semester.
		List<RozvrhovaAkce> list = getJdbcTemplate().query(SQL_SELECT_AKCE_STUDENTA_PREDMET_PREDZAPIS, new Object[]{
				osCislo, rok, pracZkr, zkrPredm, semestr == null ? null : semestr.toUpperCase()
		}, rozvrhAkceMapper);
		return postProcessRozvrhoveAkce(list);
	}

	@Override
	public RozvrhovaAkce selectRozvrhovaAkce(Long roakIdno)
	{
		// The id is passed as the single positional argument.
		List<RozvrhovaAkce> list = getJdbcTemplate().query(SQL_SELECT_ROZVRHOVA_AKCE, rozvrhAkceMapper, roakIdno);
		// No row gives null, not an exception.
		if (list.isEmpty()) {
			return null;
		}
		// Post-processing without dates or the future flag drops no rows, so index 0 is still
		// present after the empty check.
		return postProcessRozvrhoveAkce(list).get(0);
	}

	@Override
	public List<RozvrhovaAkce> selectRozvrhoveAkce(String pracZkr, String zkrPredm, String zkrBudovy, String cisloMistnosti,
												   Long ucitIdno, String den, String rokVarianty, String semestr,
												   String typ, String owner, String platnost)
	{
		// Values are bound unchanged and without upper-casing; a blank filter is disabled through
		// its flag in the template, not by leaving it out of the map.
		Map pars = new HashMap<>(6);
		pars.put("pracZkr",pracZkr);
		pars.put("zkrPredm",zkrPredm);
		pars.put("zkrBudovy",zkrBudovy);
		pars.put("cisloMistnosti",cisloMistnosti);
		pars.put("ucitIdno",ucitIdno);
		pars.put("den",den);
		pars.put("rokVarianty",rokVarianty);
		pars.put("semestr",semestr);
		pars.put("typ",typ);
		pars.put("owner",owner);
		pars.put("platnost",platnost);
		// Every filter except the teacher id is switched on only when isEmptySearch reports it
		// non-empty; the teacher filter uses a plain null check.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRHOVE_AKCE,
				ucitIdno != null, !HelperFunctions.isEmptySearch(pracZkr), !HelperFunctions.isEmptySearch(zkrPredm),
				!HelperFunctions.isEmptySearch(zkrBudovy), !HelperFunctions.isEmptySearch(cisloMistnosti),
				!HelperFunctions.isEmptySearch(den), !HelperFunctions.isEmptySearch(rokVarianty),
				!HelperFunctions.isEmptySearch(semestr), !HelperFunctions.isEmptySearch(typ),
				!HelperFunctions.isEmptySearch(owner), !HelperFunctions.isEmptySearch(platnost));
		List<RozvrhovaAkce> list = getNamedParameterJdbcTemplate().query(sql,pars,rozvrhAkceMapper);
		// Called with null dates and false, so rows are only post-processed and none are dropped.
		return postProcessRozvrhoveAkce(list, null, null, false);
	}

	@Override
	public List<RozvrhovaAkcePredzapis> selectRozvrhStudentaPredzapisVybraneAkce(String osCislo, String rok, String semestr, String krouzek) {
		Map<String, Object> pars = new HashMap<>(6);
		pars.put("osCislo", osCislo);
		pars.put("rok", rok);
		pars.put("semestr", semestr);
		pars.put("krouzek", krouzek);
		// The study-group condition is applied only when krouzek is non-empty.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_PREDZAPIS_VYBRANE_AKCE,
				!HelperFunctions.isEmptySearch(krouzek));
		return postProcessRozvrhoveAkce(
				getNamedParameterJdbcTemplate().query(sql, pars, rozvrhAkceMapperPredzapis));
	}

	@Override
	public List<RozvrhovaAkcePredzapis> selectRozvrhStudentaPredzapisVybraneAkcePredmetu(String osCislo, String rok, String semestr,
																						 String pracZkr, String zkrPredm)
	{
		// Uses the same SQL and parameter order as selectAkceStudentaPredmetPredzapis, but maps
		// rows into the pre-registration bean type.
		return postProcessRozvrhoveAkce(getJdbcTemplate().query(SQL_SELECT_AKCE_STUDENTA_PREDMET_PREDZAPIS,new Object[]{
				osCislo, rok, pracZkr, zkrPredm, semestr == null ? null : semestr.toUpperCase()
		}, rozvrhAkceMapperPredzapis));
	}

	@Override
	public List<CasoprostorovaAkce> selectRozvrhTerminyZkousek(String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
	                                                           String pracZkr, String zkrPredm, Long ucitIdno, String osCislo,
															   boolean vratitVsechnyTerminyStudenta, boolean vratitIBlokace,
															   boolean jenBudouciAkce)
	{
		Map<String, Object> m = new HashMap<>(6);
		m.put("pracZkr", pracZkr);
		m.put("zkrPredm", zkrPredm);
		m.put("ucitIdno", ucitIdno);
		m.put("osCislo", osCislo);
		m.put("rok", rok);
		m.put("semestr", semestr == null ? null : semestr.toUpperCase());
		m.put("datumOd", datumOd == null ? null : datumOd.toDate());
		m.put("datumDo", datumDo == null ? null : datumDo.toDate());
		// Two flags come from the personal number and vratitVsechnyTerminyStudenta, and at most
		// one of them is true. For example, osCislo "A1" with the flag true turns off the fourth
		// flag and turns on the last one; an empty osCislo turns off both. The year flag is a
		// plain null check.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_TERMINY_ZKOUSEK,
				rok != null, vratitIBlokace, ucitIdno != null,
				StringUtils.isNotEmpty(osCislo) && !vratitVsechnyTerminyStudenta, StringUtils.isNotEmpty(pracZkr),
				StringUtils.isNotEmpty(zkrPredm),jenBudouciAkce,
				StringUtils.isNotEmpty(osCislo) && vratitVsechnyTerminyStudenta);
		return postProcessCasoprostoroveAkce(getNamedParameterJdbcTemplate().query(sql, m, casoprostorAkceMapper));
	}

	@Override
	public List<CasoprostorovaAkce> selectRozvrhKomiseSezeniUcitele(LocalDate datumOd, LocalDate datumDo, Long ucitIdno, boolean jenBudouciAkce) {
		Map<String, Object> m = new HashMap<>(6);
		m.put("ucitIdno", ucitIdno);
		m.put("datumOd", datumOd == null ? null : datumOd.toDate());
		m.put("datumDo", datumDo == null ? null : datumDo.toDate());
		// Only the future-only flag is conditional; the teacher id and both dates are always
		// bound.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_KOMISE_UCITELE,jenBudouciAkce);
		return postProcessCasoprostoroveAkce(getNamedParameterJdbcTemplate().query(sql, m, casoprostorAkceMapper));
	}

	@Override
	public List<CasoprostorovaAkce> selectRozvrhKomiseSezeniStudenta(LocalDate datumOd, LocalDate datumDo, String osCislo, boolean jenBudouciAkce) {
		Map<String, Object> m = new HashMap<>(6);
		m.put("osCislo", osCislo);
		m.put("datumOd", datumOd == null ? null : datumOd.toDate());
		m.put("datumDo", datumDo == null ? null : datumDo.toDate());
		// Same layout as the teacher variant, keyed by the student's personal number.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_KOMISE_STUDENTA,jenBudouciAkce);
		return postProcessCasoprostoroveAkce(getNamedParameterJdbcTemplate().query(sql, m, casoprostorAkceMapper));
	}

	@Override
	public List<CasoprostorovaAkce> selectRozvrhRocnikoveZapisy(String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
	                                                             String osCislo, boolean jenBudouciAkce) {
		Map<String, Object> m = new HashMap<>(6);
		m.put("osCislo", osCislo);
		m.put("rok", rok);
		m.put("semestr", semestr == null ? null : semestr.toUpperCase());
		m.put("datumOd", datumOd == null ? null : datumOd.toDate());
		m.put("datumDo", datumDo == null ? null : datumDo.toDate());
		// The year condition is turned on by a plain null check, not by isEmptySearch.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_ROCNIKOVE_ZAPISY,rok != null,jenBudouciAkce);
		return postProcessCasoprostoroveAkce(getNamedParameterJdbcTemplate().query(sql, m, casoprostorAkceMapper));
	}

	/*/ ---------------------------------------------- Mappery ---------------------------------------------*/

	private static final RowMapper<RozvrhovaAkce> rozvrhAkceMapper = (rs, rowNum) -> new RozvrhovaAkce().loadFromResultSet(rs);
	/**
	 * The mappers are stateless static lambdas shared by all instances; each row creates a new
	 * bean and fills it through its own loadFromResultSet.
	 */
	private static final RowMapper<RozvrhovaAkcePredzapis> rozvrhAkceMapperPredzapis = (rs, rowNum) -> new RozvrhovaAkcePredzapis().loadFromResultSet(rs);
	private static final RowMapper<CasoprostorovaAkce> casoprostorAkceMapper = (rs, rowNum) -> new CasoprostorovaAkce().loadFromResultSet(rs);
	private static final RowMapper<PozadovanyCasProRozvrh> pozadovanyCasRozvrhMapper = (rs, rowNum) -> new PozadovanyCasProRozvrh().loadFromResultSet(rs);

	/*/ ---------------------------------------------- Post processing ---------------------------------------------*/

	private <E extends RozvrhovaAkce> List<E> postProcessRozvrhoveAkce(List<E> list) {
		// With null dates and false, neither filter runs, so the size of the list is unchanged.
		return postProcessRozvrhoveAkce(list, null, null, false);
	}

	/**
	 * Provede doplňující úpravy dat na získaných řádcích.
	 */
	private <E extends RozvrhovaAkce> List<E> postProcessRozvrhoveAkce(List<E> list, LocalDate datumOd, LocalDate datumDo, boolean jenBudouciAkce) {
		// A null list passes through as null.
		if (list == null) {
			return null;
		}
		// The date filter runs only when both ends are given; with one end missing every row is
		// kept. Collecting the stream builds a new list, so the list returned by the query is not
		// modified.
		if (datumOd != null && datumDo != null) {
			list = list.stream().filter(ra -> ra.isVyskytujeSeVRozmeziDatumu(datumOd, datumDo)).collect(Collectors.toList());
		}
		if (jenBudouciAkce) {
			// isBudouciAkce decides which rows count as future events.
			list = list.stream().filter(RozvrhovaAkce::isBudouciAkce).collect(Collectors.toList());
		}
		// Post-processing runs after the filters, so only kept rows are touched, and it changes
		// the beans in place before the same list is returned.
		list.forEach(akce -> akce.postProcessResultSet(ciselnikyManagerNew));
		return list;
	}

	/**
	 * Space-time events are never filtered here; a null list passes through, otherwise each bean
	 * is post-processed in place with the codebook manager.
	 */
	private <E extends CasoprostorovaAkce> List<E> postProcessCasoprostoroveAkce(List<E> list) {
		if (list == null) {
			return null;
		}
		list.forEach(akce -> akce.postProcessResultSet(ciselnikyManagerNew));
		return list;
	}

	/*/ ---------------------------------------------- Get&Set ---------------------------------------------*/

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		// Must be called before any query method, because every post-processing step passes this
		// manager to each row bean.
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
}
