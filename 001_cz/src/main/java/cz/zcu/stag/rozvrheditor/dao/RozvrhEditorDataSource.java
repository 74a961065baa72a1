/*
 * Wraps the inherited Oracle data source so that every connection it returns has already run
 * SET_ROLE_STMT. If creating or running that statement fails, the connection is closed and the
 * SQLException is rethrown, so a caller never gets a connection on which the roles were not set.
 */
package cz.zcu.stag.rozvrheditor.dao;

import cz.zcu.util.spring.SpringOracleDatasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.springframework.jdbc.support.JdbcUtils;

/**
 * Data source that sets the database roles on every connection it hands out.
 */
public class RozvrhEditorDataSource extends SpringOracleDatasource {

        public static final String SET_ROLE_STMT = "set role rozvrh_editor, user_common";

        @Override
        public Connection getConnection() throws SQLException {
                Connection conn = super.getConnection();
                Statement stmt = null;
                ResultSet rs = null;
                try {
                        stmt = conn.createStatement();
                        // A failure here closes the connection and propagates as SQLException.
                        rs = stmt.executeQuery(SET_ROLE_STMT);
                } catch (SQLException e) {
                        JdbcUtils.closeConnection(conn);
                        throw e;
                } finally {
                        // The statement and result set are closed on both the success and failure
                        // paths. The connection stays open on success because the caller owns it
                        // from here on.
                        JdbcUtils.closeStatement(stmt);
                        JdbcUtils.closeResultSet(rs);
                }
                return conn;
        }
}
