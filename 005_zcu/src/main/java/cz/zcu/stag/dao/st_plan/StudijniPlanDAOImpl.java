/*
 * Implements StudijniPlanDAO over Spring's JdbcTemplate, using SQL text held in public static
 * fields that nothing in this class assigns, so they must be set before any query runs. Each
 * method binds positional parameters in the order its statement expects and returns Spring's
 * column-name maps. Empty results are handled per method: info returns null, plan-by-obor and
 * segment relations turn an empty list into null, blocks and segments return the empty list, and
 * the preamble query lets Spring's exception for a missing row propagate.
 */
package cz.zcu.stag.dao.st_plan;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class StudijniPlanDAOImpl extends JdbcDaoSupport implements StudijniPlanDAO
{
	public static String SQL_SELECT_INFO;

	public static String SQL_SELECT_BLOKY;

	public static String SQL_SELECT_SEGMENTY;

	public static String SQL_SELECT_PLAN_BY_OBOR;

	public static String SQL_SELECT_VZTAHY_SEGMENTU;

	public static String SQL_SELECT_PREAMBULE;

	/**
	 * The mapper has no fields, so one shared instance serves every call.
	 */
	private static PreambuleSouborMapper preambuleSouborMapper = new PreambuleSouborMapper();

	@Override
	public List selectVztahySegmentu(String stplidno, String lang)
	{
		// Binds lang before stplidno, the reverse of the method's own argument order.
		List result = getJdbcTemplate().queryForList(StudijniPlanDAOImpl.SQL_SELECT_VZTAHY_SEGMENTU, new Object[] {lang, stplidno});

		return result.size() > 0 ? result : null;
	}

	@Override
	public Map selectStudijniPlanInfo(String lang, long idno)
	{
		try {
			return getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[] {lang, new Long(idno)});
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public List selectStudijniPlanByObor(String lang, long idno)
	{
		List result = getJdbcTemplate().queryForList(SQL_SELECT_PLAN_BY_OBOR, new Object[] {lang, new Long(idno)});

		return result.size() > 0 ? result : null;
	}

	@Override
	public List selectBloky(String lang, long idno)
	{
		List bloky = getJdbcTemplate().queryForList(SQL_SELECT_BLOKY, new Object[] {lang, new Long(idno)});

		return bloky;
	}

	@Override
	public List selectSegmenty(long idno, String lang)
	{
		List segmenty = getJdbcTemplate().queryForList(SQL_SELECT_SEGMENTY, new Object[] {lang, new Long(idno)});

		return segmenty;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map selectPreambule(String stplidno)
	{
		// Expects exactly one row: zero or several rows make queryForObject throw, and nothing
		// here catches it.
		return (Map)getJdbcTemplate().queryForObject(SQL_SELECT_PREAMBULE, new Object[] {stplidno}, preambuleSouborMapper);
	}

	private static class PreambuleSouborMapper implements RowMapper
	{
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			Map map = new HashMap(2);
			// Stores the Blob object itself, not its bytes.
			map.put("preambule_soubor", rs.getBlob("preambule_soubor"));
			map.put("preambule_nazev_souboru", rs.getString("preambule_nazev_souboru"));
			return map;
		}
	}
}
