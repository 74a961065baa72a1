/*
 * Reads and writes a course's timetable requests through JDBC: general per-course requirements,
 * requested rooms, requested teaching times, their approval status, teacher lookups, limits on
 * entering requests and per-teacher notes to the time plan. Most statements come from public
 * static SQL fields, and several are first passed through
 * SQLConditionalQueryUtils.parseConditionalQuery with boolean flags built from the arguments, so
 * the bound parameters must fit the variant chosen. All updates go through
 * getProxyNamedParameterJdbcTemplate. Rows are turned into beans or maps by the static row mappers
 * at the end of the class, which keep no state and are shared by all instances. Lists of ids or
 * courses longer than 500 are split into batches of at most 499 by recursive calls.
 */
package cz.zcu.stag.rwdao.rozvrh;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.rozvrh.PozadovanyCas;
import cz.zcu.stag.rozvrh.PozadavkyOmezeni;
import cz.zcu.stag.rozvrh.PozadovanaMistnost;
import cz.zcu.stag.rozvrh.PozadovanaMistnostSchvalovani;
import cz.zcu.stag.rozvrh.PozadovanyCasSchvalovani;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.joda.time.DateMidnight;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * data rozvrhových požadavků jsou čtena a modifikována přímo pomocí JDBC
 *
 */
public class RozvrhPozadavkyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements RozvrhPozadavkyDAO {

	/**
	 * The static SQL texts are only read here. Methods bind them either with a map of named
	 * parameters or with a positional Object array, so the placeholders in each text must match
	 * the way its method binds it.
	 */
	public static String SQL_SELECT_PREDMET_SKUTECNE_STAVY;
	public static String SQL_UPDATE_POZADAVKY_OBECNE;
	public static String SQL_SELECT_POZADAVKY_OBECNE;

	public static String SQL_SELECT_POZADOVANE_MISTNOSTI;
	public static String SQL_INSERT_POZADOVANA_MISTNOST;
	public static String SQL_UPDATE_POZADOVANA_MISTNOST;
	public static String SQL_DELETE_POZADOVANA_MISTNOST;
	public static String SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_LIST;
	public static String SQL_AUTORIZUJ_POZADOVANE_CASY_LIST;
	public static String SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI;
	public static String SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_PREDMETY;
	public static String SQL_SELECT_POZADOVANA_MISTNOST;
	public static String SQL_SELECT_POZADOVANY_CAS;
	public static String SQL_SELECT_POZADOVANE_CASY;
	public static String SQL_SELECT_POZADOVANE_CASY_PRO_ROZVRH;
	public static String SQL_INSERT_POZADOVANY_CAS;
	public static String SQL_UPDATE_POZADOVANY_CAS;
	public static String SQL_DELETE_POZADOVANY_CAS;
	public static String SQL_SELECT_POCET_POZ_MISTNOSTI;

	public static String SQL_SELECT_UCITELE;

	public static String SQL_SELECT_NESCHVALENE_POZ_PRAC;
	public static String SQL_SELECT_NESCHVALENE_CASY_PRAC;
	public static String SQL_SELECT_POZADAVKY_MIST_PREDM;
	public static String SQL_SELECT_OMEZENI;
	public static String SQL_SELECT_MOZNE_TYPY_CAS_POZADAVKU;
	public static String SQL_SELECT_MOZNE_ZDROJE_KOPIROVANI;
	public static String SQL_SELECT_POZADOVANE_CASY_PRO_ROZVRH_2;

	public static String SQL_UPDATE_STAV_VYSKYTU_VYUKY_RA;

	public static String SQL_SELECT_OPRAVNENI;

	public static String SQL_SELECT_POZNAMKA_CASOVY_PLAN;
	public static String SQL_INSERT_POZNAMKA_CASOVY_PLAN;
	public static String SQL_UPDATE_POZNAMKA_CASOVY_PLAN;

	public static String SQL_SELECT_IDNAME;
	public static String SQL_SELECT_POCET_POZNAMEK;


