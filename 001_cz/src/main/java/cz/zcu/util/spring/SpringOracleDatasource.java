/*
 * Wraps another data source so that getConnection retries when no connection comes back, then
 * prepares each Oracle connection once by setting its statement cache and Czech session settings.
 * The first attempt logs and swallows any SQLException, a second attempt follows, and then up to
 * three more with 100 ms pauses. If all attempts yield null, a SQLException is thrown.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.OracleConnection;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Data source wrapper that retries obtaining a connection and configures
 * Oracle statement caching and Czech NLS session parameters.
 */
public class SpringOracleDatasource extends DelegatingDataSource implements BeanNameAware {
	
	private final static Logger logger = Logger.getLogger(SpringOracleDatasource.class);
	
	/**
	 * Read once at class load, so a later change of the logger level does not affect this flag.
	 */
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Target statement cache size; a cached size that differs from it also triggers the one-time
	 * session setup below.
	 */
	private int maxStatements;
	private boolean implicitCaching;
	
	public void setMaxStatements(int maxStatements) {
		this.maxStatements = maxStatements;
	}
	
	public void setImplicitCaching(boolean implicitCaching) {
		this.implicitCaching = implicitCaching;
	}
	
	private boolean explicitCaching;
	public void setExplicitCaching(boolean explicitCaching) {
		this.explicitCaching = explicitCaching;
	}
	
	@Override
	public Connection getConnection() throws SQLException {
		Connection connection = null;
		try
		{						
			connection = getTargetDataSource().getConnection();		
		}catch(SQLException e)
		{
			
			// Picks out a nine-character Oracle code such as "ORA-03113" from the message so that
			// known disconnect codes can be logged with the full exception.
			int pos = e.getMessage().indexOf("ORA-");
			String oraErr = null;
			if (pos >= 0) {
				oraErr = e.getMessage().substring(pos, pos+9);
			}

			if (e.getErrorCode() == 17143 || "ORA-17143".equals(oraErr) || "ORA-03113".equals(oraErr)) {
				logger.error(e, e);
			} else if (e != null && e.getMessage() != null && e.getMessage().contains("Neplatně zadaná Oracle URL")) {
				logger.warn("SQLException pri ziskavani connection: " + "Neplatně zadaná Oracle URL");
			} else {				
				logger.error("SQLException pri ziskavani connection: ", e);
			}
		}
		
		// Reached when the first attempt threw or returned null; the second and later attempts are
		// outside the try, so their SQLExceptions reach the caller.
		if (connection == null) {
			logger.warn("Connection bylo poprve NULL, zkousim podruhe");			
			connection = getTargetDataSource().getConnection();	
			if (connection == null) {
				logger.warn("Connection bylo i podruhe NULL, zkousim nekolikrat znovu");
				// Up to three more attempts, each followed by a 100 ms pause if it returns null,
				// including the last one.
				for (int ix = 0; ix < 3; ix++) {
					connection = getTargetDataSource().getConnection();
					if (connection != null) break;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						logger.error(e);
					}
				}
			}
		}
		
			if (connection != null) {				
					OracleConnection oc = OracleConnectionUtils.findOracleConnection(connection);
					if (oc != null) {
						// The setup runs only while the cache size differs from maxStatements, so
						// a connection returned again on a later call skips the ALTER SESSION
						// batch.
						if (oc.getStatementCacheSize() != maxStatements) {
							oc.setStatementCacheSize(maxStatements);
							
							oc.setImplicitCachingEnabled(implicitCaching);
							oc.setExplicitCachingEnabled(explicitCaching);

							// set Czech NLS parameters for the session
							Statement st = null;
							try {
								st = connection.createStatement();					
								st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
								st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
								st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");	
								st.executeBatch();
							}
							finally {
								// Closes the statement even if the batch fails; the SQLException
								// still reaches the caller.
								JdbcUtils.closeStatement(st);
							}
						}
				}
			}
			if (connection == null) {
				logger.error("SpringOracleDatasource PROBLEM - po pokusech vracim stejne NULL CONNECTION...");
				throw new SQLException("Databáze je pravděpodobně zatížená. Opakujte svůj požadavek později.");
			}
			
			return connection;
		}

    @Override
    public void setBeanName(String name) {
    	// nothing to do
    }

}
