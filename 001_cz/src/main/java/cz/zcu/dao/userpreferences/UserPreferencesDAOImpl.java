/*
 * Reads and writes user preference rows through Spring JDBC, using SQL strings kept in public
 * static fields that must be assigned before any method is called. Reads turn each row into a
 * UserPreference through preferenceMapper. All four methods catch DataAccessException and log it,
 * so a failed read returns an empty list and a failed write silently does nothing.
 */
package cz.zcu.dao.userpreferences;

import cz.zcu.civ.portal.beans.UserPreference;
import cz.zcu.logging.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class UserPreferencesDAOImpl extends NamedParameterJdbcDaoSupport implements UserPreferencesDAO {

	private static final Logger logger = Logger.getLogger(UserPreferencesDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static String SQL_SELECT_USER_PREFERENCES;

	public static String SQL_INSERT_USER_PREFERENCE;

	public static String SQL_UPDATE_USER_PREFERENCE;

	public static String SQL_DELETE_USER_PREFERENCE;

	@Override
	public List<UserPreference> getPreferencesForUser(String orion) {
		try {
			// The select takes one positional parameter, the orion login, and goes through the
			// plain JdbcTemplate rather than the named one.
			return getJdbcTemplate().query(SQL_SELECT_USER_PREFERENCES, new String[]{orion}, preferenceMapper);
		} catch (DataAccessException e) {
			logger.error(e);
			// A database failure reaches callers as an empty preference list, not as an exception.
			return Collections.EMPTY_LIST;
		}
	}

	@Override
	public void insertUserPreference(Map<String, String> paramMap) {
		try {
			// The keys of paramMap must match the named placeholders in
			// SQL_INSERT_USER_PREFERENCE, and the affected row count is discarded.
			getNamedParameterJdbcTemplate().update(SQL_INSERT_USER_PREFERENCE, paramMap);
		} catch (DataAccessException e) {
			logger.error(e);
		}
	}

	@Override
	public void updateUserPreference(Map<String, String> paramMap) {
		try {
			getNamedParameterJdbcTemplate().update(SQL_UPDATE_USER_PREFERENCE, paramMap);
		} catch (DataAccessException e) {
			logger.error(e);
		}
	}

	@Override
	public void deleteUserPreference(Map<String, String> paramMap) {
		try {
			getNamedParameterJdbcTemplate().update(SQL_DELETE_USER_PREFERENCE, paramMap);
		} catch (DataAccessException e) {
			logger.error(e);
		}
	}

	/**
	 * Reads the name, value and orion_login columns, so every select feeding this mapper must
	 * return columns with exactly these names.
	 */
	private RowMapper<UserPreference> preferenceMapper = new RowMapper<UserPreference>() {

		@Override
		public UserPreference mapRow(ResultSet rs, int rowNum) throws SQLException {
			UserPreference preference = new UserPreference();
			preference.setName(rs.getString("name"));
			preference.setValue(rs.getString("value"));
			preference.setOrionLogin(rs.getString("orion_login"));
			return preference;
		}
	};
}
