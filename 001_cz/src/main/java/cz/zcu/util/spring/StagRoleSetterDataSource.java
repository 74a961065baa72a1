/*
 * Extends the parent data source so that each connection it hands out first runs SET ROLE,
 * enabling user_common together with stagRole, whenever stagRole is non-null and non-empty.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.springframework.jdbc.support.JdbcUtils;

public class StagRoleSetterDataSource extends SpringOracleDatasource {

	private String stagRole;

	@Override
	public Connection getConnection() throws SQLException {
		Connection connection = super.getConnection();
		if (stagRole != null && stagRole.length() > 0) {
			Statement setRoleStmt = null;
			ResultSet rs = null;
			try {
				setRoleStmt = connection.createStatement();
				rs = setRoleStmt.executeQuery("set role user_common, " + stagRole);
			} catch (SQLException | RuntimeException e) {
				JdbcUtils.closeResultSet(rs);
				JdbcUtils.closeStatement(setRoleStmt);
				JdbcUtils.closeConnection(connection);
				throw e;
			} finally {
				JdbcUtils.closeStatement(setRoleStmt);
				JdbcUtils.closeResultSet(rs);
			}
		}
		return connection;
	}

	public void setStagRole(String stagRole) {
		this.stagRole = stagRole;
	}
}
