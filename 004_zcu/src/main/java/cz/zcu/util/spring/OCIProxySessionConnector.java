/*
 * Hands out Oracle proxy connections from an OCI connection pool, each opened for one user name
 * with a set of roles. getConnection opens a fresh proxy connection on every call.
 * getCachedConnection keeps one connection per user name in a static map that all instances share.
 * A connection taken from the cache should come back through closeCachedConnection, since
 * closeConnection closes it but leaves its map entry in place. setDataSource must run before any
 * connection is requested.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.jdbc.internal.OracleConnection;
import oracle.jdbc.pool.OracleOCIConnectionPool;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;

public class OCIProxySessionConnector implements SpringProxySessionConnector {
	private static final Logger logger = Logger.getLogger(OCIProxySessionConnector.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/** map [osCislo, connection] */
	  @SuppressWarnings("rawtypes")
	public static Map connections = new HashMap();
	/**
	 * Set only by setDataSource and null until then; a pool call made before that ends in the
	 * RuntimeException thrown by the catch blocks.
	 */
	OracleOCIConnectionPool datasource;
		
		public void setDataSource(DataSource dataSource) {
			 // The cast throws ClassCastException at configuration time for any DataSource that is
			 // not an OracleOCIConnectionPool.
			 this.datasource = (OracleOCIConnectionPool) dataSource;
		}

		/**
		 * On a hit the roles argument is ignored and the stored connection is returned. Lookups and
		 * misses are synchronised on the shared map, so one connection is created per user.
		 */
		public Connection getCachedConnection(String osCislo, String[] roles) {
			String key=osCislo;
			// The lock is held across the pool call, so misses for different users also wait on
			// one another.
			synchronized (connections) {
			if (connections.containsKey(key)) {
				return (Connection) connections.get(key);
			} else {
				long start=0 ;
				start=System.currentTimeMillis();
				Properties properties = new Properties();
				properties.put( "proxy_user_name", osCislo );
				// The roles array goes into the properties as the array object itself, not as a
				// joined string.
				properties.put( "proxy_roles", roles );
				try {
					OracleConnection proxyConnection = (OracleConnection) datasource
							.getProxyConnection(OracleOCIConnectionPool.PROXYTYPE_USER_NAME, properties);
					OracleConnection oracleConnection=proxyConnection;
					System.out.println("Vytvoreni proxy spojeni pro uzivatele: "+osCislo+ " trvalo: "+(System.currentTimeMillis()-start));
					if (isDebugEnabled) {
						logger.debug("Vytvoreni proxy spojeni pro uzivatele: "+osCislo+ " trvalo: "+(System.currentTimeMillis()-start));
					}
				  // Only a connection obtained without an exception is stored; on failure the map
				  // stays unchanged and the caller gets a RuntimeException.
				  connections.put(key, oracleConnection);
					return oracleConnection;
				} catch (Exception e) {
					logger.error(e,e);
					throw new RuntimeException("Nepovedlo se vytvorit proxy spojeni pro uzivatele: "+osCislo,e);
				}
				
			}
			}
		}
		/**
		 * Same proxy setup as a cache miss, but nothing is stored, so each call opens a new
		 * connection that the caller must close with closeConnection.
		 */
		public Connection getConnection(String osCislo, String[] roles) {
			long start=0 ;
			start=System.currentTimeMillis();
			Properties properties = new Properties();
			properties.put( "proxy_user_name", osCislo );
			properties.put( "proxy_roles", roles );
			try {
				OracleConnection proxyConnection = (OracleConnection) datasource
						.getProxyConnection(OracleOCIConnectionPool.PROXYTYPE_USER_NAME, properties);
				OracleConnection oracleConnection=proxyConnection;
				System.out.println("Vytvoreni proxy spojeni pro uzivatele: "+osCislo+ " trvalo: "+(System.currentTimeMillis()-start));
				if (isDebugEnabled) {
					logger.debug("Vytvoreni proxy spojeni pro uzivatele: "+osCislo+ " trvalo: "+(System.currentTimeMillis()-start));
				}
			  return oracleConnection;
			} catch (Exception e) {
				logger.error(e,e);
				throw new RuntimeException("Nepovedlo se vytvorit proxy spojeni pro uzivatele: "+osCislo,e);
			}
		}

		public void closeConnection(Connection connection) {
			OracleConnection oracleConnection = (OracleConnection)  connection;
			// A null connection is ignored; the cast above lets null through without error.
			if(connection != null ) {
				try {
				   if(oracleConnection.isProxySession()){
					System.out.println(oracleConnection.getUserName());
				   }
					connection.close();
				}
				catch (SQLException ex) {
					throw new CleanupFailureDataAccessException("Nepovedlo se uzavrit proxy spojeni!", ex);
				}
			}
		}
		// removes a proxy connection from the cache and closes it
		public void closeCachedConnection(Connection connection) {
			OracleConnection oracleConnection = (OracleConnection)  connection;
			if(connection != null ) {
				try {
					// A connection that is not a proxy session is neither removed from the map nor
					// closed here.
					if(oracleConnection.isProxySession()){
						synchronized (connections) {
							// The map entry goes away only if the session's user name equals the
							// osCislo used as the key in getCachedConnection.
							connections.remove(oracleConnection.getUserName());
						}
						
							connection.close();
					}
				}
				catch (SQLException ex) {
					throw new CleanupFailureDataAccessException("Nepovedlo se uzavrit proxy spojeni!", ex);
				}
			}
		}

}
