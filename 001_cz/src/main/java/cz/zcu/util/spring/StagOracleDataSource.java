/*
 * An Oracle data source whose connections get statement caching switched on the first time they
 * are seen without it. The cache settings are copied from the data source's own configuration.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;

public class StagOracleDataSource extends oracle.jdbc.pool.OracleDataSource{

    
    public StagOracleDataSource() throws SQLException
    {
     
    }
    
    @Override
    public Connection getConnection() throws SQLException {
        
        OracleConnection connection = (OracleConnection)super.getConnection();

        if ( connection == null ) {
            throw new SQLException("Oracle datasource under heavy load. Please increase limit of max. opened connections.");
        }

        // zapnout caching statementu a nastavit velikost cache
        if ( ! connection.getImplicitCachingEnabled() ) {
            // The implicit caching flag acts as the marker that a connection is already set up.
            // This keeps the copy of the settings to one time per physical connection.
            connection.setImplicitCachingEnabled(getImplicitCachingEnabled());
            connection.setStatementCacheSize(getMaxStatements());
        }
        
        return connection;
    }

}
