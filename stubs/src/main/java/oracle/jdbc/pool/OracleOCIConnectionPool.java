/*
 * Stand-in for the Oracle OCI driver's connection pool (see OracleDataSource: H2 underneath). The pool
 * settings are kept; every connection is opened on H2. getProxyConnection opens a proxy session.
 */
package oracle.jdbc.pool;

import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.oci.OracleOCIConnection;

public class OracleOCIConnectionPool extends OracleDataSource {

	private static final long serialVersionUID = 1L;

	public static final String CONNPOOL_MIN_LIMIT = "connpool_min_limit";
	public static final String CONNPOOL_MAX_LIMIT = "connpool_max_limit";
	public static final String CONNPOOL_INCREMENT = "connpool_increment";
	public static final String CONNPOOL_NOWAIT = "connpool_nowait";

	private final Properties poolConfig = new Properties();
	private int stmtCacheSize;

	public OracleOCIConnectionPool() throws SQLException {
	}

	public void setPoolConfig(Properties config) {
		poolConfig.clear();
		poolConfig.putAll(config);
	}

	public Properties getPoolConfig() {
		return (Properties) poolConfig.clone();
	}

	public int getStmtCacheSize() {
		return stmtCacheSize;
	}

	public void setStmtCacheSize(int stmtCacheSize) {
		this.stmtCacheSize = stmtCacheSize;
	}

	/** A connection with a proxy session open for the user named in the properties. */
	public OracleOCIConnection getProxyConnection(String proxyType, Properties props) throws SQLException {
		OracleOCIConnection connection = (OracleOCIConnection) getConnection();
		connection.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
		return connection;
	}
}
