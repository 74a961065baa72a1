/*
 * Implements the student DAO on Spring's named-parameter JDBC support, covering the student
 * record, a student's data for one academic year, and the student's plan records for one year,
 * plus enrolment in a subject through a stored procedure. SQL text is read from public static
 * String fields that this class never assigns, so they must be set before any method runs. Every
 * insert, update and delete first passes its SQL through SQLConditionalQueryUtils with the single
 * flag sluzbyUpolOsobyPouzeCzv, while every select uses its SQL as is. Single-row selects return
 * null when no row matches.
 */
package cz.zcu.stag.services.dao.student;

import cz.zcu.stag.rwdao.predzapis.PortalZapPredm;
import cz.zcu.stag.rwdao.predzapis.PortalZapRoak;
import cz.zcu.stag.rwdao.predzapis.PortalZapRoakList;
import cz.zcu.stag.services.types.student.WSStudentFull;
import cz.zcu.stag.services.types.student.WSStudentNaOboruVRoce;
import cz.zcu.stag.services.types.student.WSStudentVRoce;
import cz.zcu.stag.services.types.student.WSStudentVRoceExtended;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * The only instance state is the conditional-SQL flag set through its setter; the row mappers and
 * SQL strings are static and shared by all instances.
 */
public class WSStudent2DAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSStudent2DAO {

	private static final Logger logger = Logger.getLogger(WSStudent2DAOImpl.class);
	/**
	 * Read once when the class loads, so changing the log level later does not switch the debug
	 * messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	public synchronized int insertWSStudentFull(WSStudentFull wSStudentBean, String prvniRokStudia) {
		// zjistim si nove OS_CISLO
		String osCislo = getProxyJdbcTemplate().queryForObject(SQL_GET_OS_CISLO_NEW,
			new Object[] { wSStudentBean.getStprIdno(), prvniRokStudia }, String.class);
		// The insert binds bean properties by name, so osCislo must be on the bean before the
		// update call; the caller's bean also keeps the new number afterwards.
		wSStudentBean.setOsCislo(osCislo);
		
		// vytvorim novy zaznam v databazi
		logger.info("Pridavani noveho studenta do databaze: " + wSStudentBean);
		// The one-element flag array chooses which conditional parts of the SQL stay in the
		// statement; the same flag is used by every write in this class.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_STUDENT_BEAN, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		// Returns the row count reported by the JDBC update, not the new personal number, which
		// the caller reads from the bean.
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSStudentBean));
		if (isDebugEnabled) {
			logger.debug("Uspesne pridano: WSStudentBean: " + wSStudentBean);
		}
		return result;
	}

	@Override
	public int updateWSStudentFull(WSStudentFull wSStudentBean) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_STUDENT_BEAN, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSStudentBean));
		if (isDebugEnabled) {
			logger.debug("Uspesne updatovano: WSStudentBean" + wSStudentBean);
		}
		return result;
	}

	@Override
	public int deleteWSStudentFull(String osCislo) {
		Map<String, Object> map = new HashMap<String, Object>(2);
		map.put("osCislo", osCislo);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_STUDENT_BEAN, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		// The SQL must use the named parameter osCislo, because that is the only map key.
		int result = getProxyNamedParameterJdbcTemplate().update(sql, map);
		if (isDebugEnabled) {
			logger.debug("Uspesne smazano: WSStudentBean");
		}
		return result;
	}

	@Override
	public WSStudentFull selectWSStudentFull(String osCislo) {
        // queryForObject throws EmptyResultDataAccessException for zero rows, turned into null
        // here; more than one row raises a different size exception that is not caught.
        try {
    		Map<String, Object> map = new HashMap<String, Object>(2);
    		map.put("osCislo", osCislo);
            return getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_STUDENT_BEAN, map, wSStudentBeanMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

	@Override
	public int insertWSStudentVRoce(WSStudentVRoce wSStudentVRoce) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_STUDENT_V_ROCE, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSStudentVRoce));
		if (isDebugEnabled) {
			logger.debug("Uspesne pridano: WSStudentVRoce: " + wSStudentVRoce);
		}
		return result;
	}

	@Override
	public int updateWSStudentVRoce(WSStudentVRoce wSStudentVRoce) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_STUDENT_V_ROCE, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSStudentVRoce));
		if (isDebugEnabled) {
			logger.debug("Uspesne updatovano: WSStudentVRoce" + wSStudentVRoce);
		}
		return result;
	}

	@Override
	public int deleteWSStudentVRoce(String osCislo, String rokPlatnosti) {
		Map<String, Object> map = new HashMap<String, Object>(2);
		map.put("osCislo", osCislo);
		map.put("rokPlatnosti", rokPlatnosti);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_STUDENT_V_ROCE, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		// Keys osCislo and rokPlatnosti must match the named parameters in
		// SQL_DELETE_STUDENT_V_ROCE.
		int result = getProxyNamedParameterJdbcTemplate().update(sql, map);
		if (isDebugEnabled) {
			logger.debug("Uspesne smazano: WSStudentVRoce");
		}
		return result;
	}

	@Override
	public WSStudentVRoce selectWSStudentVRoce(String osCislo, String rokPlatnosti) {
        try {
    		Map<String, Object> map = new HashMap<String, Object>(2);
    		map.put("osCislo", osCislo);
    		map.put("rokPlatnosti", rokPlatnosti);
            return getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_STUDENT_V_ROCE, map, wSStudentVRoceMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

	/**
	 * Returns one extended record per matching row, or an empty list; lang is passed as a named
	 * parameter for the query to use.
	 */
	@Override
	public List<WSStudentVRoceExtended> selectWSStudentVRoceExtendedByOsCislo(String osCislo, String lang) {
		Map<String, Object> map = new HashMap<String, Object>(2);
		map.put("osCislo", osCislo);
		map.put("lang", lang);
		return getProxyNamedParameterJdbcTemplate().query(SQL_SELECT_STUDENT_V_ROCE_EXT_BY_OSCISLO, map, wSStudentVRoceExtendedMapper);
	}

