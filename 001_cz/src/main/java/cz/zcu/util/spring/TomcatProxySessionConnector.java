/*
 * Opens Oracle proxy sessions on connections from an injected pooled DataSource:
 * getConnection(login, roles) borrows a connection, unwraps it to the OracleConnection, opens a
 * proxy session as login with the given roles and sets Czech NLS session parameters.
 * closeConnection reverses this by ending the proxy session before releasing the borrowed
 * connection, so the two calls are meant to be paired. The cached variants hold no cache and only
 * delegate. Failures surface as Spring's unchecked data-access exceptions.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.DataSource;
import javax.sql.PooledConnection;

import oracle.jdbc.OracleConnection;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.support.JdbcUtils;

public class TomcatProxySessionConnector implements SpringProxySessionConnector {
	private static final Logger logger = Logger.getLogger(TomcatProxySessionConnector.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	/**
	 * A null login or null roles is rejected with IllegalArgumentException before any connection
	 * is borrowed.
	 */
	public Connection getConnection(String login, String[] roles) {
		long start = System.currentTimeMillis();
		if (login == null || roles == null) {
			throw new IllegalArgumentException("Could not get JDBC Connection - login or roles is null!");
		}

		OracleConnection oracleConn = null;
		Connection jdbcConn = null;
		try {
			jdbcConn = dataSource.getConnection();
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}
		if (jdbcConn == null) {
			logger.error("Chyba pri vytvareni spojeni. Vraceno null spojeni.");
			throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.", new SQLException(
					"Chyba pri vytvareni spojeni. Vraceno null spojeni."));
		}
		try {
			// The borrowed object must also be a PooledConnection that wraps an OracleConnection;
			// otherwise the casts throw ClassCastException, which is not caught here.
			oracleConn = (OracleConnection) ((PooledConnection) jdbcConn).getConnection();
		} catch (SQLException e) {
			logger.error("Chyba pri ziskavani proxy spojeni.", e);
			throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.", new SQLException(
					"Chyba pri vytvareni spojeni. Vraceno null spojeni."));
		}
		Properties props = new Properties();
		props.put(OracleConnection.PROXY_USER_NAME, login);
		props.put(OracleConnection.PROXY_ROLES, roles);

		try {
			oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
		} catch (SQLException e) {
			// a proxy session is already open: close it and open a new one
			if (e.getMessage().indexOf("proxy") != -1 || e.getErrorCode() == 17149) {
				logger.warn("Snaha otevrit jiz existujici proxy spojeni.");
				try {
					// Only the proxy session is closed, not the physical connection; a fresh
					// property set with the same login and roles then opens a new one, and if that
					// retry fails the connection is released.
					oracleConn.close(OracleConnection.PROXY_SESSION);
					props = new Properties();
					props.put(OracleConnection.PROXY_USER_NAME, login);
					props.put(OracleConnection.PROXY_ROLES, roles);
					oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
				} catch (SQLException e1) {
					JdbcUtils.closeConnection(jdbcConn);
					throw new CannotGetJdbcConnectionException("Chyba pri vytvareni proxy spojeni", e);
				}
			} else {
				JdbcUtils.closeConnection(jdbcConn);
				String text = "Could not get  JDBC proxy Connection";
				// A message containing ORA-01017 swaps in a Czech text that names the login; every
				// other error keeps the generic text.
				if (e.getMessage() != null && e.getMessage().indexOf("ORA-01017") != -1) {
					text = "Uzivatelske konto '" + login + "' pravdepodobne neni ve STAGu zavedeno, nelze se pripojit k databazi!";
				}
				throw new CannotGetJdbcConnectionException(text, e);
			}
		}

		if (jdbcConn != null) {
			Statement st = null;
			try {
				// Failing NLS settings are only logged, and the connection is still returned with
				// its proxy session open.
				st = jdbcConn.createStatement();
				//ALTER SESSION to change NLS parameters
				st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
				st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
				st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");

				st.executeBatch();
			} catch (SQLException e) {
				logger.error(e);
			} finally {
				JdbcUtils.closeStatement(st);
			}
		}
		logger.info("Native proxy session in: " + (System.currentTimeMillis() - start) + " for: " + login);
		return jdbcConn;
	}

	/**
	 * Null is ignored. The proxy session is closed while the underlying connection is still
	 * reachable, and only then is the pooled wrapper released; a failure to unwrap or to end the
	 * session throws before that release.
	 */
	public void closeConnection(Connection jdbcConn) {
		if (jdbcConn == null) {
			return;
		}
		OracleConnection oracleConn;
		try {
			oracleConn = (OracleConnection) ((PooledConnection) jdbcConn).getConnection();
		} catch (SQLException e) {
			throw new CleanupFailureDataAccessException("Could not close proxy JDBC Connection", e);
		}
		if (oracleConn != null) {
			try {
				oracleConn.close(OracleConnection.PROXY_SESSION);
			} catch (Exception e) {
				throw new CleanupFailureDataAccessException("Could not close proxy JDBC Connection", e);
			}
		}
		JdbcUtils.closeConnection(jdbcConn);

		if (isDebugEnabled) {
			logger.debug("Proxy connection closed.");
		}
	}

	public Connection getCachedConnection(String osCislo, String[] roles) {
		return (getConnection(osCislo, roles));
	}

	public void closeCachedConnection(Connection connection) {
		closeConnection(connection);
	}
}
