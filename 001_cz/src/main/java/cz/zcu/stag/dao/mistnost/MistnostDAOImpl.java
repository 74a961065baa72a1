/*
 * Answers room queries (rows by abbreviation, room details, time series, timetable years) by
 * running SQL held in static fields through the JDBC templates that Spring's
 * NamedParameterJdbcDaoSupport provides. The SQL fields must be set before any method runs.
 */
package cz.zcu.stag.dao.mistnost;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 *DAO implementace pro gettery informaci o mistnostech a jejich sql dotazy
 */
public class MistnostDAOImpl extends NamedParameterJdbcDaoSupport implements MistnostDAO
{
	/** Mapper pro mapovani jednoho stringoveho sloupce z result setu. */
	private StringArrayMapper stringArrayMapper = new StringArrayMapper();
	
	/** SQL dotazy */
	public static String SQL_SELECT_BY_ZKR;
	/**
	 * Static, so every instance shares the same statements.
	 */
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_CASOVE_RADY;
	public static String SQL_SELECT_ROZVRHOVE_ROKY;

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public List selectCasoveRady(String budova, String cisloMist, String obdobi, String rokPlatnosti, String lang)
	{
		Map map = new HashMap(1); 
		
		// Keys must match the named parameters inside SQL_SELECT_CASOVE_RADY.
		map.put("lang", lang);
		map.put("budova", budova);
		map.put("cislo_mist", cisloMist);
		map.put("rok_platnosti", rokPlatnosti);
		map.put("semestr", obdobi);
		
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CASOVE_RADY, map);
	}


	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public List selectByZkratka(String zkratka, String lang)
	{
		// provedeni sql dotazu
		List result = getJdbcTemplate().queryForList(SQL_SELECT_BY_ZKR, new Object[] { lang, zkratka });
		
		// An empty result yields null instead of an empty list, so callers must check for null.
		return result.size() > 0 ? result : null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map selectInfo(String zkratka, String cislo_mistnosti, String lang)
	{
		// queryForMap requires exactly one row; zero or several rows make Spring throw
		// IncorrectResultSizeDataAccessException.
		return getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[] { lang, zkratka, cislo_mistnosti });
	}
	

	/**
	 * {@inheritDoc}
	 */
	public String[] selectRozvrhoveRoky(String zkr_budovy, String cislo_mistnosti)
	{	
		// Parameters are positional, so this order must match the placeholders in
		// SQL_SELECT_ROZVRHOVE_ROKY.
		List result = getJdbcTemplate().query(SQL_SELECT_ROZVRHOVE_ROKY, new Object[] { zkr_budovy, cislo_mistnosti }, stringArrayMapper);
		
		return DAOUtils.getListToStringArray(result);
	}	

}
