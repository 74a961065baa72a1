package cz.zcu.stag.rozvrh;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.rozvrh.PozadovanyCas;
import cz.zcu.stag.manager.ciselniky.CiselnikyManager;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.joda.time.DateMidnight;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.util.Assert;

/**
 * Implementace DAO pro rozvrhove pozadavky
 *
 */
@SuppressWarnings("unchecked")
public class RozvrhPozadavkyDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements RozvrhPozadavkyDAO {

	/**
	 * vrati skutecne stavy predmetu
	 * musi vratit 1 radek
	 * 
	 * parametry zkratka pracoviste (function ZK), zkratka predmetu (function ZK), rok (YYYY/YYYY),
	 */
	public static String SQL_SELECT_PREDMET_SKUTECNE_STAVY;
	
	/**
	 * aktualizuje obecne pozadavky na predmet - na ucebny, technicke vybaveni a pod.
	 * 
	 * parametry zkratka pracoviste (function ZK), zkratka predmetu (function ZK), rok (YYYY/YYYY),
	 */
	public static String SQL_UPDATE_POZADAVKY_OBECNE;

	/**
	 * vrati obecne pozadavky na predmet - na ucebny, technicke vybaveni a pod.
	 * musi vratit 1 radek
	 * 
	 * parametry zkratka pracoviste (function ZK), zkratka predmetu (function ZK), rok (YYYY/YYYY),
	 */
	public static String SQL_SELECT_POZADAVKY_OBECNE;
	
	/**
	 * vrati seznam konkretnich pozadovanych mistnosti pro podle zadanych parametru
	 * 
	 * parametry zkratka pracoviste, zkratka predmetu, kod varianty stud. programu, kod semestru, typ akce
	 */
	public static String SQL_SELECT_POZADOVANE_MISTNOSTI;
	
	/**
	 * prida konkretni pozadavek na ucebnu
	 * 
	 * a dale bindovane parametry:
	 * 		int dmra_idno (odpovida roakidno)<br />
	 *		int roak_idno (prepojovani roznych rocniku jednoho predmetu),
	 *		String prac_zkr,
	 *		String zkr_predm,
	 *		String rok_varianty,
	 *		String semestr,
	 *		String typ_akce
	 *		String lokalita 
	 *		String typ_mist,
	 *		String zkr_budovy,
	 *		String cislo_mist,
	 *		String poznamka
	  */
	public static String SQL_INSERT_POZADOVANA_MISTNOST;

	/**
	 * zmeni konkretni pozadavek na ucebnu
	 * 
	 *  bindovane parametry:
	 *		int dmra_idno (odpovida roakidno),
	 *		String lokalita 
	 *		String typ_mist,   
	 *		String zkr_budovy,
	 *		String cislo_mist,
	 *		String poznamka
	  */
	public static String SQL_UPDATE_POZADOVANA_MISTNOST;
	
	/**
	 * smaze konkretni pozadavek na ucebnu
	 * 
	 * parametry dmra_idno
	  */
	public static String SQL_DELETE_POZADOVANA_MISTNOST;
	
	/**
	 * nastavi autorizaci pozadavku na mistnosti v rozvrhu
	 * 
	 * bindovane parametry:<br />
	 * 		String hodnotaAutorizace,<br />
	 * 		List dmraIdnos<br />
	 */
	public static String SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_LIST;

	/**
	 * nastavi autorizaci pozadavku na volne casy v rozvrhu
	 * 
	 * bindovane parametry:<br />
	 * 		String hodnotaAutorizace,<br />
	 * 		List ucpcIdnos<br />
	 */
	public static String SQL_AUTORIZUJ_POZADOVANE_CASY_LIST;
	
	/**
	 * nastavi autorizaci pozadavku na mistnosti v rozvrhu
	 * 
	 * parametry: String autorizovano, Long roakIdno nebo 
	 * 		String autorizovano, String pracZkr, String zkrPredm, String rokVarianty, String semestr
	 */
	public static String SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI;

	/**
	 * nastavi autorizaci pozadavku na vybrane mistnosti pro seznam predmetu
	 * 
	 */
	public static String SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_PREDMETY;

	
	/**
	 * vrati konkretni pozadavek na ucebnu
	  */
	public static String SQL_SELECT_POZADOVANA_MISTNOST;

	
	/**
	 * vrati konkretni pozadavek na cas
	  */
	public static String SQL_SELECT_POZADOVANY_CAS;

