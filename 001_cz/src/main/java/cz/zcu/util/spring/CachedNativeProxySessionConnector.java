/*
 * Opens Oracle proxy sessions on connections from a DataSource and keeps one process-wide cache of
 * such connections, keyed by a string. getConnection(login, roles) borrows a physical connection
 * and opens a proxy session for that login with those roles. getCachedConnection returns the
 * cached connection for a key or creates and stores one. closeConnection leaves cached connections
 * open and closes any others through closeCachedConnection, while closeConnectionFromCache closes
 * and evicts by key.
 */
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
 * Proxy spojeni cachovana podle osobniho cisla.
 */
public class CachedNativeProxySessionConnector implements
		SpringProxySessionConnector {
	
	private final static Logger logger = Logger.getLogger(CachedNativeProxySessionConnector.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Keyed by the osCislo passed to getCachedConnection; static, so every instance of this class
	 * shares one cache for the whole JVM. Access is synchronized on the map itself.
	 */
	public static Map connections = new HashMap();

	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	public Connection getConnection(String login, String[] roles) {
		OracleConnection oracleConn = null;
		Connection jdbcConn;
		try {
			jdbcConn = dataSource.getConnection();
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException(
					"Could not get JDBC Connection", e);
		}

		// The cast needs the DataSource to hand out OracleConnection instances directly; anything
		// else throws ClassCastException here.
		oracleConn = (OracleConnection) jdbcConn;

		Properties props = new Properties();
		props.put(OracleConnection.PROXY_USER_NAME, login);
		props.put(OracleConnection.PROXY_ROLES, roles);
		try {
			oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME,
					props);
		} catch (SQLException e) {
			// If the proxy session cannot be opened, the physical connection is closed so it is
			// not left open; a failure while closing is reported as a cleanup exception instead.
			try {
				jdbcConn.close();
			} catch (SQLException e1) {
				throw new CleanupFailureDataAccessException(
						"Could not close JDBC Connection", e);
			}
			throw new CannotGetJdbcConnectionException(
					"Could not get  JDBC proxy Connection", e);
		}
		return jdbcConn;
	}

	public void closeConnection(Connection jdbcConn) {
		// Konekci z cache neuzaviram, proste ji nechavam v cache; jinou (z getConnection) uzaviram
		synchronized (connections) {
			// containsValue scans every cached entry using equals, so only a connection that is
			// still in the cache is kept open.
			if (connections.containsValue(jdbcConn)) {
				return;
			}
		}
		closeCachedConnection(jdbcConn);
	}
	
	public Connection getCachedConnection(String osCislo, String[] roles) {
		synchronized (connections) {
		// Creating the connection happens while holding the lock, so callers for any key wait, and
		// each key gets at most one connection. The roles only matter when the entry is created; a
		// later call with other roles gets the existing connection.
		if(connections.containsKey(osCislo)) {
			if (isDebugEnabled) {
				logger.debug("Nalezeno spojeni v cache pro: " + osCislo);
			}
			return (Connection)connections.get(osCislo);
		} else {
			long start = System.currentTimeMillis();
			Connection connection = getConnection(osCislo, roles);
			if (isDebugEnabled) {
	    		logger.debug("Vytvoreno spojeni pro: " + osCislo + " za: " + (System.currentTimeMillis() - start));
	    	}
			connections.put(osCislo, connection);
			return connection;
		}
		}
	}
	
	public static void closeConnectionFromCache(String osCislo) {
		synchronized (connections) {
		if(connections.containsKey(osCislo)) {
			try {
				Connection jdbcConn = (Connection)connections.get(osCislo);
	 			OracleConnection oracleConn = (OracleConnection) jdbcConn;
	 			// The proxy session is closed before the physical connection, and the entry is
	 			// removed only after both succeed; if either close throws, the entry stays cached.
	 			oracleConn.close(OracleConnection.PROXY_SESSION);
				jdbcConn.close();
				connections.remove(osCislo);
			} catch (Exception e) {
				throw new CleanupFailureDataAccessException(
				"Could not close JDBC Connection", e);
			}
		}
		}
	}

	/**
	 * The connection is also removed from the map, so a later getCachedConnection for the same key
	 * opens a new one.
	 */
	public void closeCachedConnection(Connection jdbcConn) {
		// A null argument passes the cast and the null check skips all work.
		OracleConnection oracleConn = (OracleConnection)jdbcConn;
		if(oracleConn != null) {
			try {
				oracleConn.close(OracleConnection.PROXY_SESSION);
				jdbcConn.close();
				synchronized (connections) {
					// Removes the first entry whose value equals this connection, whatever its
					// key.
					connections.values().remove(jdbcConn);
				}
			} catch (SQLException e) {
				throw new CleanupFailureDataAccessException(
					"Could not close JDBC Connection", e);
			}
		}
	}
}
