/*
 * Reads and writes student request records through Spring JDBC, along with their per-subject
 * entries, subject recognition proposals, parameter values and downloadable form files. Most SQL
 * comes from the public static string fields. Several calls pass that text and a boolean array to
 * SQLConditionalQueryUtils.parseConditionalQuery before running it. Named parameters are bound
 * either from a bean's getters through BeanPropertySqlParameterSource or from a hand-built map.
 * selectZadostStudenta assembles one full request by calling selectZadosti, then
 * selectZaznamZeSpisovkyInfo, then selectZadostNaPredmety. Writes go through the proxy
 * named-parameter template and reads mostly through the plain one.
 */
package cz.zcu.stag.rwdao.zadosti;

import cz.zcu.javabeans.SouborKeStazeniBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.zadosti.parametry.HodnotaParametru;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.PredmetStudPlanu;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.IOException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class ZadostiStudentaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ZadostiStudentaDAO {

	private static final Logger LOGGER = Logger.getLogger(ZadostiStudentaDAOImpl.class);
	/**
	 * Evaluated once when the class is initialised, so a later change of the logger level does not
	 * affect the debug guard in insertZadostiNaPredmety.
	 */
	private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

	/**
	 * Shared by selectZadostNaPredmety and selectZadostNaPredmet; each row is turned into an
	 * object by VyplnenaZadostNaPredmet's ResultSet constructor.
	 */
	private static final RowMapper<VyplnenaZadostNaPredmet> STUDENTI_ZADOSTI_NA_PREDMETY_ROW_MAPPER = (rs, rowNum) -> new VyplnenaZadostNaPredmet(rs);

	/**
	 * These SQL texts start as null and this class only reads them, so each must be assigned
	 * before any method that uses it is called.
	 */
	public static String SQL_SELECT_TYPY_ZADOSTI;
	public static String SQL_UPDATE_ZADOST;
	public static String SQL_UPDATE_ZADOST_PODEIDNO;
	public static String SQL_INSERT_ZADOST;
	public static String SQL_SELECT_ZADOSTI;
	public static String SQL_SELECT_ABSOL_PREDMETY_PREDCH_STUDII_STUDENTA;
	public static String SQL_SELECT_PREDMETY_ST_PLANU_STUDENTA;
	public static String SQL_SELECT_PREDMETY_VYCERPANE_POKUSY_ZKOUSKY;
	public static String SQL_SELECT_SPAROVANE_PREDMETY_K_UZNANI;
	public static String SQL_SELECT_ZADOST_NA_PREDMETY;
	public static String SQL_INSERT_ZADOST_NA_PREDMETY;
	public static String SQL_DELETE_ZADOST_NA_PREDMETY;
	public static String SQL_UPDATE_ZADOST_NA_PREDMETY;
	public static String SQL_INSERT_PREDMET_K_UZNANI;
	public static String SQL_UPDATE_ROZHODNUTI_O_UZNANI_PREDMETU;
	public static String SQL_UPDATE_STAV_PREDMETU_K_UZNANI;
	public static String SQL_UPDATE_VYJADRENI_K_UZNANI_PREDMETU;
	public static String SQL_DELETE_PREDMET_K_UZNANI;
	public static String SQL_SELECT_PRED_MIMO_ST_PLAN_STUDENTA;
	public static String SQL_UPDATE_CIZI_PREDMET;
	public static String SQL_UPDATE_DUVOD_ROZHODNUTI_O_UZNANI;
	public static String SQL_UPDATE_BLOKACE_UPRAV;
	public static String SQL_UPDATE_PODANI_ODVOLANI;
	public static String SQL_SELECT_HODNOTA_PARAMETRU;
	public static String SQL_SELECT_HODNOTA_PARAMETRU_2;
	public static String SQL_INSERT_HODNOTA_PARAMETRU;
	public static String SQL_UPDATE_HODNOTA_PARAMETRU;
	public static String SQL_DELETE_HODNOTA_PARAMETRU;
	public static String SQL_UPDATE_PREDMETY_DO_STAVU_CEKA_SE_NA_GARANTA;
	public static String SQL_SELECT_SPISOVKA_K_ZADOSTI;
	public static String SQL_SELECT_SOUBOR_S_FORMULAREM;

	/**
	 * Vyhleda seznam typu zadosti
	 * @return Seznam typu studentkych zadosti
	 */
	@Override
	public List<TypZadostiStudenta> selectTypyZadosti() {
		return getJdbcTemplate().query(ZadostiStudentaDAOImpl.SQL_SELECT_TYPY_ZADOSTI, typZadostiMapper);
	}

	/**
	 * Vrati seznam vyhledanych ZadostStudentaFullInfo podle zadanych kriterii
	 * @param searchBean Parametry vyhledani
	 * @return Seznam ZadostStudentaFullInfo
	 */
	@Override
	public List<ZadostStudentaFullInfo> selectZadosti(ZadostiSearchBean searchBean) {
		// The flags are built from the search bean in a fixed order, so inserting or reordering
		// one shifts the position of every later flag. Text criteria count only when
		// HelperFunctions.isEmptySearch rejects them. The print-state and pickup-notice filters
		// are on only for the exact codes "01" or "02", and a null code sets both flags false. The
		// deferred-requests flag is the negation of isVcetneOdlozenychZadosti.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_SELECT_ZADOSTI
			, new boolean[] { !HelperFunctions.isEmptySearch(searchBean.getOsCislo())
				, !HelperFunctions.isEmptySearch(searchBean.getPrijmeni())
				, !HelperFunctions.isEmptySearch(searchBean.getJmeno())
				, searchBean.getStavZadosti() != null
				, searchBean.isJenNevyrizene()
				, searchBean.isJenStudujici()
				, !HelperFunctions.isEmptySearch(searchBean.getFakulta())
				, searchBean.getStzaIdno() != null
				, searchBean.isJenCekaSeNaMe()
				, searchBean.getTyzaIdno() != null
				, !HelperFunctions.isEmptySearch(searchBean.getTypStudia())
				, !HelperFunctions.isEmptySearch(searchBean.getFormaStudia())
				, "01".equals(searchBean.getStavTiskuRozhodnuti())
				, "02".equals(searchBean.getStavTiskuRozhodnuti())
				, "01".equals(searchBean.getVyzvaKVyzvednutiRozhodnuti())
				, "02".equals(searchBean.getVyzvaKVyzvednutiRozhodnuti())
				, searchBean.getDatumPodaniOd() != null
				, searchBean.getDatumPodaniDo() != null
				, !searchBean.isVcetneOdlozenychZadosti()
				, searchBean.isJenMojiStudenti()
				});
		// Named parameters in the SQL are resolved from the search bean's properties, so each
		// placeholder needs a matching getter on ZadostiSearchBean.
		return getProxyNamedParameterJdbcTemplate().query(sql
				, new BeanPropertySqlParameterSource(searchBean), zadostFullMapper);
	}

	@Override
	public ZadostStudenta selectZadostStudenta(long stzaIdno) {
		// Non-positive ids short-circuit to null without touching the database.
		if (stzaIdno <= 0) {
			return null;
		} else {
			List<ZadostStudentaFullInfo> zadostStudentaFullInfos = selectZadosti(new ZadostiSearchBean(stzaIdno));
			// A request is used only when the search returns exactly one row; zero rows or several
			// rows both yield null.
			ZadostStudentaFullInfo zadost = zadostStudentaFullInfos != null && zadostStudentaFullInfos.size() == 1 ? zadostStudentaFullInfos.get(0) : null;
			if (zadost != null) {
				// The registry lookup runs only when the request has a podeidno. A missing
				// registry row leaves both registry fields unset instead of failing.
				if (zadost.getPodeidno() != null) {
					Map spisovkaInfo = selectZaznamZeSpisovkyInfo(zadost.getPodeidno());
					if (spisovkaInfo != null) {
						zadost.setSpisovkaCisloJednaci((String) spisovkaInfo.get("spis_cislo_jednaci"));
						zadost.setSpisovkaCisloPisemnosti((String) spisovkaInfo.get("spis_cislo_pisemnosti"));
					}
				}

				// Per-subject entries are loaded last and attached to the same object, so the
				// caller gets the request, registry numbers and subjects together.
				List<VyplnenaZadostNaPredmet> zadostiNaPredmety = selectZadostNaPredmety(stzaIdno);
				zadost.setZadostiNaPredmety(zadostiNaPredmety);
			}
			return zadost;
		}
	}

	@Override
	public Map selectZaznamZeSpisovkyInfo(long podeidno) {
		Map result = null;
		try {
			Map params = new HashMap(1);
			params.put("p_podeidno", podeidno);
			// queryForMap signals zero rows with EmptyResultDataAccessException, which is turned
			// into null below. More than one row still raises an exception to the caller.
			result = getProxyNamedParameterJdbcTemplate().queryForMap(ZadostiStudentaDAOImpl.SQL_SELECT_SPISOVKA_K_ZADOSTI, params);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Aktualizuje udaje zadosti.
	 * @param zadostStudenta Zadost studenta
	 * @return Pocet ovlivnenych radku - ocekava se 0x nebo 1x
	 */
	@Override
	public int update(ZadostStudenta zadostStudenta) {
		LOGGER.info("Aktualizuji žádost", zadostStudenta);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_ZADOST
				, new BeanPropertySqlParameterSource(zadostStudenta));
	}

	@Override
	public int updatePodeidno(ZadostStudenta zadostStudenta) {
		LOGGER.info("Aktualizuji PODEIDNO zadosti", zadostStudenta);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_ZADOST_PODEIDNO
				, new BeanPropertySqlParameterSource(zadostStudenta));
	}

	/**
	 * Vlozi novou zadost do databaze
	 * @param zadostStudenta Zadost studenta
	 * @return Pocet ovlivnenych radku - ocekava se 0x nebo 1x
	 */
	@Override
	public int insert(ZadostStudenta zadostStudenta) {
		if (zadostStudenta.getStzaIdno() == null) {
			// When the caller supplies no id, a new one is taken from the STZA_SEQ sequence and
			// written back into the passed bean, so after this call the caller can read the id it
			// was stored under.
			zadostStudenta.setStzaIdno(getJdbcTemplate().queryForObject("SELECT STZA_SEQ.NEXTVAL FROM dual", Long.class));
		}
		LOGGER.info("Vkládám novou žádost studenta", zadostStudenta);
		// The insert binds from the bean after the id has been set, so the sequence value is the
		// one inserted.
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_INSERT_ZADOST
				, new BeanPropertySqlParameterSource(zadostStudenta));
	}

	@Override
	public int prevedPredmetyDoStavuCekaSeNaGaranta(long stzaIdno) {
		Map params = new HashMap(1);
		params.put("p_stzaidno", stzaIdno);
		LOGGER.info("Prevadim predmety do stavu 'Ceka se na garanta'", params);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_PREDMETY_DO_STAVU_CEKA_SE_NA_GARANTA
				, params);
	}

	@Override
	public int deleteZadostStudenta(long stzaIdno) {
		Map params = new HashMap(1);
		params.put("stzaIdno", stzaIdno);
		LOGGER.info("Mazu zadost studenta", params);
		// The delete is inline SQL on vstudenti_zadosti keyed only by stzaidno; the returned row
		// count is 0 when no such request exists.
		return getProxyNamedParameterJdbcTemplate().update("delete from vstudenti_zadosti where stzaidno = :stzaIdno"
				, params);
	}

	/**
	 * Instance row mappers are created when the DAO object is constructed, so they exist before
	 * any query method can run even though they are declared below some of those methods.
	 */
	private RowMapper typZadostiMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TypZadostiStudenta().loadFromResultSet(rs);
		}
	};

	private RowMapper<ZadostStudentaFullInfo> zadostFullMapper = new RowMapper<ZadostStudentaFullInfo>() {
		@Override
		public ZadostStudentaFullInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new ZadostStudentaFullInfo().loadFromResultSet(rs);
		}
	};


	//
	//	Za domacimi predmety
	//

	private RowMapper absolPredmetyPredchStudMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Rows from the earlier-studies query are read with loadFromResultSet2, not
			// loadFromResultSet.
			return new AbsolPredmetDomaci().loadFromResultSet2(rs);
		}
	};

	@Override
	public List<AbsolPredmetDomaci> selectAbsolvovanePredmetyPredchStudiiStudenta(String osCislo, String lang) {
		List result = null;
		Map params = new HashMap(2);
		params.put("p_os_cislo", osCislo);
		params.put("p_lang", lang);
		result = getNamedParameterJdbcTemplate().query(ZadostiStudentaDAOImpl.SQL_SELECT_ABSOL_PREDMETY_PREDCH_STUDII_STUDENTA, params, absolPredmetyPredchStudMapper);
		return result;
	}


	//
	//  Za predmety studijniho planu
	//

	private RowMapper predmetyStudPlanuMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PredmetStudPlanu().loadFromResultSet(rs);
		}
	};

	@Override
	public List<PredmetStudPlanu> selectPredmetyStudijnihoPlanuStudenta(String osCislo, String lang) {
		List result = null;
		Map params = new HashMap(2);
		params.put("p_os_cislo", osCislo);
		params.put("p_lang", lang);
		result = getNamedParameterJdbcTemplate().query(ZadostiStudentaDAOImpl.SQL_SELECT_PREDMETY_ST_PLANU_STUDENTA, params, predmetyStudPlanuMapper);
		return result;
	}

	@Override
	public List<PredmetStudPlanu> selectPredmetyMimoStudPlanStudenta(String pracZkr, String zkrPredm, String osCislo, String lang) {
		List result = null;
		Map params = new HashMap(4);
		params.put("p_os_cislo", osCislo);
		params.put("p_lang", lang);
		// Both subject codes are passed through HelperFunctions.fnCsToUpperAsc before binding,
		// while osCislo and lang are bound unchanged.
		params.put("p_prac_zkr", HelperFunctions.fnCsToUpperAsc(pracZkr));
		params.put("p_zkr_predm", HelperFunctions.fnCsToUpperAsc(zkrPredm));
		// Results reuse predmetyStudPlanuMapper, so this query must return the columns
		// PredmetStudPlanu.loadFromResultSet reads.
		result = getNamedParameterJdbcTemplate().query(ZadostiStudentaDAOImpl.SQL_SELECT_PRED_MIMO_ST_PLAN_STUDENTA, params, predmetyStudPlanuMapper);
		return result;
	}


	//
	//  Navrhy k uznani
	//

	private RowMapper<NavrhKUznani> navrhKUznaniMapper = (rs, rowNum) -> new NavrhKUznani().loadFromResultSet(rs);

	@Override
	public List<NavrhKUznani> selectSparovanePredmetyKUznani(String stzaidno, boolean razeniProStudenta,
															 String ucitidno, String role, String lang) {
		// The first flag is true only for the role code "VY" and the second follows
		// razeniProStudenta; any other role, including null, turns the first flag off.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_SELECT_SPAROVANE_PREDMETY_K_UZNANI
				, new boolean[]{"VY".equals(role), razeniProStudenta});
		// Map.of rejects null values, so stzaidno, ucitidno and lang must all be non-null or this
		// line throws NullPointerException before any SQL runs.
		Map<String, Object> params = Map.of("p_stzaidno", stzaidno, "ucitidno", ucitidno, "p_lang", lang);
		return getNamedParameterJdbcTemplate().query(sql, params, navrhKUznaniMapper);
	}

	@Override
	public int insertPredmetKUznani(NavrhKUznani nku) {
		LOGGER.info("Vkladam predmet k uznani", nku);
		// The two flags report whether the proposal carries a foreign passed subject and whether
		// it carries a domestic one; both may be true, or both false.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_INSERT_PREDMET_K_UZNANI
				, new boolean[]{nku.getAbsolvovanyPredmetCizi() != null, nku.getAbsolvovanyPredmetDomaci() != null});
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(nku));
	}

	@Override
	public int updateRozhodnutiOUznaniPredmetu(NavrhKUznani nku) {
		LOGGER.info("Aktualizuji rozhodnuti o uznani predmetu", nku);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_ROZHODNUTI_O_UZNANI_PREDMETU
				, new BeanPropertySqlParameterSource(nku));
	}

	@Override
	public int updateStavPredmetuKUznani(NavrhKUznani nku) {
		LOGGER.info("Aktualizuji stav predmetu k uznani", nku);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_STAV_PREDMETU_K_UZNANI
				, new BeanPropertySqlParameterSource(nku));
	}

	@Override
	public int updateVyjadreniKUznaniPredmetu(NavrhKUznani nku) {
		LOGGER.info("Aktualizuji vyjadreni k uznani predmetu", nku);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_VYJADRENI_K_UZNANI_PREDMETU
				, new BeanPropertySqlParameterSource(nku));
	}

	@Override
	public int updateBlokaceUpravProStudenta(boolean blokaceUpravProStudenta, Long ucitidnoKVyjadreni, String stzaidno) {
		// Three named values are bound here: the block flag, the teacher id asked for a statement,
		// which may be null, and the request id.
		Map params = new HashMap(2);
		params.put("studentBlokaceUprav", blokaceUpravProStudenta);
		params.put("ucitidnoKVyjadreni", ucitidnoKVyjadreni);
		params.put("stzaidno", stzaidno);
		LOGGER.info("Blokuji ci odblokovavam upravy pro studenta", params);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_BLOKACE_UPRAV
				, params);
	}

	@Override
	public int podatOdvolani(String poznamkaKOdvolani, String stzaidno) {
		Map params = new HashMap(2);
		params.put("p_poznamka_k_odvolani", poznamkaKOdvolani);
		params.put("p_stzaidno", stzaidno);
		LOGGER.info("Podavam odvolani", params);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_PODANI_ODVOLANI
				, params);
	}

	@Override
	public void deletePredmetKUznani(NavrhKUznani nku) {
		LOGGER.info("Mazu predmet k uznani", nku);
		getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_DELETE_PREDMET_K_UZNANI, new BeanPropertySqlParameterSource(nku));
	}

	@Override
	public int updateCiziPredmet(NavrhKUznani nku) {
		LOGGER.info("Aktualizuji cizi predmet", nku);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_CIZI_PREDMET
				, new BeanPropertySqlParameterSource(nku));
	}

	@Override
	public int updateDuvodRozhodnutiOUznaniPredmetu(String duvodRozhodnutiNovy, NavrhKUznani nku) {
		LOGGER.info("Aktualizuji duvod rozhodnuti o uznani predmetu", nku);
		// Every bound value is taken from nku's properties.
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_DUVOD_ROZHODNUTI_O_UZNANI
				, new BeanPropertySqlParameterSource(nku));
	}


	//
	//  hodnoty parametru
	//

	@Override
	public HodnotaParametru selectHodnotaParametru(long stzacpidno, long stzaidno, long tyzaidno) {
		HodnotaParametru result = null;
		try {
			Map params = new HashMap(3);
			params.put("p_stzacpidno", stzacpidno);
			params.put("p_stzaidno", stzaidno);
			params.put("p_tyzaidno", tyzaidno);
			// Zero rows become null via the catch below. A second matching row raises an exception
			// that is not caught here.
			result = (HodnotaParametru) getNamedParameterJdbcTemplate().queryForObject(ZadostiStudentaDAOImpl.SQL_SELECT_HODNOTA_PARAMETRU, params, hodnotaParametruMapper);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	@Override
	public HodnotaParametru selectHodnotaParametru(String zkratka, long stzaidno, long tyzaidno) {
		HodnotaParametru result = null;
		try {
			Map params = new HashMap(3);
			params.put("p_zkratka", zkratka);
			params.put("p_stzaidno", stzaidno);
			params.put("p_tyzaidno", tyzaidno);
			result = (HodnotaParametru) getNamedParameterJdbcTemplate().queryForObject(ZadostiStudentaDAOImpl.SQL_SELECT_HODNOTA_PARAMETRU_2, params, hodnotaParametruMapper);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	@Override
	public Double selectCiselnaHodnotaParametru(String zkratka, long stzaidno, long tyzaidno) {
		HodnotaParametru hp = selectHodnotaParametru(zkratka, stzaidno, tyzaidno);
		if (hp != null) {
			// Null is returned both when no parameter row exists and when the row has no numeric
			// value, so callers cannot tell these cases apart.
			return hp.getCiselnaHodnota();
		}
		return null;
	}

	@Override
	public Date selectDatumovaHodnotaParametru(String zkratka, long stzaidno, long tyzaidno) {
		HodnotaParametru hp = selectHodnotaParametru(zkratka, stzaidno, tyzaidno);
		if (hp != null) {
			return hp.getDatumovaHodnota();
		}
		return null;
	}

	@Override
	public String selectTextovaHodnotaParametru(String zkratka, long stzaidno, long tyzaidno) {
		HodnotaParametru hp = selectHodnotaParametru(zkratka, stzaidno, tyzaidno);
		if (hp != null) {
			return hp.getTextovaHodnota();
		}
		return null;
	}

	@Override
	public int insertHodnotaParametru(HodnotaParametru hodnotaParametru) {
		// The single flag records whether the bean carries an stzacpidno. The update and delete
		// below build their SQL with the same flag.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_INSERT_HODNOTA_PARAMETRU
				, new boolean[]{hodnotaParametru.getStzacpidno() != null});
		LOGGER.info("Vkladam hodnotu parametru", hodnotaParametru);
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(hodnotaParametru));
	}

	@Override
	public int updateHodnotaParametru(HodnotaParametru hodnotaParametru) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_UPDATE_HODNOTA_PARAMETRU
				, new boolean[]{hodnotaParametru.getStzacpidno() != null});
		LOGGER.info("Aktualizuji hodnotu parametru", hodnotaParametru);
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(hodnotaParametru));
	}

	@Override
	public void deleteHodnotaParametru(HodnotaParametru hodnotaParametru) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_DELETE_HODNOTA_PARAMETRU
				, new boolean[]{hodnotaParametru.getStzacpidno() != null});
		LOGGER.info("Mazu hodnotu parametru", hodnotaParametru);
		getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(hodnotaParametru));
	}


	@Override
	public int posliVyzvuKVyzvednutiZadosti(String stzaidno) {
		Map params = new HashMap(3);
		params.put("p_stzaidno", stzaidno);
		LOGGER.info("Posilam vyzvu k vyzvednuti zadosti", params);
		// The pickup-notice date is set to trunc(sysdate), the database server's current date with
		// the time cut off, so repeating the call on the same day writes the same value.
		return getProxyNamedParameterJdbcTemplate()
				.update("update vstudenti_zadosti sz"
							+ "    set sz.DATUM_VYZVA_K_VYZVED_ROZHOD = trunc(sysdate) "
							+ " where sz.stzaidno = :p_stzaidno"
				, params );
	}


	@Override
	public void deleteHodnotaParametru(String zkratkaParametru, Long stzaidno, Long tyzaidno) {
		// Uses the same delete text as the bean-based overload but with the flag fixed to false,
		// and binds zkratkaParametru, stzaidno and tyzaidno by name instead of bean properties.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_DELETE_HODNOTA_PARAMETRU
				, new boolean[] { false });
		Map params = new HashMap(3);
		params.put("zkratkaParametru", zkratkaParametru);
		params.put("stzaidno", stzaidno);
		params.put("tyzaidno", tyzaidno);
		LOGGER.info("Mazu hodnotu parametru", params);
		getProxyNamedParameterJdbcTemplate().update(sql, params);
	}

	private RowMapper hodnotaParametruMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new HodnotaParametru().loadFromResultSet(rs);
		}
	};


	@Override
	public SouborKeStazeniBean selectSouborSFormularem(String tyzaidno, String lang) {
		Map params = new HashMap(2);
		params.put("p_tyzaidno", tyzaidno);
		params.put("p_lang", lang);
		// Unlike the parameter lookups, a missing form row is not caught here, so
		// EmptyResultDataAccessException reaches the caller.
		return getNamedParameterJdbcTemplate().queryForObject(
				ZadostiStudentaDAOImpl.SQL_SELECT_SOUBOR_S_FORMULAREM, params, souborSFromularemMapper);
	}

	private RowMapper<SouborKeStazeniBean> souborSFromularemMapper = new RowMapper<SouborKeStazeniBean>() {
		@Override
		public SouborKeStazeniBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			SouborKeStazeniBean result = new SouborKeStazeniBean();
			// A null blob leaves the file and its size unset; only the file name is filled in.
			Blob blob = rs.getBlob("FORMULAR_ZADOSTI");
			if (blob != null) {
				result.setSouborVelikostVBytech(blob.length());
				try {
					// The first DeferrableFile argument is 10 * 1024 * 1024 = 10,485,760. The
					// blob's stream is handed over here, inside the row mapping, while the result
					// set is still open.
					result.setSoubor(new DeferrableFile(10 * 1024 * 1024, blob.getBinaryStream()).getInputStream());
				} catch (IOException e) {
					// RowMapper may throw only SQLException, so the IO failure is wrapped to pass
					// through Spring's exception handling.
					throw new SQLException("IO exception reading blob", e);
				}
			}
			result.setNazevSouboru(rs.getString("NAZEV_FORMULARE"));
			return result;
		}
	};



	///////////////////////////////////////////////////
	//
	//  Zadosti na predmety
	//


	@Override
	public List<VyplnenaZadostNaPredmet> selectZadostNaPredmety(long stzaidno) {
		// Flag false with only stzaIdno bound selects all subject entries of the request;
		// selectZadostNaPredmet below uses the same text with the flag true and binds the extra
		// subject keys.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_SELECT_ZADOST_NA_PREDMETY
				, new boolean[]{false});
		Map<String, Object> params = new HashMap<>();
		params.put("stzaIdno", stzaidno);
		return getNamedParameterJdbcTemplate().query(sql, params, ZadostiStudentaDAOImpl.STUDENTI_ZADOSTI_NA_PREDMETY_ROW_MAPPER);
	}

	@Override
	public VyplnenaZadostNaPredmet selectZadostNaPredmet(long stzaidno, String pracZkr, String zkrPredm, int rokVarianty, String semestr) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_SELECT_ZADOST_NA_PREDMETY
				, new boolean[]{true});
		Map<String, Object> params = new HashMap<>();
		params.put("stzaIdno", stzaidno);
		params.put("pracZkr", pracZkr);
		params.put("zkrPredm", zkrPredm);
		params.put("rokVarianty", rokVarianty);
		params.put("semestr", semestr);
		// queryForObject expects exactly one row; zero or several matches raise an exception,
		// which this method does not catch.
		return getNamedParameterJdbcTemplate().queryForObject(sql, params, ZadostiStudentaDAOImpl.STUDENTI_ZADOSTI_NA_PREDMETY_ROW_MAPPER);
	}

	@Override
	public int[] insertZadostiNaPredmety(Collection<VyplnenaZadostNaPredmet> zadostiNaPredmety) {
		// A null or empty collection returns an empty count array without building SQL or
		// contacting the database.
		if (CollectionUtils.isEmpty(zadostiNaPredmety)) {
			return new int[0];
		}
		if (DEBUG_ENABLED) {
			LOGGER.debug("Nastavuji stav žádostem na předmět na " + ZadostNaPredmet.Stav.ZADOST_PRAVE_VYTVORENA);
		}
		// setStav is used as a mapping step, so its return value becomes the list element; each
		// entry is set to ZADOST_PRAVE_VYTVORENA before the insert. For example, two entries
		// become two parameter sources and one batch of two inserts.
		List<VyplnenaZadostNaPredmet> seznamPredmetu = zadostiNaPredmety.stream()
				.map(z -> z.setStav(ZadostNaPredmet.Stav.ZADOST_PRAVE_VYTVORENA))
				.toList();
		LOGGER.info("Insertuji žádosti na předměty", seznamPredmetu);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_INSERT_ZADOST_NA_PREDMETY
				, new boolean[]{});
		List<? extends SqlParameterSource> inserts = seznamPredmetu.stream()
				.map(BeanPropertySqlParameterSource::new)
				.toList();
		// batchUpdate returns one affected-row count per entry, in the order of the collection's
		// iteration.
		return getProxyNamedParameterJdbcTemplate().batchUpdate(sql
				, inserts.toArray(new SqlParameterSource[0]));
	}

	@Override
	public int deleteZadostNaPredmety(long stzaidno) {
		Map<String, Object> params = new HashMap<>();
		params.put("stzaIdno", stzaidno);
		LOGGER.info("Mažu žádosti na předměty", stzaidno);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_DELETE_ZADOST_NA_PREDMETY, params);
	}

	@Override
	public int updateZadostNaPredmet(VyplnenaZadostNaPredmet vyplnenaZadostNaPredmet) {
		LOGGER.info("Aktualizuji žádost na předměty", vyplnenaZadostNaPredmet);
		return getProxyNamedParameterJdbcTemplate().update(ZadostiStudentaDAOImpl.SQL_UPDATE_ZADOST_NA_PREDMETY
				, new BeanPropertySqlParameterSource(vyplnenaZadostNaPredmet));
	}

	@Override
	public int[] updateZadostNaPredmety(Collection<VyplnenaZadostNaPredmet> zadostiNaPredmety) {
		// A null or empty collection returns an empty array without touching the database, as in
		// insertZadostiNaPredmety.
		if (CollectionUtils.isEmpty(zadostiNaPredmety)) {
			return new int[0];
		}
		LOGGER.info("Aktualizuji žádosti na předměty", zadostiNaPredmety);
		// Unlike insertZadostiNaPredmety, this batch does not change any entry's state before
		// binding; each entry is written with the values it already holds.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(ZadostiStudentaDAOImpl.SQL_UPDATE_ZADOST_NA_PREDMETY
				, new boolean[]{});
		List<? extends SqlParameterSource> updates = zadostiNaPredmety.stream()
				.map(BeanPropertySqlParameterSource::new)
				.toList();
		return getProxyNamedParameterJdbcTemplate().batchUpdate(sql
				, updates.toArray(new SqlParameterSource[0]));
	}

	@Override
	public String fnGetUcitel(long ucitidno) {
		// The teacher id is bound positionally to the single placeholder, and queryForObject
		// requires the select from dual to yield exactly one row.
		return getJdbcTemplate().queryForObject("SELECT fn_get_ucitel(?) AS ucitel FROM dual"
				, (row, rowNum) -> row.getString("ucitel")
				, ucitidno);
	}

	@Override
	public List<String> getSeznamGarantu(ZadostNaPredmet zadostNaPredmet) {
		Map<String, Object> params = new HashMap<>();
		params.put("pracZkr", zadostNaPredmet.getPracZkr());
		params.put("zkrPredm", zadostNaPredmet.getZkrPredm());
		params.put("rokVarianty", String.valueOf(zadostNaPredmet.getRokVarianty()));
		// The three values are bound positionally in the order department code, subject code,
		// variant year, the year converted to a String. A select from dual gives one row, so the
		// list normally has one element.
		return getJdbcTemplate().query("SELECT fn_get_garant_full(?, ?, ?) AS garantifull FROM dual"
				, (row, rowNum) -> row.getString("garantifull")
				, zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm(), String.valueOf(zadostNaPredmet.getRokVarianty()));
	}

	@Override
	public List<PredmetSemestru> getSeznamMoznychPredmetuNaPokusNavic(String osCislo) {
		Map<String, Object> params = new HashMap<>();
		params.put("osCislo", osCislo);
		// The query has the single named parameter osCislo.
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_VYCERPANE_POKUSY_ZKOUSKY
				, params
				, (row, rowNum) -> {
			String pracZkr = row.getString("PRAC_ZKR");
			String zkrPredm = row.getString("ZKR_PREDM");
			String rokVarianty = row.getString("ROK_VARIANTY");
			String semestr = row.getString("SEMESTR");
			// The constructor takes the variant year first, then department code, subject code and
			// semester, which differs from the order the columns are read above.
			return new PredmetSemestru(rokVarianty, pracZkr, zkrPredm, semestr);
		});
	}
}