	/**
	 * vrati pozadavky pro veskere casove omezeni
	 */
	public static String SQL_SELECT_POZADOVANE_CASY;

	/**
	 * vrati pozadavky na casove omezeni pro zobrazeni v rozvrhu
	 */
	public static String SQL_SELECT_POZADOVANE_CASY_PRO_ROZVRH;
	
	/**
	 * prida konkretni pozadavek na casove omezeni 
	 * 
	 * a dale bindovane parametry:
	 * 		Long ucitIdno,
	 * 		String den,
	 * 		int cisHod,
	 * 		int cisMin,
	 * 		String rokPlatnosti,
	 * 		String semestr,
	 * 		String jeJenPredelatModifikovanouVarietu
	 * 		String poznamka
	 * 		int typOmezeni
	  */
	public static String SQL_INSERT_POZADOVANY_CAS;

	/**
	 * zmeni konkretni pozadavek na casove omezeni
	 * 
	 * s bindovanymi parametry:
	 * 		String den,
	 * 		int cisHod,
	 * 		int cisMin,
	 * 		String rokPlatnosti,
	 * 		String semestr,
	 * 		String jeJenPredelatModifikovanouVarietu
	 * 		String poznamka
	 * 		int typOmezeni
	 * 
	 * a na konci parametr
	 * 			long uczdIdno 
	  */
	public static String SQL_UPDATE_POZADOVANY_CAS;
	
	/**
	 * smaze konkretni pozadavek na casove omezeni
	 * 
	 * parametry uczd_idno
	  */
	public static String SQL_DELETE_POZADOVANY_CAS;
	
	/**
	 * zjisti pocet zadanych pozadavku na konkretni akci vyuky
	 * 
	 * parametry zkratka pracoviste (function ZK), zkratka predmetu (function ZK), rok - YYYY/YYYY
	 */
	public static String SQL_SELECT_POCET_POZ_MISTNOSTI;
	
	/**
	 * Vyhleda ucitele, kteri splnuji podminky.
	 */
	public static String SQL_SELECT_UCITELE;
	
	/**
	 * Vrati seznam neschvalenych pozadavku na mistnosti, jejichz autor je pracoviste prihlaseneho uzivatele nebo jehoz autor je jedno z podrazenych pracovist
	 * 
	 */
	public static String SQL_SELECT_NESCHVALENE_POZ_PRAC;
	
	/**
	 * Vrati seznam neschvalenych pozadavku na casy, jejichz autor je pracoviste prihlaseneho uzivatele nebo jehoz autor je jedno z podrazenych pracovist
	 * 
	 */
	public static String SQL_SELECT_NESCHVALENE_CASY_PRAC;

	/**
	 * vrati pozadavky na mistnosti pro predmety
	 * 
	 * parametry: seznam zkratek predmetu
	 */
	public static String SQL_SELECT_POZADAVKY_MIST_PREDM;

	/**
	 * vrati kod omezeni zadavani pozadavku
	 * 
	 * parametry: vlastnosti objektu PozadavkyOmezeni
	 */
	public static String SQL_SELECT_OMEZENI;
	
	/**
	 * vrati mozne typy casovych pozadavku
	 * 
	 * parametry: ucitIdno, ucitIdno
	 */
	public static String SQL_SELECT_MOZNE_TYPY_CAS_POZADAVKU;
	/**
	 * vrati mozne zdroje dat pro pozadavky na vyuku
	 * 
	 * parametry: ucitIdno
	 */
	public static String SQL_SELECT_MOZNE_ZDROJE_KOPIROVANI;
	
	/**
	 * vrati pozadavky na casove omezeni pro zobrazeni v rozvrhu (druha varianta)
	 */
	public static String SQL_SELECT_POZADOVANE_CASY_PRO_ROZVRH_2;
	/**
	 * Zmeni stav nebo poznamku vyskytu vyuky RA
	 */
	public static String SQL_UPDATE_STAV_VYSKYTU_VYUKY_RA;
	

