/*
 * Gets Oracle proxy connections from an OCI connection pool for a login and role list, and sets
 * Czech language, territory and sort order on each new session. setDataSource must be called first
 * and must receive an OracleOCIConnectionPool. Caching is not provided here: getCachedConnection
 * always throws, and closeCachedConnection only closes proxy sessions and removes the map entry
 * keyed by the session's user name.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleOCIConnectionPool;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.support.JdbcUtils;

public class OCIProxySessionConnector implements SpringProxySessionConnector {
	
	private final static Logger logger = Logger.getLogger(OCIProxySessionConnector.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static Map connections = new HashMap();
	
	OracleOCIConnectionPool datasource;
	
	public void setDataSource(DataSource dataSource) {
		// Any other DataSource type fails here with ClassCastException.
		datasource = (OracleOCIConnectionPool) dataSource;
	}

	public Connection getCachedConnection(String osCislo, String[] roles) {
		throw new UnsupportedOperationException("Not supported.");
	}

	public Connection getConnection(String login, String[] roles) {
		// Both arguments are required; a null login or role array is rejected before the pool is
		// asked.
		if(login == null || roles == null) {
			throw new IllegalArgumentException("Could not get JDBC Connection - login or roles is null!");
		}

		OracleConnection oracleConn = null;
		Properties properties = new Properties();
		properties.put( "proxy_user_name",  login );
		properties.put( "proxy_roles", roles );
		
		try {
			oracleConn = datasource.getProxyConnection(
					"proxytype_user_name", properties);		
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}
		
		// A null result from the pool is treated like a failed connection, so callers never
		// receive null.
		if(oracleConn == null) {
    		logger.error("Chyba pri vytvareni spojeni. Vraceno null spojeni.");
			throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.",
					new SQLException("Chyba pri vytvareni spojeni. Vraceno null spojeni."));
    	}

        if(oracleConn != null) {
        	Statement st = null;
	        // The three ALTER SESSION statements run as one batch; if it fails, the error is only
	        // logged and the connection is still returned with the session's existing settings.
	        try {
	            st = oracleConn.createStatement();
	            st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
	            st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
	            st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");
	            st.executeBatch();
	        } catch (SQLException e) {
	        	logger.error(e);
	        } finally {
	        	// The statement is closed on both success and failure.
	        	JdbcUtils.closeStatement(st);
	        }
        }
		
        return oracleConn;
	}

	public void closeConnection(Connection connection) {
		OracleConnection oracleConnection = (OracleConnection) connection;
		if (connection != null) {
			try {
				// The connection is closed whenever it is non-null, whether or not it is a proxy
				// session.
				if(oracleConnection.isProxySession()) {
					System.out.println(oracleConnection.getUserName()); 
				}
				connection.close();
			} catch (SQLException e) {
				throw new CleanupFailureDataAccessException("Nepovedlo se uzavrit proxy spojeni!", e);
			}
		}
	}

	public void closeCachedConnection(Connection connection) {
		OracleConnection oracleConnection = (OracleConnection) connection;
		if (connection != null) {
			try {
				// Only a proxy session is closed here; a non-proxy connection is left open and its
				// map entry is kept.
				if(oracleConnection.isProxySession()) {
					connections.remove(oracleConnection.getUserName()); 
					connection.close();
				}
			} catch (SQLException e) {
				throw new CleanupFailureDataAccessException("Nepovedlo se uzavrit proxy spojeni!", e);
			}
		}
	}
}
