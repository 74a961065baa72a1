package cz.zcu.util.spring;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.Assert;

/**
 * Specialni JDBC template pro snadne otvirani transakci pod
 * proxy uzivatelem
 *
 */
public class ProxyJdbcTemplate extends JdbcTemplate {

    /**
     * Finds the delegate either directly or through JDBC unwrap. Throws IllegalStateException when
     * neither works, including when no data source is set.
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
     * A null data source is ignored without calling super, so any previously set one stays in
     * place. An SQLException from isWrapperFor counts as "not a delegate", and the assertion then
     * fails.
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

    // Pomocna metoda rozbaleni wrapperu
    private ProxyDatasourceDelegate extract(DataSource ds) {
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
