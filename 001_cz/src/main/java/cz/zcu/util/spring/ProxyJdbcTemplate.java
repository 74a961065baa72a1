/*
 * Extends Spring's JdbcTemplate so that statements run on Oracle proxy connections from a
 * ProxyDatasourceDelegate, found either directly or by unwrapping the configured DataSource.
 * setDataSource accepts only such a source, and getProxyDatasourceDelegate looks it up again on
 * each call. The per-user execute, query and update overloads all go through executeAsProxyUser.
 * That method opens one proxy connection for the given login and roles, runs the operation on a
 * short-lived JdbcTemplate bound to that connection, and then closes the connection.
 */
package cz.zcu.util.spring;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Function;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.util.Assert;

/**
 * Specialni JDBC template pro snadne otvirani transakci pod
 * proxy uzivatelem
 *
 */
public class ProxyJdbcTemplate extends JdbcTemplate {

    /**
     * Looks up the delegate on every call instead of caching it. Throws IllegalStateException,
     * naming the DataSource class or "null", when no DataSource is set or nothing in its wrapper
     * chain unwraps to the delegate.
     */
    public ProxyDatasourceDelegate getProxyDatasourceDelegate() {
        DataSource ds = getDataSource();
        ProxyDatasourceDelegate result = extract(ds);
        if (result == null) {
            throw new IllegalStateException(
                "Nelze naj\u00edt ProxyDatasourceDelegate v \u0159et\u011bzci DataSource wrapper\u016f. Typ: "
                    + (ds == null ? "null" : ds.getClass().getName())
            );
        }
        return result;
    }

    public Connection getProxyConnection() throws SQLException {
        return getProxyDatasourceDelegate().getConnection();
    }

    public Connection getProxyConnection(String username, String[] roles) throws SQLException {
        return getProxyDatasourceDelegate().getProxyConnection(username, roles);
    }

    /**
     * A null DataSource is ignored: super is not called, so the previous DataSource stays. Any
     * other source must be the delegate or report isWrapperFor as true. An SQLException from
     * isWrapperFor counts as false, so the assertion fails with IllegalArgumentException.
     */
    @Override
    public void setDataSource(DataSource dataSource) {
        if (dataSource != null) {
            boolean isProxyDelegate = false;
            try {
                isProxyDelegate = (dataSource instanceof ProxyDatasourceDelegate)
                    || dataSource.isWrapperFor(ProxyDatasourceDelegate.class);
            } catch (SQLException ignore) {}
            Assert.isTrue(isProxyDelegate,
                    "ProxyJdbcTemplate.setDatasource() podporuje pouze typ datasource ProxyDatasourceDelegate. Dodana trida: "
                        + (dataSource == null ? "null" : dataSource.getClass().getName()));
            super.setDataSource(dataSource);
        }
    }

    // ---------------------------------------------------------------------
    // Volani pod proxy spojenim daneho uzivatele s danymi rolemi
    // ---------------------------------------------------------------------

    /**
     * Provede operaci nad jednim proxy spojenim pro uzivatele 'login' s rolemi 'roles'. Operace dostane template
     * nad timto spojenim (se stejnym nastavenim jako tento template); spojeni se po operaci zavre, cimz se ukonci
     * i proxy session.
     */
    protected <T> T executeAsProxyUser(String login, String[] roles, Function<JdbcTemplate, T> operation) throws DataAccessException {
        Connection con = null;
        try {
            // SQLException is translated through this template's exception translator. The
            // CannotGetJdbcConnectionException and IllegalArgumentException thrown by the delegate
            // are runtime exceptions and pass through untranslated.
            con = getProxyConnection(login, roles);
        } catch (SQLException ex) {
            throw translateException("getProxyConnection", null, ex);
        }
        try {
            // suppressClose is true, so the inner template's close after each statement leaves the
            // connection open. All statements inside one operation therefore share one proxy
            // session until the finally block closes it.
            JdbcTemplate template = new JdbcTemplate(new SingleConnectionDataSource(con, true));
            // Without these copies, the inner template would use JdbcTemplate defaults instead of
            // this template's configuration.
            template.setExceptionTranslator(getExceptionTranslator());
            template.setFetchSize(getFetchSize());
            template.setMaxRows(getMaxRows());
            template.setQueryTimeout(getQueryTimeout());
            template.setIgnoreWarnings(isIgnoreWarnings());
            return operation.apply(template);
        } finally {
            // Closes the proxy connection whether the operation succeeded or threw.
            JdbcUtils.closeConnection(con);
        }
    }

    public <T> T execute(PreparedStatementCreator psc, PreparedStatementCallback<T> action, String login, String[] roles) throws DataAccessException {
        return executeAsProxyUser(login, roles, template -> template.execute(psc, action));
    }

    public <T> T query(PreparedStatementCreator psc, ResultSetExtractor<T> rse, String login, String[] roles) throws DataAccessException {
        return executeAsProxyUser(login, roles, template -> template.query(psc, rse));
    }

    public void query(PreparedStatementCreator psc, RowCallbackHandler rch, String login, String[] roles) throws DataAccessException {
        // The lambda returns null only because Function needs a result; the rows reach the caller
        // through rch.
        executeAsProxyUser(login, roles, template -> {
            template.query(psc, rch);
            return null;
        });
    }

    public <T> List<T> query(PreparedStatementCreator psc, RowMapper<T> rowMapper, String login, String[] roles) throws DataAccessException {
        return executeAsProxyUser(login, roles, template -> template.query(psc, rowMapper));
    }

    public int update(PreparedStatementCreator psc, String login, String[] roles) throws DataAccessException {
        return executeAsProxyUser(login, roles, template -> template.update(psc));
    }

    public int update(PreparedStatementCreator psc, KeyHolder generatedKeyHolder, String login, String[] roles) throws DataAccessException {
        return executeAsProxyUser(login, roles, template -> template.update(psc, generatedKeyHolder));
    }

    // Pomocna metoda rozbaleni wrapperu
    private ProxyDatasourceDelegate extract(DataSource ds) {
        // Checks in order: null gives null, then a direct instance is returned as is, then the
        // JDBC wrapper chain is tried with isWrapperFor and unwrap. Any exception from the wrapper
        // check is swallowed and the search continues. Every other case ends in null, which
        // getProxyDatasourceDelegate turns into an exception.
        if (ds == null) return null;
        if (ds instanceof ProxyDatasourceDelegate p) return p;
        try {
            if (ds.isWrapperFor(ProxyDatasourceDelegate.class)) {
                return ds.unwrap(ProxyDatasourceDelegate.class);
            }
        } catch (Exception ignore) { /* pokracovat dal */ }
        if (Proxy.isProxyClass(ds.getClass())) {
            Proxy.getInvocationHandler(ds);
        }
        return null;
    }
}
