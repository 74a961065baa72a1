/*
 * Reads student data from a relational database through Spring's JdbcTemplate and
 * NamedParameterJdbcTemplate. Each method binds its arguments either as a positional array, whose
 * order must match the placeholders, or as a map keyed by placeholder name. Almost all SQL text
 * comes from the public static String fields at the end of the class; these are shared by every
 * instance and never set here, so they must be filled before any query runs. Instance state steers
 * some calls: the mvso flag picks between query variants for login lookups, and init() must run
 * after the data source is set so selectPredmetyPlneni has its stored procedure object. Some
 * methods turn an empty list or a missing row into null, others return empty lists or let the
 * exception through, and three row mappers build beans or fill a caller's Vizualizace map.
 */
package cz.zcu.stag.dao.student;

import cz.zcu.stag.beans.vizualizace.ObsazeniPredmetu;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.StavPredmetu;
import cz.zcu.stag.beans.vizualizace.Vizualizace;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Both templates come from NamedParameterJdbcDaoSupport, which builds them from the data source
 * given to it, so every method depends on that data source being set first.
 */
public class StudentDAOImpl extends NamedParameterJdbcDaoSupport implements StudentDAO {
	/**
	 * One static logger is shared by all instances; it is used only by the row mappers for debug
	 * messages about subjects.
	 */
	private static final Logger logger = Logger.getLogger(StudentDAOImpl.class);

	/**
	 * The debug flag is read once, when the class loads, so a later change of the logger level
	 * does not turn these debug messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Defaults to false and changes only through setMvso; when true, selectOsCislaByLogin and
	 * selectKompletniInfo run the _NEW queries, which bind the login once instead of twice.
	 */
	private boolean mvso = false;
	
	/**
	 * Turns each row into a String array; a single instance is reused by every query that needs
	 * it, and its rows are then packed into one array by DAOUtils.getListToStringArray.
	 */
	private StringArrayMapper stringArrayMapper = new StringArrayMapper();
	
	/**
	 * Stays null until init() runs, so selectPredmetyPlneni cannot be used before that.
	 */
	private PlneniPredmetuStoredProcedure plneniPredmetuSP = null;
	
	/**
	 * Must be called after the data source has been set, because getJdbcTemplate() has nothing to
	 * return before then and the stored procedure needs its DataSource.
	 */
	public void init() {
		plneniPredmetuSP = new PlneniPredmetuStoredProcedure(this.getJdbcTemplate()
				.getDataSource());
	}
	
