/*
 * Runs lookup queries through Spring's JdbcTemplate and NamedParameterJdbcTemplate. Their SQL sits
 * in public static String fields that this class never assigns. Methods choose a field and may
 * trim it with SQLConditionalQueryUtils.parseConditionalQuery using boolean flags. They then bind
 * positional or named arguments in the order and under the names that SQL expects. Most methods
 * return lists of column-name maps. selectVsechnyZaznamy and selectCasoveRadyItems instead build
 * beans through the two shared RowMappers. Several suggest methods return an empty list without
 * querying when a parent id is zero. The literature searches also bind the department of the user
 * stored for the calling thread.
 */
package cz.zcu.stag.dao.ciselniky;

import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.beans.ciselniky.CiselnikItem;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * The base class supplies getJdbcTemplate for '?' placeholders and getNamedParameterJdbcTemplate
 * for :name placeholders, and both run over the same DataSource.
 */
public class CiselnikyDAOImpl extends NamedParameterJdbcDaoSupport implements CiselnikyDAO {

	/****************************************************************************************************************************/
	// QUERY CONSTANTS
	public static String SQL_SELECT_CISELNIK;
	/**
	 * No SQL_* field gets a value in this class, so other code has to store the query text before
	 * the matching method runs.
	 */
	public static String SQL_SELECT_CASOVA_RADA;
	public static String SQL_SELECT_CASOVE_RADY;
	public static String SQL_SELECT_KATEDRY_FAKULTY;

	public static String SQL_SELECT_LITERATURA;
	public static String SQL_SELECT_LITERATURA_ISBN;
	public static String SQL_SELECT_LITERATURA_ISSN;
	public static String SQL_SELECT_LITERATURA_DOI;
	public static String SQL_SELECT_LITERATURA_ALL;

	public static String SQL_SELECT_LITERATURA_IDENT_V_SYST;

	public static String SQL_SELECT_TYPY_PRACI;
	public static String SQL_SELECT_TYPY_PRACI_NEW;
	public static String SQL_SELECT_VZTAHY_K_PRACI;

	public static String SQL_SELECT_ROCNIKY;
	public static String SQL_SELECT_BUDOVY;
	public static String SQL_SELECT_BUDOVY_FILTR;

	public static String SQL_SELECT_SKUPINY_OBORU;

	public static String SQL_SELECT_ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI;

	public static String SQL_SELECT_VSECHNY_STAVY;
	public static String SQL_SELECT_NASLEDUJICI_STAVY;
	public static String SQL_SELECT_NASLEDUJICI_STAVY_2;
	public static String SQL_SELECT_POCET_POVOLENYCH_PRECHODU_DO_Z_STAVU;

	public static String SQL_SELECT_OKRESY;
	public static String SQL_SELECT_OBCE;
	public static String SQL_SELECT_CASTI_OBCI;
	public static String SQL_SELECT_POSTY;
	public static String SQL_SELECT_PRACOVISTE;
	public static String SQL_SELECT_STATY;
	public static String SQL_SELECT_STATY_SE_SKOLAMI;
	public static String SQL_SELECT_SKOLY;
	public static String SQL_SELECT_SKOLA_INFO;
	public static String SQL_SELECT_STRED_SKOLY;
	public static String SQL_SELECT_OBORY_SS;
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
	public static String SQL_SUGGEST_PRACOVISTE;
	public static String SQL_SUGGEST_STRED_SKOLY;
	public static String SQL_SUGGEST_OBORY_SS;
	public static String SQL_SUGGEST_UCITEL;
	public static String SQL_SELECT_VSECHNY_ZAZNAMY;
	public static String SQL_SELECT_CASOVE_RADY_ITEMS;



