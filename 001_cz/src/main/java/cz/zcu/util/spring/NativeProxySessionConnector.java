package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;

import org.apache.log4j.Logger;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Connector which sets JDBC connection for oracle proxy session.
 * Supports proxy sessions with roles, for usage without roles set them in getConnection methods as empty.
 * <p>!!! Before usage set datasource through setter method !!!<p/>
 *
 * <pre>
 * login = "TEST1"
 * roles = { "ROLE1" }
 * con = connection.getConnection(login, roles)
 * ...
 * connection.closeConnection(con)
 * </pre>
 */
public class NativeProxySessionConnector implements SpringProxySessionConnector {

    private static final Logger logger = Logger.getLogger(NativeProxySessionConnector.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Data source which should be used for creating connections, must be set through setDataSource() method
     */
    private DataSource dataSource;


    /**
     * Sets datasource, which should be used for creating connections
     *
     * @param dataSource datasoure for connection
     */
    public void setDataSource(final DataSource dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * Creates new database connection. Typically develeoper does not close this connection but returns it to the connection pool.
     * <p/>
     * <em>NOTE:</em> Before using set dataSource to connection!
     *
     * @return a JDBC connection
     * @throws java.sql.SQLException if a database access error occurs
     */
    public Connection getConnection() throws SQLException {
        // Throws NullPointerException if setDataSource was not called first.
        return dataSource.getConnection();
    }


    /**
     * Opens a proxy session for the given login and roles.
     * If proxy session already exists:
     * 1. Closes old proxy session
     * 2. Opens new proxy session
     * <p/>
     * <em>NOTE:</em> Before using set dataSource to connection!
     *
     * @param login proxy user name
     * @param roles roles which should be assigned for the proxy session
     * @return a JDBC connection
     */
    public Connection getConnection(final String login, final String[] roles) {
        // Empty roles are allowed and open the session without roles; only null is rejected.
        if (login == null || roles == null) {
            throw new IllegalArgumentException("Could not get JDBC Connection - login or roles is null!");
        }

        Connection jdbcConn = null;

        OracleConnection oracleConn = null;

        //Get connection
        try {
            jdbcConn = dataSource.getConnection();
        } catch (SQLException e) {
            throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
        }

        if (jdbcConn == null) {
            logger.error("Chyba pri vytvareni spojeni. Vraceno null spojeni.");
            throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.",
                    new SQLException("Chyba pri vytvareni spojeni. Vraceno null spojeni."));
        }

        // The pool must hand out native Oracle connections; a wrapped connection fails this cast
        // with ClassCastException and the connection is not closed.
        oracleConn = (OracleConnection) jdbcConn;

        Properties props = new Properties();
        props.put("PROXY_USER_NAME", login);
        props.put("PROXY_ROLES", roles);

        try {
            oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
        } catch (SQLException e) {

            // An error mentioning "proxy" or with code 17149 is taken to mean a proxy session is
            // already open on this pooled connection, so it is closed and reopened for the new
            // login.
            if (e.getMessage().indexOf("proxy") != -1 || e.getErrorCode() == 17149) {
                logger.warn("Snaha otevrit jiz existujici proxy spojeni.");

                //Close old proxy session
                try {
                    oracleConn.close(OracleConnection.PROXY_SESSION);
                    //Open new proxy session
                    props = new Properties();
                    props.put("PROXY_USER_NAME", login);
                    props.put("PROXY_ROLES", roles);

                    oracleConn.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
                } catch (SQLException e1) {
                    // The connection is closed and returned to the pool; e1 is passed as cause.
                    JdbcUtils.closeConnection(jdbcConn);
                    throw new CannotGetJdbcConnectionException("Chyba pri vytvareni proxy spojeni", e1);
                }

            } else {
                // The connection is closed before throwing so it is returned to the pool; the
                // caller never receives it.
                JdbcUtils.closeConnection(jdbcConn);

                String text = "Could not get  JDBC proxy Connection";

                // ORA-01017 means invalid username or password, reported here as a login not
                // registered in STAG.
                if (e.getMessage() != null && e.getMessage().indexOf("ORA-01017") != -1) {
                    text = "Uzivatelske konto '"
                            + login
                            + "' pravdepodobne neni ve STAGu zavedeno, nelze se pripojit k databazi. Kontaktujte studijni referentku (v pripade studenta) ci administratory IS/STAG (v pripade ostatnich uzivatelu)!";
                }

                throw new CannotGetJdbcConnectionException(text, e);
            }

        }

        //Set default NLS parameters for this proxy session
        if (jdbcConn != null) {
            Statement st = null;
            try {
                st = jdbcConn.createStatement();
                // NLS settings apply to the new proxy session, so they are set after it opens; a
                // failure is only logged and the connection is still returned.
                st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
                st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
                st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");
                st.executeBatch();
            } catch (SQLException e) {
                logger.error(e);
            } finally {
                JdbcUtils.closeStatement(st);
            }
        }

        return jdbcConn;
    }


    /**
     * Method closes the proxy session that was opened by openProxySession()
     * and then closes the JDBC connection itself.
     *
     * @param jdbcConn jdbc connection to close
     */
    public void closeConnection(final Connection jdbcConn) {
        OracleConnection oracleConn = (OracleConnection) jdbcConn;
        if (oracleConn != null) {
            try {
                // The proxy session is closed before the physical connection is released, so the
                // pool never receives a connection still bound to this user. If that fails, the
                // exception is thrown and the connection itself is not closed.
                oracleConn.close(OracleConnection.PROXY_SESSION);
            } catch (Exception e) {
                throw new CleanupFailureDataAccessException("Could not close proxy JDBC Connection", e);
            }
        }

        JdbcUtils.closeConnection(jdbcConn);

        if (isDebugEnabled) {
            logger.debug("Proxy connection closed.");
        }
    }


    /**
     * Creates new database connection. Developeres must return this connection to the connection pool.
     *
     * @param osCislo user core number
     * @param roles roles which should be assigned for the proxy session
     * @return connection
     */
    public Connection getCachedConnection(final String osCislo, final String[] roles) {
        // No caching happens here; this is the same as getConnection(login, roles), so release
        // with closeCachedConnection or closeConnection.
        return getConnection(osCislo, roles);
    }


    /**
     * Closes connection
     *
     * @param connection connection to close
     * @see #getCachedConnection(String, String[])
     */
    public void closeCachedConnection(final Connection connection) {
        closeConnection(connection);
    }

}