	public Map selectPredmetSkutecneStavy(String pracZkr, String zkrPredm, String rok) {
		Map parameters = new HashMap(3);
		parameters.put("pracZkr", pracZkr);
		parameters.put("zkrPredm", zkrPredm);
		parameters.put("rok", rok);
		// queryForMap needs exactly one row. No row or more than one row makes it throw.
		return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_PREDMET_SKUTECNE_STAVY, new MapSqlParameterSource(parameters));
	}

	
	public boolean updatePozadavkyPredmetuObecne(String username, String role, String pracZkr, String zkrPredm, String rok, Map pozadavky) {
		String[] nazevRole = ProxyConstants.zkratkaNaNazevRole(role);
		// Fails before touching the database when the role abbreviation has no known role name.
		Assert.notNull(nazevRole, "Spatna role pro ulozeni pozadavku na predmet: " + role);

		// The requirement map is copied so the key parameters are added without changing the
		// caller's map. A requirement under the key pracZkr, zkrPredm or rok is overwritten by
		// these values.
		Map parameters = new HashMap(pozadavky);
		parameters.put("pracZkr", pracZkr);
		parameters.put("zkrPredm", zkrPredm);
		parameters.put("rok", rok);
		int i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_POZADAVKY_OBECNE, parameters, username, nazevRole);
		// Success means exactly one row was updated. Zero rows, or several rows, both give false.
		return i == 1;
	}
	
	public Map selectPozadavkyPredmetuObecne(String username, String role, String pracZkr, String zkrPredm, String rok) {
		String[] nazevRole = ProxyConstants.zkratkaNaNazevRole(role);
		Assert.notNull(nazevRole, "Spatna role pro nacteni pozadavku na predmet: " + role);
		
		Map parameters = new HashMap(3);
		parameters.put("pracZkr", pracZkr);
		parameters.put("zkrPredm", zkrPredm);
		parameters.put("rok", rok);
		try {
			return getProxyNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_POZADAVKY_OBECNE, parameters, username, nazevRole);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public List selectPozadovaneMistnosti(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typAkce, Long roakIdno) {
		// With roakIdno set, only the conditional part for it stays in the SQL, and that part
		// binds roakIdno alone. Otherwise the five identifying values are bound in this order and
		// must match the placeholders.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POZADOVANE_MISTNOSTI, roakIdno != null);
		Object[] params = (roakIdno != null)?(new Object[] {roakIdno}):
			new Object[] {pracZkr, zkrPredm, rokVarianty, semestr, typAkce};
		// Lets the room mapper decide how each row is mapped.
		return getJdbcTemplate().query(sql, params, pozadovanaMistnostMapper);
	}

	public List selectPozadovaneMistnostiProSchvaleni(String pracZkr, boolean proPodrazenaPracoviste, String rokVarianty, String stagUser) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NESCHVALENE_POZ_PRAC, proPodrazenaPracoviste);
		// The six positional values follow the placeholder order, with the same three values
		// repeated twice. Whether the subordinate-workplace branch is included does not change
		// this array.
		return getJdbcTemplate().query(sql, new String[] {pracZkr, rokVarianty, stagUser, pracZkr, rokVarianty, stagUser}, pozadovanaMistnostPopisMapper);
	}
	public List selectPozadovaneMistnostiProPredmety(List predmety) {
		if (predmety == null) {
			return new ArrayList(0);
		}
		// Up to 500 subjects go into one IN list in a single query. Longer lists are split into
		// batches whose results are concatenated in input order; an empty list runs one query with
		// an empty IN list.
		if (predmety.size() <= 500) {
			Map parameters = new HashMap(2);
			parameters.put("predmety", predmety);
			return getNamedParameterJdbcTemplate().query(SQL_SELECT_POZADAVKY_MIST_PREDM, parameters, pozadovanaMistnostPopisMapper);
		} else {
			int cnt;
			int i;
			List currentPredmety = new ArrayList(500);
			List vysledek = new ArrayList(2000);
			for (i = 0, cnt = 0; i < predmety.size(); i++) {
				currentPredmety.add(predmety.get(i));
				cnt++;
				// Batches close at 499 items, not 500, so 1200 subjects run as 499 + 499 + 202.
				// Every batch is at most 500, so the recursive call always takes the single-query
				// branch and never recurses again.
				if (cnt >= 499 || i == (predmety.size() - 1)) {
					vysledek.addAll(selectPozadovaneMistnostiProPredmety(currentPredmety));
					currentPredmety.clear();
					cnt = 0;
				}
			}
			return vysledek;
		}
	}
	
	public String selectPozadovaneMistnostiStr(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typAkce, Long roakIdno) {
		String sql = "SELECT FN_SEZNAM_DOP_MIST( ?, ?, ?, ?, ?, ?, 'cs') from dual";
		return getJdbcTemplate().queryForObject(sql, new Object[] {roakIdno, pracZkr, zkrPredm,
				rokVarianty, semestr, typAkce}, String.class);
	}
	
	public List selectPocetPozMistnosti(String pracZkr, String zkrPredm, String rokVarianty) {
		return getJdbcTemplate().queryForList(SQL_SELECT_POCET_POZ_MISTNOSTI,
			new Object[] {pracZkr, zkrPredm, rokVarianty});
	}
	
	public void insertPozadovanaMistnost(PozadovanaMistnost pozadovanaMistnost, String stagUserName, String role) {
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_POZADOVANA_MISTNOST,
				new BeanPropertySqlParameterSource(pozadovanaMistnost), 
				stagUserName,
				ProxyConstants.zkratkaNaNazevRole(role));
	}
	
	public void deletePozadovanaMistnost(Long dmraIdno, String stagUserName, String role) {
		getProxyJdbcTemplate().update(SQL_DELETE_POZADOVANA_MISTNOST,
			new Object[] {dmraIdno},
			stagUserName, ProxyConstants.zkratkaNaNazevRole(role));
	}
	
	public void autorizujPozadovanaMistnost(long dmraIdno, String hodnotaAutorizace, String stagUserName, String role) {
		List l = new ArrayList(1);
		// Single id delegates to the list version, so it goes through the same authorization SQL.
		l.add(new Long(dmraIdno));
		autorizujPozadovaneMistnosti(l, hodnotaAutorizace, stagUserName, role);
	}
	
	/**
	 * Passing null for the list throws on size().
	 */
	public void autorizujPozadovaneMistnosti(List dmraIdnos, String hodnotaAutorizace, String stagUserName, String role) {
		if (dmraIdnos.size() <= 500) {
			Map parameters = new HashMap(2);
			parameters.put("hodnotaAutorizace", hodnotaAutorizace);
			parameters.put("dmraIdnos", dmraIdnos);
			
			getProxyNamedParameterJdbcTemplate().update(SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_LIST, parameters, 
				stagUserName, ProxyConstants.zkratkaNaNazevRole(role));
		} else {
			int cnt;
			int i;
			List currentPozadavky = new ArrayList(500);
			for (i = 0, cnt = 0; i < dmraIdnos.size(); i++) {
				currentPozadavky.add(dmraIdnos.get(i));
				cnt++;
				// Same batching as for subjects: 1000 ids are sent as 499 + 499 + 2, each batch as
				// its own update. A failure in a later batch leaves earlier batches already
				// updated.
				if (cnt >= 499 || i == (dmraIdnos.size() - 1)) {
					autorizujPozadovaneMistnosti(currentPozadavky, hodnotaAutorizace, stagUserName, role);
					currentPozadavky.clear();
					cnt = 0;
				}
			}
		}
	}

	public void autorizujPozadovaneCasy(List ucpcIdnos, String hodnotaAutorizace, String stagUserName, String role) {
		if (ucpcIdnos.size() <= 500) {
			Map parameters = new HashMap(2);
			parameters.put("hodnotaAutorizace", hodnotaAutorizace);
			parameters.put("ucpcIdnos", ucpcIdnos);
			
			getProxyNamedParameterJdbcTemplate().update(SQL_AUTORIZUJ_POZADOVANE_CASY_LIST, parameters,
				stagUserName, ProxyConstants.zkratkaNaNazevRole(role));
		} else {
			int cnt;
			int i;
			List currentPozadavky = new ArrayList(500);
			for (i = 0, cnt = 0; i < ucpcIdnos.size(); i++) {
				currentPozadavky.add(ucpcIdnos.get(i));
				cnt++;
				// Batches of 499 as for room requests, so 998 ids run as two updates of 499. Each
				// recursive call stays under the 500 limit and updates directly.
				if (cnt >= 499 || i == (ucpcIdnos.size() - 1)) {
					autorizujPozadovaneCasy(currentPozadavky, hodnotaAutorizace, stagUserName, role);
					currentPozadavky.clear();
					cnt = 0;
				}
			}
		}
	}

	public void autorizujPozadovaneMistnosti(Long roakIdno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, String hodnotaAutorizace, String stagUserName, String role) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI, roakIdno != null);
		// The authorization value is always the first bind. It is followed either by roakIdno
		// alone or by the four subject values, matching the conditional SQL.
		Object[] parametry = (roakIdno != null)?(new Object[] {hodnotaAutorizace, roakIdno}):
			new Object[] {hodnotaAutorizace, pracZkr, zkrPredm, rokVarianty, semestr};
		getProxyJdbcTemplate().update(sql, parametry, stagUserName, ProxyConstants.zkratkaNaNazevRole(role));
	}
	
	public void autorizujPozadovaneMistnostiPredmety(String pracZkr, String zkrPredm, String rokVarianty, String hodnotaAutorizace, String stagUserName, String role) {
		// An empty subject abbreviation is turned into null, so the SQL can treat it as no subject
		// filter.
		if (HelperFunctions.isEmpty(zkrPredm)) {
			zkrPredm = null;
		}
		Map parameters = new HashMap(4);
		parameters.put("pracZkr", pracZkr);
		parameters.put("zkrPredm", zkrPredm);
		parameters.put("rokVarianty", rokVarianty);
		parameters.put("hodnotaAutorizace", hodnotaAutorizace);
		
		getProxyNamedParameterJdbcTemplate().update(SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_PREDMETY, parameters, 
				stagUserName, ProxyConstants.zkratkaNaNazevRole(role));
	}
	
	public PozadovanyCas selectPozadovanyCas(Long ucpcIdno) {
		// queryForObject throws when the id matches no row or more than one row.
		return getJdbcTemplate().queryForObject(SQL_SELECT_POZADOVANY_CAS,
				new Object[] {ucpcIdno}, pozadovanyCasMapper);
	}
	
	public PozadovanaMistnost selectPozadovanaMistnost(long dmraIdno) {
		// Same single-row rule: a missing or duplicate id throws.
		return (PozadovanaMistnost) getJdbcTemplate().queryForObject(SQL_SELECT_POZADOVANA_MISTNOST,
				new Object[] {new Long(dmraIdno)}, pozadovanaMistnostMapper);
	}

	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno) {
		return selectPozadovaneCasy(rokPlatnosti, semestr, ucitIdno, null, null);
	}

	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno, String den, Integer typOmezeni) {
		Map parametry = new HashMap(5);
		parametry.put("rokPlatnosti", rokPlatnosti);
		parametry.put("semestr", semestr);
		parametry.put("ucitIdno", ucitIdno);
		parametry.put("den", den);
		parametry.put("typOmezeni", typOmezeni);
		// The typOmezeni filter is included only when a type is given. Den is always bound and is
		// null in the shorter overloads.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POZADOVANE_CASY, typOmezeni != null);
		return getNamedParameterJdbcTemplate().query(sql, parametry, pozadovanyCasMapper);
	}

	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno, String den) {
		return selectPozadovaneCasy(rokPlatnosti, semestr, ucitIdno,den, null);
	}
	
	public List selectPozadovaneCasyProSchvaleni(String pracZkr, boolean proPodrazenaPracoviste, String rokVarianty, String stagUser) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NESCHVALENE_CASY_PRAC, proPodrazenaPracoviste);
		// Five positional values in placeholder order, with pracZkr appearing three times. The
		// array stays the same whether or not the subordinate branch is kept.
		return getJdbcTemplate().query(sql, new String[] {pracZkr, rokVarianty, pracZkr, pracZkr, stagUser}, pozadovanyCasPopisMapper);
	}

	public void insertPozadovanyCas(PozadovanyCas pozadovanyCas, String stagUserName, String role) {
		// The id is taken from the sequence before the insert and stored on the bean. The insert
		// reads it as a bound property, and the caller sees the new id afterwards.
		pozadovanyCas.setUcpcIdno(new Long(getJdbcTemplate().queryForObject("SELECT SEQ_UCPC.NEXTVAL FROM DUAL", Long.class)));
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_POZADOVANY_CAS,
				new BeanPropertySqlParameterSource(pozadovanyCas), stagUserName,
				ProxyConstants.zkratkaNaNazevRole(role));
	}
	
	public void updatePozadovanyCas(PozadovanyCas pozadovanyCas, String stagUserName, String role) {
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_POZADOVANY_CAS,
				new BeanPropertySqlParameterSource(pozadovanyCas), stagUserName,
				ProxyConstants.zkratkaNaNazevRole(role));
	}
	
	public void deletePozadovanyCas(long uczdIdno, String stagUserName, String role) {
		getProxyJdbcTemplate().update(SQL_DELETE_POZADOVANY_CAS,
			new Object[] {new Long(uczdIdno)},
			stagUserName, ProxyConstants.zkratkaNaNazevRole(role));
	}

	
	/**
	 * Vrati seznam ucitelu podle zadanych kriterii.
	 */
	public List selectUcitele(Long ucitIdno, String prijmeni, String jmeno, String pracoviste, String fakulta, String platnost, String zamestnanec, String lang) {
		// The first condition keeps the branch for a single teacher id. The second keeps the
		// faculty filter only when no id is given and a faculty is set, so an id always takes
		// precedence over a faculty.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE, ucitIdno != null, (ucitIdno == null) && (fakulta != null));
		Map parameters = new HashMap(8);
		// Name and workplace are passed through fnCsToUpperAsc before comparison. The SQL must
		// compare them against values normalized the same way.
		parameters.put("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
		parameters.put("jmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
		parameters.put("prac", HelperFunctions.fnCsToUpperAsc(pracoviste));
		parameters.put("fakulta", fakulta);
		parameters.put("platnost", platnost);
		parameters.put("zamestnanec", zamestnanec);
		parameters.put("lang", lang);
		parameters.put("ucitIdno", ucitIdno);
		return getNamedParameterJdbcTemplate().query(sql, new MapSqlParameterSource(parameters), ucitelMapper);
	}
	

	
	public void selectPozadavekOmezeni(PozadavkyOmezeni omezeni) {
		// A null result leaves the restriction unchanged; see below.
		Long i = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OMEZENI,
			new BeanPropertySqlParameterSource(omezeni), Long.class);
		if (i != null) {
			// The deadline is cleared first, so a plain status code never keeps a deadline from an
			// earlier call. If the query yields null, the object is left untouched.
			omezeni.setDeadline(null);
			// -4..0 je primo kod omezeni, kladna hodnota je termin v sekundach, jinak zaporny termin v sekundach
			if ((i >= -4L) && (i <= 0L)) {
				omezeni.setOmezeni(i.intValue());
			} else if (i > 0L) {
				omezeni.setOmezeni(PozadavkyOmezeni.LZE_OMEZENE);
				// Seconds are multiplied by 1000 to get milliseconds. DateMidnight rounds the
				// instant down to midnight, so the time of day is dropped.
				omezeni.setDeadline(new DateMidnight(i.longValue() * 1000L));
			} else {
				omezeni.setOmezeni(PozadavkyOmezeni.NELZE_JE_PO_DEADLINE);
				omezeni.setDeadline(new DateMidnight(-i.longValue() * 1000L));
			}
		}

	}
	
	public String selectMozneTypyCasPozadavku(long ucitIdno) {
		// ucitIdno is bound twice because the query uses two placeholders.
		List<String> data = getJdbcTemplate().queryForList(SQL_SELECT_MOZNE_TYPY_CAS_POZADAVKU, new Object[] {Long.valueOf(ucitIdno), Long.valueOf(ucitIdno)}, String.class);
		String result = "";
		if (data != null) {
			for (String str : data) {
				if (str == null) continue;
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					// The allowed types from all rows are merged into one string of distinct
					// characters, in first-seen order. Only characters found in
					// TYP_POZADAVKU_VSECHNY_CASY are kept; null rows are skipped. With no rows the
					// result is an empty string.
					if ((result.indexOf(c) == -1) && (PozadavkyOmezeni.TYP_POZADAVKU_VSECHNY_CASY.indexOf(c) != -1)) {
						result = result + c;
					}
				}
			}
		}
		return result;
	}
	 
	public List<Map> selectMozneZdrojeKopirovani(long ucitIdno) {
		return new ArrayList<>(getJdbcTemplate().queryForList(SQL_SELECT_MOZNE_ZDROJE_KOPIROVANI, new Object[] {Long.valueOf(ucitIdno)}));
	}

	
	/**
	 * Mapuje radek vysledku na PozadovanaMistnost
	 */
	private static class PozadovanaMistnostMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			PozadovanaMistnost item = new PozadovanaMistnost();
			mapIt(rs, item);
			return item;
		}
		
		public void mapIt(ResultSet rs, PozadovanaMistnost item) throws SQLException {
			// getLong returns 0 for SQL NULL, so a missing dmraidno becomes 0, not null.
			item.setDmraIdno(new Long(rs.getLong("dmraidno")));
			item.setPracZkr(rs.getString("prac_zkr"));
			item.setZkrPredm(rs.getString("zkr_predm"));
			item.setRokVarianty(rs.getString("rok_varianty"));
			item.setSemestr(rs.getString("semestr"));
			item.setTypAkce(rs.getString("typ_akce"));
			// roakidno is checked with getObject first so that SQL NULL stays null instead of
			// becoming 0.
			item.setRoakIdno((rs.getObject("roakidno") == null)?null:new Long(rs.getLong("roakidno")));
			item.setLokalita(rs.getString("lokalita"));
			item.setTypUcebny(rs.getString("typ_mist"));
			item.setZkrBudovy(rs.getString("zkr_budovy"));
			item.setCisloMistnosti(rs.getString("cislo_mist"));
			item.setPoznamka(rs.getString("poznamka"));
			item.setAutorizovano(rs.getString("autorizovano"));
			item.setAkceptovano(rs.getString("akceptovano"));
			try {
				// Queries that omit the owner column make getString throw. That exception is
				// swallowed, leaving owner unset.
				item.setOwner(rs.getString("owner"));
			} catch (SQLException e) {
				// sloupec owner nemusi byt ve vysledku dotazu
			}
		 
		}
	}
	private static PozadovanaMistnostMapper pozadovanaMistnostMapper = new PozadovanaMistnostMapper();
	
	private static RowMapper pozadovanaMistnostPopisMapper = new RowMapper() {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			PozadovanaMistnostSchvalovani item = new PozadovanaMistnostSchvalovani();
			item.setPopis(rs.getString("popis"));
			item.setKatedra(rs.getString("katedra"));
			item.setUpravovanyRok(rs.getString("upravovany_rok"));
			// The three descriptive columns are read first, then the common room columns are
			// filled from the same row.
			pozadovanaMistnostMapper.mapIt(rs, item);
			return item;
		}
	};

	
	
	
	private static class PozadovanyCasMapper implements RowMapper<PozadovanyCas> {
		public PozadovanyCas mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PozadovanyCas().loadFromResultSet(rs);
		}
	}
	private static PozadovanyCasMapper pozadovanyCasMapper = new PozadovanyCasMapper();

	private static RowMapper pozadovanyCasPopisMapper = new RowMapper() {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PozadovanyCasSchvalovani().loadFromResultSet(rs);
		}
	};

	private static RowMapper ucitelMapper = new RowMapper() {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Keys are case-insensitive, so callers can look up UCITIDNO or ucitidno alike.
			Map m = new CaseInsensitiveMap(8);
			m.put("JMENO", rs.getString("JMENO"));
			m.put("PRIJMENI", rs.getString("PRIJMENI"));
			m.put("EMAIL", rs.getString("EMAIL"));
			m.put("PRAC_ZKR", rs.getString("PRAC_ZKR"));
			m.put("DALSI_PRAC", rs.getString("dalsi_prac"));
			m.put("TITUL_PRED", rs.getString("TITUL_PRED"));
			m.put("TITUL_ZA", rs.getString("TITUL_ZA"));
			// A NULL teacher id is read as 0.
			m.put("UCITIDNO", new Long(rs.getLong("UCITIDNO")));
			return m;
		}
	};


	private CiselnikyManager ciselnikyManager;

	public void setCiselnikyManager(CiselnikyManager ciselnikyManager) {
		this.ciselnikyManager = ciselnikyManager;
	}
	
	public boolean updateStavVyskytuVyukyRA(String username, String role, String capridno, String stavCasoprostoru, String poznamka) {

		String[] nazevRole = ProxyConstants.zkratkaNaNazevRole(role);
		Assert.notNull(nazevRole, "Spatna role pro zmenu stavu nebo poznamky u vyskytu vyuky RA v casoprostoru: " + role);

		Map params = new HashMap();
		params.put("p_capridno", capridno);
		params.put("p_stavCasoprostoru", stavCasoprostoru);
		params.put("p_poznamka", poznamka);
		int i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_STAV_VYSKYTU_VYUKY_RA, params, username, nazevRole);
		// True only when exactly one occurrence was changed.
		return i == 1;
	}
}
