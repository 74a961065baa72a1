/*
 * Reads academic-calendar data through Spring JDBC: the current semester and academic year, year
 * boundaries, free and moved days, week periods of a semester, and day lists filtered by week.
 * Each method binds its arguments, by name or by position, to one query text and returns rows as
 * maps, strings or dates. The query text comes from the shared static fields or is written inline.
 * When there is no calendar row for today, several lookups log an error and build a fallback from
 * the current date, some by calling getSemestr or getAktualniRok. The self-test checks that the
 * coming seven days are all present in the calendar.
 */
package cz.zcu.stag.dao.kalendar;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestruProDen;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "kalendarDAO"; both JDBC templates come from
 * NamedParameterJdbcDaoSupport, so a DataSource must be set on the bean before any query runs.
 */
@Repository("kalendarDAO")
public class KalendarDAOImpl extends NamedParameterJdbcDaoSupport
	implements KalendarDAO, ApplicationSelfTestable {

	/** Logovací framework */
	private static final Logger logger = Logger.getLogger(KalendarDAOImpl.class);
	/** Indikátor povoleného režimu Debug */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Nothing in this class assigns these query texts, so they must be set before first use and
	 * are shared by every instance. Each text must use the placeholder style of its caller: named
	 * parameters such as :rokPlatnosti for the named template, or positional ? marks in argument
	 * order for the plain template.
	 */
	public static String SQL_VOLNE_DNY;
	public static String SQL_PRECHODY_AKCI_AK_ROKU;
	public static String SQL_SELECT_KALENDAR_ROKU;
	public static String SQL_SELECT_OBDOBI_EXAKTNE;
	public static String SQL_SELECT_OBDOBI_INTELIGENTNE;
	public static String SQL_SELECT_ROZDIL_KALENDAR_ROZVRH;
	public static String SQL_SELECT_PRESUNUTE_DNY;
	public static String SQL_SELECT_KALENDAR_OD_DO;
	public static String SQL_SELECT_VSECHNY_ROKY;
	public static String SQL_SELECT_POSLEDNI_VYUCOVACI_DEN_ROKU;
	public static String SQL_SELECT_POSLEDNI_DEN_ZVOLENEHO_OBDOBI;
	public static String SQL_SELECT_OBDOBI_TYDNU_SEMESTRU;
	public static String SQL_SELECT_OBDOBI_SEMESTRU_PARAMETRY;
	public static String SQL_SELECT_DNY_FILTR;
	public static String SQL_SELECT_HRANICE_AKAD_ROKU;
	public static String SQL_DNY_V_KALENDARI_KONTROLA;
	public static String SQL_SELECT_SEMESTR;
	public static String SQL_SELECT_ROK;
	public static String SQL_SELECT_ROK_PRO_DEN;
	
	public String getSemestr() {
		String result;
		try {
			// queryForObject throws EmptyResultDataAccessException when the query returns no row,
			// which is taken here to mean today is missing from the calendar.
			result = getJdbcTemplate().queryForObject(SQL_SELECT_SEMESTR, String.class);
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Aktualni den neni v kalendari!", edae);
			DateTime dt = new DateTime();
			// Months 2 to 8 give "LS", all other months give "ZS"; for example, month 3 gives
			// "LS", while months 9 and 1 give "ZS".
			result = dt.getMonthOfYear() >= 2 && dt.getMonthOfYear() < 9 ? "LS" : "ZS";
		}
		return result;
	}
	
	@Override
	public String getAktualniRok() {
		String result;
		try {
			result = getJdbcTemplate().queryForObject(SQL_SELECT_ROK, String.class);
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Aktualni den neni v kalendari!", edae);
			DateTime dt = new DateTime();
			// Going back eight months maps September to December onto their own year and January
			// to August onto the previous year; for example, month 9 of year Y gives Y, and month
			// 8 of year Y gives Y-1.
			result = String.valueOf(dt.minusMonths(8).getYear());
		}
		return result;
	}
	
	@Override
	public String getAkadRokProDen(Date datum) {
		String result;
		try {
			Map param = new HashMap(1);
			param.put("p_den", datum);
			result = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_ROK_PRO_DEN, param, String.class);
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Zadany den neni v kalendari!", edae);
			DateTime dt = new DateTime();
			// The fallback uses the same current-date rule as getAktualniRok, so it depends on
			// today rather than on the date passed in.
			result = String.valueOf(dt.minusMonths(8).getYear());
		}
		return result;
	}
	
	@Override
	public String getNejblizsiRokSVyukou(Date datum) {
		MapSqlParameterSource map = new MapSqlParameterSource();
		map.addValue("p_datum", datum);
		// There is no fallback here, so an empty or failing database call propagates to the caller
		// as a Spring DataAccessException.
		String query = "select FN_NEJBLIZSI_ROK_S_VYUKOU(:p_datum) from dual";
		return getNamedParameterJdbcTemplate().queryForObject(query, map, String.class);
	}
	
	
	@Override
	public List selectRozdilKalendarRozvrh(String rokPlatnosti, String language) {
		MapSqlParameterSource map = new MapSqlParameterSource();
		map.addValue("rokPlatnosti", rokPlatnosti);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ROZDIL_KALENDAR_ROZVRH, map);
	}
	
	@Override
	public List selectVolneDny(String rok, String language) {
		MapSqlParameterSource map = new MapSqlParameterSource();
		map.addValue("rokPlatnosti", rok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_VOLNE_DNY, map);
	}
	
	@Override
	public List selectPrechodyAkciAkRoku(String rok, String language) {
		MapSqlParameterSource map = new MapSqlParameterSource();
		map.addValue("rokPlatnosti", rok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_PRECHODY_AKCI_AK_ROKU, map);
	}
	
	@Override
	public Map selectHraniceAkadRoku(String ak_rok) {
		try {
			// The same query text serves both overloads; here its single flag is true and one
			// positional argument, the year, is bound.
			String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HRANICE_AKAD_ROKU, new boolean[] {true});
			return getJdbcTemplate().queryForMap(query, new Object[] {ak_rok});
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Aktualni den neni v kalendari!", edae);
			Map result = new HashMap();
			String rok = getAktualniRok();
			Integer rokInt = Integer.valueOf(rok);
			result.put("rok1", rok);
			// For a current year Y the fallback gives rok1 "Y", rok2 "Y/Y+1", zacatek 1 September
			// Y and konec 31 August Y+1.
			result.put("rok2", rok + "/" + String.valueOf(rokInt + 1));
			result.put("zacatek", new LocalDate(rokInt, 9, 1).toDate());
			result.put("konec", new LocalDate(rokInt + 1, 8, 31).toDate());
			return result;
		} 
	}
	
	
	@Override
	public List<Map<String, Object>> selectHraniceAkadRoku() {
		// The flag is false and no argument is bound, so every year the query yields is returned;
		// if none match, the list is empty and no exception is thrown.
		String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HRANICE_AKAD_ROKU, new boolean[] {false});
		return getJdbcTemplate().queryForList(query);
	}

	@Override
	public Map selectCasoveObdobiExaktne() {
		try {
			return getJdbcTemplate().queryForMap(SQL_SELECT_OBDOBI_EXAKTNE);
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Aktualni den neni v kalendari!", edae);
			Map result = new HashMap();
			// The fallback keys are "Semestr" and "Rok", capitalised as written, and callers
			// reading this map must use exactly these keys.
			result.put("Semestr", getSemestr());
			result.put("Rok", getAktualniRok());
			return result;
		}
	}

	@Override
	public Map selectCasoveObdobiInteligetne() {
		Map map = null;
		Map result = null;
		String pomocnySemestr = null;
		String neprepoctenyRok = null;
		String pom_mesic = null;
		int strednik = -1;
		
		try {
			map = getJdbcTemplate().queryForMap(SQL_SELECT_OBDOBI_INTELIGENTNE);
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Aktualni den neni v kalendari!", edae);
			map = new HashMap();
			map.put("semestr", getSemestr());
			map.put("rok", getAktualniRok());
		}
		
		if (map != null) {
			pomocnySemestr = (String) map.get("semestr");
			neprepoctenyRok = (String) map.get("rok");
			String semestr = "ZS";
			// If the "rok" value is null or not numeric, parseInt throws NumberFormatException;
			// this can happen both for query rows and for the fallback map.
			int rok = Integer.parseInt(neprepoctenyRok);

			result = new HashMap();

			/***************** položka "semestr"; je třeba ji číst i z pomocné proměnné "pomocnySemestr" ******************/
			if (pomocnySemestr != null) {
				// The semester value may carry a suffix after a semicolon. For "LS;rok_plus", the
				// semester becomes "LS" and the year is raised by one; a plain "ZS" is used as it
				// is, with the year unchanged. The fallback from getSemestr has no semicolon, so
				// it is always used as it is.
				strednik = pomocnySemestr.indexOf(';');
				if (strednik == -1) {
					/** semestr */
					semestr = pomocnySemestr;
					/** rok */
					rok = Integer.parseInt(neprepoctenyRok);
				}
				else {
					/** semestr */

					semestr = pomocnySemestr.substring(0, strednik);
					/** rok */
					rok = Integer.parseInt(neprepoctenyRok);
					if (pomocnySemestr.indexOf("rok_plus") != -1) {
						rok++;
					}
				}
			}
			else {
				// With no semester value, the defaults are "ZS" and the unmodified year.
				logger.warn("POZOR: Nejsou nastaveny hodnoty sloupce pom_hodnota v CG_REF_CODES pro RV_DOMAIN = 'TYP_ROZVRH_DNE' . Pokud nejsou tyto hodnoty nastaveny, budou filtry semestru a roku u STAG portletu nastaveny defaultne na ZS a aktualni ak. rok.");
			}
			result.put("semestr", semestr);
			// rok1 and rok2 are stored as Integer values, while rok_komplet is a string; for a
			// year Y it reads "Y/Y+1".
			result.put("rok1", rok);
			result.put("rok2", (rok + 1));
			result.put("rok_komplet", Integer.toString(rok) + "/" + Integer.toString(rok + 1));
		}
		return result;
	}

	@Override
	public String selectRokPredzapisu() {
		return getJdbcTemplate().queryForObject("select fn_rok_predzapisu AS rok_prezapisu from dual", String.class);
	}

	@Override
	public List selectPresunuteDny(String rokPlatnosti) {
		Map args = new HashMap(1);
		args.put("rok", rokPlatnosti);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRESUNUTE_DNY, args);
	}

	/**
	 * Vrátí řádky z KALENDARu, jehož datum je v intervalu vč. <code>datumOd</code> až <code>datumDo</code>
	 * 
	 * @param datumOd Včetně.
	 * @param datumDo Včetně.
	 */
	@Override
	public List selectKalendarOdDo(Date datumOd, Date datumDo, String lang) {
		// The positional argument order is language, then start date, then end date, and the query
		// text must expect them in that order.
		return getJdbcTemplate().queryForList(SQL_SELECT_KALENDAR_OD_DO, 
			new Object[] {lang, datumOd, datumDo});
	}

	/**
	 * Získá seznam všech akad. roků v tabulce rozvrhu (být součástí krajního
	 * intervalu).
	 * 
	 * @return Např. ['2010','2011']
	 */
	@Override
	public List selectVsechnyRokyVKalendari() {
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_ROKY, String.class);
	}
	
	@Override
	public Date selectPosledniVyucovaciDenRoku() {
		Date result;
		try {
			result = getJdbcTemplate().queryForObject(SQL_SELECT_POSLEDNI_VYUCOVACI_DEN_ROKU, Date.class);
		} catch (EmptyResultDataAccessException edae) {
			logger.error("Aktualni den neni v kalendari!", edae);
			String rok = getAktualniRok();
			Integer rokInt = Integer.valueOf(rok);
			// The fallback is 31 August of the year after the current academic year's starting
			// year.
			result = new LocalDate(rokInt + 1, 8, 31).toDate();
		}
		return result;
	}
	
	@Override
	public Date selectPosledniDenZvolenehoObdobi(String rok, String obdobi) {
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_POSLEDNI_DEN_ZVOLENEHO_OBDOBI,
					new Object[] {rok, obdobi}, Date.class);
		} catch (DataAccessException dae) {
			logger.error("Aktualni den neni v kalendari!", dae);
			return new Date();
		}
	}
	
	@Override
	public List selectKalendarRoku(String rokPlatnosti, String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_KALENDAR_ROKU, 
			new Object[] {lang, rokPlatnosti});
	}
	
	@Override
	public List selectKalendarRoku(String rokPlatnosti) {
		// Uses "cs" as the default language.
		return selectKalendarRoku(rokPlatnosti, "cs");
	}
	
	@Override
	public ObdobiTydnuSemestru getObdobiTydnuSemestru(String rok, String semestr) {
		Map<String, Object> m = new HashMap<String, Object>(1);
		m.put("rok_platnosti", rok);
		m.put("semestr", semestr);
		
		ObdobiTydnuSemestru result = null;
		
		// 1. tydny
		result = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OBDOBI_SEMESTRU_PARAMETRY,
			m, obdobiParametryMapper);
		// 2. obdobi pro jednotlive dny v tydnu
		List<ObdobiTydnuSemestruProDen> list = getNamedParameterJdbcTemplate().query(SQL_SELECT_OBDOBI_TYDNU_SEMESTRU, m,
			obdobiProDenMapper);
		
		// The map is keyed by the day of the week; if two rows share a day, the later row replaces
		// the earlier one.
		HashMap<String, ObdobiTydnuSemestruProDen> obdobiProDen = new HashMap<String, ObdobiTydnuSemestruProDen>(16);
		for (ObdobiTydnuSemestruProDen proDen : list)
			obdobiProDen.put(proDen.getDenVTydnu(), proDen);
		result.setObdobiProDen(obdobiProDen);
		// This runs only after the per-day map is attached, so it sees both the semester-wide
		// values and the per-day values.
		result.nastavGlobalneProCelySemestr();
		
		return result;
	}
	
	@Override
	public List getDnyDleFiltru(String rok, String typDnu, String filtr_tyden, int filtr_tydenOd,
			int filtr_tydenDo, DenVTydnu denVTydnu
			) {
		return getJdbcTemplate().queryForList(SQL_SELECT_DNY_FILTR, 
				new Object[] {rok, typDnu, (denVTydnu == null ? null : denVTydnu.getDen()), filtr_tyden, filtr_tydenOd, filtr_tydenDo});
	}
	
	
	
	public int selectPocetDniVKalendariKontrola(final int pocetDniDopredu) {
		// The query receives the number of days ahead and returns a count that the self-test
		// compares with that number.
		return getJdbcTemplate().queryForObject(SQL_DNY_V_KALENDARI_KONTROLA, Integer.class, 
				new Object[] {pocetDniDopredu});
	}
	
	/**
	 * getInt returns 0 when the database value is NULL, so missing week numbers reach the per-day
	 * object as 0, not as null.
	 */
	public static final RowMapper<ObdobiTydnuSemestruProDen> obdobiProDenMapper = new RowMapper<ObdobiTydnuSemestruProDen>() {
			@Override
			public ObdobiTydnuSemestruProDen mapRow(ResultSet resultSet, int rowNum) throws SQLException {
				return new ObdobiTydnuSemestruProDen(resultSet.getString("den"),
						resultSet.getInt("KALENDAR_tyden_od"),
						resultSet.getInt("KALENDAR_tyden_do"),
						resultSet.getInt("KALENDAR_NEJ_CISLO_TYDNE"),
						new LocalDate(resultSet.getDate("KALENDAR_datum_od")),
						new LocalDate(resultSet.getDate("KALENDAR_datum_do"))
						);
			}
		};
	
	public static final RowMapper<ObdobiTydnuSemestru> obdobiParametryMapper = new RowMapper<ObdobiTydnuSemestru>() {
		@Override
		public ObdobiTydnuSemestru mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			return new ObdobiTydnuSemestru(
					resultSet.getObject("PARAMETR_TYDEN_OD") == null ? null : Integer.valueOf(resultSet.getInt("PARAMETR_TYDEN_OD")),
					resultSet.getObject("PARAMETR_TYDEN_DO") == null ? null : Integer.valueOf(resultSet.getInt("PARAMETR_TYDEN_DO")),
					resultSet.getObject("parametr_datum_od") == null ? null : new LocalDate(resultSet.getDate("parametr_datum_od")),
					resultSet.getObject("parametr_datum_do") == null ? null : new LocalDate(resultSet.getDate("parametr_datum_do")),
					resultSet.getObject("obdobi_datum_od") == null ? null : new LocalDate(resultSet.getDate("obdobi_datum_od")),
					resultSet.getObject("obdobi_datum_do") == null ? null : new LocalDate(resultSet.getDate("obdobi_datum_do"))
					);
		}
	};
	
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		final int pocetDniProTest = 7;
		final int pocetDni = selectPocetDniVKalendariKontrola(pocetDniProTest);
		
		SelfTestResult result;
		// A null result means the test passed. When not all seven days are found, more than three
		// days gives WARNING, and three or fewer gives CRITICAL; for example, 5 days gives WARNING
		// and 3 days gives CRITICAL.
		if (pocetDni == pocetDniProTest) {
			result = null;
		} else {
			String message = String.format("Kalendar IS/STAG neni na nasledujicich %d kompletni. Obsahuje pouze %d dni!", 
					pocetDniProTest, pocetDni);
			result = new SelfTestResult(pocetDni > 3 ? SelfTestResult.Level.WARNING : SelfTestResult.Level.CRITICAL, message);
		}
		return result;
	}

}