	/**
	 * Binds the three keys by name and returns the single row as a column-to-value map. With no
	 * matching row, Spring's queryForMap throws EmptyResultDataAccessException instead of
	 * returning null.
	 */
	@Override
	public Map selectPredmetSkutecneStavy(String pracZkr, String zkrPredm, String rok) {
		Map m = new HashMap(3);
		m.put("pracZkr", pracZkr);
		m.put("zkrPredm", zkrPredm);
		m.put("rok", rok);
		return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_PREDMET_SKUTECNE_STAVY, new MapSqlParameterSource(m));
	}

	/**
	 * Copies the caller's map so the keys added here do not leak back into it; pracZkr, zkrPredm
	 * and rok overwrite any same-named entries in pozadavky. Returns true only when exactly one
	 * row was updated, so zero or several updated rows both give false.
	 */
	@Override
	public boolean updatePozadavkyPredmetuObecne(String pracZkr, String zkrPredm, String rok, Map pozadavky) {
		Map m = new HashMap(pozadavky);
		m.put("pracZkr", pracZkr);
		m.put("zkrPredm", zkrPredm);
		m.put("rok", rok);
		int i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_POZADAVKY_OBECNE, m);
		return i == 1;
	}


	/**
	 * Uses the same keys as the update above, but an absent row is reported as null instead of an
	 * exception.
	 */
	@Override
	public Map selectPozadavkyPredmetuObecne(String pracZkr, String zkrPredm, String rok) {
		Map m = new HashMap(3);
		m.put("pracZkr", pracZkr);
		m.put("zkrPredm", zkrPredm);
		m.put("rok", rok);
		try {
			return getProxyNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_POZADAVKY_OBECNE, m);
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * With roakIdno set, the flag selects the SQL variant bound by that single id. Otherwise the
	 * five course fields are bound positionally in the order pracZkr, zkrPredm, rokVarianty,
	 * semestr, typAkce.
	 */
	@Override
	public List selectPozadovaneMistnosti(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typAkce, Long roakIdno) {
		String s = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_POZADOVANE_MISTNOSTI,
				new boolean[]{roakIdno != null}
		);
		Object[] params = roakIdno != null?
			new Object[]{ roakIdno }
		:
			new Object[]{ pracZkr, zkrPredm, rokVarianty, semestr, typAkce };

		return getJdbcTemplate().query(s, params, pozadovanaMistnostMapper);
	}

	/**
	 * Positional binding repeats pracZkr, rokVarianty and stagUser twice, so the selected text
	 * must hold six placeholders in that order. The flag proPodrazenaPracoviste picks the variant,
	 * and rows become PozadovanaMistnostSchvalovani beans through the descriptive mapper.
	 */
	@Override
	public List selectPozadovaneMistnostiProSchvaleni(String pracZkr, boolean proPodrazenaPracoviste, String rokVarianty, String stagUser) {
		String s = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SELECT_NESCHVALENE_POZ_PRAC,
			new boolean[] { proPodrazenaPracoviste }
		);
		return getJdbcTemplate().query(s, new String[] {pracZkr, rokVarianty, stagUser, pracZkr, rokVarianty, stagUser}, pozadovanaMistnostPopisMapper);
	}

	/**
	 * vrati pozadovane mistnosti pro zadane predmety, pri vice nez 500 predmetech se dotazuje po davkach
	 *
	 * @param predmety
	 * @return
	 */
	@Override
	public List selectPozadovaneMistnostiProPredmety(List predmety) {
		// A null list gives an empty result without querying.
		if (predmety == null) {
			return new ArrayList(0);
		}
		// Exactly 500 courses still go in one query. Longer lists are cut into chunks: j counts
		// items in the current chunk and flushes at 499 or at the last item. For example, 1200
		// courses run three queries of 499, 499 and 202 and the results are joined in that order.
		if (predmety.size() > 500) {
			int i = 0;
			List predmetyTmp = new ArrayList(500);
			List ret = new ArrayList(2000);
			int j = 0;
			while (i < predmety.size()) {
				predmetyTmp.add(predmety.get(i++));
				if (++j >= 499 || i == predmety.size()) { // davka max. 499 prvku
					ret.addAll(selectPozadovaneMistnostiProPredmety(predmetyTmp));
					// Clearing is possible because the recursive call has already returned its
					// rows. The chunk itself takes the non-batched path, since it holds at most
					// 499 items.
					predmetyTmp.clear();
					j = 0;
				}
			}
			return ret;
		}

		// The whole list is bound as the named parameter predmety, which the named-parameter
		// template expands into one placeholder per element.
		Map m = new HashMap(2);
		m.put("predmety", predmety);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_POZADAVKY_MIST_PREDM, m, pozadovanaMistnostPopisMapper);
	}

	/**
	 * Calls the database function FN_SEZNAM_DOP_MIST with roakIdno first, then the five course
	 * fields, and the language fixed to 'cs'. The returned string is passed back unchanged.
	 */
	@Override
	public String selectPozadovaneMistnostiStr(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typAkce, Long roakIdno) {
		String sql = "SELECT FN_SEZNAM_DOP_MIST( ?, ?, ?, ?, ?, ?, 'cs') " +
				"from dual";
		return getJdbcTemplate().queryForObject(
				sql,
				new Object[]{ roakIdno, pracZkr, zkrPredm, rokVarianty, semestr, typAkce },
				String.class
		);
	}

	/**
	 * Returns one column-to-value map per row, bound positionally by workplace, course and year.
	 */
	@Override
	public List selectPocetPozMistnosti(String pracZkr, String zkrPredm, String rokVarianty) {
		return getJdbcTemplate().queryForList(
				SQL_SELECT_POCET_POZ_MISTNOSTI,
				new Object[] { pracZkr, zkrPredm, rokVarianty }
		);
	}

	/**
	 * The bean's properties are bound by name, so the insert's named parameters must match its
	 * getter names.
	 */
	@Override
	public void insertPozadovanaMistnost(PozadovanaMistnost pozadovanaMistnost) {
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_POZADOVANA_MISTNOST, new BeanPropertySqlParameterSource( pozadovanaMistnost ));
	}

	@Override
	public void deletePozadovanaMistnost(Long dmraIdno) {
		Map<String, Object> m = new HashMap<String, Object>(3);
		m.put("dmraIdno", dmraIdno);
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_POZADOVANA_MISTNOST, m);
	}

	/**
	 * Wraps the single id in a one-element list so it goes through the same list update as the
	 * batch method.
	 */
	@Override
	public void autorizujPozadovanaMistnost(long dmraIdno, String hodnotaAutorizace) {
		List l = new ArrayList(1);
		l.add(dmraIdno);
		autorizujPozadovaneMistnosti(l, hodnotaAutorizace);
	}

	@Override
	public void autorizujPozadovaneMistnosti(List dmraIdnos, String hodnotaAutorizace) {
		// Uses the same chunking as for courses. For example, 1000 ids give updates of 499, 499
		// and 2.
		if (dmraIdnos.size() > 500) {
			int i = 0;
			List tmp = new ArrayList(500);
			int j = 0;
			while (i < dmraIdnos.size()) {
				tmp.add(dmraIdnos.get(i));
				++i;
				if (++j >= 499 || i == dmraIdnos.size()) { // davka max. 499 prvku
					autorizujPozadovaneMistnosti(tmp, hodnotaAutorizace);
					tmp.clear();
					j = 0;
				}
			}
			return;
		}
		
		Map<String, Object> m = new HashMap<String, Object>(3);
		m.put("hodnotaAutorizace", hodnotaAutorizace);
		m.put("dmraIdnos", dmraIdnos);
		// The whole list is bound as dmraIdnos, and every listed request receives
		// hodnotaAutorizace.
		getProxyNamedParameterJdbcTemplate().update(SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_LIST, m);
	}

	@Override
	public void autorizujPozadovaneCasy(List ucpcIdnos, String hodnotaAutorizace) {
		// Applies the same chunking as for rooms, here over the time-request ids.
		if (ucpcIdnos.size() > 500) {
			int i = 0;
			List tmp = new ArrayList(500);
			int j = 0;
			while (i < ucpcIdnos.size()) {
				tmp.add(ucpcIdnos.get(i));
				++i;
				if (++j >= 499 || i == ucpcIdnos.size()) { // davka max. 499 prvku
					autorizujPozadovaneCasy(tmp, hodnotaAutorizace);
					tmp.clear();
					j = 0;
				}
			}
			return;
		}

		Map<String, Object> m = new HashMap<String, Object>(3);
		m.put("hodnotaAutorizace", hodnotaAutorizace);
		m.put("ucpcIdnos", ucpcIdnos);
		getProxyNamedParameterJdbcTemplate().update(SQL_AUTORIZUJ_POZADOVANE_CASY_LIST, m);
	}

	@Override
	public void autorizujPozadovaneMistnosti(Long roakIdno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, String hodnotaAutorizace) {
		// The flag chooses the variant by whether roakIdno is present. All six values are bound
		// either way, and the named-parameter template ignores keys the chosen text does not use.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI, new boolean[]{roakIdno != null});
		Map<String, Object> m = new HashMap<String, Object>(3);
		m.put("pracZkr", pracZkr);
		m.put("zkrPredm", zkrPredm);
		m.put("rokVarianty", rokVarianty);
		m.put("semestr", semestr);
		m.put("hodnotaAutorizace", hodnotaAutorizace);
		m.put("roakIdno", roakIdno);
		getProxyNamedParameterJdbcTemplate().update(sql, m);
	}

	@Override
	public void autorizujPozadovaneMistnostiPredmety(String pracZkr, String zkrPredm, String rokVarianty, String hodnotaAutorizace) {
		// When HelperFunctions.isEmpty reports the course abbreviation empty, it is bound as SQL
		// NULL instead of the original string.
		if (HelperFunctions.isEmpty(zkrPredm))
			zkrPredm = null;

		Map<String, Object> m = new HashMap<String, Object>(3);
		m.put("pracZkr", pracZkr);
		m.put("zkrPredm", zkrPredm);
		m.put("rokVarianty", rokVarianty);
		m.put("hodnotaAutorizace", hodnotaAutorizace);
		getProxyNamedParameterJdbcTemplate().update(SQL_AUTORIZUJ_POZADOVANE_MISTNOSTI_PREDMETY, m);
	}

	@Override
	public PozadovanyCas selectPozadovanyCas(Long ucpcIdno) {
		try {
			// A missing row, for example one deleted meanwhile, gives null instead of an
			// exception.
			return getJdbcTemplate().queryForObject(
					SQL_SELECT_POZADOVANY_CAS,
					new Object[] {ucpcIdno},
					pozadovanyCasMapper
			);
		}
		catch (EmptyResultDataAccessException e) {
			// zaznam uz neexistuje
			return null;
		}
	}

	@Override
	public PozadovanaMistnost selectPozadovanaMistnost(long dmraIdno) {
		// Unlike selectPozadovanyCas, a missing row is not caught here, so
		// EmptyResultDataAccessException reaches the caller.
		return (PozadovanaMistnost) getJdbcTemplate().queryForObject(
				SQL_SELECT_POZADOVANA_MISTNOST,
				new Object[]{dmraIdno},
				pozadovanaMistnostMapper
		);
	}

	@Override
	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno) {
		// Delegates with no day and no restriction type.
		return selectPozadovaneCasy(
				rokPlatnosti,
				semestr,
				ucitIdno,
				null,
				null
		);
	}

	@Override
	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno, String den, Integer typOmezeni) {
		Map m = new HashMap(5);
		m.put("rokPlatnosti", rokPlatnosti);
		m.put("semestr", semestr);
		m.put("ucitIdno", ucitIdno);
		m.put("den", den);
		m.put("typOmezeni", typOmezeni);
		// The flag is true only when a restriction type is given. den is bound by name whether or
		// not it is null.
		boolean isTypOmezeni = typOmezeni != null;
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POZADOVANE_CASY,
				new boolean[] { isTypOmezeni });
		return getNamedParameterJdbcTemplate().query(sql, m, pozadovanyCasMapper);
	}

	@Override
	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno, String den) {
		// Delegates with the day but without a restriction type.
		return selectPozadovaneCasy(
				rokPlatnosti,
				semestr,
				ucitIdno,
				den,
				null
		);
	}


	@Override
	public List selectPozadovaneCasyProSchvaleni(String pracZkr, boolean proPodrazenaPracoviste, String rokVarianty, String stagUser) {
		String s = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SELECT_NESCHVALENE_CASY_PRAC,
			new boolean[] { proPodrazenaPracoviste }
		);
		// Binds five positional values with pracZkr three times, so the selected text must list
		// its placeholders in this order. Rows become PozadovanyCasSchvalovani beans.
		return getJdbcTemplate().query(s, new String[] {pracZkr, rokVarianty, pracZkr, pracZkr, stagUser}, pozadovanyCasPopisMapper);
	}

	@Override
	public void insertPozadovanyCas(PozadovanyCas pozadovanyCas) {
		// The id is drawn from sequence SEQ_UCPC and stored on the bean before the insert, because
		// the insert binds it from the bean's properties. The caller also gets the new id back in
		// the same object.
		pozadovanyCas.setUcpcIdno(
			getJdbcTemplate().queryForObject("SELECT SEQ_UCPC.NEXTVAL FROM DUAL", Long.class)
		);
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_POZADOVANY_CAS, new BeanPropertySqlParameterSource( pozadovanyCas ));
	}

	@Override
	public void updatePozadovanyCas(PozadovanyCas pozadovanyCas) {
		// Binds every parameter of the update from the bean's getters by name.
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_POZADOVANY_CAS, new BeanPropertySqlParameterSource( pozadovanyCas ));
	}

	@Override
	public void deletePozadovanyCas(long ucpcIdno) {
		Map<String, Object> m = new HashMap<String, Object>(3);
		m.put("ucpcIdno", ucpcIdno);
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_POZADOVANY_CAS, m);
	}

	/**
	 * @param ucitIdno pro jednoho vybraneho ucitele
	 * @param prijmeni
	 * @param jmeno
	 * @param pracoviste
	 * @param fakulta
	 * @param platnost
	 * @param zamestnanec
	 * @param lang
	 * @return vraci kolekci objektu typu Map s elementy JMENO, PRIJMENI, EMAIL, PRAC_ZKR, DALSI_PRAC, TITUL_PRED, TITUL_ZA, UCITIDNO
	 */
	@Override
	public List selectUcitele(Long ucitIdno, String prijmeni, String jmeno, String pracoviste,
							  String fakulta, String platnost, String zamestnanec, String lang) {
		// The first flag is set when a single teacher is requested by ucitIdno; the second only
		// when no id is given but a faculty is, so the two flags are never both true. Surname,
		// first name and workplace pass through HelperFunctions.fnCsToUpperAsc before binding, and
		// all eight values are bound whatever variant is chosen.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SELECT_UCITELE,
			new boolean[] { ucitIdno != null, ucitIdno == null && fakulta != null }
		);
		Map m = new HashMap(8);
		m.put("prijmeni", HelperFunctions.fnCsToUpperAsc( prijmeni ));
		m.put("jmeno", HelperFunctions.fnCsToUpperAsc( jmeno ));
		m.put("prac", HelperFunctions.fnCsToUpperAsc( pracoviste ));
		m.put("fakulta", fakulta);
		m.put("platnost", platnost);
		m.put("zamestnanec", zamestnanec);
		m.put("lang", lang);
		m.put("ucitIdno", ucitIdno);
		return getNamedParameterJdbcTemplate().query(sql, new MapSqlParameterSource( m ), ucitelMapper);
	}

	/**
	 * Reads one number for the restriction described by the bean's properties and writes its
	 * meaning back into the same bean. A null result leaves the bean untouched; any other result
	 * first clears the deadline.
	 */
	public void selectPozadavekOmezeni(PozadavkyOmezeni omezeni) {
		Long i = getNamedParameterJdbcTemplate().queryForObject(
			SQL_SELECT_OMEZENI,
			new BeanPropertySqlParameterSource(omezeni),
			Long.class
		);

		if (i != null) {
			omezeni.setDeadline( null );

			// Values from -4 to 0 are stored directly as the restriction code and keep the
			// deadline null.
			if (i >= -4L && i <= 0L) {
				omezeni.setOmezeni( i.intValue() ); // moznosti 0, -1, -2, -3, -4
			}
			else if (i > 0L) { // kladna hodnota -> deadline zadavani pozadavku
				omezeni.setOmezeni( PozadavkyOmezeni.LZE_OMEZENE ); // zadavani je povoleno
				omezeni.setDeadline( new DateMidnight(i * 1000) );
			}
			else { // v opacnem pripade je zaporna hodnota -> deadline co je zadanou obsazeno
				omezeni.setOmezeni( PozadavkyOmezeni.NELZE_JE_PO_DEADLINE ); // hodnota jen pro info -> obsazeno
				omezeni.setDeadline( new DateMidnight(-i * 1000) );
			}
		}
	}

	@Override
	public void selectPozadavekOmezeni2(PozadavkyOmezeni omezeni) {
		// Reads the permission value for the bean's properties. A null result leaves the bean's
		// previous omezeni in place instead of resetting it.
		Long i = getNamedParameterJdbcTemplate().queryForObject(
			SQL_SELECT_OPRAVNENI,
			new BeanPropertySqlParameterSource(omezeni),
			Long.class
		);

		if (i != null) {
			omezeni.setOmezeni( i.intValue() );
		}
	}

	public String selectMozneTypyCasPozadavku(long ucitIdno) {
		 // ucitIdno is bound to both positional placeholders. The loop merges all returned strings
		 // into one, keeping each character once, in order of first appearance, and only if it
		 // occurs in PozadavkyOmezeni.TYP_POZADAVKU_VSECHNY_CASY; null rows are skipped. For
		 // example, rows "01" and "12" give "012" when all three characters are allowed.
		 List<String> list = getJdbcTemplate().queryForList(SQL_SELECT_MOZNE_TYPY_CAS_POZADAVKU, new Object[] {ucitIdno, ucitIdno}, String.class);
		 String result = "";
		 if (list != null) {
			for (String s : list) {
				if (s == null) {
					continue;
				}
				for (int i = 0; i < s.length(); ++i) {
					char c = s.charAt( i );
					if (result.indexOf( c ) == -1 && PozadavkyOmezeni.TYP_POZADAVKU_VSECHNY_CASY.indexOf( c ) != -1) {
						result += c;
					}
				}
			}
		 }

		return result;
	}

	@Override
	public String selectMozneTypyCasPozadavku2(PozadavkyOmezeni omezeni) {
		String result = "";

		// Overwrites typPozadavku on the caller's bean for each of four request types, leaving it
		// set to "konzultace" at the end. After each lookup, a value of 1 appends that type's
		// digit, so allowed types appear in fixed order 0 to 3, for example "02" when only the
		// first and third are allowed. A null lookup keeps the previous omezeni, so each check
		// reads whatever value the bean then holds.
		omezeni.setTypPozadavku( "nemohu" );
		selectPozadavekOmezeni2( omezeni );
		if (omezeni.getOmezeni() == 1) {
			result += "0";
		}

		omezeni.setTypPozadavku( "nechci" );
		selectPozadavekOmezeni2( omezeni );
		if (omezeni.getOmezeni() == 1) {
			result += "1";
		}

		omezeni.setTypPozadavku( "preferuji" );
		selectPozadavekOmezeni2( omezeni );
		if (omezeni.getOmezeni() == 1) {
			result += "2";
		}

		omezeni.setTypPozadavku( "konzultace" );
		selectPozadavekOmezeni2( omezeni );
		if (omezeni.getOmezeni() == 1) {
			result += "3";
		}

		return result;
	}

	@Override
	public List<Map> selectMozneZdrojeKopirovani(long ucitIdno) {
		// Returns one column-to-value map per row; the raw List cast widens Spring's result to
		// List<Map>.
		return (List) getJdbcTemplate().queryForList(SQL_SELECT_MOZNE_ZDROJE_KOPIROVANI, new Object[] {ucitIdno});
	}

	/**
	 * One shared instance serves every call because the mapper keeps no state; the descriptive
	 * room mapper also calls its mapIt.
	 */
	private static RozvrhPozadavkyDAOImpl.PozadovanaMistnostMapper pozadovanaMistnostMapper = new RozvrhPozadavkyDAOImpl.PozadovanaMistnostMapper();

	/**
	 * Maps a row to a PozadovanaMistnost. mapIt is split out so the approval mapper can fill its
	 * PozadovanaMistnostSchvalovani bean with the same columns.
	 */
	private static class PozadovanaMistnostMapper implements RowMapper {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			PozadovanaMistnost item = new PozadovanaMistnost();
			mapIt( rs, item );
			return item;
		}

		/**
		 * @param rs výsledek z DB
		 * @param item do jakeho beanu mapuje (PozadovanaMistnost, PozadovanaMistnostSchvalovani)
		 * @throws SQLException
		 */
		public void mapIt(ResultSet rs, PozadovanaMistnost item) throws SQLException {
			// dmraidno is read with getLong, so a SQL NULL there becomes 0.
			item.setDmraIdno( rs.getLong( "dmraidno" ) );
			item.setPracZkr( rs.getString( "prac_zkr" ) );
			item.setZkrPredm( rs.getString( "zkr_predm" ) );
			item.setRokVarianty( rs.getString( "rok_varianty" ) );
			item.setSemestr( rs.getString( "semestr" ) );
			item.setTypAkce( rs.getString( "typ_akce" ) );
			// getObject is checked first because getLong returns 0 for SQL NULL; this keeps a
			// missing roakidno as null.
			item.setRoakIdno( rs.getObject( "roakidno" ) == null? null : rs.getLong( "roakidno" ) );
			item.setLokalita( rs.getString( "lokalita" ) );
			item.setTypUcebny( rs.getString( "typ_mist" ) );
			item.setZkrBudovy( rs.getString( "zkr_budovy" ) );
			item.setCisloMistnosti( rs.getString( "cislo_mist" ) );
			item.setPoznamka( rs.getString( "poznamka" ) );
			item.setAutorizovano( rs.getString( "autorizovano" ) );
			item.setAkceptovano( rs.getString( "akceptovano" ) );
			// The owner column is optional. When a result lacks it, getString throws SQLException,
			// which is swallowed so the other fields stay mapped and owner stays unset.
			try {
				item.setOwner( rs.getString( "owner" ) );
			}
			catch (SQLException e) {}
		}
	}

	/**
	 * Reads the three approval columns into the PozadovanaMistnostSchvalovani bean, then fills the
	 * shared room columns through mapIt.
	 */
	private static RowMapper pozadovanaMistnostPopisMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			PozadovanaMistnostSchvalovani item = new PozadovanaMistnostSchvalovani();
			item.setPopis( rs.getString( "popis" ) );
			item.setKatedra( rs.getString( "katedra" ) );
			item.setUpravovanyRok( rs.getString( "upravovany_rok" ) );
			pozadovanaMistnostMapper.mapIt( rs, item );
			return item;
		}
	};

	private static RozvrhPozadavkyDAOImpl.PozadovanyCasMapper pozadovanyCasMapper = new RozvrhPozadavkyDAOImpl.PozadovanyCasMapper();

	/**
	 * Delegates the whole row to the bean's own loadFromResultSet.
	 */
	private static class PozadovanyCasMapper implements RowMapper<PozadovanyCas> {
		@Override
		public PozadovanyCas mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PozadovanyCas().loadFromResultSet(rs);
		}
	}

	/**
	 * Does the same for the approval variant of a time request.
	 */
	private static RowMapper pozadovanyCasPopisMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PozadovanyCasSchvalovani().loadFromResultSet(rs);
		}
	};

	/**
	 * Builds a case-insensitive map so callers may read the keys in any letter case. UCITIDNO
	 * comes from getLong, so a SQL NULL becomes 0.
	 */
	private static RowMapper ucitelMapper = new RowMapper() {
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			Map m = new CaseInsensitiveMap(8);
			m.put("JMENO", rs.getString("JMENO"));
			m.put("PRIJMENI", rs.getString("PRIJMENI"));
			m.put("EMAIL", rs.getString("EMAIL"));
			m.put("PRAC_ZKR", rs.getString("PRAC_ZKR"));
			m.put("DALSI_PRAC", rs.getString("dalsi_prac"));
			m.put("TITUL_PRED", rs.getString("TITUL_PRED"));
			m.put("TITUL_ZA", rs.getString("TITUL_ZA"));
			m.put("UCITIDNO", rs.getLong("UCITIDNO"));
			return m;
		}
	};

	/**
	 * Binds four named parameters with the p_ prefix and returns true only when exactly one row
	 * was changed.
	 */
	@Override
	public boolean updateStavVyskytuVyukyRA(String capridno, String stavCasoprostoru, String poznamka, String ucitidnoZastup) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p_capridno", capridno);
		params.put("p_stavCasoprostoru", stavCasoprostoru);
		params.put("p_poznamka", poznamka);
		params.put("p_ucitidno_zastup", ucitidnoZastup);
		int i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_STAV_VYSKYTU_VYUKY_RA, params);
		return i == 1;
	}

	/**
	 * Reads the count for the teacher, year and semester as an Integer and returns it as an int.
	 */
	@Override
	public int selectPocetPoznamekCasovyPlan(Long ucitidno, String rok, String semestr) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		params.put("rok", rok);
		params.put("semestr", semestr);
		return getProxyNamedParameterJdbcTemplate().queryForObject(
				SQL_SELECT_POCET_POZNAMEK,
				params,
				Integer.class
		);
	}

	/**
	 * singleResult returns null for no row and throws IncorrectResultSizeDataAccessException for
	 * more than one, so a teacher with no note yields null.
	 */
	@Override
	public String selectPoznamkaCasovyPlan(Long ucitidno, String rok, String semestr) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		params.put("rok", rok);
		params.put("semestr", semestr);
		return DataAccessUtils.singleResult(getProxyNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_POZNAMKA_CASOVY_PLAN,
				params,
				String.class
		));
	}

	/**
	 * Insert and update bind the same four named values; this class does not choose between them.
	 */
	@Override
	public void insertPoznamkaCasovyPlan(Long ucitidno, String rok, String semestr, String text) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		params.put("rok", rok);
		params.put("semestr", semestr);
		params.put("text", text);
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_POZNAMKA_CASOVY_PLAN, params);
	}

	@Override
	public void updatePoznamkaCasovyPlan(Long ucitidno, String rok, String semestr, String text) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		params.put("rok", rok);
		params.put("semestr", semestr);
		params.put("text", text);
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_POZNAMKA_CASOVY_PLAN, params);
	}

	/**
	 * Follows the same single-result rule as the time-plan note: null when no row matches, an
	 * exception when several do.
	 */
	@Override
	public String selectIdNameVyucujici(Long ucitidno) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		return DataAccessUtils.singleResult(getProxyNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_IDNAME,
				params,
				String.class
		));
	}
}
