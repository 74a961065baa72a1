/*
 * Read-only Spring JDBC data access for lookup lists such as regions, municipalities, countries,
 * schools, workplaces, buildings, literature, time series, study programmes and generic code
 * lists. Each method binds its arguments to one of the public static SQL strings and runs it
 * through the JdbcTemplate inherited from JdbcDaoSupport, so a DataSource or template must be set
 * before any call. Most methods return rows as column-name maps from queryForList, and two return
 * beans built by the row mappers. The many generic-list methods all go through selectCiselnik with
 * a fixed domain code. Some statements are conditional templates that
 * SQLConditionalQueryUtils.parseConditionalQuery rewrites from boolean flags before they run.
 */
package cz.zcu.stag.dao.ciselniky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.beans.ciselniky.CiselnikItem;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Holds no instance state beyond the inherited JDBC support, so every result comes straight from a
 * fresh query.
 */
public class CiselnikyDAOImpl extends JdbcDaoSupport implements CiselnikyDAO {
	
	/**
	 * SQL text for each query; these static fields start as null and must be set before the method
	 * that uses them runs. The number and order of placeholders in each must match the argument
	 * array the matching method binds.
	 */
	public static String SQL_SELECT_CISELNIK;
	public static String SQL_SELECT_CASOVA_RADA;
	public static String SQL_SELECT_CASOVE_RADY;
	public static String SQL_SELECT_OKRESY;
	public static String SQL_SELECT_OBCE;
	public static String SQL_SELECT_CASTI_OBCI;
	public static String SQL_SELECT_POSTY;
	public static String SQL_SELECT_PRACOVISTE;
	public static String SQL_SELECT_PRACOVISTE_FILTER;
	public static String SQL_SELECT_PRACOVISTE_HIERARCHIE;
	public static String SQL_SELECT_STATY;
	public static String SQL_SELECT_STATY_SE_SKOLAMI;
	public static String SQL_SELECT_SKOLY;
	public static String SQL_SELECT_KATEDRY_FAKULTY;
	public static String SQL_SELECT_LITERATURA;
	public static String SQL_SELECT_LITERATURA_ISBN;
	public static String SQL_SELECT_LITERATURA_ISSN;
	public static String SQL_SELECT_TYPY_PRACI;
	public static String SQL_SELECT_VZTAHY_K_PRACI;
	public static String SQL_SELECT_ROCNIKY;
	public static String SQL_SELECT_BUDOVY;
	public static String SQL_SELECT_BUDOVY_FILTR;
	public static String SQL_SELECT_DOMENY;
	
	/**
	 * Statements for the suggest methods, which narrow a list by a typed filter value, often
	 * inside a parent record such as a country, district or programme.
	 */
	public static String SQL_SUGGEST_CISELNIK;
	public static String SQL_SUGGEST_STATY;
	public static String SQL_SUGGEST_STATY_SE_SKOLAMI;
	public static String SQL_SUGGEST_SKOLY;
	public static String SQL_SUGGEST_OKRESY;
	public static String SQL_SUGGEST_OBCE;
	public static String SQL_SUGGEST_CASTI_OBCI;
	public static String SQL_SUGGEST_POSTY;
	public static String SQL_SUGGEST_PROGRAMY;
	public static String SQL_SUGGEST_OBORY;
	public static String SQL_SUGGEST_PLANY;
	public static String SQL_SELECT_FINANCOVANI_ECTS;
	public static String SQL_SELECT_SKUPINY_OBORU;
	public static String SQL_SELECT_KATEDRY_FAKULTY_PLATNOST;
	public static String SQL_SELECT_ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI;
	public static String SQL_SELECT_VSECHNY_STAVY;
	public static String SQL_SELECT_NASLEDUJICI_STAVY;
	public static String SQL_SELECT_VSECHNY_ZAZNAMY;
	public static String SQL_SELECT_CASOVE_RADY_ITEMS;
	
