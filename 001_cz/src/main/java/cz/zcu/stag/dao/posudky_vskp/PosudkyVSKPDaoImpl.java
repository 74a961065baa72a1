/*
 * Reads and writes assessment form items, the values offered for each item, and the value settings
 * stored per thesis, all through Spring JDBC using SQL kept in the static string fields. Every
 * read uses the plain named-parameter template. Every write uses a proxy template from the base
 * class, except the settings writes when idRole is "XX". Item and value writes catch failures and
 * return the exception message, or null on success. The copy, template-delete, settings and
 * several read methods let exceptions reach the caller. The single-record lookups reuse a list
 * query and accept only a one-row result.
 */
package cz.zcu.stag.dao.posudky_vskp;

import cz.zcu.stag.dao.posudky_vskp.beans.HodnotaPolozkyPosudku;
import cz.zcu.stag.dao.posudky_vskp.beans.NastaveniHodnotyPolozkyPosudku;
import cz.zcu.stag.dao.posudky_vskp.beans.OsobaUVSKP;
import cz.zcu.stag.dao.posudky_vskp.beans.PolozkaPosudkuVSKP;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Implementace specialniho rozhrani pro tabulky posudků VŠKP.
 */
public class PosudkyVSKPDaoImpl extends ProxyNamedParameterJdbcDaoSupport implements PosudkyVSKPDao
{
	/**
	 * SQL text for each operation. These fields are not final and start as null, so each one must
	 * be assigned before its method runs. Statements given a bean or map bind :name placeholders
	 * by name. Statements given a plain argument list receive the arguments in the order passed.
	 */
	public static String SQL_POLOZKA_POSUDKU_VSKP_SELECT;
	public static String SQL_POLOZKA_POSUDKU_VSKP_INSERT;
	public static String SQL_POLOZKA_POSUDKU_VSKP_UPDATE;
	public static String SQL_POLOZKA_POSUDKU_VSKP_DELETE;
	public static String SQL_POLOZKA_POSUDKU_VSKP_UPDATE_PORADI;
	public static String SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_SELECT;
	public static String SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_DELETE;
	public static String SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_UPDATE;
	public static String SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_INSERT;
	public static String SQL_POLOZKA_POSUDKU_VSKP_UCITELE_U_PRACE_SELECT;
	public static String SQL_HODNOTA_POLOZKY_POSUDKU_PLATNOST;
	public static String SQL_OSOBA_U_VSKP_SELECT;

	public static String SQL_SELECT_STAVAJICI_SABLONY_FORMULARE_PRO_POSUDEK;

	public static String SQL_SELECT_STAVAJICI_POLOZKY_S_CISELNIKOVYMI_HODNOTAMI;

	/**
	 * Binds the target item id first and the source item id second; see
	 * zkopirujHodnotyPolozkyPosudku.
	 */
	public static String SQL_ZKOPIRUJ_HODNOTY_POLOZKY_POSUDKU;

	public static String SQL_DELETE_SABLONA_FORMULARE_POSUDKU;

