/*
 * Wraps an Oracle DataSource, recovering from certain connection errors and applying
 * statement-cache settings to the connections it hands out. getConnection sets the default locale
 * on its first call, then asks the target source. On specific error codes it refreshes the Oracle
 * connection cache and retries. If still without a connection it asks again, and if that returns
 * null it makes up to three further attempts 100 ms apart. A non-null connection whose statement
 * cache size differs from maxStatements gets the configured caching flags and size.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleConnectionCacheManager;
import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.datasource.DelegatingDataSource;

public class SpringOracleDatasource
        extends DelegatingDataSource {
    private static final Logger logger = Logger.getLogger(SpringOracleDatasource.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private int maxStatements;
    private boolean implicitCaching;
    private boolean explicitCaching;
    private boolean initialized = false;

    public void setMaxStatements(int maxStatements) {
        this.maxStatements = maxStatements;
    }

    public void setImplicitCaching(boolean implicitCaching) {
        this.implicitCaching = implicitCaching;
    }

    public void setExplicitCaching(boolean explicitCaching) {
        this.explicitCaching = explicitCaching;
    }

    public Connection getConnection()
            throws SQLException {
        // Runs on the first call only: the JVM-wide default locale becomes Czech for all code in
        // the process.
        if (!initialized) {
            Locale.setDefault(new Locale("cs"));
            initialized = true;
        }
        OracleConnection connection = null;
        try {
            connection = (OracleConnection) getTargetDataSource().getConnection();
        }
        catch (SQLException e) {
            // Takes nine characters from the first ORA- marker, e.g. a message "IO error ORA-12345
            // x" yields "ORA-12345".
            int pos = e.getMessage().indexOf("ORA-");
            String oraErr = null;
            if (pos >= 0) {
                oraErr = e.getMessage().substring(pos, pos+9);
            }
            // Only these codes trigger the cache refresh; any other SQLException ends here and is
            // followed by the plain second attempt below, which lets its own exception propagate.
            if (e.getErrorCode() == 17143 || "ORA-17143".equals(oraErr) || "ORA-03113".equals(oraErr)) {
                logger.error(e,e);
                try {
                    OracleDataSource dataSource = (OracleDataSource) getTargetDataSource();
                    OracleConnectionCacheManager occm = OracleConnectionCacheManager.getConnectionCacheManagerInstance();
                    logger.info("Reinicializace databazovych spojeni v cache: " + dataSource.getConnectionCacheName());
                    logger.info("Dostupna spojeni: " + occm.getNumberOfAvailableConnections(dataSource.getConnectionCacheName()));
                    logger.info("Aktivni spojeni: " + occm.getNumberOfActiveConnections(dataSource.getConnectionCacheName()));
                    // Refreshes the named cache with mode 4096, logging the available and active
                    // counts before and after, then retries once; a failure of that retry is only
                    // logged and left to the fallback below.
                    occm.refreshCache(dataSource.getConnectionCacheName(), 4096);
                    logger.info("Dostupna spojeni: " + occm.getNumberOfAvailableConnections(dataSource.getConnectionCacheName()));
                    logger.info("Aktivni spojeni: " + occm.getNumberOfActiveConnections(dataSource.getConnectionCacheName()));
                    connection = (OracleConnection) dataSource.getConnection();
                }
                catch (SQLException e2) {
                    logger.fatal(e2,e2);
                }
            }
        }
        if (connection == null) {
            connection = (OracleConnection) getTargetDataSource().getConnection();
            if (connection == null) {
                OracleDataSource dataSource = (OracleDataSource) getTargetDataSource();
                // Reached only when the target returns null without throwing: up to three more
                // tries, sleeping 100 ms after each null, so about 300 ms pass before null is
                // returned.
                for(int i=0; i < 3; i++) {
                    connection = (OracleConnection) dataSource.getConnection();
                    if (connection != null)
                        break;
                    try {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e) {
                        logger.error(e);
                    }
                }
            }
        }
        // Settings are applied only when the cache size differs, so a connection whose size
        // already equals maxStatements is returned untouched.
        if (connection != null && connection.getStatementCacheSize() != maxStatements) {
            connection.setImplicitCachingEnabled(implicitCaching);
            connection.setExplicitCachingEnabled(explicitCaching);
            connection.setStatementCacheSize(maxStatements);
        }
        return connection;
    }
}
