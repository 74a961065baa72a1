/*
 * An Oracle OCI connection pool configured by setters and init: init turns the minimal and maximal
 * limits into the pool configuration. getConnection hands out pooled connections whose statement
 * cache has been resized to the pool's statement cache size. The setters must run before init,
 * because init reads the fields once and does not see later changes.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.oci.OracleOCIConnection;
import oracle.jdbc.pool.OracleOCIConnectionPool;

public class SpringOCIDatasource extends oracle.jdbc.pool.OracleOCIConnectionPool  {
    
    
    
     @Override
    public Connection getConnection() throws SQLException {
        // The cast assumes the parent pool always returns OCI connections, which it does for
        // connections it creates itself.
        OracleOCIConnection connection = (OracleOCIConnection)super.getConnection();

        
        // Pooled connections are reused, so this check runs on every checkout. Only a connection
        // whose cache size differs is resized and has both caching modes switched on. A connection
        // whose size already matches keeps whatever caching flags it has.
        if ( connection.getStatementCacheSize() != getStmtCacheSize() ) {
            connection.setStatementCacheSize(getStmtCacheSize());
            connection.setImplicitCachingEnabled(true);
            connection.setExplicitCachingEnabled(true);
        }
        
        return connection;
    }

    
    
    public SpringOCIDatasource() throws SQLException
    {
     
    }
    

    String minimalLimit;
    String maximalLimit;
    String initialLimit;
    
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return null;
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }


    public void setMinimalLimit(String minimalLimit) {
        this.minimalLimit = minimalLimit;
    }

    public void setMaximalLimit(String maximalLimit) {
        this.maximalLimit = maximalLimit;
    }

    public void setInitialLimit(String initialLimit) {
        this.initialLimit = initialLimit;
    }
     

    /**
     * Properties rejects null values, so both limits must be set before this is called. Growth
     * step 2 with min 2 and max 10 means the pool grows 2, 4, 6 and so on up to 10. Nowait is
     * passed to the pool as true.
     */
    public void init() throws SQLException {
        Properties properties = new Properties();
        System.out.println(minimalLimit);
        System.out.println(maximalLimit);
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_MIN_LIMIT, minimalLimit);
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_MAX_LIMIT, maximalLimit);
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_INCREMENT, "2");
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_NOWAIT, "true");
        setPoolConfig(properties);
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return null;
    }
}
