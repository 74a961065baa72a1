/*
 * Configures an Oracle OCI connection pool from string limits given through setters and applies
 * them in init. init must run after the setters. It puts the minimum and maximum limits into pool
 * properties and fixes the growth increment at one connection.
 */
package cz.zcu.util.spring;

import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.pool.OracleOCIConnectionPool;

public class SpringOCIDatasource
        extends OracleOCIConnectionPool {
    String minimalLimit;
    String maximalLimit;
    String initialLimit;

    public SpringOCIDatasource() throws SQLException {
    }

    public Object unwrap(Class iface) throws SQLException {
        return null;
    }

    public boolean isWrapperFor(Class iface) throws SQLException {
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
     * Properties.setProperty rejects null values, so both the minimal and maximal limits must be
     * set before init.
     */
    public void init() throws SQLException {
        Properties properties = new Properties();
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_MIN_LIMIT, minimalLimit);
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_MAX_LIMIT, maximalLimit);
        properties.setProperty(OracleOCIConnectionPool.CONNPOOL_INCREMENT, "1");
        setPoolConfig(properties);
    }
}