	/**
	 * Creates a new CasovaRadaItem for each row and lets it read its own columns from the current
	 * row; the row index is ignored. Used by selectCasoveRadyItems.
	 */
	public static final RowMapper casoveRadyItemsMapper = new RowMapper() {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			CasovaRadaItem casovaRada = new CasovaRadaItem();
			casovaRada.loadFromResultSet(resultSet);
			return casovaRada;
		}
	};
	
	/**
	 * Creates a new CiselnikItem for each row, filled by the item itself from the current row.
	 * Used by selectVsechnyZaznamy.
	 */
	public static final RowMapper ciselnikItemMapper = new RowMapper() {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			CiselnikItem ciselnikItem = new CiselnikItem();
			ciselnikItem.loadFromResultSet(resultSet);
			return ciselnikItem;
		}
	};
	
	/**
	 * Sorting defaults to on, and every fixed-domain method below relies on this overload.
	 */
	public List selectCiselnik(String domain, String lang) {
		return selectCiselnik(domain,lang,true);
	}
	
	public List selectCiselnik(String domain, String lang, boolean sorted) {
		// The single flag switches one conditional section of the template, the sorting part, on
		// or off. The bound order lang then domain must match the placeholders left after parsing.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CISELNIK,new boolean[] {sorted});
		return getJdbcTemplate().queryForList(sql, new Object[] {lang,domain});
	}
	
	public List selectOkresy() {
		return getJdbcTemplate().queryForList(SQL_SELECT_OKRESY);
	}
	
	/**
	 * Parent ids are boxed as Long so the JDBC driver binds them as numbers.
	 */
	public List selectObce(long okresIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_OBCE, new Object[] {new Long(okresIdno)});
	}
	
	public List selectCastiObce(long obecIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_CASTI_OBCI, new Object[] {new Long(obecIdno)});
	}

	public List selectPosty(long ccobIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_POSTY, new Object[] {new Long(ccobIdno)});
	}
	
	public List selectPracoviste(String lang, String typ, String filter) {
		// Bound order is lang, typ, filter; the filter travels as a bound value, not as text
		// spliced into the SQL.
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE_FILTER, new Object[] {lang,typ,filter});
	}
	
	public List selectPracoviste(String typ, String filter) {
		// Same query as the three-argument overload, with the language fixed to "cs".
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE_FILTER, new Object[] {"cs",typ,filter});
	}
	
	public List selectPracoviste() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE);
	}

	public List selectStaty(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_STATY, new Object[] {lang});
	}
	
	public List selectStatySeSkolami(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_STATY_SE_SKOLAMI, new Object[] {lang});
	}
	
	public List selectSkoly(long statIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_SKOLY, new Object[] {new Long(statIdno)});
	}
	
	public List selectPracovisteHierarchie() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE_HIERARCHIE);
	}
	
	//---------------------------------------------------------------------------
	
	public List selectCasovaRada(String casId) {
		return getJdbcTemplate().queryForList(SQL_SELECT_CASOVA_RADA, new Object[] {casId});
	}
	
	/**
	 * Runs one query for the list of series and then one more per series. For example, three
	 * series rows cause four queries in total.
	 */
	public List selectCasoveRady(String lang) {
		List casoveRady = getJdbcTemplate().queryForList(SQL_SELECT_CASOVE_RADY, new Object[] {lang});
		// Guards against a null list so the loop below never dereferences one.
		if(casoveRady == null) {return null;}
		else {
			Iterator itCasoveRady = casoveRady.iterator();
			while(itCasoveRady.hasNext()) {
				// Each row map is changed in place, so the list that is returned is the same list
				// that came from the query, with an extra "hodiny" entry in every row.
				Map casovaRada = (Map) itCasoveRady.next();
				// The "kod" column must come back as a String, or the cast throws
				// ClassCastException.
				List hodiny = selectCasovaRada((String) casovaRada.get("kod"));
				// The hours for the series are stored after DAOUtils.convertDateToCalendar has
				// turned their date values into calendars.
				casovaRada.put("hodiny", DAOUtils.convertDateToCalendar(hodiny));
			}
		}
		return casoveRady;
	}
	
	
	
	//---------------------------------------------------------------------------
	// uni. ciselniky
	
	public List selectAnoNe(String lang) {
		// Each method from here on passes a constant domain code to selectCiselnik and inherits
		// its default sorting.
		return selectCiselnik("ANO_NE",lang);
	}
	
	public List selectDny(String lang) {
		return selectCiselnik("DEN",lang);
	}
	
	public List selectFakulty(String lang) {
		return selectCiselnik("FAKULTA",lang);
	}
	
	public List selectFormyZkousky(String lang) {
		return selectCiselnik("FORMA_ZK",lang);
	}
	
	public List selectHodnoceniZkousek(String lang) {
		return selectCiselnik("HODNOCENI_ZK",lang);
	}
	
	public List selectMesice(String lang) {
		return selectCiselnik("MESIC",lang);
	}
	
	public List selectSemestry(String lang) {
		return selectCiselnik("SEMESTR",lang);
	}
	
	public List selectSlovniHodnoceni(String lang) {
		return selectCiselnik("SLOVNI_HODNOCENI",lang);
	}
	
	public List selectStatusPredmetu(String lang) {
		return selectCiselnik("STATUS",lang);
	}
	
	public List selectStavyStudenta(String lang) {
		return selectCiselnik("STAV_STUDENTA",lang);
	}
	
	public List selectTitulyPred(String lang) {
		return selectCiselnik("TITUL_PRED",lang);
	}
	
	public List selectTitulyZa(String lang) {
		return selectCiselnik("TITUL_ZA",lang);
	}
	
	public List selectTydny(String lang) {
		return selectCiselnik("TYDEN",lang);
	}
	
	public List selectTypyAkci(String lang) {
		return selectCiselnik("TYP_AKCE",lang);
	}
	
	public List selectTypyCV(String lang) {
		return selectCiselnik("TYP_CV",lang);
	}
	
	public List selectTypyOboru(String lang) {
		return selectCiselnik("TYP_OBORU",lang);
	}
		
	public List selectZnamky(String lang) {
		return selectCiselnik("ZNAMKA",lang);
	}
	
	public List selectJazyky(String lang) {
		return selectCiselnik("JAZYK",lang);
	}
	
	public List selectPlatnotiRozvrhoveAkce(String lang) {
		return selectCiselnik("PLATNOST_RA",lang);
	}
	
	public List selectPlatnostiTerminu(String lang) {
		return selectCiselnik("PLATNOST_TERMINU",lang);
	}

	public List selectTypyTerminu(String lang) {
		return selectCiselnik("TYP_TERMINU",lang);
	}
	
	public List selectRole(String lang) {
		return selectCiselnik("ROLE",lang);
	}
	
	public List selectDipfileTypSouboru(String lang) {
		return selectCiselnik("DIPFILE_TYP_SOUBORU",lang);
	}
	
	public List selectDipfileRok(String lang) {
		return selectCiselnik("DIPFILE_ROK",lang);
	}
	
	public List selectDipfileTypUverejneni(String lang) {
		return selectCiselnik("DIPFILE_TYP_UVEREJNENI",lang);
	}
	
	
