/*
 * Reads and writes the records of students signed up to topics, teams and blocks through Spring
 * JDBC, using SQL texts held in public static fields. Writes go through the proxy named-parameter
 * template with bean or map parameters. Reads use the plain JdbcTemplate with positional arguments
 * or the named-parameter template, and some first pass a query template and boolean flags to
 * SQLConditionalQueryUtils. Rows become SPPrihlasenyStudent or SPPrihlasenyStudentFull beans
 * through two stateless row mappers that let each bean load itself from the ResultSet.
 */
package cz.zcu.stag.dao.podporavyuky.sp.student;

import cz.zcu.stag.beans.sp.SPPrihlasenyStudent;
import cz.zcu.stag.beans.sp.SPPrihlasenyStudentFull;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Implementace rozhrani pro manipulaci s DB zaznamy: prihlasenych studentu do podpory vyuky - SP
 */
public class SPPrihlaseniStudentiDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SPPrihlaseniStudentiDAO
{
	private static final Logger logger = Logger.getLogger(SPPrihlaseniStudentiDAOImpl.class);
	
	/**
	 * These are non-final and start as null, so each must be assigned before the method that uses
	 * it runs.
	 */
	public static String SQL_INSERT_PRIHLASENI;
	public static String SQL_DELETE_PRIHLASENI;
	public static String SQL_UPDATE_JE_VEDOUCI;
	public static String SQL_SELECT_BY_TEMA;
	public static String SQL_SELECT_BY_TEMA_FULL;
	public static String SQL_SELECT_BY_BLOK_FULL;
	public static String SQL_SELECT_BY_TYM;
	public static String SQL_SELECT_POCET_PRIHLASENYCH;
	public static String SQL_SELECT_STUDENT_NAME;
	
	/**
	 * Read once when the class loads, so a later change of the logger level does not turn these
	 * debug messages on or off.
	 */
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * The mappers hold no state, so one shared instance serves every query and thread.
	 */
	private static Mapper mapper = new Mapper();
	private static MapperFull mapperFull = new MapperFull();

	@Override
	public void insert(SPPrihlasenyStudent bean) 
	{
		// Named parameters are taken from the bean's getters by property name.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PRIHLASENI, new BeanPropertySqlParameterSource(bean));
		if(isDebugEnabled) logger.debug("Vlozen prihlaseny student: " + bean);
	}


	@Override
	public void updateVedouci(SPPrihlasenyStudent bean) 
	{
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_JE_VEDOUCI, new BeanPropertySqlParameterSource(bean));
	}


	/**
	 * vraci vsechny prihlasene studenty v danem tematu
	 */
	@Override
	public List<SPPrihlasenyStudent> selectByTema(long temaIdno)
	{
		// The single false flag keeps the variant that takes only the topic id.
		// selectByTemaAOsobniCislo passes true, and that variant needs a second positional
		// argument for the personal number.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_TEMA, new boolean[] { false });
		return getJdbcTemplate().query(sql, mapper, temaIdno);	
	}


	/**
	 * Unlike selectByTema, this passes the id as the named parameter temaIdno and maps each row to
	 * the full bean.
	 */
	public List<SPPrihlasenyStudentFull> selectByTemaFull(long temaIdno)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("temaIdno", temaIdno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_BY_TEMA_FULL, map, mapperFull);
	}


	/**
	 * Vrati seznam studentu daneho bloku
	 * 
	 * @param blokIdno
	 * @param zahrnoutSkutecnePrihlasene
	 *            <b>true</b>, pokud budou do seznamu zahrnuti i skutecne
	 *            prihlaseni studenti
	 * @param zahrnoutVsechnyStudentySkupiny
	 *            <b>true</b>, pokud budou do seznamu zahrnuti vsichni
	 *            studenti skupiny
	 * @param zahrnoutNeprihlasene
	 *            <b>true</b>, pokud budou do seznamu zahrnuti i neprihlaseni
	 *            studenti
	 */
	public List<SPPrihlasenyStudentFull> selectByBlokFull(long blokIdno, boolean zahrnoutSkutecnePrihlasene,
	        boolean zahrnoutVsechnyStudentySkupiny, boolean zahrnoutNeprihlasene)
	{

		// For example, zahrnoutSkutecnePrihlasene=false and zahrnoutNeprihlasene=true give the
		// flags {zahrnoutVsechnyStudentySkupiny, false, true, true}, because the fourth flag is
		// the OR of the second and third.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("blokIdno", blokIdno);

		// parametry : 1. zahrnoutVsechnyStudentySkupiny; 2.
		// zahrnoutSkutecnePrihlasene ; 3. zahrnoutNeprihlasene; 4.
		// (zahrnoutSkutecnePrihlasene || zahrnoutNeprihlasene)
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_BLOK_FULL, new boolean[] { zahrnoutVsechnyStudentySkupiny,
		        zahrnoutSkutecnePrihlasene, zahrnoutNeprihlasene, zahrnoutSkutecnePrihlasene || zahrnoutNeprihlasene });
		return getNamedParameterJdbcTemplate().query(sql, map, mapperFull);
	}

	
	@Override
	public List<SPPrihlasenyStudent> selectByTym(long tymIdno)
	{
		return getJdbcTemplate().query(SQL_SELECT_BY_TYM, mapper, tymIdno);
	}


	public SPPrihlasenyStudent selectByTemaAOsobniCislo(long temaIdno, String osCislo)
	{
		try {
			// Zero rows raise EmptyResultDataAccessException, which becomes null. More than one
			// row raises another exception that is not caught.
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_TEMA, new boolean[] { true });
			return getJdbcTemplate().queryForObject(sql, mapper, temaIdno, osCislo);
		} catch (EmptyResultDataAccessException ex) {
			return null;
		}
	}


	public int selectPocetPrihlasenychTymu(long temaIdno)
	{
		// The Integer result is auto-unboxed into the int return value.
		return getJdbcTemplate().queryForObject(SQL_SELECT_POCET_PRIHLASENYCH, Integer.class, temaIdno);
	}


	/**
	 * Smazani zaznamu o prihlasenem studentovi
	 */
	public void delete(long temaIdno, String osCislo)
	{
		Map<String, Object> map = new HashMap<String, Object>(3);
		map.put("temaIdno", temaIdno);
		map.put("osCislo", osCislo);
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_PRIHLASENI, map);
		// Logged at debug level whatever number of rows the delete removed.
		if(isDebugEnabled) logger.debug("SPPrihlasenyStudent " + osCislo + " odhlasen z tematu " + temaIdno + " !");
	}

	
	
	private static class Mapper implements RowMapper<SPPrihlasenyStudent>
	{
		@Override
		public SPPrihlasenyStudent mapRow(ResultSet resultSet, int i) throws SQLException
		{
			// Both mappers ignore the row index and leave column reading to the bean.
			return new SPPrihlasenyStudent().loadFromResultSet(resultSet);
		}
	}

	
	private static class MapperFull implements RowMapper<SPPrihlasenyStudentFull>
	{
		@Override
		public SPPrihlasenyStudentFull mapRow(ResultSet resultSet, int i) throws SQLException
		{
			return new SPPrihlasenyStudentFull().loadFromResultSet(resultSet);
		}
	}
}