	/**
	 * Always passed through SQLConditionalQueryUtils.parseConditionalQuery with two flags before
	 * it runs, and binds :popridno and :popcidno.
	 */
	public static String SQL_HODNOTY_POLOZKY_POSUDKU_SELECT;
	public static String SQL_HODNOTA_POLOZKY_POSUDKU_INSERT;
	public static String SQL_HODNOTA_POLOZKY_POSUDKU_UPDATE;
	public static String SQL_HODNOTA_POLOZKY_POSUDKU_PORADI_UPDATE;
	public static String SQL_HODNOTA_POLOZKY_POSUDKU_DELETE;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<PolozkaPosudkuVSKP> selectPolozkaPosudkuVSKP(PosudkyNastaveniSearchBean searchBean)
	{
		try
		{
			// BeanPropertySqlParameterSource resolves each :name in the SQL to the matching
			// property of searchBean. Each row becomes a new item filled by its own
			// loadFromResultSet.
			return getNamedParameterJdbcTemplate().query(
					SQL_POLOZKA_POSUDKU_VSKP_SELECT,
					new BeanPropertySqlParameterSource(searchBean),
					(rs, i) -> {
						PolozkaPosudkuVSKP polozkaPosudkuVSKP = new PolozkaPosudkuVSKP();
						polozkaPosudkuVSKP.loadFromResultSet(rs);
						return polozkaPosudkuVSKP;
					}
			);
		}
		catch(DataAccessException e)
		{
			// The error is logged and turned into an empty list, so a caller cannot tell a
			// database failure from having no matching items.
			logger.error(e);
		}
		return Collections.emptyList();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<PolozkaPosudkuVSKP> selectPolozkyPosudkuVSKPUciteleUPrace(long adosidno)
	{
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("adosidno", adosidno);
		// Unlike selectPolozkaPosudkuVSKP there is no catch here, so a DataAccessException reaches
		// the caller.
		return getNamedParameterJdbcTemplate().query(
				SQL_POLOZKA_POSUDKU_VSKP_UCITELE_U_PRACE_SELECT,
				params,
				(rs, i) -> {
					PolozkaPosudkuVSKP polozkaPosudkuVSKP = new PolozkaPosudkuVSKP();
					polozkaPosudkuVSKP.loadFromResultSet(rs);
					return polozkaPosudkuVSKP;
				}
		);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String insertPolozkaPosudkuVSKP(PolozkaPosudkuVSKP polozkaPosudkuVSKP)
	{
		try
		{
			// The item's bean properties supply the named parameters. The caller must treat a
			// non-null returned String as the failure message.
			getProxyNamedParameterJdbcTemplate().update(
					SQL_POLOZKA_POSUDKU_VSKP_INSERT,
					new BeanPropertySqlParameterSource(polozkaPosudkuVSKP)
			);
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String updatePolozkaPosudkuVSKP(PolozkaPosudkuVSKP polozkaPosudkuVSKP)
	{
		try
		{
			getProxyNamedParameterJdbcTemplate().update(
					SQL_POLOZKA_POSUDKU_VSKP_UPDATE,
					new BeanPropertySqlParameterSource(polozkaPosudkuVSKP)
			);
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String deletePolozkaPosudkuVSKP(Long popridno)
	{
		try
		{
			// popridno is the only argument and is bound positionally.
			getProxyJdbcTemplate().update(SQL_POLOZKA_POSUDKU_VSKP_DELETE, popridno);
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String hromadnyUpdatePoradiPolozek(List<PolozkaPosudkuVSKP> polozky)
	{
		// The array is built before the try, so a null list throws rather than being reported as a
		// message. Parameter sources keep list order, one per item.
		SqlParameterSource[] pole = polozky.stream()
				.map(BeanPropertySqlParameterSource::new)
				.toArray(BeanPropertySqlParameterSource[]::new);
		try
		{
			// Runs the statement once per array element in a single batch. The catch covers any
			// Exception, not only DataAccessException, printing the stack trace and returning the
			// message.
			getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_POLOZKA_POSUDKU_VSKP_UPDATE_PORADI, pole);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}
		return null;
	}

	/**
	 * Binds p_lang and p_prac_zkr_domaci. queryForList returns each row as a map keyed by column
	 * name, and errors are not caught.
	 */
	@Override
	public List<Map<String, Object>> selectStavajiciSablonyFormulareProPosudek(String pracZkrDomaci, String lang)
	{
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("p_lang", lang);
		params.addValue("p_prac_zkr_domaci", pracZkrDomaci);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STAVAJICI_SABLONY_FORMULARE_PRO_POSUDEK, params);
	}

	@Override
	public int zkopirujFormularPosudku(String pracZkr, String typStudia, String newPracZkr, String newTypStudia)
	{
		// Calls the stored procedure through JDBC escape syntax with positional arguments: source
		// department and study type first, then the target department and study type.
		return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_FORMULAR_POSUDKU(?,?,?,?) }", pracZkr, typStudia, newPracZkr, newTypStudia);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Map<String, Object>> selectStavajiciPolozkySCiselnikovymiHodnotami(String pracZkr, String typStudia, long popridno, String lang)
	{
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("p_lang", lang);
		params.addValue("p_prac_zkr", pracZkr);
		params.addValue("p_typ_studia", typStudia);
		params.addValue("p_popridno", popridno);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STAVAJICI_POLOZKY_S_CISELNIKOVYMI_HODNOTAMI, params);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int zkopirujHodnotyPolozkyPosudku(long popridnoOd, long popridnoK)
	{
		// The target id popridnoK is bound first and the source popridnoOd second, the reverse of
		// the parameter order. The returned count comes straight from the update.
		return getProxyJdbcTemplate().update(SQL_ZKOPIRUJ_HODNOTY_POLOZKY_POSUDKU, popridnoK, popridnoOd);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteSablonaFormularePosudku(String pracZkr, String typStudia)
	{
		// Removes the template for one department and study type. There is no return value, and
		// exceptions propagate.
		getProxyJdbcTemplate().update(SQL_DELETE_SABLONA_FORMULARE_POSUDKU, pracZkr, typStudia);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<HodnotaPolozkyPosudku> selectHodnotyPolozekPosudku(long popridno)
	{
		// Passing null for popcidno turns on only the popridno filter.
		return selectHodnotyPolozekPosudkuInterni(popridno, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HodnotaPolozkyPosudku selectHodnotaPolozekPosudku(long popcidno)
	{
		// For example, popcidno 5 matching one row returns that row. Zero rows, several rows, or a
		// logged database error (seen as an empty list) all give null.
		List<HodnotaPolozkyPosudku> pom = selectHodnotyPolozekPosudkuInterni(null, popcidno);
		if(pom != null && pom.size() == 1) return pom.get(0);
		else return null;
	}

	/**
	 * Shared by both public lookups, exactly one of which passes a non-null id. Both parameter
	 * names are bound even when their value is null.
	 */
	private List<HodnotaPolozkyPosudku> selectHodnotyPolozekPosudkuInterni(Long popridno, Long popcidno)
	{
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("popridno", popridno);
		params.addValue("popcidno", popcidno);

		// Flag order must follow the conditional parts of the SQL: first whether popridno is
		// given, then whether popcidno is given.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_HODNOTY_POLOZKY_POSUDKU_SELECT, new boolean[]{
				popridno != null,
				popcidno != null
		});

		try
		{
			return getNamedParameterJdbcTemplate().query(
					sql,
					params,
					(rs, i) -> {
						HodnotaPolozkyPosudku hodnota = new HodnotaPolozkyPosudku();
						hodnota.loadFromResultSet(rs);
						return hodnota;
					}
			);
		}
		catch(DataAccessException e)
		{
			// The error is logged and an empty list returned, which selectHodnotaPolozekPosudku
			// then reports as null.
			logger.error(e);
		}
		return Collections.emptyList();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String insertHodnotaPolozkyPosudku(HodnotaPolozkyPosudku hodnota)
	{
		try
		{
			// Returns null on success and the exception message on a DataAccessException.
			getProxyNamedParameterJdbcTemplate().update(SQL_HODNOTA_POLOZKY_POSUDKU_INSERT, new BeanPropertySqlParameterSource(hodnota));
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String updateHodnotaPolozkyPosudku(HodnotaPolozkyPosudku hodnota)
	{
		try
		{
			getProxyNamedParameterJdbcTemplate().update(SQL_HODNOTA_POLOZKY_POSUDKU_UPDATE, new BeanPropertySqlParameterSource(hodnota));
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String deleteHodnotaPolozkyPosudku(Long popcidno)
	{
		try
		{
			// popcidno is bound as the single positional argument.
			getProxyJdbcTemplate().update(SQL_HODNOTA_POLOZKY_POSUDKU_DELETE, popcidno);
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String nastavPlatnostHodnotyPolozkyPosudku(Long popcidno, boolean platnost)
	{
		try
		{
			// true is stored as "A" and false as "N". The flag is bound first and popcidno second.
			getProxyJdbcTemplate().update(SQL_HODNOTA_POLOZKY_POSUDKU_PLATNOST, platnost ? "A" : "N", popcidno);
		}
		catch(DataAccessException e)
		{
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String hromadnyUpdatePoradiHodnot(List<HodnotaPolozkyPosudku> hodnoty)
	{
		// Built before the try, so a null list throws. The batch below catches any Exception and
		// returns its message.
		SqlParameterSource[] pole = hodnoty.stream()
				.map(BeanPropertySqlParameterSource::new)
				.toArray(BeanPropertySqlParameterSource[]::new);
		try
		{
			getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_HODNOTA_POLOZKY_POSUDKU_PORADI_UPDATE, pole);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<NastaveniHodnotyPolozkyPosudku> selectNastaveniHodnotyPolozkyPosudku(Long adosidno)
	{
		// Filters that are not given are passed as null, and the three-argument query binds all
		// three names regardless.
		return selectNastaveniHodnotyPolozkyPosudku(adosidno, null, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<NastaveniHodnotyPolozkyPosudku> selectNastaveniHodnotyPolozkyPosudku(Long adosidno, Long popridno)
	{
		return selectNastaveniHodnotyPolozkyPosudku(adosidno, popridno, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NastaveniHodnotyPolozkyPosudku selectNastaveniKonkretniHodnotyPolozkyPosudku(long adosidno, long popridno, long popcidno)
	{
		// Returns the setting only when exactly one row matches, otherwise null. Query errors are
		// not caught here.
		List<NastaveniHodnotyPolozkyPosudku> pom = selectNastaveniHodnotyPolozkyPosudku(adosidno, popridno, popcidno);
		if(pom != null && pom.size() == 1) return pom.get(0);
		else return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<NastaveniHodnotyPolozkyPosudku> selectNastaveniHodnotyPolozkyPosudku(Long adosidno, Long popridno, Long popcidno)
	{
		// p_adosidno, p_popridno and p_popcidno are always bound, null included, so the SQL must
		// treat a null as "no filter".
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("p_adosidno", adosidno);
		params.addValue("p_popridno", popridno);
		params.addValue("p_popcidno", popcidno);

		return getNamedParameterJdbcTemplate().query(
				SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_SELECT,
				params,
				(rs, i) -> {
					NastaveniHodnotyPolozkyPosudku nastaveni = new NastaveniHodnotyPolozkyPosudku();
					nastaveni.loadFromResultSet(rs);
					return nastaveni;
				}
		);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int insertNastaveniHodnotyPosudku(NastaveniHodnotyPolozkyPosudku nastaveniHodnoty, String idRole)
	{
		// Only idRole "XX" selects the plain template. Any other value, null included, uses the
		// proxy template, because "XX".equals(null) is false. Returns the affected row count.
		if ( ! "XX".equals(idRole ))
		{
			return getProxyNamedParameterJdbcTemplate().update(SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_INSERT, new BeanPropertySqlParameterSource(nastaveniHodnoty));
		}
		else
		{
			return getNamedParameterJdbcTemplate().update(SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_INSERT, new BeanPropertySqlParameterSource(nastaveniHodnoty));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int updateNastaveniHodnotyPolozkyPosudku(NastaveniHodnotyPolozkyPosudku nastaveniHodnoty, String idRole)
	{
		// Same role rule as insertNastaveniHodnotyPosudku. Returns the affected row count, and
		// errors propagate.
		if(!"XX".equals(idRole)){
			return getProxyNamedParameterJdbcTemplate().update(SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_UPDATE, new BeanPropertySqlParameterSource(nastaveniHodnoty));
		}
		else
		{
			return getNamedParameterJdbcTemplate().update(SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_UPDATE, new BeanPropertySqlParameterSource(nastaveniHodnoty));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteNastaveniHodnotyPolozkyPosudku(Long aposidno, String idRole)
	{
		// Same role rule. The plain branch uses getJdbcTemplate with one positional argument, and
		// exceptions are not caught.
		if(!"XX".equals(idRole))
		{
			getProxyJdbcTemplate().update(SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_DELETE, aposidno);
		}
		else
		{
			getJdbcTemplate().update(SQL_NASTAVENI_HODNOTY_POLOZKY_POSUDKU_DELETE, aposidno);
		}
	}

	@Override
	public OsobaUVSKP selectOsobaUVSKP(long adosidno, String lang)
	{
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("p_adosidno", adosidno);
		params.addValue("p_lang", lang);

		// queryForObject expects exactly one row. Spring throws EmptyResultDataAccessException for
		// zero rows and IncorrectResultSizeDataAccessException for more than one, and neither is
		// caught here.
		return getNamedParameterJdbcTemplate().queryForObject(
				SQL_OSOBA_U_VSKP_SELECT,
				params,
				(rs, i) -> {
					OsobaUVSKP osobaUVSKP = new OsobaUVSKP();
					osobaUVSKP.loadFromResultSet(rs);
					return osobaUVSKP;
				}
		);
	}
}
