package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

/**
 * Database proxy session connector implementation that uses "native" Oracle
 * JDBC Api, particularly, create proxy session with
 * <code> openProxySession()</code> method.
 * <p>
 * Note that DataSource used to create connection must be Oracle extension of
 * any ds or pooled ds (e.g. <code>oracle.jdbc.pool.OracleDataSource</code>,
 * <code>oracle.jdbc.pool.OracleConnectionPoolDataSource</code>).
 * <p>
 * All connection are allocated as proxy sessions:
 *
 * <pre>
 * oracle . jdbc . OracleConnection . openProxySession ( final int
 * proxyType , final Properties proxyProperties )
 * </pre>
 *
 * default connection (setted by application server or jdbc driver properties)
 * is used to create proxy connection. Proxy connection allocates signed user.
 * <p>
 * Cached connections are closed manually (close method leaves them open, see
 * <code>closeConnection(Connection jdbcConn)</code>.
 * <p>
 * Connection allocated from user OS number are cached, see
 * <code>getCachedConnection(String osCislo, String[] roles)</code> and it has
 * to be properly closed (if application - user is ends to work)
 * <p>
 * Connections are closed (and remove from the cache) by static method
 * <code>closeConnectionFromCache</code>. This method is not involved or called
 * from this class, but programmer must care about clean off connection cache.
 */
public class CachedNativeProxySessionConnector implements SpringProxySessionConnector {
	private static final Logger logger = Logger.getLogger(CachedNativeProxySessionConnector.class);

	/**
	 * Read once at class load, so a later change of log level does not switch debug output on or
	 * off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** map [osCislo, connection] */
	@SuppressWarnings("rawtypes")
	public static Map connections = new HashMap();

	private DataSource aDataSource;

	public CachedNativeProxySessionConnector() {
	}

	/**
	 * Set database connection data source, <b>must be</b> oracle extension of
	 * oracle.jdbc.pool.OracleDataSource
	 *
	 * @param dataSource
	 */
	public void setDataSource(DataSource dataSource) {
		this.aDataSource = dataSource;
	}

	/**
	 * Get default (non proxy) connection
	 *
	 * @throws SQLException
	 *           database error
	 *
	 */
	public Connection getConnection() throws SQLException {
		return this.aDataSource.getConnection();
	}

	/**
	 * Every call opens a new physical connection and turns it into a proxy session for login with
	 * the given roles; the caller owns the result.
	 */
	public Connection getConnection(String login, String[] roles) {
		/* proxy session */
		OracleConnection oracleConn = null;
		Connection jdbcConn;

		try {
			/* get generic (simple not proxy) connection */
			jdbcConn = this.aDataSource.getConnection();
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}
		/* enhance to oracle */
		oracleConn = (OracleConnection) jdbcConn;

		/* create property for proxy service */
		Properties props = new Properties();

		/* name of application proxy */
		props.put("PROXY_USER_NAME", login);
		/* roles for this particular session */
		props.put("PROXY_ROLES", roles);

		try {
			/*
			 * open proxy session, using proxy by application user name, allocate roles
			 */
			oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
		} catch (SQLException e) {
			// Closes the plain connection when the proxy session cannot be opened, so a failed
			// attempt does not leave it open.
			try {
				jdbcConn.close();
			} catch (SQLException ex) {
				// The cause passed is the open failure, not the close failure, so the close error
				// itself is lost.
				throw new CleanupFailureDataAccessException("Could not close JDBC Connection", e);
			}

			throw new CannotGetJdbcConnectionException("Could not get  JDBC proxy Connection", e);
		}
		return jdbcConn;
	}

	/**
	 * Leaves a cached connection open, as it must outlive a single use; closes any other one (of
	 * getConnection).
	 */
	public void closeConnection(Connection jdbcConn) {
		// cached connections are not closed here, see closeConnectionFromCache
		synchronized (connections) {
			if (connections.containsValue(jdbcConn)) {
				return;
			}
		}
		closeCachedConnection(jdbcConn);
	}

	/**
	 * A cache hit returns the same connection to every caller with that osCislo, and the roles
	 * argument is then ignored. Access to the cache is synchronized on the map itself.
	 */
	public Connection getCachedConnection(String osCislo, String[] roles) {
		synchronized (connections) {
		if (connections.containsKey(osCislo)) {
			if (CachedNativeProxySessionConnector.isDebugEnabled) {
				logger.debug("Nalezeno spojeni v cache pro: " + osCislo);
			}
			return (Connection) connections.get(osCislo);
		} else {
			long start = System.currentTimeMillis();
			Connection connection = getConnection(osCislo, roles);
			if (CachedNativeProxySessionConnector.isDebugEnabled) {
				logger.debug("Vytvoreno spojeni pro: " + osCislo + " za: " + (System.currentTimeMillis() - start));
			}
			connections.put(osCislo, connection);
			return connection;
		}
		}
	}

	/**
	 * Static because the cache is static. The proxy session is closed before the physical
	 * connection, and the entry is removed only after both close calls succeed. An unknown osCislo
	 * is a no-op.
	 */
	public static void closeConnectionFromCache(String osCislo) {
		synchronized (connections) {
		if (connections.containsKey(osCislo)) {
			try {
				Connection jdbcConn = (Connection) connections.get(osCislo);
				OracleConnection oracleConn = (OracleConnection) jdbcConn;
				oracleConn.close(OracleConnection.PROXY_SESSION);
				jdbcConn.close();
				connections.remove(osCislo);
			} catch (Exception e) {
				throw new CleanupFailureDataAccessException("Could not close JDBC Connection", e);
			}
		}
		}
	}

	/**
	 * Closes the connection and removes its entry from the cache, so getCachedConnection opens a
	 * new one afterwards.
	 */
	public void closeCachedConnection(Connection jdbcConn) {
		OracleConnection oracleConn = (OracleConnection) jdbcConn;
		if ((oracleConn != null)) {
			try {
				oracleConn.close(OracleConnection.PROXY_SESSION);
				jdbcConn.close();
				synchronized (connections) {
					connections.values().remove(jdbcConn);
				}
			} catch (SQLException ex) {
				throw new CleanupFailureDataAccessException("Could not close JDBC Connection", ex);
			}
		}
	}
}