	/****************************************************************************************************************************/
	// METHOD IMPLEMENTATIONS:
	public Boolean existujePovolenyPrechodDoZStavu(Long stavIdno) {
		Map pars = new HashMap(1);
		pars.put("p_zastidno", stavIdno);
		// queryForObject expects exactly one row with one column; Spring throws a
		// DataAccessException for zero or several rows.
		Long pocet = getNamedParameterJdbcTemplate().queryForObject(
				SQL_SELECT_POCET_POVOLENYCH_PRECHODU_DO_Z_STAVU, pars, Long.class);
		// A null count counts as no transition, so only a count of at least one gives true.
		return pocet != null && pocet.intValue() > 0;
	}

	public List<Map<String, Object>> selectCiselnik(String name, String jazyk) {
		// Both sort flags are on by default, so the single wrappers below share one ordering.
		return selectCiselnik(name, jazyk, true, true);
	}

	public List<Map<String, Object>> selectCiselnik(String name, String jazyk, boolean sortByPoradi, boolean sortByName) {
		// The flags go to parseConditionalQuery in this order, so swapping them changes which
		// conditional parts of SQL_SELECT_CISELNIK survive.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CISELNIK,
				new boolean[] { sortByPoradi, sortByName });
		// jazyk is bound before name, matching the placeholder order in the SQL rather than the
		// parameter order.
		return getJdbcTemplate().queryForList(sql, new Object[] { jazyk, name });
	}

	public List selectCasovaRada(String kod) {
		return getJdbcTemplate().queryForList(SQL_SELECT_CASOVA_RADA, new Object[] { kod });
	}

	public List selectCasoveRady(String jazyk) {
		Iterator i = null;
		// One query loads the series, then one more query runs per row. Twenty series therefore
		// cost twenty-one round trips.
		List l = getJdbcTemplate().queryForList(SQL_SELECT_CASOVE_RADY, new Object[] { jazyk });
		if (l != null) {
			i = l.iterator();
			while (i.hasNext()) {
				Map m = (Map) i.next();
				// Spring's column maps are mutable and ignore key case, so "kod" matches a KOD
				// column and "hodiny" can be added to each row in place.
				m.put("hodiny", DAOUtils.convertDateToCalendar(selectCasovaRada((String) m.get("kod"))));
			}
		}
		return l;
	}

	public List selectFakulty(String jazyk) {
		// This wrapper and those after it each pass a fixed table name to selectCiselnik with both
		// sort flags on.
		return selectCiselnik("FAKULTA", jazyk);
	}

	public List selectSlovniHodnoceni(String jazyk) {
		return selectCiselnik("SLOVNI_HODNOCENI", jazyk);
	}

	public List selectTitulyPred(String jazyk) {
		return selectCiselnik("TITUL_PRED", jazyk);
	}

	public List selectTitulyZa(String jazyk) {
		return selectCiselnik("TITUL_ZA", jazyk);
	}

	public List selectZnamky(String jazyk) {
		return selectCiselnik("ZNAMKA", jazyk);
	}

	public List selectJazyky(String jazyk) {
		return selectCiselnik("JAZYK", jazyk);
	}
	
	public List selectJakCastoPredmetNabizet(String lang) {
		return selectCiselnik("JAK_CASTO_PREDMET_NABIZET", lang);
	}
	
	public List selectProfilyStPr(String jazyk) {
		return selectCiselnik("PROFIL_PROGRAMU", jazyk);
	}

	public List selectPlatnostiTerminu(String jazyk) {
		return selectCiselnik("PLATNOST_TERMINU", jazyk);
	}

	public List selectTypyTerminu(String jazyk) {
		return selectCiselnik("TYP_TERMINU", jazyk);
	}

	public List selectRole(String jazyk) {
		return selectCiselnik("ROLE", jazyk);
	}

	public List selectDipfileTypSouboru(String jazyk) {
		return selectCiselnik("DIPFILE_TYP_SOUBORU", jazyk);
	}

	public List selectDipfileRok(String jazyk) {
		return selectCiselnik("DIPFILE_ROK", jazyk);
	}

	public List selectDipfileTypUverejneni(String jazyk) {
		return selectCiselnik("DIPFILE_TYP_UVEREJNENI", jazyk);
	}

	public List selectKatedryFakulty(String katedra, String fakulta) {
		// katedra fills the first placeholder and fakulta the second.
		return getJdbcTemplate().queryForList(SQL_SELECT_KATEDRY_FAKULTY, new Object[] { katedra, fakulta });
	}

	public List<Map<String, Object>> selectLiteratura(String kriterium, String vyhledavanyVyraz) {
		boolean vsechnaPole = "vsechna-pole".equals(kriterium);
		// Index 0 is set only for "vsechna-pole", which also sets indexes 1 to 5. Otherwise at
		// most one of indexes 1 to 5 is set. For example, "isbn" gives false, false, false, true,
		// false, false.
		boolean[] conditions = { vsechnaPole, vsechnaPole || "nazev".equals(kriterium),
				vsechnaPole || "autor".equals(kriterium), vsechnaPole || "isbn".equals(kriterium),
				vsechnaPole || "issn".equals(kriterium), vsechnaPole || "id".equals(kriterium) };

		// An unrecognised or null kriterium leaves all six flags false. The shared immutable empty
		// list is then returned without a query.
		if (!(conditions[0] || conditions[1] || conditions[2] || conditions[3] || conditions[4] || conditions[5])) {
			return Collections.EMPTY_LIST;
		}

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_LITERATURA_ALL, conditions);
		Map pars = new HashMap(2);
		// StringUtils.upperCase leaves null as null; any other term is upper-cased before binding.
		pars.put("term", StringUtils.upperCase(vyhledavanyVyraz));
		// The row cap is fixed here, unlike the By* searches, where the caller passes it.
		pars.put("limit", 9999);
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public Map selectLiteraturaByIdentVSyst(String identVSyst) {
		try {
			// queryForMap also throws when several rows match, so more than one match also ends as
			// null.
			return getJdbcTemplate().queryForMap(SQL_SELECT_LITERATURA_IDENT_V_SYST, new Object[] { identVSyst });
		} catch (DataAccessException e) {
			// záznam nenalezen nebo chyba dotazu
			return null;
		}
	}

	public List selectLiteraturaByAutorNazev(String autorFiltr, String nazevFiltr, int maxResultSizeLiteratura) {
		// The department comes from the user stored for the calling thread, so this search depends
		// on a user being set there before the call.
		MapSqlParameterSource pars = new MapSqlParameterSource("autor", autorFiltr).addValue("nazev", nazevFiltr)
				.addValue("limit", maxResultSizeLiteratura).addValue(
						"prac_zkr", StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal().getKatedra());
		// With named parameters, the order of the addValue calls does not matter; only the keys
		// must match the SQL.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_LITERATURA, pars);
	}

	public List selectLiteraturaByISBN(String isbn, int maxResultSizeLiteratura) {
		// Built like selectLiteraturaByAutorNazev, with isbn in place of autor and nazev. The ISSN
		// and DOI searches below follow the same pattern.
		MapSqlParameterSource pars = new MapSqlParameterSource("isbn", isbn).addValue("limit", maxResultSizeLiteratura)
				.addValue("prac_zkr", StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal().getKatedra());
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_ISBN, pars);
	}

	public List selectLiteraturaByISSN(String issn, int maxResultSizeLiteratura) {
		MapSqlParameterSource pars = new MapSqlParameterSource("issn", issn).addValue("limit", maxResultSizeLiteratura)
				.addValue("prac_zkr", StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal().getKatedra());
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_ISSN, pars);
	}

	public List selectLiteraturaByDOI(String doi, int maxResultSizeLiteratura) {
		MapSqlParameterSource pars = new MapSqlParameterSource("doi", doi).addValue("limit", maxResultSizeLiteratura)
				.addValue("prac_zkr", StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal().getKatedra());
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_LITERATURA_DOI, pars);
	}

	public List selectRocniky() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ROCNIKY);
	}

	public List selectBudovy() {
		return getJdbcTemplate().queryForList(SQL_SELECT_BUDOVY);
	}

	public List selectBudovy(String lokalita, String filter, boolean platnost) {
		// platnost is the only flag and keeps or drops one conditional part of
		// SQL_SELECT_BUDOVY_FILTR.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BUDOVY_FILTR, new boolean[] { platnost });
		// filter is bound before lokalita, the reverse of the parameter order.
		return getJdbcTemplate().queryForList(sql, new Object[] { filter, lokalita });
	}

	public List selectTypyPraci(String jazyk) {
		return getJdbcTemplate().queryForList(SQL_SELECT_TYPY_PRACI, new Object[] { jazyk });
	}

	public List selectTypyPraciNew(String jazyk) {
		return getJdbcTemplate().queryForList(SQL_SELECT_TYPY_PRACI_NEW, new Object[] { jazyk });
	}

	public List selectVztahyKPraci(String jazyk) {
		return getJdbcTemplate().queryForList(SQL_SELECT_VZTAHY_K_PRACI, new Object[] { jazyk });
	}

	public List selectSkupinyOboru(String jazyk) {
		return getJdbcTemplate().queryForList(SQL_SELECT_SKUPINY_OBORU, new Object[] { jazyk });
	}

	public List selectECTSHodnoceniToLokalniHodnoceni() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI);
	}

	public List selectVsechnyStavy() {
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_STAVY);
	}

	public List selectNasledujiciStavy(long zastIdno) {
		// A false flag drops the conditional part, and zastIdno then fills both remaining
		// placeholders.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NASLEDUJICI_STAVY, new boolean[] { false });
		return getJdbcTemplate().queryForList(sql, new Object[] { zastIdno, zastIdno });
	}

	public List selectNasledujiciStavyMobility(long zastIdno, String aktualniRoleID) {
		// The role part of the query is kept only when aktualniRoleID is not null. Without it the
		// query has positional placeholders, which zastIdno fills as in selectNasledujiciStavy.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NASLEDUJICI_STAVY,
				new boolean[] { aktualniRoleID != null });
		if (aktualniRoleID == null) {
			return getJdbcTemplate().queryForList(sql, new Object[] { zastIdno, zastIdno });
		}

		// This branch runs only with a role, so the kept SQL is bound by name with these two keys.
		Map<String, Object> pars = new HashMap<String, Object>(4);
		pars.put("zastIdno", zastIdno);
		pars.put("aktualniRoleID", aktualniRoleID);

		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List selectNasledujiciStavyMobility(List<Long> zastIdnos, String aktualniRoleID) {
		Map<String, Object> pars = new HashMap<String, Object>(4);
		// NamedParameterJdbcTemplate expands a List value into one bind placeholder per element.
		// Three ids therefore become three placeholders in one query.
		pars.put("zastIdnos", zastIdnos);
		pars.put("aktualniRoleID", aktualniRoleID);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_NASLEDUJICI_STAVY_2, pars);
	}

	public List selectStavyVrozmezi(long zastIdnoOd, long zastIdnoDo) {
		// between includes both ends, so 3 and 5 return the states with ids 3, 4 and 5 that exist.
		// If the first bound is greater than the second, the result is empty.
		return getJdbcTemplate().queryForList("select * from stavy where zastidno between ? and ?",
				new Object[] { zastIdnoOd, zastIdnoDo });
	}

	/**
	 * Stateless and shared across threads: each row gets a new bean filled by loadFromResultSet.
	 */
	public static final RowMapper<CasovaRadaItem> casoveRadyItemsMapper = (ResultSet resultSet, int i) -> {
		CasovaRadaItem casovaRada = new CasovaRadaItem();
		casovaRada.loadFromResultSet(resultSet);
		return casovaRada;
	};

	/**
	 * Works like casoveRadyItemsMapper, for CiselnikItem. The columns come from whatever
	 * loadFromResultSet reads, so SQL_SELECT_VSECHNY_ZAZNAMY has to supply them.
	 */
	public static final RowMapper<CiselnikItem> ciselnikItemMapper = (ResultSet resultSet, int i) -> {
		CiselnikItem ciselnikItem = new CiselnikItem();
		ciselnikItem.loadFromResultSet(resultSet);
		return ciselnikItem;
	};

	public List selectOkresy() {
		return getJdbcTemplate().queryForList(SQL_SELECT_OKRESY);
	}

	public List selectObce(long okresIdno) {
		// The parent id is bound as is; unlike the suggest methods, zero is not treated specially
		// here and still runs the query.
		return getJdbcTemplate().queryForList(SQL_SELECT_OBCE, new Object[] { okresIdno });
	}

	public List selectCastiObce(long obecIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_CASTI_OBCI, new Object[] { obecIdno });
	}

	public List selectPosty(long ccobIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_POSTY, new Object[] { ccobIdno });
	}

	public List selectPracoviste() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE);
	}

	public List selectStaty(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_STATY, new Object[] { lang });
	}

	public List selectStatySeSkolami(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_STATY_SE_SKOLAMI, new Object[] { lang });
	}

	public List selectSkoly(long statIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_SKOLY, new Object[] { statIdno });
	}

	public Map selectSkolaInfo(long skolaIdno) {
		// queryForList is used instead of queryForMap, so a missing school gives an empty list and
		// then null, with no exception.
		List<Map<String, Object>> rows = getJdbcTemplate().queryForList(SQL_SELECT_SKOLA_INFO, new Object[] { skolaIdno });
		// If several rows come back, only the first is returned.
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List selectStredSkoly() {
		return getJdbcTemplate().queryForList(SQL_SELECT_STRED_SKOLY);
	}

	public List selectOborySS() {
		return getJdbcTemplate().queryForList(SQL_SELECT_OBORY_SS);
	}

	public List suggestCiselnik(String filtr, String ciselnik, String lang) {
		// filtr is bound twice, for the two placeholders after lang and ciselnik.
		return getJdbcTemplate().queryForList(SQL_SUGGEST_CISELNIK, new Object[] { lang, ciselnik, filtr, filtr });
	}

	public List suggestStaty(String filtr, String lang) {
		return getJdbcTemplate().queryForList(SQL_SUGGEST_STATY, new Object[] { lang, filtr });
	}

	public List suggestStatySeSkolami(String filtr, String lang) {
		return getJdbcTemplate().queryForList(SQL_SUGGEST_STATY_SE_SKOLAMI, new Object[] { lang, filtr });
	}

	public List suggestSkoly(long statIdno, String filtr, String lang) {
		// A zero state id returns the shared immutable empty list, so callers must not add to the
		// result.
		if (statIdno == 0) return Collections.EMPTY_LIST;
		// filtr fills three placeholders after statIdno.
		return getJdbcTemplate().queryForList(SQL_SUGGEST_SKOLY, new Object[] { statIdno, filtr, filtr, filtr });
	}

	public List suggestOkresy(String filtr) {
		return getJdbcTemplate().queryForList(SQL_SUGGEST_OKRESY, new Object[] { filtr });
	}

	public List suggestObce(long okresIdno, String filtr) {
		// The zero-id guard here, in suggestCastiObce, suggestPosty, suggestObory and suggestPlany
		// skips the query for an unchosen parent.
		if (okresIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_OBCE, new Object[] { okresIdno, filtr });
	}

	public List suggestCastiObce(long obecIdno, String filtr) {
		if (obecIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_CASTI_OBCI, new Object[] { obecIdno, filtr });
	}

	public List suggestPosty(long ccobIdno, String filtr) {
		if (ccobIdno == 0) return Collections.EMPTY_LIST;
		return getJdbcTemplate().queryForList(SQL_SUGGEST_POSTY, new Object[] { ccobIdno, filtr, filtr, filtr });
	}

	public List suggestProgramy(String fakulta, String studijniRok, String filtr, String lang) {
		// When HelperFunctions.isEmpty reports fakulta empty, no query runs.
		if (HelperFunctions.isEmpty(fakulta)) return Collections.EMPTY_LIST;
		// The flag switches the year condition, which binds the year twice.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_PROGRAMY, new boolean[] { studijniRok != null });
		// With a year, ten values are bound: lang three times, fakulta, the year twice, lang three
		// times, then filtr. Without one, the two year values drop out, leaving eight. Every
		// position shifts with the flag.
		return getJdbcTemplate().queryForList(sql,
				studijniRok != null
						? new Object[] { lang, lang, lang, fakulta, studijniRok, studijniRok, lang, lang, lang, filtr }
						: new Object[] { lang, lang, lang, fakulta, lang, lang, lang, filtr });
	}

	public List suggestObory(long idnoPrg, String studijniRok, String filtr, String lang) {
		if (idnoPrg == 0) return Collections.EMPTY_LIST;
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_OBORY, new boolean[] { studijniRok != null });
		// With a year, six values are bound: lang, idnoPrg, the year twice, lang, filtr. A null
		// year drops the two year values, leaving four.
		return getJdbcTemplate().queryForList(sql,
				studijniRok != null
						? new Object[] { lang, idnoPrg, studijniRok, studijniRok, lang, filtr }
						: new Object[] { lang, idnoPrg, lang, filtr });
	}

	public List suggestPlany(long idnoOb, String studijniRok, String filtr, String lang) {
		if (idnoOb == 0) return Collections.EMPTY_LIST;
		// No conditional parsing happens here, so studijniRok is always bound, even when it is
		// null.
		return getJdbcTemplate().queryForList(SQL_SUGGEST_PLANY, new Object[] { lang, idnoOb, studijniRok, lang, filtr });
	}

	public List suggestPracoviste(String fakulta, String filtr, String lang) {
		// The flag switches the faculty condition.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_PRACOVISTE, new boolean[] { fakulta != null });
		// A null fakulta drops both the faculty condition and its value, leaving lang and filtr
		// twice.
		return getJdbcTemplate().queryForList(sql,
				fakulta != null ? new Object[] { lang, fakulta, filtr, filtr } : new Object[] { lang, filtr, filtr });
	}

	public List suggestStredSkoly(Long rokMaturity, String filtr) {
		// The flag switches the condition on the year of the school-leaving exam.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_STRED_SKOLY, new boolean[] { rokMaturity != null });
		// A null rokMaturity removes its condition and binds only filtr, twice.
		return getJdbcTemplate().queryForList(sql,
				rokMaturity != null ? new Object[] { rokMaturity, filtr, filtr } : new Object[] { filtr, filtr });
	}

	public List suggestOborySS(String filtr) {
		// filtr fills both placeholders.
		return getJdbcTemplate().queryForList(SQL_SUGGEST_OBORY_SS, new Object[] { filtr, filtr });
	}

	public List suggestUcitel(String filtr, String pracoviste, String fakulta, String lang) {
		// The flag switches the faculty condition.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SUGGEST_UCITEL, new boolean[] { fakulta != null });
		// pracoviste is bound in both branches; only fakulta drops out when it is null.
		return getJdbcTemplate().queryForList(sql,
				fakulta != null ? new Object[] { lang, pracoviste, fakulta, filtr, filtr } : new Object[] { lang, pracoviste, filtr, filtr });
	}

	public List selectVsechnyZaznamy() {
		// query with a RowMapper returns a list of CiselnikItem beans rather than maps, in the
		// order the SQL gives.
		return getJdbcTemplate().query(SQL_SELECT_VSECHNY_ZAZNAMY, ciselnikItemMapper);
	}

	public List selectCasoveRadyItems() {
		// This also returns beans, one CasovaRadaItem per row, built by casoveRadyItemsMapper.
		return getJdbcTemplate().query(SQL_SELECT_CASOVE_RADY_ITEMS, casoveRadyItemsMapper);
	}
}