	/**
	 * Bind order is os_cislo, rok, lang, stplidno, which must match the placeholders in
	 * SQL_SELECT_BLOKY_STPLANU. An empty result is returned as null, not as an empty list.
	 */
	public List selectBlokyStudijnihoPlanu(String os_cislo, String rok, String stplidno, String lang) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_STPLANU,
				new Object[] {os_cislo, rok, lang, stplidno});
		// Callers must check for null, because zero rows gives null rather than an empty list.
		return (result.size() > 0) ? result : null;
	}

	/**
	 * Same pattern as selectBlokyStudijnihoPlanu, but it runs the segment query with sespidno as
	 * the last bind; zero rows gives null.
	 */
	public List selectBlokySegmentu(String os_cislo, String rok, String sespidno, String lang) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_SEGMENTU,
				new Object[] {os_cislo, rok, lang, sespidno});
		return (result.size() > 0) ? result : null;
	}

	/**
	 * Here lang is bound first, then os_cislo, rok and semestr; zero rows gives null.
	 */
	public List selectCasoveRady(String os_cislo, String rok, String semestr, String lang) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_CASOVE_RADY,
				new Object[] {lang, os_cislo, rok, semestr});
		return (result.size() > 0) ? result : null;
	}

	/**
	 * The lang value is bound three times before osobidno and three times after it, matching the
	 * order of the query's placeholders. Unlike its neighbours, this method returns an empty list
	 * as it is.
	 */
	public List selectInfo(String osobidno, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_INFO,
				new Object[] {lang, lang, lang, osobidno, lang, lang, lang});
	}
	
	/**
	 * The login is bound twice. Zero rows is caught and becomes null, but
	 * EmptyResultDataAccessException is the only size error caught, so more than one row still
	 * throws IncorrectResultSizeDataAccessException.
	 */
	public Long selectOsobidnoByLogin(String login) {
		try {
			return (Long) this.getJdbcTemplate().queryForObject(SQL_SELECT_OSOBIDNO_BY_LOGIN,
					new Object[] { login , login}, java.lang.Long.class);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	/**
	 * Works like selectOsobidnoByLogin but reads a String: zero rows gives null, and more than one
	 * row throws.
	 */
	public String selectNameByLogin(String login) {
		try {
			return (String) this.getJdbcTemplate().queryForObject(SQL_SELECT_NAME_BY_LOGIN,
					new Object[] { login , login}, java.lang.String.class);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Binds rok before os_cislo and returns the list as it is, so an empty result stays an empty
	 * list.
	 */
	public List selectNejnizsiCisloAprobace(String os_cislo, String rok) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_NEJNIZSI_CISLO_APROBACE,
				new Object[] {rok, os_cislo});
	}
	
	/**
	 * Picks its query from the mvso flag: the _NEW variant binds the login once, the other binds
	 * it twice. Either way the rows become String arrays that are packed into one array.
	 */
	public String [] selectOsCislaByLogin(String login) {
		if (mvso) {
			List result = this.getJdbcTemplate().query(SQL_SELECT_OSCISLO_BY_LOGIN_NEW,
					new Object[] {login}, stringArrayMapper);
			return DAOUtils.getListToStringArray(result);
		} else {
			List result = this.getJdbcTemplate().query(SQL_SELECT_OSCISLO_BY_LOGIN,
					new Object[] {login, login}, stringArrayMapper);
			return DAOUtils.getListToStringArray(result);
		}
	}

	/**
	 * Catches IncorrectResultSizeDataAccessException, the parent of
	 * EmptyResultDataAccessException, so both zero rows and several rows give null here, unlike
	 * the login lookups above.
	 */
	public String selectLoginByOsCislo(String os_cislo) {
	    try {
	    	return (String) this.getJdbcTemplate().queryForObject(SQL_SELECT_LOGIN_BY_OSCISLO,
	    			new Object[] {os_cislo}, java.lang.String.class);
	    } catch(IncorrectResultSizeDataAccessException e) {
	    	return null;
	    }
	}

	/**
	 * Binds lang twice and then os_cislo twice; zero rows gives null.
	 */
	public List selectZapsaneZkousky(String os_cislo, String lang) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_ZAPSANE_ZKOUSKY,
				new Object[] {lang, lang, os_cislo, os_cislo});
		return (result.size() > 0) ? result : null;
	}
	
	/**
	 * Maps typ_terminu onto three flags in this order: 4 sets the first two, 3 sets only the
	 * second, 2 sets only the third, and any other value leaves all three false. For example,
	 * typ_terminu 4 gives {true, true, false}.
	 */
	public List selectTerminyStudenta(String os_cislo, int typ_terminu, String lang) {
		boolean zapsane_zrusene = (typ_terminu == 4);
		boolean zapsane = ((typ_terminu == 3) || zapsane_zrusene);
		boolean nezapsane = (typ_terminu == 2);
		// The flags are matched to the query's conditional sections by position. The bind array
		// below is the same for every flag combination, so switching a section on or off must not
		// change how many placeholders the query has or their order.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_STUDENTA,
				new boolean [] {zapsane_zrusene, zapsane, nezapsane});
		// Date columns are converted to Calendar values before the size check. The lang value
		// fills five placeholders ahead of os_cislo.
		List result = DAOUtils.convertDateToCalendar(this.getJdbcTemplate().queryForList(sql,
				new Object[] {lang, lang, lang, lang, lang, os_cislo}));
		// Zero rows gives null.
		return (result.size() > 0) ? result : null;
	}
	
	public List selectZnamky(String os_cislo, String semestr, String rok, String lang) {
		String sql="select   'N' as univ_predmet,"+
"   j.pokus_cislo as pokus_cislo,"+
"   j.datum AS datum,"+
"     DECODE(j.hodnoceni_zk, 2, cg1.RV_MEANING, 1, nvl((SELECT fn_meaning(j.znamka,'ZNAMKA')FROM dual),"+
"(SELECT cgrc.rv_abbreviation from cg_ref_codes cgrc where cgrc.rv_domain = 'ZNAMKA' and "+
"cgrc.poradi = (select max(pom.poradi) from cg_ref_codes pom where pom.rv_domain = 'ZNAMKA')))) AS znamka,"+
"     0 AS kredity,"+
"     j.cz_nazev_predmetu AS nazev,"+
"     zkratka_predm AS zkratka,"+
"    j.SEMESTR AS pk_semestr,"+
"     j.POC_KRED,"+
"     decode(j.zkr_predm,null,'C',fn_get_statut_a_stplidno(j.os_cislo,j.prac_zkr,j.zkr_predm,j.rok_platnosti,j.rok_platnosti)) as statut,"+
"     Fn_Get_Ucitel(u.ucitidno,'JP','A') as zkousejici,"+
"     u.email as zkousejici_email,"+
"     u.telefon as zkousejici_telefon,"+
"     u.ucitidno AS fk_ucitidno,"+
"     j.rok_platnosti AS pk_rok_platnosti,"+
"     j.prac_zkr AS pk_prac_zkr,"+
"     j.zkr_predm AS pk_zkr_predm,"+
"     j.rok_platnosti AS pk_rok_varianty,"+
"     null as fk_termidno"+
"     from jedznamky j,ucitele u,  cg_ref_codes cg1"+
"     where j.os_cislo = UPPER('A000000')"+
"       and j.rok_platnosti = 2006"+
"       AND j.semestr like '%'"+
"       and j.ucitidno = u.ucitidno"+
"       AND  cg1.RV_DOMAIN = 'SLOVNI_HODNOCENI'"+
"       AND  cg1.RV_LOW_VALUE = NVL(j.slovni_hodnoceni, 'N')"+
"       AND  (j.datum IS NOT NULL or (select FN_DEADLINE_ZAPISU_ZNAMEK(j.ROK_PLATNOSTI,j.PRAC_ZKR) from dual) = 'A')";
		// Binds lang, then the os_cislo, rok, semestr triple twice, so the statement must take
		// that triple in two places after lang; zero rows gives null.
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_ZNAMKY,
				new Object[] {lang, os_cislo, rok, semestr, os_cislo, rok, semestr});
		return (result.size() > 0) ? result : null;
	}
	
	/**
	 * queryForMap is not wrapped here, so a missing row surfaces as EmptyResultDataAccessException
	 * and several rows as IncorrectResultSizeDataAccessException.
	 */
	public Map selectDiplomka(String os_cislo, String lang) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_DIPLOMKA,
				new Object[] {lang, lang, os_cislo});
	}
	
	/**
	 * os_cislo is bound twice. Each row is mapped to a String array, and the arrays are then
	 * packed into one array.
	 */
	public String [] selectRokyZnamek(String os_cislo) {
		List result = this.getJdbcTemplate().query(SQL_SELECT_ROKY_ZNAMEK,
				new Object[] {os_cislo, os_cislo}, stringArrayMapper);
		return DAOUtils.getListToStringArray(result);
	}
	
	/**
	 * Binds the surname before the first name, after three lang values; an empty result stays an
	 * empty list.
	 */
	public List selectByName(String jmeno, String prijmeni, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_BY_NAME,
				new Object[] {lang, lang, lang, prijmeni, jmeno});
	}
	
	/**
	 * Uses named parameters, so the map keys xcislo and xmin_mesic must match the names in
	 * SQL_SELECT_STUDIA_STUDENTA. odecetMesicu is passed as a String, not as a number.
	 */
	public List selectStudiaStudenta(String osCislo, String odecetMesicu, String lang) {
		// The constructor argument is only an initial capacity; it does not limit how many entries
		// the map can hold.
		Map param = new HashMap(2);
		param.put("xcislo", osCislo);
		param.put("xmin_mesic", odecetMesicu);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIA_STUDENTA, param);
	}

	/**
	 * A missing row is not caught and reaches the caller as EmptyResultDataAccessException.
	 */
	public Map selectPocetMesicu(String osCislo) {
		Map param = new HashMap(2);
		param.put("xcislo", osCislo);
		return this.getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_POCET_MESICU, param);
	}

	/**
	 * typ 2 switches on the first conditional section and typ 3 the second; any other value leaves
	 * both off. The binds stay the same in every case.
	 */
	public List selectPredmety(String os_cislo, String rok, String semestr, int typ, String lang) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY,
				new boolean [] {(typ == 2), (typ == 3)});
		return this.getJdbcTemplate().queryForList(sql,
				new Object[] {lang, lang, os_cislo, rok, semestr});
	}
	
    /**
     * Delegates to the stored procedure created by init(); if it reports no data through
     * EmptyResultDataAccessException, the method returns null.
     */
    public Map selectPredmetyPlneni(String os_cislo, String rok, String semestr, String lang) {
    	Map result = null;
    	try {
    		result = plneniPredmetuSP.execute(os_cislo, rok, semestr, lang);
    	} catch(EmptyResultDataAccessException e) {
    		return null;
    	}
		return result;
    }

	/**
	 * Reads one value as a String; zero rows throws, because nothing here catches it.
	 */
	public String selectPocetKreditu(String os_cislo) {
		return (String) this.getJdbcTemplate().queryForObject(SQL_SELECT_POCET_KREDITU,
				new Object[] {os_cislo}, java.lang.String.class);

	}
	
	/**
	 * os_cislo is bound twice; zero rows gives null.
	 */
	public List selectPocetKredituPoSkupinach(String os_cislo) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_POCET_KREDITU_SKUPINY,
				new Object[] {os_cislo, os_cislo});
		return (result.size() > 0) ? result : null;
	}

	/**
	 * The query takes the semestr, os_cislo, rok triple three times, in that order. A missing row
	 * becomes null.
	 */
	public Map selectRocniStatistiky(String os_cislo, String semestr, String rok) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(
					SQL_SELECT_ROCNI_STATISTIKY,
					new Object[] {semestr, os_cislo, rok, semestr, os_cislo, rok, semestr,
							os_cislo, rok});
		} catch(EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * rok is bound twice before os_cislo; a missing row becomes null.
	 */
	public Map selectSumarniStatistiky(String os_cislo, String rok) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(
					SQL_SELECT_SUMARNI_STATISTIKY,
					new Object[] {rok, rok, os_cislo});
		} catch(EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Dates are converted to Calendar values, and an empty result becomes null.
	 */
	public List selectTerminyPredzapisu(String os_cislo) {
		List result = DAOUtils.convertDateToCalendar(this.getJdbcTemplate().queryForList(
				SQL_SELECT_TERMINY_PREDZAPISU, new Object[] {os_cislo}));
		return (result.size() > 0) ? result : null;
	}

	/**
	 * Same handling as selectTerminyPredzapisu, but it runs the _KROUZ query.
	 */
	public List selectTerminyPredzapisuKrouzk(String os_cislo) {
		List result = DAOUtils.convertDateToCalendar(this.getJdbcTemplate().queryForList(
				SQL_SELECT_TERMINY_PREDZAPISU_KROUZ, new Object[] {os_cislo}));
		return (result.size() > 0) ? result : null;
	}

	/**
	 * The three-argument form binds os_cislo, year and semester. The two-argument overload counts
	 * the whole year as the sum of its winter and summer semester.
	 */
	public int selectZapsaneKredity(String os_cislo, String rokPredzapisu,
			String semestr) {
		// queryForInt gives 0 when the selected value is SQL NULL and throws when no row comes
		// back, so an empty semester only counts as zero if the query itself returns a row.
		return this.getJdbcTemplate().queryForInt(
				SQL_SELECT_ZAPSANE_KREDITY,
				new Object[] {os_cislo, rokPredzapisu, semestr});
	}

	/**
	 * Makes two separate round trips, one with semestr "ZS" and one with "LS", and adds the
	 * results. For example, 30 credits in one and 28 in the other returns 58. Either call can
	 * throw on its own.
	 */
	public int selectZapsaneKredity(String os_cislo, String rok) {
		return selectZapsaneKredity(os_cislo, rok, "ZS")
				+ selectZapsaneKredity(os_cislo, rok, "LS");
	}
	
	/**
	 * Binds os_cislo, rok, semestr, which is a different order from the method's parameters; an
	 * empty result stays an empty list.
	 */
	public List selectZapsanePredmety(String os_cislo, String semestr,
			String rok) {
		List result = this.getJdbcTemplate().queryForList(
				SQL_SELECT_ZAPSANE_PREDMETY, new Object[] {os_cislo, rok, semestr});
		return result;
	}

	
	
	/**
	 * The only query here written inline: os_cislo goes through upper(), so the case of the
	 * argument does not matter. A missing row becomes null.
	 */
	public Map selectStudijniProgram(String os_cislo, String rok) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(
					"select * from vstudenti_na_programu_v_roce where os_cislo = upper(?) and rok_platnosti = ?",
							new Object[]  {os_cislo, rok});
		} catch(EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}
	
	/**
	 * Same SQL and binds as selectBlokyStudijnihoPlanu, but it returns an empty list instead of
	 * null.
	 */
	public List selectBlokyStPlanu(String os_cislo, String rok, String stplidno, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_STPLANU,
				new Object[] {os_cislo, rok, lang,stplidno});
	}
	
	
	/**
	 * lang is bound four times ahead of os_cislo and rok; zero rows gives null.
	 */
	public List selectStudijniObor(String os_cislo, String rok, String lang) {
		List result = this.getJdbcTemplate().queryForList(
				SQL_SELECT_STUDIJNI_OBOR,
				new Object[] {lang, lang, lang, lang, os_cislo, rok});
		return (result.size() > 0) ? result : null;
	}
	
	/**
	 * rok is bound both first and last; an empty result stays an empty list.
	 */
	public List selectStatusPredmetu(String os_cislo, String pracoviste, String zkr_pred, String rok) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STATUS_PREDMETU,
				new Object[] {rok, os_cislo, pracoviste, zkr_pred, rok});
	}
	
	/**
	 * Ten binds in which os_cislo and lang alternate with the subject arguments; the array order
	 * must track the query exactly. Zero rows gives null.
	 */
	public List selectSamostatnePredmety(String os_cislo, String pracoviste, String zkr_pred, String nazev, String rok, String lang) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_SAMOSTATNE_PREDMETY,
				new Object[] {lang, os_cislo, pracoviste, zkr_pred, lang, nazev, rok, os_cislo, lang, os_cislo});
		return (result.size() > 0) ? result : null;
	}
	
	/**
	 * vyplnenyDopRoc switches the single conditional section. rocnik is bound twice in a row, and
	 * os_cislo and lang are bound three times each, whichever way the flag is set.
	 */
	public List selectPredmetyCertifikatovehoBloku(String blokidno, String rocnik, String os_cislo,boolean vyplnenyDopRoc, String lang) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_CERTIFIKATOVEHO_BLOKU, new boolean [] {vyplnenyDopRoc});
		List result = this.getJdbcTemplate().queryForList(sql, new Object[] {lang, os_cislo, blokidno, rocnik, rocnik, os_cislo, lang, os_cislo, lang });
		return (result.size() > 0) ? result : null;
	}
	
	/**
	 * Like the certificate-block query, but with seven binds: lang, blokidno, rocnik twice,
	 * os_cislo, then lang twice. Zero rows gives null.
	 */
	public List selectPredmetyBloku(String blokidno, String rocnik, String os_cislo, boolean vyplnenyDopRoc, String lang) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_BLOKU, new boolean [] {vyplnenyDopRoc});
		List result = this.getJdbcTemplate().queryForList(sql, new Object[] {lang, blokidno, rocnik, rocnik, os_cislo, lang, lang });
		return (result.size() > 0) ? result : null;
	}

	/**
	 * Chooses its query from mvso: the _NEW query binds the login once after four lang values, the
	 * other binds it twice. Zero rows gives null in both branches.
	 */
	public List selectKompletniInfo (String login, String lang) {
		if (mvso) {
			List result = this.getJdbcTemplate().queryForList(SQL_SELECT_KOMPLETNI_INFO_NEW, new Object[] {lang, lang, lang, lang, login});
			return (result.size() > 0) ? result : null;		
		} else {
			List result = this.getJdbcTemplate().queryForList(SQL_SELECT_KOMPLETNI_INFO, new Object[] {lang, lang, lang, lang, login, login});
			return (result.size() > 0) ? result : null;
			}
	}

	/**
	 * Binds rokVarianty before osCislo, the reverse of the parameter order; zero rows gives null.
	 */
	public String selectKrouzekByStudent(String osCislo, String rokVarianty) {
	    try {
	    	return (String) this.getJdbcTemplate().queryForObject(SQL_SELECT_KROUZEK_BY_STUDENT,
	    			new Object[] {rokVarianty, osCislo}, java.lang.String.class);
	    } catch(EmptyResultDataAccessException e) {
	    	return null;
	    }
	}

	/**
	 * The login is bound twice; zero rows gives null.
	 */
	public List selectTerminyPredzapisuByLogin(String login) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_PREDZAPISU_BY_LOGIN,
				new Object[]{login, login});
		return (result.size() > 0) ? result : null;
	}

	/**
	 * A single-row lookup by osCislo; a missing row becomes null.
	 */
	public Map selectPodkladKvalifPrace(String osCislo) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_PODKLAD_PRO_ZADANI_KVALIF_PRACE, new Object[]{osCislo});
		} catch(EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Binds lang before osCislo; a missing row becomes null.
	 */
	public Map selectPodkladKvalifPraceText(String lang, String osCislo) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_PODKLAD_PRO_ZADANI_KVALIF_PRACE_TEXT, new Object[]{lang,osCislo});
		} catch(EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Uses kvalifPraceSouborMapper instead of queryForMap, so the returned map has exactly three
	 * keys. Zero rows gives null, and several rows still throw.
	 */
	public Map selectKvalifPraceSoubor(String adipidno) {
		Map result = null;
		try {
		    result = (Map) this.getJdbcTemplate().queryForObject(SQL_SELECT_KVALIF_PRACE_SOUBOR, new Object[]{adipidno}, kvalifPraceSouborMapper);
		} catch(EmptyResultDataAccessException erdae) {
		    return null;
		}
		return result;
	}
	
	/**
	 * Same pattern as selectKvalifPraceSoubor, using the opponent mapper, so the map has two keys.
	 */
	public Map selectKvalifPraceSouborOponent(String adipidno) {
		Map result = null;
		try {
		    result = (Map) this.getJdbcTemplate().queryForObject(SQL_SELECT_KVALIF_PRACE_SOUBOR_OPONENT, new Object[]{adipidno}, kvalifPraceSouborOponentMapper);
		} catch(EmptyResultDataAccessException erdae) {
		    return null;
		}
		return result;
	}
	
	/**
	 * Same pattern again, using the vedouci mapper, so the map has two keys.
	 */
	public Map selectKvalifPraceSouborVedouci(String adipidno) {
		Map result = null;
		try {
		    result = (Map) this.getJdbcTemplate().queryForObject(SQL_SELECT_KVALIF_PRACE_SOUBOR_VEDOUCI, new Object[]{adipidno}, kvalifPraceSouborVedouciMapper);
		} catch(EmptyResultDataAccessException erdae) {
		    return null;
		}
		return result;
	}
	
	/**
	 * A single-row lookup by adipidno; a missing row becomes null.
	 */
	public Map selectKvalifPraceInfo(String adipidno) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_KVALIF_PRACE_INFO, new Object[]{adipidno});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}
	
	/**
	 * Returns the list as it is, empty or not.
	 */
	public List selectKvalifPraceStudenta(String osCislo) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_KVALIF_PRACE_STUDENTA, new Object[]{osCislo});
		return result;
	}

	/**
	 * Returns the rows for osCislo as a list of column maps.
	 */
	public List selectUdajeOKvalifPraci(String osCislo) {
		List result = null;
		try {
			result = this.getJdbcTemplate().queryForList(SQL_SELECT_UDAJE_O_KVALIF_PRACI, new Object[]{osCislo});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}
	
	/**
	 * lang fills four placeholders ahead of adipidno; a missing row becomes null.
	 */
	public Map selectUdajeOKvPrAdipidno(String adipidno, String lang) {
		Map result = null;
	    try {
	    	result = this.getJdbcTemplate().queryForMap(SQL_SELECT_UDAJE_O_KV_PR_ADIPIDNO, new Object[]{lang, lang, lang, lang, adipidno});
	    } catch (EmptyResultDataAccessException erdae) {
	    	return null;
	    }
	    return result;
	}
	
	/**
	 * Configuration setter for the flag that selectOsCislaByLogin and selectKompletniInfo read on
	 * every call.
	 */
	public void setMvso(boolean mvso) {
		this.mvso = mvso;
	}

	/**
	 * Returns the list as it is, empty or not.
	 */
	public List selectPocetUznanychKreditu(String osCislo) {
		List result = this.getJdbcTemplate().queryForList(SQL_SELECT_POCET_UZN_KRED, new Object[]{osCislo});
		return result;
	}

	/**
	 * Reads one value as a String; a missing row throws.
	 */
	public String selectRokZapisu(String osCislo) {
		return (String) this.getJdbcTemplate().queryForObject(SQL_SELECT_ROK_ZAPISU, new Object[]{osCislo}, java.lang.String.class);
	}
	
	
	/**
	 * Nine positional binds that mix rok, rok_zapisu and osCislo; the array must follow the order
	 * of placeholders in SQL_SELECT_SEZNAM_PREDMETU_VSP exactly.
	 */
	public List selectSeznamPredmetuVsp(String osCislo, String rok, String rok_zapisu) {
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_SEZNAM_PREDMETU_VSP,
				new Object[] {rok, rok_zapisu, rok_zapisu, osCislo, rok_zapisu, rok, rok_zapisu, osCislo, rok_zapisu});
	}
	
	/**
	 * All seven arguments are bound by name, so their order does not matter, but each key must
	 * match a named placeholder in SQL_SELECT_DOSTUPNE_AKCE.
	 */
	public List selectDostupneAkce(String osCislo, String pracZkr, String zkrPredm, String rokPlatnosti, String rokVarianty, String semestr, String lang) {
		Map pars = new HashMap(7);
		pars.put("os_cislo", osCislo);
		pars.put("lang", lang);
		pars.put("rok_platnosti", rokPlatnosti);
		pars.put("rok_varianty", rokVarianty);
		pars.put("prac_zkr", pracZkr);
		pars.put("zkr_predm", zkrPredm);
		pars.put("semestr", semestr);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_DOSTUPNE_AKCE, pars);
	}

	/**
	 * normal switches the single conditional section; stpsidno is the only bind either way.
	 */
	public List selectEctsLACiziStudentPredmety(String stpsidno, boolean normal) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ECTS_LA_CIZI_STUDENT_PREDMETY, new boolean [] {normal});
		return this.getJdbcTemplate().queryForList(sql, new Object[]{stpsidno});
	}

	/**
	 * Binds stpsidno and then code; a missing row becomes null.
	 */
	public Map selectEctsLACiziStudentZaklad(String stpsidno, String code) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_ECTS_LA_CIZI_STUDENT_ZAKLAD, new Object[]{stpsidno,code});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}
	
	/**
	 * The stvyidno counterpart of selectEctsLACiziStudentPredmety, with the same single
	 * conditional flag.
	 */
	public List selectEctsLANasStudentPredmety(String stvyidno, boolean normal) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ECTS_LA_NAS_STUDENT_PREDMETY, new boolean [] {normal});
		return this.getJdbcTemplate().queryForList(sql, new Object[]{stvyidno});
	}

	/**
	 * Binds stvyidno and then code; a missing row becomes null.
	 */
	public Map selectEctsLANasStudentZaklad(String stvyidno, String code) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_ECTS_LA_NAS_STUDENT_ZAKLAD, new Object[]{stvyidno, code});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Binds os_cislo before stvyidno; an empty result stays an empty list.
	 */
	public List selectEctsSAFNasStudentVyjezdy(String os_cislo, String stvyidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_SAF_NAS_STUDENT_VYJEZDY, new Object[]{os_cislo, stvyidno});
	}

	/**
	 * Same binds as selectEctsSAFNasStudentVyjezdy, but reads a single row; a missing row becomes
	 * null.
	 */
	public Map selectEctsSAFNasStudentZaklad(String os_cislo, String stvyidno) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_ECTS_SAF_NAS_STUDENT_ZAKLAD, new Object[]{os_cislo, stvyidno});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * One bind, and the list is returned as it is.
	 */
	public List selectEctsToRNasStudentPredmety(String stvyidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_NAS_STUDENT_PREDMETY, new Object[]{stvyidno});
	}

	/**
	 * A single-row lookup by stvyidno; a missing row becomes null.
	 */
	public Map selectEctsToRNasStudentZaklad(String stvyidno) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_ECTS_TOR_NAS_STUDENT_ZAKLAD, new Object[]{stvyidno});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Takes no binds and returns every row the query yields.
	 */
	public List selectEctsToRNasStudentHodnoceni() {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_NAS_STUDENT_HODNOCENI);
	}
	
	/**
	 * One bind, and the list is returned as it is.
	 */
	public List selectEctsToRCiziStudentPredmety(String os_cislo) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_PREDMETY, new Object[]{os_cislo});
	}

	/**
	 * A single-row lookup by os_cislo; a missing row becomes null.
	 */
	public Map selectEctsToRCiziStudentZaklad(String os_cislo) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_ZAKLAD, new Object[]{os_cislo});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * The four PoF list queries below each bind only stvyidno and return their lists unchanged.
	 */
	public List selectEctsPoFAbsolvovanePredmety(String stvyidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF_ABSOL_PREDMETY, new Object[]{stvyidno});
	}
	
	public List selectEctsPoF2AbsolvovanePredmety(String stvyidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF2_ABSOL_PREDMETY, new Object[]{stvyidno});
	}

	public List selectEctsPoFNahrazenePredmety(String stvyidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF_NAHRAZENE_PREDMETY, new Object[]{stvyidno});
	}
	
	public List selectEctsPoF2NahrazenePredmety(String stvyidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF2_NAHRAZENE_PREDMETY, new Object[]{stvyidno});
	}

	/**
	 * A single-row lookup by stvyidno; a missing row becomes null.
	 */
	public Map selectEctsPoFZaklad(String stvyidno) {
		Map result = null;
		try {
			result = this.getJdbcTemplate().queryForMap(SQL_SELECT_ECTS_POF_ZAKLAD, new Object[]{stvyidno});
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}
	
	/**
	 * Takes no binds and returns every row the query yields.
	 */
	public List selectEctsToRCiziStudentHodnoceni() {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_HODNOCENI);
	}

	/**
	 * The Zl methods all use named parameters. Some queries name the student p_os_cislo and others
	 * os_cislo, so each map key must match the name used in its own query.
	 */
	public Map selectZlZaklad(String osCislo, String akadRok) {
		Map result = null;
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		try {
			// A missing row becomes null; several rows would still throw.
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_ZAKLAD, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Here the year goes under the key akad_rok, not par_rok_sk as in most Zl queries.
	 */
	public List selectZlObory(String osCislo, String akadRok, String lang) {
		Map param = new HashMap(3);
		param.put("p_os_cislo", osCislo);
		param.put("akad_rok", akadRok);
		param.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_OBORY, param);
	}

	/**
	 * This query names the student os_cislo rather than p_os_cislo.
	 */
	public List selectZlABBloky(String osCislo, String akadRok, String lang) {
		Map param = new HashMap(2);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_B_BLOKY, param);
	}

	public List selectZlABBlokySegmentu(String osCislo, String akadRok) {
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_B_BLOKY_SEGMENTU, param);
	}

	public List selectZlABezVicezapisuNevykonane(String osCislo, String akadRok) {
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_BEZ_VICEZAPISU_NEVYKONANE, param);
	}

	public List selectZlABezVicezapisuVicekrat(String osCislo, String akadRok) {
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_BEZ_VICEZAPISU_VICEKRAT, param);
	}

	/**
	 * Adds the semester under p_sem; a missing row becomes null.
	 */
	public Map selectZlALimitCtyriSemestry(String osCislo, String akadRok, String semestr) {
		Map result = null;
		Map param = new HashMap(3);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		try { 
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_A_LIMIT_CTYRI_SEMESTRY, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Uses the key os_cislo, unlike the p_os_cislo of the other Zl A limit queries; a missing row
	 * becomes null.
	 */
	public Map selectZlALimitPrvniRok(String osCislo, String akadRok, String semestr) {
		Map result = null;
		Map param = new HashMap(3);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_A_LIMIT_PRVNI_ROK, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Binds only student and year; a missing row becomes null.
	 */
	public Map selectZlALimitPrvniSemestr(String osCislo, String akadRok) {
		Map result = null;
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_A_LIMIT_PRVNI_SEMESTR, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * lang is bound by name together with student and year; an empty result stays an empty list.
	 */
	public List selectZlANesplnenePovinne(String osCislo, String akadRok, String lang) {
		Map param = new HashMap(3);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("lang", lang);		
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_NESPLNENE_POVINNE, param);
	}

	public List selectZlAPlneniSkupinSegmentu(String osCislo, String akadRok, String lang) {
		Map param = new HashMap(3);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_PLNENI_SKUPIN_SEGMENTU, param);
	}

	/**
	 * The year goes under akad_rok here, not par_rok_sk.
	 */
	public List selectZlAPredmety(String osCislo, String akadRok, String semestr, String lang) {
		Map param = new HashMap(4);
		param.put("p_os_cislo", osCislo);
		param.put("akad_rok", akadRok);
		param.put("p_sem", semestr);
		param.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_PREDMETY, param);
	}

	/**
	 * A single row of overall results; a missing row becomes null.
	 */
	public Map selectZlAVysledkyCelkove(String osCislo, String akadRok, String semestr) {
		Map result = null;
		Map param = new HashMap(3);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_A_VYSL_CELKOVE, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * A single row of yearly results with the same keys as selectZlAVysledkyCelkove; a missing row
	 * becomes null.
	 */
	public Map selectZlAVysledkyRocni(String osCislo, String akadRok, String semestr) {
		Map result = null;
		Map param = new HashMap(3);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		try {	
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_A_VYSL_ROCNI, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * An empty result stays an empty list.
	 */
	public List selectZlAZapsPredmNesplPrerek(String osCislo, String akadRok) {
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_ZAPS_PREDM_NESPL_PREREK, param);
	}

	public List selectZlASplPrerekPozdeji(String osCislo, String akadRok) {
		Map param = new HashMap(2);
		param.put("p_os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_SPLNENE_PREREK_POZDEJI, param);
	}

	/**
	 * Every Zl B query names the student os_cislo. Here a missing row becomes null.
	 */
	public Map selectZlBLimitDvaPredchoziADvaNyni(String osCislo, String akadRok) {
		Map result = null;
		Map param = new HashMap(2);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_B_LIMIT_DVA_PREDCHOZI_DVA_NYNI, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * A missing row becomes null.
	 */
	public Map selectZlBLimitTriPredchoziAZS(String osCislo, String akadRok) {
		Map result = null;
		Map param = new HashMap(2);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_ZL_B_LIMIT_TRI_PREDCHOZI_A_ZS, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Adds the semester under p_sem; an empty result stays an empty list.
	 */
	public List selectZlBNeniSplnenPodminujici(String osCislo, String akadRok, String semestr) {
		Map param = new HashMap(3);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_B_NENI_SPLNEN_PODMINUJICI, param);
	}

	/**
	 * The four named parameters are os_cislo, par_rok_sk, p_sem and lang.
	 */
	public List selectZlBPredmety(String osCislo, String akadRok, String semestr, String lang) {
		Map param = new HashMap(4);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		param.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_B_PREDMETY, param);
	}

	/**
	 * Same three keys as selectZlBNeniSplnenPodminujici.
	 */
	public List selectZlBSplneneVylucujiciPredmety(String osCislo, String akadRok, String semestr) {
		Map param = new HashMap(3);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_B_SPLNENE_VYLUCUJICI_PREDMETY, param);
	}

	/**
	 * Same three keys; the list is returned as it is.
	 */
	public List selectZlBVykonaneZapsanePodruhe(String osCislo, String akadRok, String semestr) {
		Map param = new HashMap(3);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_B_VYKONANE_ZAPSANE_PODRUHE, param);
	}

	/**
	 * Same three keys; the list is returned as it is.
	 */
	public List selectZlBVykonaneZapsanePotreti(String osCislo, String akadRok, String semestr) {
		Map param = new HashMap(3);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		param.put("p_sem", semestr);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_B_VYKONANE_ZAPSANE_POTRETI, param);
	}

	/**
	 * Binds only student and year.
	 */
	public List selectZlBZapsaneZSiLS(String osCislo, String akadRok) {
		Map param = new HashMap(2);
		param.put("os_cislo", osCislo);
		param.put("par_rok_sk", akadRok);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_B_ZAPSANE_ZS_I_LS, param);
	}

	
	/**
	 * The Ps methods each bind the student under par_os_cislo, and selectPsZapoctyAZkousky also
	 * binds lang.
	 */
	public List selectPsAprobacePoEtapach(String osCislo) {
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_APROBACE_PO_ETAPACH, param);
	}

	/**
	 * A missing row becomes null.
	 */
	public Map selectPsCelkoveVysledkyStudia(String osCislo) {
		Map result = null;
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_PS_CELKOVE_VYSLEDKY_STUDIA, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * Returns the rows for osCislo as they come.
	 */
	public List selectPsDobaStudiaVLetech(String osCislo) {
		List result = null;
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		try {
			result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_DOBA_STUDIA_V_LETECH, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	public List selectPsKredityPoRocnicich(String osCislo) {
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_KREDITY_PO_ROCNICICH, param);
	}

	/**
	 * A single row; a missing row becomes null.
	 */
	public Map selectPsKredityZaPrvniRocnik(String osCislo) {
		Map result = null;
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_PS_KREDITY_ZA_PRVNI_ROCNIK, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	/**
	 * A single row; a missing row becomes null.
	 */
	public Map selectPsKredityZaPrvniSemestr(String osCislo) {
		Map result = null;
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		try {
			result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_PS_KREDITY_ZA_PRVNI_SEMESTR, param);
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return result;
	}

	public List selectPsLetaStudia(String osCislo) {
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_LETA_STUDIA, param);
	}

	public List selectPsPreruseni(String osCislo) {
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_PRERUSENI, param);
	}

	public List selectPsLetaStudiaPoAprobacich(String osCislo) {
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_LETA_STUDIA_PO_APROB, param);
	}

	public List selectPsStavPlneniBloku(String osCislo) {
		Map param = new HashMap(1);
		param.put("par_os_cislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_STAV_PLNENI_BLOKU, param);
	}

	/**
	 * The only Ps query that also binds lang.
	 */
	public List selectPsZapoctyAZkousky(String osCislo, String lang) {
		Map param = new HashMap(2);
		param.put("par_os_cislo", osCislo);
		param.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PS_ZAPOCTY_A_ZKOUSKY, param);
	}

	
	/**
	 * Three lang values come ahead of osCislo and rok in the bind array.
	 */
	public List selectVizualizacePlany(String osCislo, String rok, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PLANY, new Object[] {lang, lang, lang, osCislo, rok});
	}

	/**
	 * Thirteen positional binds in which rok, rok_zapisu and osCislo repeat.
	 * selectVizualizacePredmetyStudenta uses the same statement with the same array, so a change
	 * to the query must be matched in both places.
	 */
	public List selectVizualizacePredmety(String osCislo, String rok, String rok_zapisu, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PREDMETY,
				new Object[] {rok, rok_zapisu, osCislo, rok_zapisu, rok, rok_zapisu, osCislo,
				rok, rok_zapisu, rok, osCislo, rok_zapisu, osCislo});
	}

	/**
	 * Fifteen positional binds; osCislo appears six times, twice of them back to back at the very
	 * end.
	 */
	public List selectVizualizacePredmetyPredzapis(String osCislo, String rok, String rokZapisu,
			String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PREDMETY_PREDZAPIS,
				new Object[] {rok, rokZapisu, osCislo, rokZapisu, osCislo, rok, rokZapisu, osCislo,
				rok, rokZapisu, rok, osCislo, rokZapisu, osCislo, osCislo});
	}

	/**
	 * Builds a full Predmet for each row, including an ObsazeniPredmetu with capacity data. This
	 * is the richest of the three mappers.
	 */
	public List selectVizualizacePredmetyGrafickyPredzapis(String osCislo, String rok, String lang) {
		RowMapper vspPredmetMapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Predmet predmet = new Predmet();
				predmet.setKatedra(rs.getString("PRAC_ZKR"));
				predmet.setZkratka(rs.getString("ZKR_PREDM"));
				predmet.setNazev(rs.getString("CZ_NAZEV"));
				predmet.setEnNazev(rs.getString("AN_NAZEV"));
				predmet.setRocnik(rs.getString("ROCNIK"));				
				predmet.setSemestr(rs.getString("SEMESTR"));			
				predmet.setStatut(rs.getString("STATUT"));		
				predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
				
				// a '|' at position 4 separates the predecessor subject that fulfilled this one
				String abs = rs.getString("ABSOLVOVAL");
				// Only values starting with A or U can carry a predecessor, and only when the last
				// '|' sits exactly at index 4. For example, "Uabc|XYZ" gives predecessor "XYZ",
				// while "Ua|XYZ" gives none.
				if (abs.startsWith("A") || abs.startsWith("U")) {
					int index = abs.lastIndexOf("|");
					if (index == 4) {
						predmet.setPredchudce(abs.substring(index+1));
						if (isDebugEnabled) logger.debug("Predmet splnen predchudcem: "+predmet.getZkratka()+" "+predmet.getPredchudce());
					}
				}
				// A value starting with U marks the subject as recognised and sets its state to
				// "U"; for any other value the mapper leaves the state unset.
				predmet.setUznano(abs.startsWith("U"));	
				if (predmet.isUznano()) {
					predmet.setStav("U");
				}
				// These flags are true only for the exact string "A"; a null or any other value
				// gives false.
				predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
				predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
				predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
				// JDBC getters return 0 for SQL NULL, so a missing credit, type or count value
				// arrives as 0, not as null.
				predmet.setKredity(rs.getFloat("KREDITY"));
				predmet.setTypZk(rs.getShort("TYP_ZK"));
				// The id columns are wrapped from getInt, so an SQL NULL becomes Integer 0, not a
				// null reference.
				predmet.setBlokidno(new Integer(rs.getInt("BLOKIDNO")));
				predmet.setStplidno(new Integer(rs.getInt("STPLIDNO")));
				predmet.setPocetAkci(rs.getShort("POCET"));

				// Capacity data goes into a separate bean that is attached to the Predmet at the
				// end.
				ObsazeniPredmetu obsazeniPredmetu = new ObsazeniPredmetu();
				obsazeniPredmetu.setZamax(rs.getShort("ZAMAX"));
				obsazeniPredmetu.setLamax(rs.getShort("LAMAX"));
				obsazeniPredmetu.setZbmax(rs.getShort("ZBMAX"));
				obsazeniPredmetu.setLbmax(rs.getShort("LBMAX"));
				obsazeniPredmetu.setZcmax(rs.getShort("ZCMAX"));
				obsazeniPredmetu.setLcmax(rs.getShort("LCMAX"));
								
				obsazeniPredmetu.setZaskut(rs.getShort("ZASKUT"));
				obsazeniPredmetu.setLaskut(rs.getShort("LASKUT"));
				obsazeniPredmetu.setZbskut(rs.getShort("ZBSKUT"));
				obsazeniPredmetu.setLbskut(rs.getShort("LBSKUT"));
				obsazeniPredmetu.setZcskut(rs.getShort("ZCSKUT"));
				obsazeniPredmetu.setLcskut(rs.getShort("LCSKUT"));
				
				obsazeniPredmetu.setPocetcv(rs.getShort("POCETCV"));
				obsazeniPredmetu.setPocetpr(rs.getShort("POCETPR"));
				obsazeniPredmetu.setPocetse(rs.getShort("POCETSE"));
				// The VOLNO columns are read as int, while the maximum, current and count columns
				// are read as short.
				obsazeniPredmetu.setVolnocv(rs.getInt("VOLNOCV"));
				obsazeniPredmetu.setVolnopr(rs.getInt("VOLNOPR"));
				obsazeniPredmetu.setVolnose(rs.getInt("VOLNOSE"));

				predmet.setObsazeniPredmetu(obsazeniPredmetu);

				return predmet;
			} };
		// Only osCislo and rok are bound; the list holds one Predmet per row, in result-set order.
		return this.getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PREDMETY_G,
				new Object[] {osCislo, rok}, vspPredmetMapper);
	}
	
	/**
	 * Fourteen filter values are bound in a fixed order that differs from the parameter order,
	 * followed by pageDo and then pageOd. The placeholders for the page bounds must appear in that
	 * order.
	 */
	public List selectStudentiFakulty(String rok_platnosti, String osCislo, String fakulta,
			String prijmeni, String jmeno, String program, String obor, String kombinace,
			String rocnikOd, String rocnikDo, String stav, String forma, String typ,
			String misto, int pageOd, int pageDo) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_FAKULTY,
				new Object[]{rok_platnosti, fakulta, program, forma, typ, obor, misto, kombinace,
				stav, prijmeni, jmeno, osCislo, rocnikOd, rocnikDo, new Integer(pageDo),
				new Integer(pageOd)});

	}
	
	/**
	 * Uses the same fourteen filter binds as selectStudentiFakulty, without the page bounds, so
	 * the count matches the full filtered set that the paged query slices.
	 */
	public int selectStudentiFakultyCount(String rok_platnosti, String osCislo, String fakulta,
			String prijmeni, String jmeno, String program, String obor, String kombinace,
			String rocnikOd, String rocnikDo, String stav, String forma, String typ,
			String misto) {
		return this.getJdbcTemplate().queryForInt(SQL_SELECT_STUDENTI_FAKULTY_COUNT,
				new Object[]{rok_platnosti, fakulta, program, forma, typ,	obor, misto, kombinace,
				stav, prijmeni, jmeno, osCislo, rocnikOd, rocnikDo});

	}
	
	/**
	 * osCislo is bound twice after the first lang, and two more lang values come at the end.
	 */
	public List selectPredmetyMimoStudijniPlan(String osCislo, String rok, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_MIMO_PLAN,
				new Object[]{lang, osCislo, osCislo, rok, lang, lang});
	}

	/**
	 * Binds rok before osCislo; a missing row throws, because nothing here catches it.
	 */
	public Map selectVizualizaceKredity(String osCislo, String rok) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_VIZUALIZACE_KREDITY,
				new Object[]{rok, osCislo});
	}

	/**
	 * Six named parameters go into a map created for five; the capacity is only a hint, so all six
	 * are kept.
	 */
	public List selectHistorieHodnoceni(String osCislo, String prac_zkr, String zkr_predm,
			String rokVarianty, String semestr, String typHodnoceni) {
		Map param = new HashMap(5);
		param.put("p_os_cislo", osCislo);
		param.put("p_typ", typHodnoceni);
		param.put("p_prac_zkr", prac_zkr);
		param.put("p_zkr_predm", zkr_predm);
		param.put("p_rok_varianty", rokVarianty);
		param.put("p_semestr", semestr);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_HISTORIE_HODNOCENI, param);
	}
	
	/**
	 * Evaluates FN_EMAIL_STUDENTA through a select from dual, with osCislo as the only bind value;
	 * a missing row throws.
	 */
	public String selectEmailStudenta(String osCislo) {
		return (String) this.getJdbcTemplate().queryForObject(
				"select FN_EMAIL_STUDENTA(:osCislo) from dual", new String [] {osCislo},
				java.lang.String.class);
	}


	/**
	 * Reuses SQL_SELECT_VIZUALIZACE_PREDMETY with the same thirteen binds as
	 * selectVizualizacePredmety, but maps each row to a Predmet. Unlike the graphical mapper, it
	 * adds ROZSAH and TYPZK and attaches no capacity data.
	 */
	public List selectVizualizacePredmetyStudenta(final String osCislo, final String rok,
			final String rokZapisu) {
		return this.getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PREDMETY,
				new Object[] {rok, rokZapisu, osCislo, rokZapisu, rok, rokZapisu, osCislo,
				rok, rokZapisu, rok, osCislo, rokZapisu, osCislo},
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						Predmet predmet = new Predmet();
						predmet.setKatedra(rs.getString("PRAC_ZKR"));
						predmet.setZkratka(rs.getString("ZKR_PREDM"));
						predmet.setNazev(rs.getString("CZ_NAZEV"));
						predmet.setEnNazev(rs.getString("AN_NAZEV"));
						predmet.setRocnik(rs.getString("ROCNIK"));				
						predmet.setSemestr(rs.getString("SEMESTR"));			
						predmet.setStatut(rs.getString("STATUT"));		
						predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
						predmet.setRozsah(rs.getString("ROZSAH"));
						predmet.setTypZkSlovne(rs.getString("TYPZK"));
						
						// a '|' at position 4 separates the predecessor subject that fulfilled this one
						String abs = rs.getString("ABSOLVOVAL");
						// The predecessor rule matches the graphical mapper: an A or U prefix, and
						// the last '|' at index 4.
						if (abs.startsWith("A") || abs.startsWith("U")) {
							int index = abs.lastIndexOf("|");
							if (index == 4) {
								predmet.setPredchudce(abs.substring(index+1));
								if (isDebugEnabled) logger.debug("Predmet splnen predchudcem: "+predmet.getZkratka()+" "+predmet.getPredchudce());
							}
						}
						// A U prefix marks the subject as recognised and sets state "U"; any other
						// value leaves the state unset.
						predmet.setUznano(abs.startsWith("U"));	
						if (predmet.isUznano()) {
							predmet.setStav("U");
						}
						// Only the exact string "A" makes these flags true.
						predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
						predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
						predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
						predmet.setKredity(rs.getFloat("KREDITY"));
						predmet.setTypZk(rs.getShort("TYP_ZK"));
						// An SQL NULL id arrives as Integer 0 because it is read through getInt.
						predmet.setBlokidno(new Integer(rs.getInt("BLOKIDNO")));
						predmet.setStplidno(new Integer(rs.getInt("STPLIDNO")));
						
						return predmet;
					} } );
	}

	/**
	 * Returns nothing; every row is written into vizualizace.getStavyPredmetu() in place. The
	 * mapper returns null for each row, so the list JdbcTemplate builds holds only nulls and is
	 * thrown away. osCislo is the only value bound, twice.
	 */
	public void selectVizualizacePredmetyZnamky(final String osCislo, final String rokZapisu,
			final String akRok, final Vizualizace vizualizace) {
		this.getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PREDMETY_ZNAMKY,
				new Object[]{osCislo, osCislo},
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						// The default grouping key is PRAC_ZKR and ZKR_PREDM joined by '/'.
						String key = rs.getString("PRAC_ZKR")+"/"+rs.getString("ZKR_PREDM");
						String stav = rs.getString("STAV");
						String rok = rs.getString("ROK_PLATNOSTI");
						
						StavPredmetu stavPredmetu = new StavPredmetu();
						stavPredmetu.setRocnik(rs.getString("ROCNIK"));
						stavPredmetu.setSemestr(rs.getString("SEMESTR"));
						stavPredmetu.setKredity(rs.getFloat("KREDITY"));
						stavPredmetu.setKatedra(rs.getString("PRAC_ZKR"));
						stavPredmetu.setZkratka(rs.getString("ZKR_PREDM"));
						stavPredmetu.setCzNazev(rs.getString("CZ_NAZEV"));
						stavPredmetu.setTypZk(rs.getShort("TYP_ZK"));
						stavPredmetu.setJedznamky(rs.getString("JED").equals("A"));
						stavPredmetu.setRok(rok);
						
						// For state N, a row whose year equals rokZapisu is marked as enrolled,
						// and one whose year equals akRok is marked as being studied. Any other
						// year drops the row: it is never stored.
						if ("N".equals(stav)) {
							if (rok.equals(rokZapisu)) {
								stavPredmetu.setZapsano(true);
								System.out.println("ZAPSANO: "+stavPredmetu);
							} else {
								if (rok.equals(akRok)) {
									stavPredmetu.setStuduje(true);
								} else {
									if (isDebugEnabled) logger.debug("Nesplneny predmet: "+stavPredmetu);
									return null;
								}
							}
							
						} else if ("A".equals(stav)) {
							stavPredmetu.setAbsolvovano(true);
						} else if ("U".equals(stav)) {
							stavPredmetu.setUznano(true);
						}
						// The date, attempt and grade are copied only for passed or recognised
						// subjects.
						if (stavPredmetu.isAbsolvovano() || stavPredmetu.isUznano()) {
							stavPredmetu.setDatumAbsolvovani(rs.getString("DATUM"));
							stavPredmetu.setPokus(rs.getString("POKUS"));
							stavPredmetu.setHodnoceni(rs.getString("HODNOCENI"));
						}
						
						// For rows with JED "A", the key and the stored abbreviation become the
						// part of CZ_NAZEV before the first "##". For example, "Foo##Bar" gives
						// "Foo", and a name without "##" is used whole.
						if (stavPredmetu.isJedznamky()) {
							String _key = stavPredmetu.getCzNazev().split("##")[0];
							stavPredmetu.setZkratka(_key);
							if (isDebugEnabled) logger.debug("Vkladan predmet z jedznamek pod klicem: "+_key);
							
							// The list for a key is created on first use; later rows with the same
							// key are appended in result-set order.
							List stavy = (List)vizualizace.getStavyPredmetu().get(_key);
							if (stavy == null) {
								 stavy = new ArrayList(1);
								 vizualizace.getStavyPredmetu().put(_key, stavy);
							}
							stavy.add(stavPredmetu);
						} else {
							// Rows without JED "A" are grouped under the PRAC_ZKR/ZKR_PREDM key
							// built at the top of the mapper.
							List stavy = (List) vizualizace.getStavyPredmetu().get(key);
							if (stavy == null) {
								stavy = new ArrayList(1);
								vizualizace.getStavyPredmetu().put(key, stavy);
							}
							stavy.add(stavPredmetu);
						}
						// null is returned because the state has already been put into the
						// caller's map; the value JdbcTemplate collects is not used.
						return null;
					} } );
	}
	
	
	/**
	 * These three static mappers hold no fields, so one instance of each serves every call.
	 */
	private static KvalifPraceSouborMapper kvalifPraceSouborMapper = new KvalifPraceSouborMapper();
	private static KvalifPraceSouborOponentMapper kvalifPraceSouborOponentMapper = new KvalifPraceSouborOponentMapper();
	private static KvalifPraceSouborVedouciMapper kvalifPraceSouborVedouciMapper = new KvalifPraceSouborVedouciMapper(); 
	
	/**
	 * Builds a map with three keys: the stored file as a Blob, its name and its size.
	 */
	private static class KvalifPraceSouborMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		    Map map = new HashMap(3);
		    map.put("ulozeny_soubor", rs.getBlob("ulozeny_soubor"));
		    map.put("ulozeny_soubor_nazev", rs.getString("ulozeny_soubor_nazev"));
		    // The size is read as a BigDecimal, so callers get it with full precision rather than
		    // as a primitive.
		    map.put("ulozeny_soubor_velikost", rs.getBigDecimal("ulozeny_soubor_velikost"));
		    return map;
		}
	}
	
	/**
	 * Builds a map with two keys: the opponent file as a Blob and its name.
	 */
	private static class KvalifPraceSouborOponentMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		    Map map = new HashMap(2);
		    map.put("soubor_oponent", rs.getBlob("soubor_oponent"));
		    map.put("soubor_oponent_nazev", rs.getString("soubor_oponent_nazev"));
		    return map;
		}
	}
	
	/**
	 * Builds a map with two keys: the vedouci file as a Blob and its name.
	 */
	private static class KvalifPraceSouborVedouciMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		    Map map = new HashMap(2);
		    map.put("soubor_vedouci", rs.getBlob("soubor_vedouci"));
		    map.put("soubor_vedouci_nazev", rs.getString("soubor_vedouci_nazev"));
		    return map;
		}
	}
	
	/**
	 * These SQL fields are public, static and not final, so one assignment changes the text for
	 * every instance. Each one a method reads must hold its statement before that method runs.
	 */
	public static String SQL_SELECT_BLOKY_PLANU;
	public static String SQL_SELECT_CASOVE_RADY;
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_KOMPLETNI_INFO;
	public static String SQL_SELECT_KOMPLETNI_INFO_NEW;
	public static String SQL_SELECT_NEJNIZSI_CISLO_APROBACE;
	public static String SQL_SELECT_OSCISLO_BY_LOGIN;
	public static String SQL_SELECT_OSCISLO_BY_LOGIN_NEW;
	public static String SQL_SELECT_ZAPSANE_ZKOUSKY;
	public static String SQL_SELECT_TERMINY_STUDENTA;
	public static String SQL_SELECT_ZNAMKY;
	public static String SQL_SELECT_ROKY_ZNAMEK;
	public static String SQL_SELECT_BY_NAME;
	public static String SQL_SELECT_PREDMETY;
	public static String SQL_SELECT_PREDMETY_PLNENI;
	public static String SQL_SELECT_POCET_KREDITU;
	public static String SQL_SELECT_POCET_KREDITU_SKUPINY;
	public static String SQL_SELECT_ROCNI_STATISTIKY;
	public static String SQL_SELECT_SUMARNI_STATISTIKY;
	public static String SQL_SELECT_TERMINY_PREDZAPISU;
	public static String SQL_SELECT_TERMINY_PREDZAPISU_KROUZ;
	public static String SQL_SELECT_ZAPSANE_KREDITY;	
	public static String SQL_SELECT_ZAPSANE_PREDMETY;
	public static String SQL_SELECT_BLOKY_STPLANU;
	public static String SQL_SELECT_BLOKY_SEGMENTU;
	public static String SQL_SELECT_STUDIJNI_OBOR;
	public static String SQL_SELECT_STATUS_PREDMETU;
	public static String SQL_SELECT_SAMOSTATNE_PREDMETY;
	public static String SQL_SELECT_PREDMETY_CERTIFIKATOVEHO_BLOKU;
	public static String SQL_SELECT_PREDMETY_BLOKU;
	public static String SQL_SELECT_OSOBIDNO_BY_LOGIN;
	public static String SQL_SELECT_NAME_BY_LOGIN;
	public static String SQL_SELECT_KROUZEK_BY_STUDENT;
	public static String SQL_SELECT_DIPLOMKA;
	public static String SQL_SELECT_TERMINY_PREDZAPISU_BY_LOGIN;
	public static String SQL_SELECT_PODKLAD_PRO_ZADANI_KVALIF_PRACE;
	public static String SQL_SELECT_PODKLAD_PRO_ZADANI_KVALIF_PRACE_TEXT;
	public static String SQL_SELECT_UDAJE_O_KVALIF_PRACI;
	public static String SQL_SELECT_UDAJE_O_KV_PR_ADIPIDNO;
	public static String SQL_SELECT_KVALIF_PRACE_SOUBOR;
	public static String SQL_SELECT_KVALIF_PRACE_SOUBOR_VEDOUCI;
	public static String SQL_SELECT_KVALIF_PRACE_SOUBOR_OPONENT;
	public static String SQL_SELECT_KVALIF_PRACE_STUDENTA;
	public static String SQL_SELECT_POCET_UZN_KRED;
	public static String SQL_SELECT_ROK_ZAPISU;
	public static String SQL_SELECT_SEZNAM_PREDMETU_VSP;
	public static String SQL_SELECT_LOGIN_BY_OSCISLO;
	public static String SQL_SELECT_ECTS_LA_CIZI_STUDENT_PREDMETY;
	public static String SQL_SELECT_ECTS_LA_CIZI_STUDENT_ZAKLAD;
	public static String SQL_SELECT_ECTS_LA_NAS_STUDENT_PREDMETY;
	public static String SQL_SELECT_ECTS_LA_NAS_STUDENT_ZAKLAD;
	public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_PREDMETY;
	public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_ZAKLAD;
	public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_HODNOCENI;
	public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_PREDMETY;
	public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_ZAKLAD;
	public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_HODNOCENI;
	public static String SQL_SELECT_ECTS_SAF_NAS_STUDENT_VYJEZDY;
	public static String SQL_SELECT_ECTS_SAF_NAS_STUDENT_ZAKLAD;
	public static String SQL_SELECT_ECTS_POF_ABSOL_PREDMETY;
	public static String SQL_SELECT_ECTS_POF2_ABSOL_PREDMETY;
	public static String SQL_SELECT_ECTS_POF_ZAKLAD;
	public static String SQL_SELECT_ECTS_POF_NAHRAZENE_PREDMETY;
	public static String SQL_SELECT_ECTS_POF2_NAHRAZENE_PREDMETY;
	/**
	 * The Zl statements take named placeholders that match the map keys put in the Zl methods,
	 * mostly p_os_cislo or os_cislo, par_rok_sk, p_sem and lang.
	 */
	public static String SQL_SELECT_ZL_ZAKLAD;
	public static String SQL_SELECT_ZL_OBORY;
	public static String SQL_SELECT_ZL_A_B_BLOKY;
	public static String SQL_SELECT_ZL_A_B_BLOKY_SEGMENTU;
	public static String SQL_SELECT_ZL_A_BEZ_VICEZAPISU_NEVYKONANE;
	public static String SQL_SELECT_ZL_A_BEZ_VICEZAPISU_VICEKRAT;
	public static String SQL_SELECT_ZL_A_LIMIT_CTYRI_SEMESTRY;
	public static String SQL_SELECT_ZL_A_LIMIT_PRVNI_ROK;
	public static String SQL_SELECT_ZL_A_LIMIT_PRVNI_SEMESTR;
	public static String SQL_SELECT_ZL_A_NESPLNENE_POVINNE;
	public static String SQL_SELECT_ZL_A_PLNENI_SKUPIN_SEGMENTU;
	public static String SQL_SELECT_ZL_A_PREDMETY;
	public static String SQL_SELECT_ZL_A_VYSL_CELKOVE;
	public static String SQL_SELECT_ZL_A_VYSL_ROCNI;
	public static String SQL_SELECT_ZL_A_ZAPS_PREDM_NESPL_PREREK;
	public static String SQL_SELECT_ZL_A_SPLNENE_PREREK_POZDEJI;
	public static String SQL_SELECT_ZL_B_LIMIT_DVA_PREDCHOZI_DVA_NYNI;
	public static String SQL_SELECT_ZL_B_LIMIT_TRI_PREDCHOZI_A_ZS;
	public static String SQL_SELECT_ZL_B_NENI_SPLNEN_PODMINUJICI;
	public static String SQL_SELECT_ZL_B_PREDMETY;
	public static String SQL_SELECT_ZL_B_SPLNENE_VYLUCUJICI_PREDMETY;
	public static String SQL_SELECT_ZL_B_VYKONANE_ZAPSANE_POTRETI;				
	public static String SQL_SELECT_ZL_B_VYKONANE_ZAPSANE_PODRUHE;
	public static String SQL_SELECT_ZL_B_ZAPSANE_ZS_I_LS;
	/**
	 * The Ps statements take the named placeholder par_os_cislo, and
	 * SQL_SELECT_PS_ZAPOCTY_A_ZKOUSKY also takes lang.
	 */
	public static String SQL_SELECT_PS_APROBACE_PO_ETAPACH;
	public static String SQL_SELECT_PS_CELKOVE_VYSLEDKY_STUDIA;
	public static String SQL_SELECT_PS_DOBA_STUDIA_V_LETECH;
	public static String SQL_SELECT_PS_KREDITY_PO_ROCNICICH;
	public static String SQL_SELECT_PS_KREDITY_ZA_PRVNI_ROCNIK;
	public static String SQL_SELECT_PS_KREDITY_ZA_PRVNI_SEMESTR;
	public static String SQL_SELECT_PS_LETA_STUDIA;
	public static String SQL_SELECT_PS_PRERUSENI;
	public static String SQL_SELECT_PS_LETA_STUDIA_PO_APROB;
	public static String SQL_SELECT_PS_STAV_PLNENI_BLOKU;
	public static String SQL_SELECT_PS_ZAPOCTY_A_ZKOUSKY;
	
	/**
	 * Named-parameter statement: its placeholder names must match the seven keys that
	 * selectDostupneAkce puts in its map.
	 */
	public static String SQL_SELECT_DOSTUPNE_AKCE;
	public static String SQL_SELECT_KVALIF_PRACE_INFO;
	public static String SQL_SELECT_VIZUALIZACE_PLANY;
	/**
	 * Shared by selectVizualizacePredmety and selectVizualizacePredmetyStudenta, which bind the
	 * same thirteen values in the same order.
	 */
	public static String SQL_SELECT_VIZUALIZACE_PREDMETY;
	public static String SQL_SELECT_VIZUALIZACE_PREDMETY_PREDZAPIS;
	public static String SQL_SELECT_VIZUALIZACE_PREDMETY_G;
	/**
	 * Takes the fourteen filter binds and then the two page bounds, pageDo before pageOd.
	 */
	public static String SQL_SELECT_STUDENTI_FAKULTY;
	public static String SQL_SELECT_STUDENTI_FAKULTY_COUNT;
	public static String SQL_SELECT_PREDMETY_MIMO_PLAN;
	/**
	 * Named-parameter statement using the six p_-prefixed keys from selectHistorieHodnoceni.
	 */
	public static String SQL_SELECT_HISTORIE_HODNOCENI;
	public static String SQL_SELECT_VIZUALIZACE_KREDITY;
	/**
	 * Must return the PRAC_ZKR, ZKR_PREDM, STAV, ROK_PLATNOSTI and JED columns, among others,
	 * because the mapper in selectVizualizacePredmetyZnamky reads them by name.
	 */
	public static String SQL_SELECT_VIZUALIZACE_PREDMETY_ZNAMKY;
	
	/**
	 * Named-parameter statements keyed by xcislo; only the studia query also takes xmin_mesic.
	 */
	public static String SQL_SELECT_STUDIA_STUDENTA; 
	public static String SQL_SELECT_POCET_MESICU; 

}