	@Override
	public int insertWSStudentNaOboruVRoce(WSStudentNaOboruVRoce wSStudentNaOboruVRoce) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_STUDENT_NA_OBORU_V_ROCE, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSStudentNaOboruVRoce));
		if (isDebugEnabled) {
			logger.debug("Uspesne pridano: WSStudentNaOboruVRoce: " + wSStudentNaOboruVRoce);
		}
		return result;
	}

	@Override
	public int updateWSStudentNaOboruVRoce(WSStudentNaOboruVRoce wSStudentNaOboruVRoce) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_STUDENT_NA_OBORU_V_ROCE, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSStudentNaOboruVRoce));
		if (isDebugEnabled) {
			logger.debug("Uspesne updatovano: WSStudentNaOboruVRoce" + wSStudentNaOboruVRoce);
		}
		return result;
	}

	@Override
	public int deleteWSStudentNaOboruVRoce(String osCislo, String rokPlatnosti, long stplIdno) {
		Map<String, Object> map = new HashMap<String, Object>(2);
		map.put("osCislo", osCislo);
		map.put("rokPlatnosti", rokPlatnosti);
		// The long stplIdno is boxed into the map, so all three keys osCislo, rokPlatnosti and
		// stplIdno must appear in the SQL.
		map.put("stplIdno", stplIdno);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_STUDENT_NA_OBORU_V_ROCE, new boolean[] { sluzbyUpolOsobyPouzeCzv });
		int result = getProxyNamedParameterJdbcTemplate().update(sql, map);
		if (isDebugEnabled) {
			logger.debug("Uspesne smazano: WSStudentNaOboruVRoce");
		}
		return result;
	}

	@Override
	public WSStudentNaOboruVRoce selectWSStudentNaOboruVRoce(String osCislo, String rokPlatnosti, long stplIdno) {
        try {
    		Map<String, Object> map = new HashMap<String, Object>(2);
    		map.put("osCislo", osCislo);
    		map.put("rokPlatnosti", rokPlatnosti);
    		map.put("stplIdno", stplIdno);
            return getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_STUDENT_NA_OBORU_V_ROCE, map, wSStudentNaOboruVRoceMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

	@Override
	public List<WSStudentNaOboruVRoce> selectWSStudentNaOboruVRocePlany(String osCislo, String rokPlatnosti) {
        try {
    		Map<String, Object> map = new HashMap<String, Object>(2);
    		map.put("osCislo", osCislo);
    		map.put("rokPlatnosti", rokPlatnosti);
            // With no matching rows query returns an empty list rather than throwing.
            return getProxyNamedParameterJdbcTemplate().query(SQL_SELECT_STUDENT_NA_OBORU_V_ROCE_PLANY, map, wSStudentNaOboruVRoceMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

	/**
	 * Metoda pro zapis predmetu pro daneho studenta
	 * 
	 * @param predmet - info o predmetu
	 * @param rozvrhoveAkce - rozvrhove akce zapisovane v ramci predmetu
	 */
	@Override
	public void zapisPredmetu(PortalZapPredm predmet, PortalZapRoakList rozvrhoveAkce) {

		// test vstupnich informaci
		if (predmet == null || rozvrhoveAkce == null) {
			// Null arguments are rejected before the empty check, so isEmpty is never called on a
			// null list.
			throw new IllegalArgumentException("Informace o predmetu nebo informace o rozvrhovych akcich je NULL!");
		} else if (rozvrhoveAkce.isEmpty()) {
			throw new IllegalArgumentException("Seznam rozvrhovych akci je prazdny!");
		}

		Connection conn = null;
		// JDBC escape syntax for a stored procedure with two inputs: the subject object and an
		// array of schedule actions.
		String sql = "{ call INSTALL2.PG_ZAPIS.proved_zmeny2(?, ?) }";
		CallableStatement cs = null;
		try {
			conn = getProxyConnection();
			// A null connection is reported as an overloaded database whose request may be retried
			// later.
			if (conn == null) {
				// databaze je pretizena, pozadavek lze opakovat pozdeji
				throw new RuntimeException("Databáze je momentálně zatížená. Opakujte svůj požadavek později.");
			}

			// registrace mapovani objektovych typu pro spojeni
			PortalZapPredm.mapType(conn);
			// Type mappings are registered on this particular connection before binding, so the
			// driver can convert the subject and the array elements to database object types.
			PortalZapRoak.mapType(conn);

			cs = conn.prepareCall(sql);

			cs.setObject(1, (Object) predmet);
			// The array is built from the same connection, since the conversion needs the
			// connection's type information.
			cs.setArray(2, rozvrhoveAkce.toSqlArray(conn));

			cs.execute();

		} catch (SQLException e) {
			// SQLException is translated with the method name and SQL text so the caller gets an
			// unchecked data-access exception.
			throw DAOUtils.translate("zapisPredmetu", sql, e);
		} finally {
			try {
				// Statement is closed before the connection is released; DataSourceUtils leaves a
				// transaction-bound connection open rather than closing it.
				JdbcUtils.closeStatement(cs);
				DataSourceUtils.doReleaseConnection(conn, getDataSource());
			} catch (SQLException e) {
				// A cleanup failure is only logged, so it cannot replace an exception already
				// thrown from the try block.
				logger.error(e,e);
			}
		}
	}

	/**
	 * Nastaveni priznaku pro podminene casti SQL dotazu
	 * 
	 * @param sluzbyUpolOsobyPouzeCzv - hodnota priznaku
	 */
	public void setSluzbyUpolOsobyPouzeCzv(boolean sluzbyUpolOsobyPouzeCzv) {
		// Defaults to false; affects every later insert, update and delete on this instance.
		this.sluzbyUpolOsobyPouzeCzv = sluzbyUpolOsobyPouzeCzv;
	}

	/**
	 * Each mapper creates a fresh bean per row and returns what loadFromResultSet returns, so
	 * column handling lives in the bean classes.
	 */
	public static final RowMapper<WSStudentNaOboruVRoce> wSStudentNaOboruVRoceMapper =
		new RowMapper<WSStudentNaOboruVRoce>() {
			@Override
			public WSStudentNaOboruVRoce mapRow(ResultSet resultSet, int rowNum) throws SQLException {
				return new WSStudentNaOboruVRoce().loadFromResultSet(resultSet, rowNum);
			}
		};

	public static final RowMapper<WSStudentVRoce> wSStudentVRoceMapper =
		new RowMapper<WSStudentVRoce>() {
			@Override
			public WSStudentVRoce mapRow(ResultSet resultSet, int rowNum) throws SQLException {
				return new WSStudentVRoce().loadFromResultSet(resultSet, rowNum);
			}
		};

	public static final RowMapper<WSStudentVRoceExtended> wSStudentVRoceExtendedMapper =
		new RowMapper<WSStudentVRoceExtended>() {
			@Override
			public WSStudentVRoceExtended mapRow(ResultSet resultSet, int rowNum) throws SQLException {
				return new WSStudentVRoceExtended().loadFromResultSet(resultSet, rowNum);
			}
		};

	public static final RowMapper<WSStudentFull> wSStudentBeanMapper =
		new RowMapper<WSStudentFull>() {
			@Override
			public WSStudentFull mapRow(ResultSet resultSet, int rowNum) throws SQLException {
				return new WSStudentFull().loadFromResultSet(resultSet, rowNum);
			}
		};

	/**
	 * Public, static and non-final: one value is shared by every instance. Named parameters must
	 * match bean property names or the map keys used by the callers.
	 */
	public static String SQL_INSERT_STUDENT_BEAN;

	public static String SQL_UPDATE_STUDENT_BEAN;

	public static String SQL_DELETE_STUDENT_BEAN;

	public static String SQL_SELECT_STUDENT_BEAN;

	public static String SQL_INSERT_STUDENT_V_ROCE;

	public static String SQL_UPDATE_STUDENT_V_ROCE;

	public static String SQL_DELETE_STUDENT_V_ROCE;

	public static String SQL_SELECT_STUDENT_V_ROCE;

	public static String SQL_SELECT_STUDENT_V_ROCE_EXT_BY_OSCISLO;

	public static String SQL_INSERT_STUDENT_NA_OBORU_V_ROCE;

	public static String SQL_UPDATE_STUDENT_NA_OBORU_V_ROCE;

	public static String SQL_DELETE_STUDENT_NA_OBORU_V_ROCE;

	public static String SQL_SELECT_STUDENT_NA_OBORU_V_ROCE;
	
	public static String SQL_SELECT_STUDENT_NA_OBORU_V_ROCE_PLANY;

	/**
	 * Run through the plain JdbcTemplate with positional parameters, stprIdno first and first year
	 * of study second, so it uses question-mark placeholders rather than names.
	 */
	public static String SQL_GET_OS_CISLO_NEW;

	/**
	 * Passed as the only element of the flag array to every conditional query parse.
	 */
	private boolean sluzbyUpolOsobyPouzeCzv = false;
}
