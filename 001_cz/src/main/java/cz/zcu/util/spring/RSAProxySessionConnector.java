/*
 * Hands out connections from the injected DataSource and, on request, opens a proxy session for a
 * login and roles on them through Util, closing that session again before the connection itself is
 * closed. setDataSource must be called before any getConnection. The cached methods keep no cache
 * and only delegate.
 */
package cz.zcu.util.spring;

import cz.zcu.connectors.db.oracle.proxysession.Util;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

public class RSAProxySessionConnector implements SpringProxySessionConnector {
	private static final Logger logger = Logger.getLogger(RSAProxySessionConnector.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	/**
	 * If either step fails, the connection, if already borrowed, is closed so it does not leak; a
	 * close failure is only logged, so the original SQLException stays the cause of the unchecked
	 * Spring exception.
	 */
	public Connection getConnection(String login, String[] roles) {
		Connection jdbcConn = null;

		try {
			jdbcConn = dataSource.getConnection();
			Util.openProxySession(jdbcConn, login, roles);
		} catch (SQLException e) {
			if (jdbcConn != null) {
				try {
					jdbcConn.close();
				} catch (SQLException closeEx) {
					logger.warn("Could not close JDBC Connection", closeEx);
				}
			}
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}
		return jdbcConn;
	}

	public void closeConnection(Connection jdbcConn) {
		try {
            Util.closeProxySession(jdbcConn);
	    jdbcConn.close();
		} catch (SQLException e) {
			throw new CleanupFailureDataAccessException("Could not close JDBC Connection", e);
		}
	}

	public Connection getCachedConnection(String osCislo, String[] roles) {
		return getConnection(osCislo, roles);
	}

	public void closeCachedConnection(Connection connection) {
		closeConnection(connection);
	}
}
