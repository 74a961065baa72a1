/*
 * Supplies JDBC connections from a configured DataSource and uses Util to open a proxy session for
 * a login and roles on each one. getConnection(login, roles) pairs with closeConnection, which
 * ends the proxy session before closing the connection. The cached variants delegate to these two,
 * so no caching takes place. setDataSource must be called before any connection is requested.
 */
package cz.zcu.util.spring;

import cz.zcu.connectors.db.oracle.proxysession.Util;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

public class RSAProxySessionConnector
        implements cz.zcu.util.spring.SpringProxySessionConnector {
    private DataSource dataSource;
    private static final Logger logger = Logger.getLogger(RSAProxySessionConnector.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public RSAProxySessionConnector() {
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Connection getConnection()
            throws SQLException {
        // Returns a plain connection on which no proxy session is opened.
        return dataSource.getConnection();
    }

    public Connection getConnection(String login, String[] roles) {
        Connection jdbcConn = null;
        try {
            jdbcConn = dataSource.getConnection();
            Util.openProxySession(jdbcConn, login, roles);
        }
        catch (SQLException se) {
            // If opening the proxy session fails, the connection already obtained is closed so it
            // is not left open; a close failure is only logged, so the reported error is the
            // original one.
            if (jdbcConn != null) {
                try {
                    jdbcConn.close();
                }
                catch (SQLException closeEx) {
                    logger.warn("Could not close JDBC Connection", closeEx);
                }
            }
            throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", se);
        }
        return jdbcConn;
    }

    public void closeConnection(Connection jdbcConn) {
        try {
            Util.closeProxySession(jdbcConn);
            jdbcConn.close();
        }
        catch (SQLException se) {
            // Failure in either step is wrapped; if closing the proxy session throws, the
            // connection's own close is skipped.
            throw new CleanupFailureDataAccessException("Could not close JDBC Connection", se);
        }
    }

    public Connection getCachedConnection(String login, String[] roles) {
        return getConnection(login, roles);
    }

    public void closeCachedConnection(Connection connection) {
        closeConnection(connection);
    }
}
