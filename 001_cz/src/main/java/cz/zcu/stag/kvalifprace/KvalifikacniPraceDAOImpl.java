/*
 * Reads and updates qualification-work records through Spring JDBC, covering plagiarism-check
 * results, export selection and a filtered search. Every query text comes from public static
 * fields, so whatever value a field holds at call time is what runs; the plagiarism-result update
 * is the exception, fixing its SQL when init() builds the prepared statement. Rows become
 * KvalifikacniPrace beans through Mapper, or through PlagiatResultMapper when the result BLOB is
 * also wanted. Access checks let role "AD" through without a query and otherwise ask a database
 * function per work.
 */
package cz.zcu.stag.kvalifprace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.kvalifprace.KvalifikacniPrace;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.SqlUpdate;

/**
 * DAO realizace pro objekt {@link KvalifikacniPrace}.
 * 
 */
public class KvalifikacniPraceDAOImpl extends NamedParameterJdbcDaoSupport implements KvalifikacniPraceDAO
{
	/**
	 * update prace pro export do THESES, plagiat atributy
	 */
	public static String SQL_UPDATE_PRACE = "";

	/**
	 * update pouze plagiatniho nastaveni
	 */
	public static String SQL_UPDATE_PRACE_PLAGIAT = "";

	/**
	 * Vybere vsechny prace pro export do THESES
	 */
	public static String SQL_SELECT_PRACE_PRO_THESES;
	
	/**
	 * Vybere vsechny prace pro nacteni vysledku z THESES
	 */
	public static String SQL_SELECT_PRACE_PRO_THESES_RESULT = "";

	/**
	 * Dotaz pro vyhledavani prace
	 */
	public static String SQL_SEARCH_PRACE = "";

	/**
	 * vybere informace o konkretni praci
	 */
	public static String SQL_SELECT_BY_ADIPIDNO = "";

	/**
	 * Preparovana verze UPDATE pro plagiatni vysledek a samotny XML
	 */
	private PlagiatSqlUpdate plagiatSqlUpdate;

	/**
	 * Mapper
	 */
	private static Mapper mapper = new Mapper();

	/**
	 * Both mappers hold no state, so one static instance of each is shared by every call.
	 */
	private static PlagiatResultMapper plagiatResultMapper = new PlagiatResultMapper();

	/**
	 * Class for creating pre-compiled statements
	 */
	class PlagiatSqlUpdate extends SqlUpdate
	{
		/**
		 * The parameters are positional: update(Object[]) pairs values with these declarations by
		 * index, so the array in updatePlagiatResult must keep this exact order.
		 */
		PlagiatSqlUpdate(DataSource ds)
		{
			super(ds, SQL_UPDATE_PRACE_PLAGIAT);
			declareParameter(new SqlParameter("plagiatDatum", java.sql.Types.TIMESTAMP));
			declareParameter(new SqlParameter("plagiatPocetPodobnych", java.sql.Types.INTEGER));
			declareParameter(new SqlParameter("plagiatNejPodobnost", java.sql.Types.INTEGER));
			declareParameter(new SqlParameter("plagiatStav", java.sql.Types.INTEGER));
			declareParameter(new SqlParameter("plagiatXMLResultInputStream", java.sql.Types.BLOB));
			declareParameter(new SqlParameter("adipIdno", java.sql.Types.INTEGER));
			// compile() fixes the SQL taken from SQL_UPDATE_PRACE_PLAGIAT at this moment; later
			// changes to that field do not reach this statement.
			compile();
		}
	}

	/**
	 * Must run after the data source and SQL_UPDATE_PRACE_PLAGIAT are set, and before
	 * updatePlagiatResult, which uses the field built here.
	 */
	public void init()
	{
		plagiatSqlUpdate = new PlagiatSqlUpdate(getDataSource());
	}

	public List selectPraceProVysledkyZThesesCZ(boolean zcelaVsechnyPrace)
	{
		// The query has no named parameters, hence the empty map; the flag only toggles a
		// conditional part of the SQL.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_PRO_THESES_RESULT, zcelaVsechnyPrace);
		return getNamedParameterJdbcTemplate().query(sql, new HashMap(), mapper);
	}

