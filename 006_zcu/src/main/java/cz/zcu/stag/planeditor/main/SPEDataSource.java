package cz.zcu.stag.planeditor.main;

import cz.zcu.util.spring.SpringOracleDatasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.springframework.jdbc.support.JdbcUtils;

public class SPEDataSource extends SpringOracleDatasource {

  public static final String SET_ROLE_STMT = "set role plan_editor, user_common";

  @Override
  public Connection getConnection() throws SQLException {
    Connection connection = super.getConnection();
    Statement setRoleStmt = null;
    ResultSet rs = null;
    try {
      setRoleStmt = connection.createStatement();
      // Runs on every connection handed out, so each one has these database roles enabled before
      // use; if the statement fails, the connection is closed and the exception propagates.
      rs = setRoleStmt.executeQuery(SET_ROLE_STMT);
    } catch (SQLException e) {
      JdbcUtils.closeConnection(connection);
      throw e;
    } finally {
      // Both close calls are in finally so the statement and result set are released even when
      // role setting fails.
      JdbcUtils.closeStatement(setRoleStmt);
      JdbcUtils.closeResultSet(rs);
    }
    return connection;
  }

}
