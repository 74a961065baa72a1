/*
 * Extends Oracle's DataSource so that each connection it returns is checked and given statement
 * caching. A null connection becomes an SQLException. A connection without implicit caching gets
 * this source's implicit-caching flag and its max statements as the cache size.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleDataSource;

public class StagOracleDataSource extends OracleDataSource {

    public StagOracleDataSource() throws SQLException {
    }

    public Connection getConnection() throws SQLException {
        OracleConnection connection = (OracleConnection) super.getConnection();
        if (connection == null) {
            throw new SQLException("Oracle datasource under heavy load. Please increase limit of max. opened connections.");
        }
        // Connections that already have implicit caching enabled are returned unchanged, so their
        // cache size is not reset.
        if (! connection.getImplicitCachingEnabled()) {
            connection.setImplicitCachingEnabled(this.getImplicitCachingEnabled());
            connection.setStatementCacheSize(this.getMaxStatements());
        }
        return connection;
    }

}
