/*
 * Declares how connections are obtained for a login with roles and released again, with a plain
 * pair and a cached pair; each get pairs with its matching close.
 */
package cz.zcu.util.spring;

import java.sql.Connection;

import javax.sql.DataSource;

public interface SpringProxySessionConnector {
    void setDataSource(DataSource dataSource);

    Connection getConnection(String login, String[] roles);

    void closeConnection(Connection jdbcConn);

    Connection getCachedConnection(String login, String[] roles);

    void closeCachedConnection(Connection connection);
}
