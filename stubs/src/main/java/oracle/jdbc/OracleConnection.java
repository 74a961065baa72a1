/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.OracleConnection (no Oracle server or driver can
 * be had here). Connections come from oracle.jdbc.pool.OracleDataSource and are H2 connections in
 * Oracle mode underneath; only the members the project calls are declared.
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public interface OracleConnection extends Connection {

	int PROXYTYPE_USER_NAME = 1;
	String PROXY_USER_NAME = "PROXY_USER_NAME";
	String PROXY_ROLES = "PROXY_ROLES";
	int PROXY_SESSION = 1;

	/** Opens a proxy session for the user named in PROXY_USER_NAME with the roles in PROXY_ROLES. */
	void openProxySession(int type, Properties props) throws SQLException;

	/** With PROXY_SESSION ends the proxy session and keeps the physical connection. */
	void close(int opt) throws SQLException;

	boolean isProxySession();

	String getUserName() throws SQLException;

	int getStatementCacheSize() throws SQLException;

	void setStatementCacheSize(int size) throws SQLException;

	boolean getImplicitCachingEnabled() throws SQLException;

	void setImplicitCachingEnabled(boolean cache) throws SQLException;

	boolean getExplicitCachingEnabled() throws SQLException;

	void setExplicitCachingEnabled(boolean cache) throws SQLException;
}
