/*
 * Reads and writes data about incoming students through Spring JDBC templates: person records with
 * their health specifics, study stays, enrolled subjects, home-school subjects and their EWP
 * variants, virtual parts of a stay, and stay attachments. Most statement texts come from the
 * public static fields. Filtered queries pass an ordered boolean array to
 * SQLConditionalQueryUtils.parseConditionalQuery, which keeps or drops the matching condition
 * lines of the template. Parameters are then bound by name from a map or bean, or by position. The
 * row mappers at the end turn result rows into beans and are shared across the query methods.
 * Inserts of persons and stays first take a key from an Oracle sequence and put it on the bean.
 * Person insert and update then re-read the row, and searchPrijezdy also backs several single-stay
 * lookups.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OraclePreparedStatement;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.transaction.annotation.Transactional;

/** DAO pro ukladani a nacitani prijezdu studentu */
public class PrijezdyStudentaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements PrijezdyStudentaDAO {

	private static final Logger logger = Logger.getLogger(PrijezdyStudentaDAOImpl.class);
	/**
	 * Evaluated once when the class loads, so a log level changed later at runtime does not switch
	 * the debug lines below on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Nothing in this class assigns these statement texts, so they must hold SQL before any method
	 * that uses them runs. Statements run through getNamedParameterJdbcTemplate take :name
	 * parameters from a map or bean properties. Statements run through getJdbcTemplate or
	 * getProxyJdbcTemplate take positional parameters in the exact order the call passes them.
	 */
	public static String SQL_INSERT_PRIJEZD_OSOBA;
	public static String SQL_UPDATE_PRIJEZD_OSOBA;
	public static String SQL_UPDATE_PRIJEZD_OSOBA_KONTIDNO;
	public static String SQL_DELETE_PRIJEZD_OSOBA;
	public static String SQL_SELECT_PRIJEZD_OSOBA;
	public static String SQL_SELECT_PRIJEZD_OSOBA_LOGIN;
	public static String SQL_SELECT_PRIJEZD_OSOBA_EMAIL;
	public static String SQL_SELECT_PRIJEZD_OSOBA_KONTIDNO;
	/**
	 * searchPrijezdy replaces the markers --KOORDCONDITIONS, --OSOBY_BEZ_PRIJEZDU and
	 * --RAZENIVYSLEDKU in this text, so coordinator filters, the union with persons without stays
	 * and the ordering only take effect where the marker is present.
	 */
	public static String SQL_SEARCH_PRIJEZDY;
	public static String SQL_SELECT_NEW_RC;
	public static String SQL_SELECT_NASE_STUDIUM;
	public static String SQL_INSERT_PRIJEZD_PREDMET;
	public static String SQL_INSERT_PRIJEZD_PREDMET_DOM;
	public static String SQL_UPDATE_PRIJEZD_PREDMET_DOM;
	public static String SQL_DELETE_PRIJEZD_PREDMET;
	public static String SQL_DELETE_PRIJEZD_PREDMET_DOM;
	public static String SQL_DELETE_PRIJEZD_PREDMET_DOM2;
	/**
	 * The update statements for a subject take the new value as the first positional parameter,
	 * followed by stpsIdno, katedra, rokVarianty, semestr and zkrPredm.
	 */
	public static String SQL_UPDATE_SEMESTR_PREDMETU;
	public static String SQL_UPDATE_ZADANI_PREDMETU;
	
	public static String SQL_SELECT_PRIJEZD_PREDMETY;
	public static String SQL_SELECT_PRIJEZD_PREDMETY_DOM;
	public static String SQL_SELECT_PRIJEZD_PREDMET;
	public static String SQL_SELECT_PRIJEZD_PREDMET_DOM;
	
	public static String SQL_SELECT_PRIJEZD_OS_CISLA_K_PRIRAZENI;
	
	public static String SQL_UPDATE_DUVOD_ZMENY_PREDMETU;
	
	public static String SQL_INSERT_PRIJEZD_STUDIUM;
	public static String SQL_UPDATE_PRIJEZD_STUDIUM;
	public static String SQL_DELETE_PRIJEZD_STUDIUM;
	public static String SQL_DELETE_PRIJEZD_VIRTUALNI_CAST;
	public static String SQL_UPDATE_PRIJEZD_VIRTUALNI_CAST;
	public static String SQL_INSERT_PRIJEZD_VIRTUALNI_CAST;
	public static String SQL_SELECT_PRIJEZD_VIRTUALNI_CASTI;
	public static String SQL_SELECT_USEKY_KONTAKTNI_VYUKY_PRIJEZDU;
	public static String SQL_SEARCH_PREDMETY;
	public static String SQL_SELECT_NEJBLIZSI_PLANY;
	public static String SQL_SELECT_PRILOHA_SOUBOR;
	public static String SQL_SEARCH_OSOBY_BEZ_PRIJEZDU;
	
	public static String SQL_SEARCH_STUDENTI_BUDDY;
	
	public static String SQL_SELECT_PRIJEZD_PREDMETY_EWP;
	public static String SQL_SELECT_PRIJEZD_PREDMETY_DOM_EWP;
	public static String SQL_SELECT_POSLEDNI_AKTUALIZACE_EWP;
	
	public static String SQL_UPDATE_PRESUN_OS_CISLO;
	
	public static String SQL_INSERT_ZDR_SPECIFIKA;
	public static String SQL_DELETE_ZDR_SPECIFIKA;
	
	
	/** Posledni aktualizace zaznamu o predmetech v EWP */
	@Override
	public PrijezdAktualizaceEWP selectPosledniEWPAktualizace(long stpsidno) {
		// queryForObject throws EmptyResultDataAccessException for zero rows, which is turned into
		// null here. More than one row raises a different Spring exception that is not caught.
		try {
			Map<String, Object> m = new HashMap<>(1);
			m.put("p_stpsidno", stpsidno);
			return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POSLEDNI_AKTUALIZACE_EWP, m, aktualizaceEWPMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}


	//***************************************************
	// operace se STUDENTY - BUDDY
	//***************************************************

	private StudentBuddyMapper studentBuddyMapper = new StudentBuddyMapper();


	/**
	 * Uses os_cislo as the key and the student column both as the value and as the localized
	 * value, because no translation exists.
	 */
	private class StudentBuddyMapper implements RowMapper {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new CommonKeyValueLocalized(
				rs.getString("os_cislo"),
				rs.getString("student"),
				rs.getString("student") // bez prekladu
			);
		}
	}

