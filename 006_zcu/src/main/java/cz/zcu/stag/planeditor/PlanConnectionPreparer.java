/*
 * Runs a statement that switches the session to the plan_editor and user_common roles on the given
 * connection, closes that statement and returns the same connection.
 */
package cz.zcu.stag.planeditor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.springframework.data.jdbc.support.ConnectionPreparer;

public class PlanConnectionPreparer implements ConnectionPreparer {
	public Connection prepare(Connection con) throws SQLException {
		String prepSql = "set role plan_editor, user_common";
		PreparedStatement cs = con.prepareStatement(prepSql);
		cs.execute();
		cs.close();
		return con;
	}
}