//---------------------------------------------------------------------------
	
	public List selectKatedryFakulty(String katedra, String fakulta) {
		// Bound order is katedra then fakulta.
		return getJdbcTemplate().queryForList(SQL_SELECT_KATEDRY_FAKULTY, new Object[] {katedra,fakulta});
	}
	
	public List selectKatedryFakulty(String katedra, String fakulta, boolean jenPlatne) {
		// When jenPlatne is true, the template keeps its conditional part, presumably a validity
		// filter. Either way the same two parameters are bound.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KATEDRY_FAKULTY_PLATNOST,new boolean[] {jenPlatne});
		return getJdbcTemplate().queryForList(sql, new Object[] {katedra,fakulta});
	}
	
	public List selectLiteraturaByAutorNazev(String autor, String nazev) {
		// Uses a fixed result cap of 9999 as the last bound value. It gives the same result as
		// calling the overload that takes maxResultsSize with 9999.
		return getJdbcTemplate().queryForList(SQL_SELECT_LITERATURA, new Object[] {autor,nazev, new Integer(9999)});
	}
	
	public List selectLiteraturaByISBN(String isbn) {
		return getJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_ISBN, new Object[] {isbn, new Integer(9999)});
	}
	
	public List selectLiteraturaByISSN(String issn) {
		return getJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_ISSN, new Object[] {issn, new Integer(9999)});
	}
	
	public List selectRocniky() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ROCNIKY);
	}
	
	public List selectBudovy() {
		return getJdbcTemplate().queryForList(SQL_SELECT_BUDOVY);
	}
	
	public List selectBudovy(String filtr) {
		// Passes a null lokalita, so the result depends on how the filtered statement treats a
		// null location.
		return selectBudovy(null, filtr);
	}
	
	public List selectBudovy(String lokalita, String filtr) {
		// The bind order is filtr before lokalita, the reverse of the method's argument order, to
		// match the placeholders of SQL_SELECT_BUDOVY_FILTR.
		return getJdbcTemplate().queryForList(SQL_SELECT_BUDOVY_FILTR, new Object[] {filtr,lokalita});
	}
	
	public List selectHodnoticiMetody(String lang) {
		return selectCiselnik("HODNOTICI_METODY",lang);
	}
	
	public List selectVyucovaciMetody(String lang) {
		return selectCiselnik("VYUCOVACI_METODY",lang);
	}
	
	public List selectSeznamDomen() {
		// Expects a single-column result and returns each value as a String rather than a map.
		return getJdbcTemplate().queryForList(SQL_SELECT_DOMENY,String.class);
	}
		
	public List suggestCiselnik(String filtr, String ciselnik, String lang) {
		// The filter is bound twice, once for each of two placeholders in the statement.
		return getJdbcTemplate().queryForList(SQL_SUGGEST_CISELNIK, new Object[] {lang,ciselnik,filtr,filtr});
	}
	
	public List suggestStaty(String filtr, String lang) {
		return getJdbcTemplate().queryForList(SQL_SUGGEST_STATY, new Object[] {lang,filtr});
	}
	
	public List suggestStatySeSkolami(String filtr, String lang) {
		return getJdbcTemplate().queryForList(SQL_SUGGEST_STATY_SE_SKOLAMI, new Object[] {lang,filtr});
	}
	
	public List suggestSkoly(long statIdno, String filtr, String lang) {
		// A zero parent id skips the database and returns the shared, immutable
		// Collections.EMPTY_LIST, which callers must not modify. The same rule appears in the
		// other suggest methods that take a parent id.
		if(statIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_SKOLY, new Object[] {new Long(statIdno),filtr,filtr,filtr});
	}
	
	public List suggestOkresy(String filtr) {
		return getJdbcTemplate().queryForList(SQL_SUGGEST_OKRESY, new Object[] {filtr});
	}
	
	public List suggestObce(long okresIdno, String filtr) {
		if(okresIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_OBCE, new Object[] {new Long(okresIdno),filtr});
	}
	
	public List suggestCastiObce(long obecIdno, String filtr) {
		if(obecIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_CASTI_OBCI, new Object[] {new Long(obecIdno),filtr});
	}
	
	public List suggestPosty(long ccobIdno, String filtr) {
		if(ccobIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_POSTY, new Object[] {new Long(ccobIdno),filtr,filtr,filtr});
	}
	
	public List suggestProgramy(String fakulta, String studijniRok, String filtr, String lang) {
		// No query runs when HelperFunctions.isEmpty reports the faculty as empty.
		if(HelperFunctions.isEmpty(fakulta)) return Collections.EMPTY_LIST;
		// A non-null studijniRok keeps the year section of the template. That version binds 10
		// values, with the year twice; without a year there are 8. The two arrays must stay in
		// step with the sections the parser keeps or drops.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_PROGRAMY,new boolean[] {studijniRok != null});
		return getJdbcTemplate().queryForList(sql,
					studijniRok != null ?
					new Object[] {lang,lang,lang,fakulta,studijniRok,studijniRok,lang,lang,lang,filtr} : 
					new Object[] {lang,lang,lang,fakulta,lang,lang,lang,filtr});
	}
	
	public List suggestObory(long idnoPrg, String studijniRok, String filtr, String lang) {
		if(idnoPrg == 0) return Collections.EMPTY_LIST;
		// Same pattern as suggestProgramy: with a year there are six bound values (the year
		// twice), and without one there are four.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_OBORY,new boolean[] {studijniRok != null});
		return getJdbcTemplate().queryForList(sql,
				studijniRok != null ?
				new Object[] {lang,new Long(idnoPrg),studijniRok,studijniRok,lang,filtr} : 
				new Object[] {lang,new Long(idnoPrg),lang,filtr});
	}
	
	public List suggestPlany(long idnoOb, String studijniRok, String filtr, String lang) {
		if(idnoOb == 0) return Collections.EMPTY_LIST;
		// No conditional parsing is done here, so studijniRok is always bound, even when it is
		// null.
		return getJdbcTemplate().queryForList(SQL_SUGGEST_PLANY, new Object[] {lang,new Long(idnoOb),studijniRok,lang,filtr});
	}
	
	public List selectTypyPraci(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_TYPY_PRACI,new Object[] {lang});
	}
	
	public List selectVztahyKPraci(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_VZTAHY_K_PRACI,new Object[] {lang});
	}
	
	public List selectFinancovaniForECTS(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_FINANCOVANI_ECTS,new Object[] {lang});
	}
	
	public List selectSkupinyOboru(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_SKUPINY_OBORU,new Object[] {lang});
	}
	
	public List selectLiteraturaByAutorNazev(String autor, String nazev, int maxResultsSize) {
		return getJdbcTemplate().queryForList(SQL_SELECT_LITERATURA, new Object[] {autor,nazev,new Integer(maxResultsSize)});
	}
	
	public List selectLiteraturaByISBN(String isbn, int maxResultsSize) {
		return getJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_ISBN, new Object[] {isbn, new Integer(maxResultsSize)});
	}
	
	public List selectLiteraturaByISSN(String issn, int maxResultsSize) {
		return getJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_ISSN, new Object[] {issn, new Integer(maxResultsSize)});
	}
	
	public List selectECTSHodnoceniToLokalniHodnoceni() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI);
	}
	
	public List selectVsechnyStavy() {
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_STAVY);
	}
	
	public List selectNasledujiciStavy(long stateIdno) {
		// The state id is bound twice because the statement refers to it in two places.
		return getJdbcTemplate().queryForList(SQL_SELECT_NASLEDUJICI_STAVY,
			new Object[] {new Long(stateIdno),new Long(stateIdno)});
	}
	
	public List selectVsechnyZaznamy() {
		// Uses the row mapper, so the list holds CiselnikItem beans rather than column maps.
		return getJdbcTemplate().query(SQL_SELECT_VSECHNY_ZAZNAMY,ciselnikItemMapper);
	}
	
	public List selectCasoveRadyItems() {
		// Returns CasovaRadaItem beans built by casoveRadyItemsMapper, one per row.
		return getJdbcTemplate().query(SQL_SELECT_CASOVE_RADY_ITEMS,casoveRadyItemsMapper);
	}
	
	
}