	@Override
	public List<KeyValueLocalized> selectStudentiBuddy(String inputText, String fakulta, int resultsCount,
			boolean studujiciStudenti, boolean preruseniStudenti, boolean nestudujiciStudenti) {
		// An empty search text returns the shared immutable empty list without touching the
		// database, so callers must not add to the result.
		if (HelperFunctions.isEmptySearch(inputText)) {
			return Collections.EMPTY_LIST;
		}

		// Flag order must match the order of the conditional parts in SQL_SEARCH_STUDENTI_BUDDY:
		// faculty filter, then studying, interrupted and not-studying students.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_STUDENTI_BUDDY, new boolean[] {
			!HelperFunctions.isEmptySearch(fakulta),
			studujiciStudenti,
			preruseniStudenti,
			nestudujiciStudenti
		});

		// Every parameter is bound even when its flag is off, so a dropped condition never leaves
		// an unbound name behind.
		HashMap<String, Object> m = new HashMap<>(2);
		m.put("inputText", inputText);
		m.put("fakulta", fakulta);
		m.put("resultsCount", resultsCount);
		
		return getNamedParameterJdbcTemplate().query(
			sql,
			new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(m)),
			studentBuddyMapper);
	}

	//***************************************************
	// metody pro ziskani id primarnich klicu
	//***************************************************
	/**
	 * Vraci dalsi hodnotu pro sekvenci. Sekvence zajistuje unikatnost primarniho klice.
	 *
	 * @return long výsledek operace.
	 */
	private long getNextPrimaryKeyPrijezdStudium() {
		// Each call consumes one sequence value even if the following insert fails, so keys can
		// have gaps.
		return getJdbcTemplate().queryForObject("SELECT STPS_SEQ.NEXTVAL FROM dual", Long.class);
	}

	private long getNextPrimaryKeyPrijezdOsoba() {
		return getJdbcTemplate().queryForObject("SELECT STPO_SEQ.NEXTVAL FROM dual", Long.class);
	}

	//***************************************************
	// operace s osobou
	//***************************************************

	@Override
	@Transactional("STAG")
	public PrijezdOsoba insertPrijezdOsoba(PrijezdOsoba prijezdOsoba) {
		// The key is set on the bean before the insert because BeanPropertySqlParameterSource
		// reads it from the bean's properties.
		prijezdOsoba.setStpoIdno(getNextPrimaryKeyPrijezdOsoba());
		try {
			getNamedParameterJdbcTemplate().update(SQL_INSERT_PRIJEZD_OSOBA, new BeanPropertySqlParameterSource(prijezdOsoba));
			
			// A new person has no stored specifics yet, so an empty list can skip the comparison
			// entirely.
			if (!HelperFunctions.isEmpty(prijezdOsoba.getZdrSpecifika())) {
				updateZdravotniSpecifikaUchazece(prijezdOsoba.getStpoIdno(), prijezdOsoba.getZdrSpecifika());
			}
			
			prijezdOsoba.setInDatabase(true);
			// The caller gets a freshly loaded object, not the one passed in, so values computed
			// by the database are included. It is null if the row cannot be read back.
			prijezdOsoba = selectPrijezdOsoba(prijezdOsoba.getStpoIdno());
			logger.info("Uspesne pridano: PrijezdOsoba: " + prijezdOsoba);
			return prijezdOsoba;
		} catch (DataAccessException e) {
			// On failure the key is reset to 0 so the caller cannot mistake the bean for a stored
			// record; the exception propagates, and the STAG transaction manager rolls back.
			prijezdOsoba.setStpoIdno(0L);
			throw e;
		}
	}

	@Override
	@Transactional("STAG")
	public PrijezdOsoba updatePrijezdOsoba(PrijezdOsoba prijezdOsoba) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRIJEZD_OSOBA, new BeanPropertySqlParameterSource(prijezdOsoba));
		// Always runs, even with a null list, which removes every stored specific for the person.
		updateZdravotniSpecifikaUchazece(prijezdOsoba.getStpoIdno(), prijezdOsoba.getZdrSpecifika());
		prijezdOsoba = selectPrijezdOsoba(prijezdOsoba.getStpoIdno());
		logger.info("Uspesne updatovano: PrijezdOsoba: " + prijezdOsoba);
		return prijezdOsoba;
	}

	/**
	 * Update zdravotnich specifik. Porovna stav v DB s pozadovanym, co je potreba odebrat/pridat, a provede SQL dotazy.
	 */
	private void updateZdravotniSpecifikaUchazece(long stpoidno, List<String> zdrSpecifika) {
		// Null means "no specifics wanted", so every specific stored for the person is deleted.
		if (zdrSpecifika == null) {
			zdrSpecifika = new ArrayList<>();
		}
		// Precondition: the person row must exist, because the loaded object is dereferenced
		// directly on the next line.
		PrijezdOsoba prijezdOsoba = selectPrijezdOsoba(stpoidno);
		List<String> specifikaDb = prijezdOsoba.getZdrSpecifika();
		
		// Example: the database holds [A, B] and [B, C] is requested. A lands in the delete list,
		// C in the insert list, and B is left alone. A value repeated in the request and absent
		// from the database is queued for insert once per repetition.
		List<String> specifikaForDelete = new ArrayList<>(2);
		List<String> specifikaForInsert = new ArrayList<>(2);
		
		// krok 1 ziskam specifika, ktera je nutne odebrat (jsou v DB, ale nepotrebuji je mit)
		for (String actDb : specifikaDb) {
			if (!zdrSpecifika.contains(actDb)) {
				specifikaForDelete.add(actDb);
			}
		}
		
		// krok 2 ziskam specifika, ktera je nutne pridat
		for (String newStav : zdrSpecifika) {
			if (!specifikaDb.contains(newStav)) {
				specifikaForInsert.add(newStav);
			}
		}
		
		// krok 3 odebrani
		for (String zdrSpecifikum : specifikaForDelete) {
			logger.info("Odebiram zdravotni specifikaci uchazece: " + zdrSpecifikum);
			Map params = new HashMap<>(2);
			params.put("p_stpoidno", stpoidno);
			params.put("p_zdrSpecifikum", zdrSpecifikum);
			// Each delete fails on its own. The error is logged and the loop goes on, and nothing
			// is rethrown to the caller.
			try {
				getNamedParameterJdbcTemplate().update(SQL_DELETE_ZDR_SPECIFIKA, params);
			} catch (Exception e) {
				logger.errorNoMessage("Chyba pri deletu zdravotnich specifik", e);
			}
		}
		
		// krok 4 pridani
		for (String zdrSpecifikum : specifikaForInsert) {
			logger.info("Vkladam zdravotni specifikaci uchazece: " + zdrSpecifikum);
			Map params = new HashMap<>(2);
			params.put("p_stpoidno", stpoidno);
			params.put("p_zdrSpecifikum", zdrSpecifikum);
			// Priority is always bound as SQL NULL for specifics added here.
			params.put("p_priorita", null);
			try {
				getNamedParameterJdbcTemplate().update(SQL_INSERT_ZDR_SPECIFIKA, params);
			} catch (Exception e) {
				// chyba ORA-20849 se ignoruje, ostatni se zaloguji
				if (StringUtils.contains(e.getMessage(), "ORA-20849")) {
					continue;
				}
				logger.errorNoMessage("Chyba pri insertu zdravotnich specifik", e);
			}
		}
	}
	
	@Override
	public void updatePrijezdOsobaKontIdno(PrijezdOsoba prijezdOsoba) {
		// All bean properties are available as parameters; which columns change is decided by the
		// statement text alone.
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRIJEZD_OSOBA_KONTIDNO, new BeanPropertySqlParameterSource(prijezdOsoba));
		if (isDebugEnabled) logger.debug("Uspesne updatovano - jen kontIdno: PrijezdOsoba" + prijezdOsoba);
	}
	
	@Override
	public void deletePrijezdOsoba(long stpoIdno) {
		// Runs on the proxy template with the key as its single positional parameter, unlike the
		// other person methods.
		getProxyJdbcTemplate().update(SQL_DELETE_PRIJEZD_OSOBA, stpoIdno);
		if (isDebugEnabled) logger.debug("Uspesne smazano: PrijezdOsoba");
	}
	
	@Override
	public PrijezdOsoba selectPrijezdOsoba(long stpoIdno) {
		try {
			// Returns null when no row matches. More than one row is not caught and surfaces as a
			// Spring exception.
			PrijezdOsoba prijezdOsoba = getJdbcTemplate().queryForObject(SQL_SELECT_PRIJEZD_OSOBA, new Object[] {stpoIdno}, prijezdOsobaMapper);
			return prijezdOsoba;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	@Override
	public PrijezdOsoba selectPrijezdOsobaByRC(String rc) {
		try {		
			// Looks the person up through the LOGIN statement, with the given value as its only
			// positional parameter; null when nothing matches.
			PrijezdOsoba prijezdOsoba = getJdbcTemplate().queryForObject(SQL_SELECT_PRIJEZD_OSOBA_LOGIN, new Object[] {rc} , prijezdOsobaMapper);
			return prijezdOsoba;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	@Override
	public PrijezdOsoba selectPrijezdOsobaByEmail(String email){
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_PRIJEZD_OSOBA_EMAIL, prijezdOsobaMapper, email);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	@Override
	public PrijezdOsoba selectPrijezdOsobaByKontIdno(long kontIdno) {
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_PRIJEZD_OSOBA_KONTIDNO, prijezdOsobaMapper, kontIdno);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
		
	/** Vytvori nove rodne cislo z data narozeni, pohlavi a inicial */
	@Override
	public String selectNewRC(Date narozeni, String pohlavi, String inicialy) {
		try {
			// The value is computed by the database from the three arguments, bound in this order;
			// null when the query yields no row.
			return getJdbcTemplate().queryForObject(SQL_SELECT_NEW_RC, String.class, narozeni, pohlavi, inicialy);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	
	//***************************************************
	// operace s predmety prijezdu
	//***************************************************

	@Override
	public void insertPrijezdPredmet(PrijezdPredmet prijezdPredmet) {
		getNamedParameterJdbcTemplate().update(SQL_INSERT_PRIJEZD_PREDMET, new BeanPropertySqlParameterSource(prijezdPredmet));
		if (isDebugEnabled) logger.debug("Uspesne pridano: PrijezdPredmet: " + prijezdPredmet);
	}

	@Override
	public void insertPrijezdPredmetDomaci(PrijezdPredmetDomaci prijezdPredmetDomaci) {
		// execute with a callback is used instead of update so the statement can be unwrapped to
		// OraclePreparedStatement and flagged before it runs. Positions 6 and 7 count the
		// placeholders after named parameters are expanded, so reordering parameters in the SQL
		// means changing these indexes too.
		getNamedParameterJdbcTemplate().execute(SQL_INSERT_PRIJEZD_PREDMET_DOM, new BeanPropertySqlParameterSource(prijezdPredmetDomaci), new PreparedStatementCallback() {
			@Override
			public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
				OraclePreparedStatement oraclePreparedStatement = ps.unwrap(OraclePreparedStatement.class);
				// parametry 6 a 7 se posilaji jako NCHAR
				oraclePreparedStatement.setFormOfUse(6, OraclePreparedStatement.FORM_NCHAR);
				oraclePreparedStatement.setFormOfUse(7, OraclePreparedStatement.FORM_NCHAR);
				return oraclePreparedStatement.executeUpdate();
			}
		});		
		if (isDebugEnabled) logger.debug("Uspesne pridano: PrijezdPredmetDomaci: " + prijezdPredmetDomaci);
	}

	@Override
	public void deletePrijezdPredmet(long stpsIdno, String katedra, String rokVarianty, String semestr, String zkrPredm) {
		// Positional order must match the statement: stpsIdno, katedra, rokVarianty, semestr,
		// zkrPredm.
		getJdbcTemplate().update(SQL_DELETE_PRIJEZD_PREDMET, stpsIdno, katedra, rokVarianty, semestr, zkrPredm);
	}

	@Override
	public void deletePrijezdPredmetDomaci(long sppdidno) {
		// Deletes a single home-school subject by its own key; the overload below selects it by
		// the stay, subject and stpdidno instead.
		Map<String, Object> m = new HashMap<>(1);
		m.put("p_sppdidno", sppdidno);
		getNamedParameterJdbcTemplate().update(SQL_DELETE_PRIJEZD_PREDMET_DOM, m);
	}
	
	
	@Override
	public void deletePrijezdPredmetDomaci(long stpsidno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, long stpdidno) {
		// Six positional parameters in the order stpsidno, pracZkr, zkrPredm, rokVarianty,
		// semestr, stpdidno.
		getJdbcTemplate().update(SQL_DELETE_PRIJEZD_PREDMET_DOM2, stpsidno, pracZkr, zkrPredm, rokVarianty, semestr, stpdidno);
	}


	@Override
	public void updateSemestrPrijezdPredmetu(long stpsIdno, String katedra, String rokVarianty, String semestr, String zkrPredm, String newSemestr) {
		// New semester first, then the five key values that select the row to change.
		getJdbcTemplate().update(SQL_UPDATE_SEMESTR_PREDMETU, newSemestr, stpsIdno, katedra, rokVarianty, semestr, zkrPredm);
	}
	
	@Override
	public void updateZadaniPredmetu(long stpsIdno, String katedra, String rokVarianty, String semestr, String zkrPredm, String newZadaniPredmetu) {
		// Same shape as the semester update: new value first, then the key.
		getJdbcTemplate().update(SQL_UPDATE_ZADANI_PREDMETU, newZadaniPredmetu, stpsIdno, katedra, rokVarianty, semestr, zkrPredm);
	}
	
	/** Update duvodu zmeny predmetu */
	@Override
	public void updateDuvodZmenyPredmetu(long stpsIdno, String katedra, String rokVarianty, String semestr, String zkrPredm, String duvodZmeny) {
		getJdbcTemplate().update(SQL_UPDATE_DUVOD_ZMENY_PREDMETU, duvodZmeny, stpsIdno, katedra, rokVarianty, semestr, zkrPredm);
	}

	@Override
	public void updatePrijezdPredmetDomaci(PrijezdPredmetDomaci prijezdPredmetDomaci) {
		getNamedParameterJdbcTemplate().execute(SQL_UPDATE_PRIJEZD_PREDMET_DOM, new BeanPropertySqlParameterSource(prijezdPredmetDomaci), new PreparedStatementCallback() {
			@Override
			public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
				// Only the first placeholder of the update statement is sent in national character
				// form. This index must follow the statement if its parameters move.
				OraclePreparedStatement oraclePreparedStatement = ps.unwrap(OraclePreparedStatement.class);
				// parametr 1 se posila jako NCHAR
				oraclePreparedStatement.setFormOfUse(1, OraclePreparedStatement.FORM_NCHAR);
				return oraclePreparedStatement.executeUpdate();
			}
		});
	}

	/**
	 * Vraci seznam predmetu daneho prijezdu
	 *
	 * @param stpsIdno primarni klic studijniho prijezdu
	 * @param lang jazyk, pro ktery se nazvy nactou
	 * @return seznam objektu PrijezdPredmet
	 */
	@Override
	public List<PrijezdPredmet> selectPrijezdPredmety(long stpsIdno, String lang) {
		// Filters only by stay; both subject-mapping filters stay off.
		return selectPrijezdPredmety(
			stpsIdno,
			null,
			null,
			lang
		);
	}

	/**
	 * Vraci seznam predmetu prijezdu, ktere jsou mapovane k danemu predmetu vysilajici skoly
	 *
	 * @param stpdidno primarni klic predmetu vysilajici skoly
	 * @param lang jazyk, pro ktery se nazvy nactou
	 * @return seznam objektu PrijezdPredmet
	 */
	@Override
	public List<PrijezdPredmet> selectPrijezdPredmetyMapovaneKEWPPredmetuVysilajiciSkoly(long stpdidno, String lang) {
		// Filters only by subjects mapped to the given sending-school subject.
		return selectPrijezdPredmety(
			null,
			stpdidno,
			null,
			lang);
	}


	/**
	 * Vraci seznam predmetu prijezdu, ktere dosud nejsou namapovane k danemu predmetu vysilajici skoly
	 *
	 * @param stpdidno primarni klic predmetu vysilajici skoly
	 * @param lang jazyk, pro ktery se nazvy nactou
	 * @return seznam objektu PrijezdPredmet
	 */
	@Override
	public List<PrijezdPredmet> selectPrijezdPredmetyDoposudNenamapovaneKEWPPredmetuVysilajiciSkoly(long stpdidno, String lang) {
		// Filters only by subjects not yet mapped to the given sending-school subject.
		return selectPrijezdPredmety(
			null,
			null,
			stpdidno,
			lang
		);
	}

	/**
	 * Vraci seznam predmetu prijezdu podle parametru
	 *
	 * @param stpsidno primarni klic studijniho prijezdu
	 * @param stpdidno primarni klic predmetu vysilajici skoly, ke kteremu jsou predmety namapovane
	 * @param mimoStpdidno primarni klic predmetu vysilajici skoly, ke kteremu predmety namapovane nejsou
	 * @param lang jazyk, pro ktery se nazvy nactou
	 * @return seznam objektu PrijezdPredmet
	 */
	private List<PrijezdPredmet> selectPrijezdPredmety(
			Long stpsidno,
			Long stpdidno,
			Long mimoStpdidno,
			String lang
		) {
		// Three flags, in template order: by stay, mapped to a sending subject, not mapped to a
		// sending subject.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SELECT_PRIJEZD_PREDMETY,
			new boolean[] {
				stpsidno != null,
				stpdidno != null,
				mimoStpdidno != null
			}
		);

		HashMap<String, Object> m = new HashMap<>(3);
		m.put("p_lang", lang);
		// p_stpsidno is bound even when null, so the name always resolves.
		m.put("p_stpsidno", stpsidno);
		// Both filters share the name p_stpdidno. If both were given, the second value would win,
		// but each public caller sets at most one of them.
		if (stpdidno != null) {
			m.put("p_stpdidno", stpdidno);
		}
		if (mimoStpdidno != null) {
			m.put("p_stpdidno", mimoStpdidno);
		}		

		return getNamedParameterJdbcTemplate().query(sql, m, prijezdPredmetMapper);
	}

	//***************************************************
	// operace s predmety prijezdu (EWP)
	//***************************************************
	/*EWP s predmetem vysilajici univerzity*/

	/** Jeden predmet z EWP */
	@Override
	public PrijezdPredmetEWP selectPrijezdPredmetEWP(long stpeidno) {
		// Returns null unless exactly one row comes back, so zero rows and two rows look the same
		// to the caller.
		List<PrijezdPredmetEWP> list = selectPrijezdPredmetyEWP(null, null, stpeidno);
		return list != null && list.size() == 1 ? list.get(0) : null;
	}

	/** Vraci seznam predmetu daneho prijezdu */
	@Override
	public List<PrijezdPredmetEWP> selectPrijezdPredmetyEWP(long stpsidno) {
		return selectPrijezdPredmetyEWP(stpsidno, null);
	}

	/** Vraci seznam predmetu daneho prijezdu a semestru */
	@Override
	public List<PrijezdPredmetEWP> selectPrijezdPredmetyEWP(long stpsidno, String semestr) {
		return selectPrijezdPredmetyEWP(stpsidno, semestr, null);
	}


	/** Vraci seznam predmetu prijezdu podle parametru */
	private List<PrijezdPredmetEWP> selectPrijezdPredmetyEWP(
		Long stpsidno,
		String semestr,
		Long stpeidno
	) {

		// The special semester value, compared case-insensitively, switches on the fourth flag
		// instead of the semester filter. Example: "ZS" gives flags 2 true and 4 false. The
		// special value gives 2 false and 4 true. Null gives both false.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SELECT_PRIJEZD_PREDMETY_EWP,
			new boolean[] {
				stpsidno != null,
				!HelperFunctions.isEmptySearch(semestr) && !"BEZ_SEMESTRU_A_PRIRAZENI_FAKTICKEHO_PREDMETU".equalsIgnoreCase(semestr),
				stpeidno != null,
				"BEZ_SEMESTRU_A_PRIRAZENI_FAKTICKEHO_PREDMETU".equalsIgnoreCase(semestr)
			}
		);

		HashMap<String, Object> m = new HashMap<>(2);
		m.put("p_stpsidno", stpsidno);
		m.put("p_stpeidno", stpeidno);
		// The semester is bound even when it is the special value; whether it is used depends on
		// which flags are on.
		m.put("p_semestr", semestr);
		return getNamedParameterJdbcTemplate().query(sql, m, prijezdPredmetEWPMapper);
	}
	
	
	
	/*EWP s domacim predmetem*/

	/** Jeden predmet z EWP */
	@Override
	public PrijezdPredmetDomaciEWP selectPrijezdPredmetDomaciEWP(long stpdidno) {
		// Null unless the key matches exactly one row.
		List<PrijezdPredmetDomaciEWP> list = selectPrijezdPredmetyDomaciEWP(null, null, stpdidno);
		return list != null && list.size() == 1 ? list.get(0) : null;
	}

	/** Vraci seznam predmetu daneho prijezdu */
	@Override
	public List<PrijezdPredmetDomaciEWP> selectPrijezdPredmetyDomaciEWP(long stpsidno) {
		return selectPrijezdPredmetyDomaciEWP(stpsidno, null);
	}

	/** Vraci seznam predmetu daneho prijezdu a semestru */
	@Override
	public List<PrijezdPredmetDomaciEWP> selectPrijezdPredmetyDomaciEWP(long stpsidno, String semestr) {
		return selectPrijezdPredmetyDomaciEWP(stpsidno, semestr, null);
	}


	/** Vraci seznam predmetu prijezdu podle parametru */
	private List<PrijezdPredmetDomaciEWP> selectPrijezdPredmetyDomaciEWP(
		Long stpsidno,
		String semestr,
		Long stpdidno
	) {

		// Three flags in template order: by stay, by non-empty semester, by sending-school subject
		// key.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SELECT_PRIJEZD_PREDMETY_DOM_EWP,
			new boolean[] {
				stpsidno != null,
				!HelperFunctions.isEmptySearch(semestr),
				stpdidno != null
			}
		);

		HashMap<String, Object> m = new HashMap<>(2);
		m.put("p_stpsidno", stpsidno);
		m.put("p_stpdidno", stpdidno);
		m.put("p_semestr", semestr);
		return getNamedParameterJdbcTemplate().query(sql, m, prijezdPredmetDomaciEWPMapper);
	}

	//***************************************************
	// operace s domacimi predmety prijezdu
	//***************************************************
	@Override
	public List<PrijezdPredmetDomaci> selectPrijezdPredmetyDomaci(long stpsIdno) {
		// Passes null for every optional filter, so only the stay condition applies.
		return selectPrijezdPredmetyDomaci(stpsIdno, null, null, null, null, null);
	}

	@Override
	public List<PrijezdPredmetDomaci> selectPrijezdPredmetyDomaci(long stpsIdno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, Long stpdidno) {
		// Five flags in template order, one per optional filter. All six parameters are bound
		// regardless of the flags.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJEZD_PREDMETY_DOM, new boolean[]{
			!HelperFunctions.isEmptySearch(pracZkr),
			!HelperFunctions.isEmptySearch(zkrPredm),
			!HelperFunctions.isEmptySearch(rokVarianty),
			!HelperFunctions.isEmptySearch(semestr),
			stpdidno != null
		});
		HashMap<String, Object> m = new HashMap<>(6);
		m.put("p_stpsidno", stpsIdno);
		m.put("p_prac_zkr", pracZkr);
		m.put("p_zkr_predm", zkrPredm);
		m.put("p_rok_varianty", rokVarianty);
		m.put("p_semestr", semestr);
		m.put("p_stpdidno", stpdidno);

		return getNamedParameterJdbcTemplate().query(sql, m, prijezdPredmetDomaciMapper);
	}

	@Override
	public PrijezdPredmet selectPrijezdPredmet(long stpsIdno, String katedra, String rokVarianty, String semestr, String zkrPredm, String lang) {
		try {
			// lang is the first positional parameter here, before the five key values.
			return getJdbcTemplate().queryForObject(SQL_SELECT_PRIJEZD_PREDMET, new Object[]{lang, stpsIdno, katedra, rokVarianty, semestr, zkrPredm}, prijezdPredmetMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public PrijezdPredmetDomaci selectPrijezdPredmetDomaci(long stpsidno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, String zkrDomacihoPredmetu, Long stpdidno) {
		// Only the stpdidno condition is optional. The other six parameters are bound
		// unconditionally and are expected by the template.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJEZD_PREDMET_DOM, new boolean[]{
			stpdidno != null
		});
		Map<String, Object> m = new HashMap<>(2);
		m.put("p_stpsidno", stpsidno);
		m.put("p_prac_zkr", pracZkr);
		m.put("p_zkr_predm", zkrPredm);
		m.put("p_rok_varianty", rokVarianty);
		m.put("p_semestr", semestr);
		m.put("p_zkratka_domaciho_predmetu", zkrDomacihoPredmetu);
		m.put("p_stpdidno", stpdidno);
		
		try {
			// Returns null for zero rows; more than one row raises an exception.
			return getNamedParameterJdbcTemplate().queryForObject(sql, m, prijezdPredmetDomaciMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public List<Map<String, Object>> selectPrijezdOsCislaKPrirazeni(long stpoidno, long stpsidno, String lang) {
		Map<String, Object> m = new HashMap<>(2);
		m.put("p_stpoidno", stpoidno);
		m.put("p_stpsidno", stpsidno);
		m.put("p_lang", lang);
		// Each result row comes back as a map of column name to value.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRIJEZD_OS_CISLA_K_PRIRAZENI, m);
	}

	/** Presune osobni cislo ze zdrojoveho studia na cilove. */
	@Override
	public void presunOsCislo(long stpoidnoCilove, long stpsidnoZdrojove) {
		Map<String, Object> m = new HashMap<>(2);
		m.put("p_stpsidno_cilove", stpoidnoCilove);
		m.put("p_stpsidno_zdrojove", stpsidnoZdrojove);
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRESUN_OS_CISLO, m);
	}	


	//***************************************************
	// operace s prijezdy
	//***************************************************

	@Override
	public void insertPrijezdStudium(PrijezdStudium prijezdStudium) {
		// Same key-then-insert pattern as for persons, but without a transaction or reload. On
		// success the caller reads the new key from the bean itself.
		prijezdStudium.setStpsIdno(getNextPrimaryKeyPrijezdStudium());
		try {
			getNamedParameterJdbcTemplate().update(SQL_INSERT_PRIJEZD_STUDIUM, new BeanPropertySqlParameterSource(prijezdStudium));
		} catch (DataAccessException e) {
			prijezdStudium.setStpsIdno(0L);
			throw e;
		}
		if (isDebugEnabled) logger.debug("Uspesne pridano: PrijezdStudium: " + prijezdStudium);
	}

	@Override
	public void updatePrijezdStudium(PrijezdStudium prijezdStudium) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRIJEZD_STUDIUM, new BeanPropertySqlParameterSource(prijezdStudium));
		if (isDebugEnabled) logger.debug("Uspesne updatovano: PrijezdStudium" + prijezdStudium);
	}

	@Override
	public void deletePrijezdStudium(long stpsIdno) {
		getJdbcTemplate().update(SQL_DELETE_PRIJEZD_STUDIUM, stpsIdno);
		if (isDebugEnabled) logger.debug("Uspesne smazano: PrijezdStudium");
	}

	//***************************************************
	// hledani prijezdu
	//***************************************************

	public static final RowMapper<PrijezdOsobaStudium> osobaStudiumMapper = new RowMapper<PrijezdOsobaStudium>() {
		@Override
		public PrijezdOsobaStudium mapRow(ResultSet resultSet, int i) throws SQLException {
			return new PrijezdOsobaStudium().loadFromResultSet(resultSet);
		}
	};

	@Override
	public List<PrijezdOsobaStudium> searchPrijezdy(PrijezdSearchBean prijezdSearchBean) {

		//booleany, podle kterych se vynechaji nebo ne prislusne radky podminky v dotazu
		boolean stavPred = "1".equalsIgnoreCase(prijezdSearchBean.getAktualnostStavu());
		boolean stavPo = "3".equalsIgnoreCase(prijezdSearchBean.getAktualnostStavu());
		boolean stavPri = "2".equalsIgnoreCase(prijezdSearchBean.getAktualnostStavu());
		
		// Thirty-seven flags whose positions must match the conditional parts of
		// SQL_SEARCH_PRIJEZDY in order; adding a filter means inserting its flag at the matching
		// position. For the period, at most one of the three flags is true: both bounds, only
		// from, or only to. The signed-agreement filters likewise let "A" and "N" exclude each
		// other. The flag for getOsobyPrijezdy is off only for "2".
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_PRIJEZDY, new boolean[]{
				prijezdSearchBean.getStpoIdno()!= null,
				prijezdSearchBean.getStpsIdno()!= null,
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getJmeno()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPrijmeni()),
				prijezdSearchBean.getZastIdno() != null,
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getFinancovani()),
				stavPred,
				stavPo,
				stavPri,
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getRokPrijezdu()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getOsCislo()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getFakultaKoordinatora()),
				!"2".equals(prijezdSearchBean.getOsobyPrijezdy()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getRodneCislo()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getTypVyjezdu()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getSemestrPredmetu()),
				prijezdSearchBean.getStatIdno() != null,
				prijezdSearchBean.getSkolaIdno() != null,
				prijezdSearchBean.getObdobiOd() != null && prijezdSearchBean.getObdobiDo() != null,
				prijezdSearchBean.getObdobiOd() != null && prijezdSearchBean.getObdobiDo() == null,
				prijezdSearchBean.getObdobiOd() == null && prijezdSearchBean.getObdobiDo() != null,
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPrvniSemestrStudia()),
				prijezdSearchBean.isJenProdlouzenaStudia(),
				prijezdSearchBean.isJenZaznamySKontaktnimUradem(),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getVizumKontaktniUrad()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPracZkr()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getDelkaPrijezdu()) && "V".equalsIgnoreCase(prijezdSearchBean.getDelkaPrijezdu()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getDelkaPrijezdu()) && "J".equalsIgnoreCase(prijezdSearchBean.getDelkaPrijezdu()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getVirtualniMobilita()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getTypMobility()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getSoucastiEWP()),	
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPodepsaneLA()) && "A".equals(prijezdSearchBean.getPodepsaneLA()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPodepsaneLA()) && "N".equals(prijezdSearchBean.getPodepsaneLA()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPodepsaneCHLA()) && "A".equals(prijezdSearchBean.getPodepsaneCHLA()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPodepsaneCHLA()) && "N".equals(prijezdSearchBean.getPodepsaneCHLA()),				
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getFakultaPracovisteZabezpecujiciMobilitu()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getDruhMobility())
			});

		// For each coordinator kind: "0" adds nothing, "1" requires the coordinator in either
		// column, and "2" requires neither column to hold them. Any other value, null included,
		// requires an empty column. Example: iCoord "1" with dCoord "0" adds one condition. The
		// coordinator id is bound from the bean property koordinatorUcitIdno. Under SQL rules,
		// "<>" is not true for NULL columns, so value "2" also excludes rows with an empty
		// coordinator column.
		String podminkyProKoordinatory = "";
		if (!"0".equals(prijezdSearchBean.getiCoord())) {
			podminkyProKoordinatory += "\n and " + (
				"1".equals(prijezdSearchBean.getiCoord()) ?
					" (p.UCITIDNO_IC_ADMINISTRACE = :koordinatorUcitIdno OR p.UCITIDNO_IC_PODPIS = :koordinatorUcitIdno)"
				: "2".equals(prijezdSearchBean.getiCoord()) ?
					"(p.UCITIDNO_IC_ADMINISTRACE <> :koordinatorUcitIdno AND p.UCITIDNO_IC_PODPIS <> :koordinatorUcitIdno)"
				:
					"(p.UCITIDNO_IC_ADMINISTRACE IS NULL OR p.UCITIDNO_IC_PODPIS IS NULL)");
		}
		if (!"0".equals(prijezdSearchBean.getdCoord())) {
			podminkyProKoordinatory += "\n and " + (
				"1".equals(prijezdSearchBean.getdCoord()) ?
					" (p.UCITIDNO_DC_ADMINISTRACE = :koordinatorUcitIdno OR p.UCITIDNO_DC_PODPIS = :koordinatorUcitIdno)"
				: "2".equals(prijezdSearchBean.getdCoord()) ?
					"(p.UCITIDNO_DC_ADMINISTRACE <> :koordinatorUcitIdno AND p.UCITIDNO_DC_PODPIS <> :koordinatorUcitIdno)"
				:
					"(p.UCITIDNO_DC_ADMINISTRACE IS NULL OR p.UCITIDNO_DC_PODPIS IS NULL)");
		}

		// replaceAll treats the replacement as a regex replacement string. The text built above
		// uses only literals without $ or backslash, so it is inserted as written.
		sql = sql.replaceAll("--KOORDCONDITIONS", podminkyProKoordinatory);

		// Value "1" keeps the search to stays. Anything else, null included, appends a union with
		// persons who have no stay, filtered by the four person criteria in template order.
		if (!"1".equals(prijezdSearchBean.getOsobyPrijezdy())) {
			//pokud se bude prohledavat i mimo prijezdy, tak se k sql dotazu unionem pridaji osoby bez prijezdu
			String sqlOsobyBezPrijezdu = null; 
			sqlOsobyBezPrijezdu = "\n union \n";
			sqlOsobyBezPrijezdu += SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_OSOBY_BEZ_PRIJEZDU, new boolean[]{
				prijezdSearchBean.getStpoIdno()!= null,
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getJmeno()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getPrijmeni()),
				!HelperFunctions.isEmptySearch(prijezdSearchBean.getRodneCislo())
			});
	
			// The parsed template is used as a regex replacement string, so it must contain no $
			// or backslash.
			sql = sql.replaceAll("--OSOBY_BEZ_PRIJEZDU", sqlOsobyBezPrijezdu);
		}

		// Each ordering passes through platneRazeni, so anything that is not a plain column list
		// becomes null. Only razeni1 decides whether ORDER BY is added. Example: "prijmeni asc"
		// with an invalid razeni2 gives "ORDER BY prijmeni asc". With razeni1 invalid, the marker
		// stays and no ORDER BY is added.
		String razeni1 = platneRazeni(prijezdSearchBean.getRazeni1());
		String razeni2 = platneRazeni(prijezdSearchBean.getRazeni2());
		String razeni3 = platneRazeni(prijezdSearchBean.getRazeni3());
		if (!HelperFunctions.isEmpty(razeni1)) {
			sql = sql.replace(
				"--RAZENIVYSLEDKU",
				"  ORDER BY " + razeni1 +
				(!HelperFunctions.isEmptySearch(razeni2) ? ", " + razeni2 : "") +
				(!HelperFunctions.isEmptySearch(razeni3) ? ", " + razeni3 : "")
			);
		}


		// Parameters are resolved by bean property name, so every :name in the assembled SQL needs
		// a matching getter on the search bean.
		return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(prijezdSearchBean)), osobaStudiumMapper);
	}

	/** Vraci razeni, je-li to jen seznam nazvu sloupcu s volitelnym smerem, jinak null */
	public static String platneRazeni(String razeni) {
		// One item is a column name of letters, digits, _, ., $ or #, optionally followed by asc
		// or desc and then nulls first or nulls last. Items are comma-separated, matched
		// case-insensitively, and the whole trimmed string must match. Example: "p.prijmeni DESC
		// NULLS LAST, jmeno" is returned trimmed, while "prijmeni)" or an empty string give null.
		String sloupec = "[a-z0-9_.$#]+(\\s+(asc|desc))?(\\s+nulls\\s+(first|last))?";
		return razeni != null && razeni.trim().matches("(?i)" + sloupec + "(\\s*,\\s*" + sloupec + ")*")
			? razeni.trim() : null;
	}

	@Override
	public PrijezdStudium selectPrijezdStudium(long stpsIdno) {
		// Value "1" keeps the union with persons without stays out. The study is returned only
		// when exactly one row matches, otherwise null.
		PrijezdSearchBean prijezdSearchBean = new PrijezdSearchBean();
		prijezdSearchBean.setStpsIdno(stpsIdno);
		prijezdSearchBean.setOsobyPrijezdy("1");
		List<PrijezdOsobaStudium> list = searchPrijezdy(prijezdSearchBean);
		return list.size() == 1 ? list.get(0).getStudium() : null;
	}

	@Override
	public PrijezdOsobaStudium selectPrijezdOsobaStudium(long stpsIdno) {
		// Same single-stay search as above, but returns the whole row rather than just its study.
		PrijezdSearchBean prijezdSearchBean = new PrijezdSearchBean();
		prijezdSearchBean.setStpsIdno(stpsIdno);
		prijezdSearchBean.setOsobyPrijezdy("1");
		List<PrijezdOsobaStudium> list = searchPrijezdy(prijezdSearchBean);
		return list.size() == 1 ? list.get(0) : null;
	}
	
	@Override
	public List<PrijezdOsobaStudium> selectPrijezdStudiaByOsCislo(String osCislo) {
		PrijezdSearchBean prijezdSearchBean = new PrijezdSearchBean();
		// Returns every stay linked to the given personal number, in template order since no
		// ordering is set.
		prijezdSearchBean.setOsCislo(osCislo);
		prijezdSearchBean.setOsobyPrijezdy("1");
		return searchPrijezdy(prijezdSearchBean);
	}
	
	@Override
	public List<PrijezdOsobaStudium> selectStudiaByOsoba(long stpoIdno) {
		PrijezdSearchBean prijezdSearchBean = new PrijezdSearchBean();
		prijezdSearchBean.setStpoIdno(stpoIdno);
		// Value "2" both turns on the union with persons without stays and switches off the flag
		// that depends on it, so the person appears even without any stay.
		prijezdSearchBean.setOsobyPrijezdy("2");
		// bez razeni
		return searchPrijezdy(prijezdSearchBean);
	}
	
	@Override
	public List<Map<String, Object>> selectNaseStudium(String osCislo, String lang) {
		// The statement expects five positional parameters: lang three times, then osCislo twice.
		return getJdbcTemplate().queryForList(SQL_SELECT_NASE_STUDIUM, lang, lang, lang, osCislo, osCislo);
	}

	/** Vraci nejblizsi plany pro prijezd */
	@Override
	public List selectNejblizsiPlany(long stpsIdno, String lang) {
		// Eleven positional parameters: lang five times, the stay key, then lang five more times.
		// Their count and order must match the markers in the statement.
		return getJdbcTemplate().queryForList(SQL_SELECT_NEJBLIZSI_PLANY, lang, lang, lang, lang, lang, stpsIdno, lang, lang, lang, lang, lang);
	}

	//***************************************************
	// operace s virtualnimi useky prijezdu
	//***************************************************
	@Override
	public List<PrijezdVirtualniUsek> selectVirtualniCastiPrijezdu(long stpsidno) {
		// Every row is mapped by virtualniCastPrijezduMapper into a PrijezdVirtualniUsek.
		return getJdbcTemplate().query(SQL_SELECT_PRIJEZD_VIRTUALNI_CASTI, new Object[]{stpsidno}, virtualniCastPrijezduMapper);
	}

	@Override
	public void insertVirtualniUsekPrijezdu(PrijezdVirtualniUsek prijezdVirtualniUsek) {
		// Virtual parts are written through the proxy named template, with parameters taken from
		// bean properties.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PRIJEZD_VIRTUALNI_CAST, new BeanPropertySqlParameterSource(prijezdVirtualniUsek));

		if (isDebugEnabled) logger.debug("Uspesne pridano: PrijezdVirtualniUsek: " + prijezdVirtualniUsek);
	}

	@Override
	public void updateVirtualniUsekPrijezdu(PrijezdVirtualniUsek prijezdVirtualniUsek) {
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PRIJEZD_VIRTUALNI_CAST, new BeanPropertySqlParameterSource(prijezdVirtualniUsek));
		if (isDebugEnabled) logger.debug("Uspesne updatovano: PrijezdVirtualniUsek" + prijezdVirtualniUsek);
	}

	@Override
	public void deleteVirtualniUsekPrijezdu(long stpvidno) {
		// Deletes the virtual part by its own key under the name p_stpvidno.
		Map<String, Object> m = new HashMap<>(2);
		m.put("p_stpvidno", stpvidno);
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_PRIJEZD_VIRTUALNI_CAST, m);
		if (isDebugEnabled) logger.debug("Uspesne smazano: deleteVirtualniUsekPrijezdu");
	}

	//***************************************************
	// hledani predmetu
	//***************************************************
	@Override
	public List searchPredmety(String fakulta, String pracoviste, String predmet, String rok, String lang, boolean jenNabizeneKPrijezdu) {
		// The single flag keeps the condition limiting results to subjects offered for incoming
		// stays.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_PREDMETY, new boolean[]{
			jenNabizeneKPrijezdu
		});
		// Faculty, department and subject search texts are converted with fnCsToUpperAsc before
		// binding. Year and language are passed unchanged.
		Map pars = new HashMap<>(9);
		pars.put("par_fakulta", HelperFunctions.fnCsToUpperAsc(fakulta));
		pars.put("par_pracoviste", HelperFunctions.fnCsToUpperAsc(pracoviste));
		pars.put("par_predmet", HelperFunctions.fnCsToUpperAsc(predmet));
		pars.put("par_rok_varianty", rok);
		pars.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	//***************************************************
	// prilohy prijezdu
	//***************************************************
	/** Ulozi prilohu (obsah a nazev) k prijezdu */
	@Override
	public void updatePriloha(PrijezdStudium prijezdStudium) {
		Connection conn = null;
		PreparedStatement cs = null;
		try {
			// Takes a connection straight from the DataSource, turns off auto-commit and commits
			// on its own instead of going through a Spring template.
			conn = getDataSource().getConnection();
			conn.setAutoCommit(false);
			cs = conn.prepareStatement(" UPDATE studenti_prijezdy_studia vsz     SET vsz.PRILOHA = ? ,         vsz.PRILOHA_NAZEV = ?   WHERE vsz.stpsidno = ? ");
			// The stream length comes from getPrilohaVelikost, so it must be non-null and match
			// the stream content. Its value is narrowed to int.
			cs.setBinaryStream(1, prijezdStudium.getPrilohaBlob(), prijezdStudium.getPrilohaVelikost().intValue());
			cs.setString(2, prijezdStudium.getPrilohaNazev());
			cs.setLong(3, prijezdStudium.getStpsIdno());
			cs.execute();
			conn.commit();
		} catch (Exception e) {
			// Any failure, SQL or not, reaches the caller wrapped in a plain RuntimeException
			// rather than a Spring DataAccessException.
			throw new RuntimeException(e);
		} finally {
			// JdbcUtils ignores null arguments and swallows errors on close, so this also runs
			// when the connection was never opened.
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public int smazPrilohu(Long stpsIdno) {
		Map params = new HashMap<>(1);
		params.put("stpsIdno", stpsIdno);
		// Returns the number of rows changed, 0 when the stay key does not exist.
		return getNamedParameterJdbcTemplate().update(
			"UPDATE studenti_prijezdy_studia vsz SET vsz.PRILOHA = null , vsz.PRILOHA_NAZEV = null WHERE vsz.stpsidno = :stpsIdno",
			params);
	}

	/** Vraci mapu s obsahem prilohy (priloha) a jejim nazvem (priloha_nazev) */
	@Override
	public Map selectPrilohaSoubor(Long stpsIdno) {
		Map result = null;
		try {
			Map params = new HashMap<>(1);
			params.put("stpsIdno", stpsIdno);
			// Null when the stay has no row. The map holds the content stream under "priloha" and
			// the name under "priloha_nazev".
			result = (Map) getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PRILOHA_SOUBOR, params, prilohaMapper);
			return result;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/** Presune prijezdy z jednoho zaznamu osoby k jinemu zaznamu osoby */
	@Override
	public void presunPrijezduKZaznamuOsoby(Long stpoidnoPresunK, Long stpoidnoPresunDd) {
		Connection conn = null;
		PreparedStatement cs = null;
		try {
			// Uses the proxy connection and commits explicitly, since auto-commit is turned off
			// before the call.
			conn = getProxyJdbcTemplate().getProxyConnection();
			conn.setAutoCommit(false);
			cs = conn.prepareStatement("call install2.PR_PRESUN_VYJEZDU_K_OSOBE(:p_stpoidnoPresunK,:p_stpoidnoPresunDd)");
			// The call is cancelled if it takes longer than 90 seconds.
			cs.setQueryTimeout(90);
			// Parameters are set by position, 1 and 2, in the order the markers appear in the
			// call. A null id is sent as a typed SQL NULL.
			if (stpoidnoPresunK != null) {
				cs.setLong(1, stpoidnoPresunK);
			} else {
				cs.setNull(1, Types.INTEGER);
			}
			if (stpoidnoPresunDd != null) {
				cs.setLong(2, stpoidnoPresunDd);
			} else {
				cs.setNull(2, Types.INTEGER);
			}
			cs.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			// SQL errors are translated through DAOUtils with the method name, while anything else
			// is wrapped in RuntimeException.
			throw DAOUtils.translate("presunPrijezduKZaznamuOsoby", "", e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
		}
	}

	/** Vraci hodnotu sloupce jako Long, pro null nebo 0 vraci null */
	public static Long getLong(ResultSet rs, String name) throws SQLException {
		// getObject separates a NULL column from a stored 0, and both map to null. Example: 42
		// gives 42, while 0 or NULL give null.
		return rs.getObject(name) != null && rs.getLong(name) != 0L ? Long.valueOf(rs.getLong(name)) : null;
	}
	
	
	/**
	 * Raw-typed mapper that fills a new PrijezdVirtualniUsek from the current row.
	 */
	public static final RowMapper virtualniCastPrijezduMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			PrijezdVirtualniUsek prijezdVirtualniUsek = new PrijezdVirtualniUsek();
			prijezdVirtualniUsek.loadFromResultSet(resultSet);
			return prijezdVirtualniUsek;	
		}
	};

	/**
	 * Flag columns become true only for "A"; any other value, including NULL, gives false.
	 */
	public static final RowMapper<PrijezdPredmet> prijezdPredmetMapper = new RowMapper<PrijezdPredmet>() {
		@Override
		public PrijezdPredmet mapRow(ResultSet resultSet, int i) throws SQLException {
			PrijezdPredmet bean = new PrijezdPredmet();
			bean.setKatedra(resultSet.getString("prac_zkr"));
			bean.setRokVarianty(resultSet.getString("rok_varianty"));
			bean.setSemestr(resultSet.getString("semestr"));
			bean.setStpsIdno(resultSet.getLong("stpsidno"));
			bean.setZkrPredm(resultSet.getString("zkr_predm"));
			bean.setNadrazenaFakulta(resultSet.getString("nadrazena_fakulta"));
			bean.setZadaniPredmetu(resultSet.getString("zadani_predmetu"));
			bean.setDuvodZmeny(resultSet.getString("duvod_zmeny"));
			// getObject is checked first because getLong returns 0 for NULL, and a missing link
			// must stay null.
			bean.setStpeidno(resultSet.getObject("stpeidno") != null ? Long.valueOf(resultSet.getLong("stpeidno")) : null);
			bean.setNabizetProPrijezdovaStudia("A".equals(resultSet.getString("NABIZET_PRIJEZDY_ECTS")));
			bean.setZadaniPredmetuDuvodZmeny(resultSet.getString("ZADANI_PREDMETU_DUVOD_ZMENY"));
			bean.setZadaniPredmetuVysvetleni(resultSet.getString("ZADANI_PREDMETU_VYSVETLENI"));
			bean.setNazev(resultSet.getString("nazev"));
			bean.setVirtualniMobilita("A".equals(resultSet.getString("VIRTUALNI_MOBILITA")));
			bean.setVirtualniMobilitaPopis(resultSet.getString("VIRTUALNI_MOBILITA_POPIS"));
			bean.setVysvetleniNeuznaniKreditu(resultSet.getString("VYSVETLENI_NEUZNANI_KREDITU"));
			// These three columns are optional. If kreditu is missing, the exception skips the two
			// teaching flags too, even when the query has them.
			try {
				bean.setKreditu(resultSet.getInt("kreditu"));
				bean.setVyukaZS("A".equals(resultSet.getString("vyuka_zs")));
				bean.setVyukaLS("A".equals(resultSet.getString("vyuka_ls")));
			} catch (SQLException e) {
				// volitelne sloupce, chybi-li v dotazu, zustanou nenastavene
			}
			return bean;
		}
	};

	public static final RowMapper<PrijezdPredmetEWP> prijezdPredmetEWPMapper = new RowMapper<PrijezdPredmetEWP>() {
		@Override
		public PrijezdPredmetEWP mapRow(ResultSet resultSet, int i) throws SQLException {
			return new PrijezdPredmetEWP().loadFromResultSet(resultSet);
		}
	};

	public static final RowMapper<PrijezdPredmetDomaciEWP> prijezdPredmetDomaciEWPMapper = new RowMapper<PrijezdPredmetDomaciEWP>() {
		@Override
		public PrijezdPredmetDomaciEWP mapRow(ResultSet resultSet, int i) throws SQLException {
			return new PrijezdPredmetDomaciEWP().loadFromResultSet(resultSet);
		}
	};

	public static final RowMapper<PrijezdPredmetDomaci> prijezdPredmetDomaciMapper = new RowMapper<PrijezdPredmetDomaci>() {
		@Override
		public PrijezdPredmetDomaci mapRow(ResultSet resultSet, int i) throws SQLException {
			// getLong and getDouble return 0 for NULL columns, so a missing credit count reads as
			// 0.0.
			PrijezdPredmetDomaci bean = new PrijezdPredmetDomaci();
			bean.setSppdidno(resultSet.getLong("SPPDIDNO"));
			bean.setStpsidno(resultSet.getLong("stpsidno"));
			bean.setPracZkr(resultSet.getString("prac_zkr"));
			bean.setZkrPredm(resultSet.getString("zkr_predm"));
			bean.setRokVarianty(resultSet.getString("rok_varianty"));
			bean.setSemestr(resultSet.getString("semestr"));
			bean.setZkratkaDomacihoPredmetu(resultSet.getString("zkratka_predm"));
			bean.setAnNazevDomacihoPredmetu(resultSet.getString("nazev_an"));
			bean.setPocetKredituDomacihoPredmetu(resultSet.getDouble("poc_kred"));
			return bean;
		}
	};

	public static final RowMapper<PrijezdOsoba> prijezdOsobaMapper = new RowMapper<PrijezdOsoba>() {
		@Override
		public PrijezdOsoba mapRow(ResultSet resultSet, int i) throws SQLException {
			// Used by every single-person lookup; the bean fills itself from the row.
			return new PrijezdOsoba().loadFromResultSet(resultSet);
		}
	};

	public static final RowMapper<PrijezdAktualizaceEWP> aktualizaceEWPMapper = new RowMapper<PrijezdAktualizaceEWP>() {
		@Override
		public PrijezdAktualizaceEWP mapRow(ResultSet resultSet, int i) throws SQLException {
			// Maps the single row returned by the last-EWP-update query.
			return new PrijezdAktualizaceEWP().loadFromResultSet(resultSet);
		}
	};

	/**
	 * One stateless instance is reused by selectPrilohaSoubor.
	 */
	private PrilohaMapper prilohaMapper = new PrilohaMapper();

	private static class PrilohaMapper implements RowMapper {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			Map map = new HashMap<>(2);
			try {
				// The blob content is passed through DeferrableFile with a limit of 10 × 1024 ×
				// 1024 bytes, and the caller receives its input stream.
				Blob blob = rs.getBlob("priloha");
				// obsah do 10 MB
				map.put("priloha", new DeferrableFile(10485760, blob.getBinaryStream()).getInputStream());
			} catch (IOException e) {
				// An IOException is rethrown as SQLException so the JDBC template translates it
				// like any other database error.
				throw new SQLException("IO exception reading blob", e);
			}
			map.put("priloha_nazev", rs.getString("priloha_nazev"));
			return map;
		}
	}

}
