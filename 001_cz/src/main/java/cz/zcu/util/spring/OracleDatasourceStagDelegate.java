/*
 * Spring DataSource wrapper that prepares each connection taken from its target before returning
 * it. For an OracleConnection it first turns on implicit statement caching if that is off. It then
 * runs, as one batch, three ALTER SESSION statements that set Czech language, territory and sort,
 * followed by any configured commands. If getting a connection fails with ORA-02391, a CRITICAL
 * self-test result is stored together with an expiry time. Connection requests write that result
 * and its expiry, and invokeApplicationSelfTest reads them and reports the result until the time
 * passes.
 */
package cz.zcu.util.spring;

import cz.zcu.logging.Logger;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleDataSource;

import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Spring BEAN -- delegate datasource pro oracle datasource v potrebe ze do DAO postavit objekty pro natahovani z
 * Oracle&lt;tm&gt; je potreba nastavit jazyk/lokacni nastaveni pro sortovani a podobne veci ...
 * <br>
 * Pouziva se pro pridani informaci jako je "SET mode" a podobne ... Pouzivat jak globalne na connekce. 
 */
public class OracleDatasourceStagDelegate extends DelegatingDataSource implements ApplicationSelfTestable {

    private static final Logger logger = Logger.getLogger(OracleDatasourceStagDelegate.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private List<OracleDSStagDelegateCommand> commands = null;
    public static final int STATEMENT_CACHE_MIN_SIZE = 50;
    public static final boolean IMPLICIT_CACHING_ENABLED = true;
    
    /**
     * Milliseconds since the epoch after which reportToMonitoring is no longer reported.
     */
    private long reportToMonitoringEndTime;
    private SelfTestResult reportToMonitoring;

    /**
     * 3600000 ms is 60 × 60 × 1000, which is one hour.
     */
    public static final long TIME_TO_REPORT_ERROR_MESSAGE = 3600000l; // 1 hodina

    private Connection initializeConnection(Connection connection) throws SQLException {
        if (connection == null) {
            return null;
        }
        
        try {
            // Only a connection that is itself an OracleConnection is tuned; a wrapping or pooled
            // connection skips this step.
            if (connection instanceof OracleConnection) { // je-li mozno cachujeme i implicitne statementy, ktere vytahujeme primo
                OracleConnection oracleConnection = (OracleConnection) connection;
                // Both settings are forced when either one is off; for example, caching on with
                // size 0 becomes caching on with size 50.
                if (!oracleConnection.getImplicitCachingEnabled() || oracleConnection.getStatementCacheSize() <= 0) {
                    // zapneme implicitni caching prepared statementu
                    logger.info("OracleConnection nemelo zapnute implicitni cachovani (nebo byla cacheSize <= 0), zapinam jej, nastavuji na hodnotu " + STATEMENT_CACHE_MIN_SIZE + "!"
                        + " Bylo nastaveno: " + oracleConnection.getImplicitCachingEnabled() + " / " + oracleConnection.getStatementCacheSize());
                    oracleConnection.setImplicitCachingEnabled(IMPLICIT_CACHING_ENABLED);
                    oracleConnection.setStatementCacheSize(STATEMENT_CACHE_MIN_SIZE);
                }
            }
        } catch (Throwable e) {
            logger.error("Chyba pri nastavovani implicitniho cachovani", e);
        }

        Statement st = null;
        try { // nastavuje locale pro sortovani a podobne
            st = connection.createStatement();
            st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
            st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
            st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");
            
            // Configured commands are added after the three NLS statements, so they run after them
            // in the batch.
            if (this.commands != null) {
                for (OracleDSStagDelegateCommand command : this.commands) {
                    if (command!=null && command.getStatement() != null && !command.getStatement().isEmpty()) {
                        st.addBatch(command.getStatement());
                    }
                }
            }
            
            st.executeBatch();
        } catch (SQLException e) {
            logger.errorNoMessage("Chyba pri inicializacnim statementu SQL connection!", e);
            // The connection is handed out even when the batch failed, with whatever session
            // settings were applied.
            return connection;
        } finally {
            // Runs on both paths, so the statement is closed whether or not the batch succeeded.
            JdbcUtils.closeStatement(st);
        }

        return connection;
    }

    @Override
    public Connection getConnection() throws SQLException {
        try {
            // A null connection from the target passes through as null.
            return initializeConnection(getTargetDataSource().getConnection());
        } catch(SQLException e) {
            // Records the session-limit report, then rethrows, so the caller still sees the
            // failure.
            checkGetConnectionException(e);
            throw e;
        }
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        try {
            return initializeConnection(getTargetDataSource().getConnection(username, password));
        } catch(SQLException e) {
            checkGetConnectionException(e);
            throw e;
        }
    }


    private void checkGetConnectionException(SQLException e) {
        // The Oracle error is recognised only by its code text inside the message.
        if (e != null && e.getMessage() != null && e.getMessage().contains("ORA-02391")) {

            String dsURL = null;
            String dsUser = null;
            
            DataSource targetDataSource = getTargetDataSource();
            if(targetDataSource instanceof OracleDataSource) {
                OracleDataSource ods = (OracleDataSource) targetDataSource;
                try {
                    dsURL = ods.getURL();
                } catch (SQLException urlException) {}
                dsUser = ods.getUser();
            }

            this.reportToMonitoring = new SelfTestResult(
                    SelfTestResult.Level.CRITICAL,
                    "V databazi je nastaven maly pocet SESSIONS_PER_USER, byl prekrocen!" + 
                    (dsURL != null ? " URL: '" + dsURL + "'" : "") + 
                    (dsUser != null ? " User: '" + dsUser + "'" : "") +
                    ", message: " + e.getMessage()); 
            
            // Each new occurrence replaces the report and restarts the one-hour window.
            this.reportToMonitoringEndTime = System.currentTimeMillis() + TIME_TO_REPORT_ERROR_MESSAGE; // 1h;
        }
    }

    public void setCommands(List<OracleDSStagDelegateCommand> commands) {
        this.commands = commands;
    }
    
    @Override
    public SelfTestResult invokeApplicationSelfTest() {
        // After the window the stored result is kept but no longer returned, so the method gives
        // null.
        if(this.reportToMonitoring != null && System.currentTimeMillis() < this.reportToMonitoringEndTime) {
            return reportToMonitoring;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + " delegating to: " + getTargetDataSource();
    }
}
