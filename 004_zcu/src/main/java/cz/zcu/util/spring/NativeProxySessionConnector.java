package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Database proxy session connector implementation that uses "native" Oracle
 * JDBC Api,
 * particularly, create proxy session with <code> openProxySession()</code>
 * method.<p>
 * Note that DataSource used to create connection must be Oracle extension of any ds or pooled ds
 * (e.g. <code>oracle.jdbc.pool.OracleDataSource</code>, <code>oracle.jdbc.pool.OracleConnectionPoolDataSource</code>).<p>
 * <p>
 * All connection are allocated as proxy sessions:
 *
 * <pre>
 * oracle.jdbc.OracleConnection.openProxySession(final int proxyType,
 * 	final Properties proxyProperties) 
 *</pre>
 *
 * default connection (setted by application server or jdbc driver properties) is used to
 * create proxy connection. Proxy connection allocates signed user.
 * <p>
 * Connections are not cached, <code>getCachedConnection</code> and
 * <code>closeCachedConnection</code> delegate to the non cached methods.
 */
public class NativeProxySessionConnector implements SpringProxySessionConnector {
	private static final Logger logger = Logger.getLogger(NativeProxySessionConnector.class);
	/**
	 * Read once at class load; later log level changes have no effect on it.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private DataSource aDataSource;

	public NativeProxySessionConnector() {
	}

	/** Set database connection data source, <b>must be</b>
	 * oracle extension of oracle.jdbc.pool.OracleDataSource
	 *
	 * @param dataSource*/
	public void setDataSource(DataSource dataSource) {
		this.aDataSource = dataSource;
	}

	/** Get default (non proxy) connection
	 *
	 * @throws SQLException database error
	 *
	 */
	public Connection getConnection() throws SQLException {
		return this.aDataSource.getConnection();
	}

	/**
	 * Unlike the cached connector, null login or roles is rejected before a connection is taken.
	 */
	public Connection getConnection(String login, String[] roles) {
		if ((login == null) || (roles == null)) {
			throw new IllegalArgumentException(
 "Could not get JDBC Connection - login or roles is null!");
		}

		/* proxy session */
		OracleConnection oracleConn = null;
		Connection jdbcConn;

		try {
			/* get generic (simple not proxy) connection */
			jdbcConn = this.aDataSource.getConnection();
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}

		// Guards against a data source that returns null instead of throwing, which would
		// otherwise surface as a NullPointerException later.
		if (jdbcConn == null) {
			logger.error("Chyba pri vytvareni spojeni. Vraceno null spojeni.");
			throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.",
					new SQLException("Chyba pri vytvareni spojeni. Vraceno null spojeni."));
		}

		/* enhance to oracle */
		oracleConn = (OracleConnection) jdbcConn;

		/* create property for proxy service */
		Properties props = new Properties();

		 /* name of application proxy */
		props.put( "PROXY_USER_NAME", login );
		/* roles for this particular session */
		props.put( "PROXY_ROLES", roles );

		try {
			/*
			 * open proxy session, using proxy by application user name, allocate roles
			 */
			oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
		} catch (SQLException e) {
			// The plain connection is released before the error is built, so a failed attempt
			// leaks nothing.
			JdbcUtils.closeConnection(jdbcConn);
			String text = "Could not get  JDBC proxy Connection";
			// ORA-01017 is treated as an account missing from STAG, and the message is replaced
			// with one naming the login.
			if ((e.getMessage() != null) && (e.getMessage().indexOf("ORA-01017") != -1)) {
				text = new StringBuffer().append("Uzivatelske konto '").append(login).append(
						"' pravdepodobne neni ve STAGu zavedeno, nelze se pripojit k databazi!").toString();
			}
			throw new CannotGetJdbcConnectionException(text, e);
		}

		return jdbcConn;
	}

	/**
	 * The proxy session is closed first, then the physical connection. A null connection only
	 * passes through to JdbcUtils.closeConnection.
	 */
	public void closeConnection(Connection jdbcConn) {
		OracleConnection oracleConn = (OracleConnection) jdbcConn;
		if (oracleConn != null) {
			try {
				// close the proxy session first
				oracleConn.close(OracleConnection.PROXY_SESSION);
			} catch (Exception e) {
				throw new CleanupFailureDataAccessException("Could not close proxy JDBC Connection", e);
			}
		}

		JdbcUtils.closeConnection(jdbcConn);
		if (NativeProxySessionConnector.isDebugEnabled) {
			logger.debug("Proxy connection closed.");
		}
	}

	/**
	 * Each call opens a new connection; osCislo is used as the proxy login.
	 */
	public Connection getCachedConnection(String osCislo, String[] roles) {
		// no caching, delegates to getConnection
		return getConnection(osCislo, roles);
	}

	public void closeCachedConnection(Connection connection) {
		// no caching, delegates to closeConnection
		closeConnection(connection);
	}
	
}