	public int updatePlagiat(KvalifikacniPrace prace)
	{		
		// Named parameters in SQL_UPDATE_PRACE are resolved from the bean's getters of the same
		// names.
		return getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE, new BeanPropertySqlParameterSource(prace));
	}

	public void updatePlagiatResult(KvalifikacniPrace prace)
	{
		// The BLOB is wrapped in SqlLobValue with the Oracle LOB handler so the byte array is
		// bound as a LOB.
		Object[] parameterValues = new Object[] { prace.getPlagiatDatum(), prace.getPlagiatPocetPodobnych(), prace.getPlagiatNejPodobnost(),
				new Integer(prace.getPlagiatStav()), new SqlLobValue(prace.getPlagiatResult(), ZcuOracleLobHandler.getInstance()),
				new Long(prace.getAdipIdno()) };

		try
		{
			plagiatSqlUpdate.update(parameterValues);
		}
		catch (DataAccessException e)
		{
			// vyhoď chybu zpět
			logger.error("Chyba pri updatu plagiatu: " + prace.toString(), e);
			// The exception is logged with the work's details and rethrown, so callers still see
			// the failure.
			throw e;
		}
	}

	public KvalifikacniPrace selectByAdipIdno(long adipIdno)
	{
		try
		{
			// Flag false selects the variant read by Mapper; the plagiarism variant below passes
			// true and maps the BLOB column too.
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_ADIPIDNO, false);
			return (KvalifikacniPrace) getJdbcTemplate().queryForObject(sql, new Object[] { new Long(adipIdno) }, mapper);
		}
		catch (EmptyResultDataAccessException e)
		{
			// No matching row gives null instead of an exception; more than one row still throws
			// from queryForObject.
			return null;
		}
	}

	public KvalifikacniPrace selectByAdipIdnoPlagiatResult(long adipIdno)
	{
		try
		{
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_ADIPIDNO, true);
			return (KvalifikacniPrace) getJdbcTemplate().queryForObject(sql, new Object[] { new Long(adipIdno) }, plagiatResultMapper);
		}
		catch (EmptyResultDataAccessException e)
		{
			return null;
		}
	}

	public List selectPraceProExportDoTheses()
	{
		return getJdbcTemplate().query(SQL_SELECT_PRACE_PRO_THESES, mapper);
	}

	public List selectKvalifikacniPrace(Long adipidno, String prijmeni, String jmeno, String os_cislo, String fakulta, String katedra, String hlavniTema, String vedouci, String rok, String rok_obhajoby, String typ, String lang, Integer plagiatStav,
			int minPodobnost, int maxPodobnost, String posouzeniPodobnosti, String userName, String role)
	{
		// Each flag reflects whether a filter was supplied and is passed positionally. plagiatStav
		// null sets both state flags false, 0 sets only the second and 3 sets only the first. rok
		// and rok_obhajoby share one flag. The user flag is true only for a non-empty userName
		// with a role other than "AD". The similarity flag is false for the full range 0..100 and
		// true for, say, 10..100.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_PRACE, adipidno != null, !HelperFunctions.isEmptySearch(prijmeni), !HelperFunctions
				.isEmptySearch(os_cislo), !HelperFunctions.isEmptySearch(fakulta), !HelperFunctions.isEmptySearch(katedra), !HelperFunctions.isEmptySearch(hlavniTema), !HelperFunctions
				.isEmptySearch(vedouci), !HelperFunctions.isEmptySearch(typ), !HelperFunctions.isEmptySearch(rok) || !HelperFunctions.isEmptySearch(rok_obhajoby), !HelperFunctions.isEmptySearch(jmeno), plagiatStav != null && plagiatStav.intValue() != 0,
				plagiatStav != null && plagiatStav.intValue() == 0, !HelperFunctions.isEmpty(userName) && !"AD".equals(role), posouzeniPodobnosti != null, minPodobnost > 0 || maxPodobnost < 100);

		// Every key is put even when its value is null, so any named parameter the chosen SQL
		// keeps can be bound.
		HashMap params = new HashMap(16);
		params.put("lang", lang);
		params.put("adipidno", adipidno);
		// Only surname and first name pass through fnCsToUpperAsc; the other values are bound as
		// given.
		params.put("xprijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
		params.put("xjmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
		params.put("xos_cislo", os_cislo);
		params.put("xfak", fakulta);
		params.put("xkat", katedra);
		params.put("xhl_tema", hlavniTema);
		params.put("xvedouci", vedouci);
		params.put("xrok", rok);
		params.put("xrok_obhajoby", rok_obhajoby);
		params.put("typ_prace", typ);
		params.put("plagiatStav", plagiatStav);
		params.put("minPodobnost", new Integer(minPodobnost));
		params.put("maxPodobnost", new Integer(maxPodobnost));
		params.put("xusername", userName);
		params.put("xrole", role);
		params.put("xposouzeni_podobnosti", posouzeniPodobnosti);

		return getNamedParameterJdbcTemplate().queryForList(sql, params);
	}

	public boolean muzeVidetPlagiat(String username, String role, long adipIdno)
	{
		// Role "AD" always gets access without querying the database.
		if ("AD".equals(role))
		{
			return true;
		}
		// The database function gets the user, role, work id and an action code; any result above
		// zero grants access.
		return getJdbcTemplate().queryForObject("select FN_PLAGIAT_PRISTUP(?,?,?, 'THESES_KOMU_ZOBRAZIT') from dual",
				new Object[] { username, role, new Long(adipIdno) }, Integer.class) > 0;
	}

	public boolean muzeNastavovatPosouzeniPodobnosti(String username, String role, long adipIdno)
	{
		if ("AD".equals(role))
		{
			return true;
		}
		// přístup k posouzení podobnosti se ověřuje pro konkrétní práci
		return getJdbcTemplate().queryForObject("select FN_PLAGIAT_PRISTUP(?,?,?, 'THESES_POSOUDIT_PODOBNOST') from dual",
				new Object[] { username, role, new Long(adipIdno) }, Integer.class) > 0;
	}

	/**
	 * Mapper pro mapování seznamu prací
	 */
	static class Mapper implements RowMapper
	{
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
		{
			KvalifikacniPrace bean = new KvalifikacniPrace();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}

		static void mapIt(ResultSet resultSet, KvalifikacniPrace kp, int rowNum) throws SQLException
		{
			kp.setAdipIdno(resultSet.getLong("adipidno"));
			kp.setPlagiatDatum(resultSet.getTimestamp("plagiat_datum"));
			// getInt returns 0 for SQL NULL, so getObject is checked first to keep null distinct
			// from 0; plagiat_stav below has no such check and maps NULL to 0.
			kp.setPlagiatPocetPodobnych(resultSet.getObject("plagiat_pocet_podobnych") == null ? null : new Integer(resultSet.getInt("plagiat_pocet_podobnych")));
			kp.setPlagiatNejPodobnost(resultSet.getObject("plagiat_nej_podobnost") == null ? null : new Integer(resultSet.getInt("plagiat_nej_podobnost")));
			kp.setPlagiatStav(resultSet.getInt("plagiat_stav"));
			kp.setPlagiatPosouzeniDatum(resultSet.getTimestamp("plagiat_posouzeni_datum"));
			kp.setPlagiatPosouzeniUcitIdno(resultSet.getObject("plagiat_posouzeni_ucitidno") == null ? null : Long.valueOf(resultSet
					.getLong("plagiat_posouzeni_ucitidno")));
			//v některých dotazech onen atribut chybí, tak ho nemapuji
			try
			{
				// getString throws SQLException when the column is absent from the result set; it
				// is swallowed so the field stays unset.
				kp.setPlagiatPosouzeniUcitel(resultSet.getString("plagiat_posouzeni_ucitel"));
			}
			catch (SQLException e)
			{
			}
			kp.setPlagiatPosouzeniPodobnosti(resultSet.getString("plagiat_posouzeni_podobnosti"));
			kp.setPlagiatPosouzeniPodobnostiSlovne(resultSet.getString("plag_posouzeni_podobnosti_sl"));
			kp.setFakultaCisloPracoviste(resultSet.getString("fakultaCisloPracoviste"));
			kp.setFakulta(resultSet.getString("fakulta"));
			kp.setKatedra(resultSet.getString("katedra"));
			kp.setJmenoAutora(resultSet.getString("jmeno"));
			kp.setPrijmeniAutora(resultSet.getString("prijmeni"));
			kp.setVedouciJmena(resultSet.getString("vedouciJmena"));
			kp.setTisknout(resultSet.getString("tisknout"));
			// Only the value 1 means true; 0, NULL or any other number give false.
			kp.setNeobhajeno(resultSet.getInt("neobhajeno") == 1);
			// seznam ID vedoucích oddělených čárkou
			String idns = resultSet.getString("vedouciUcitIdna");
			// For NULL the list is not set at all. For "12,34,x" the list becomes [12, 34]; tokens
			// are not trimmed, so "12, 34" yields only [12] because " 34" fails parsing and is
			// skipped.
			if (idns != null)
			{
				kp.setVedouciUcitIdna(new ArrayList<Long>(1));
				StringTokenizer st = new StringTokenizer(idns, ",");
				while (st.hasMoreTokens())
				{
					try
					{
						kp.getVedouciUcitIdna().add(Long.valueOf(st.nextToken()));
					}
					catch (NumberFormatException e)
					{
						// na chybu neřeším a jede se dál
					}
				}
			}
			kp.setTemaHlavni(resultSet.getString("tema_hlavni"));
			kp.setOsCislo(resultSet.getString("os_cislo"));
			kp.setIdentifikator(resultSet.getString("identifikator"));
		}
	}

	/**
	 * mapper pro vybrani atributu vcetne plagiatResult
	 */
	static class PlagiatResultMapper extends Mapper
	{
		/**
		 * Needed because static mapIt is hidden, not overridden: without this override
		 * Mapper.mapRow would call Mapper.mapIt and the BLOB would never be read.
		 */
		@Override
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
		{
			KvalifikacniPrace bean = new KvalifikacniPrace();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}

		static void mapIt(ResultSet resultSet, KvalifikacniPrace kp, int rowNum) throws SQLException
		{
			Mapper.mapIt(resultSet, kp, rowNum);
			Blob blob = resultSet.getBlob("plagiat_result");
			// Blob positions start at 1; the length is cast to int, so the whole BLOB is read into
			// one array.
			kp.setPlagiatResult(blob == null ? null : blob.getBytes(1, (int) blob.length()));
		}
	}

}
