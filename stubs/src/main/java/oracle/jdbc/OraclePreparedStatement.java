/*
 * Stand-in for the Oracle JDBC driver's prepared statement (H2 underneath). setFormOfUse chooses
 * national character binding in Oracle; H2 stores all text as Unicode, so it changes nothing.
 */
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface OraclePreparedStatement extends PreparedStatement {

	short FORM_CHAR = 1;
	short FORM_NCHAR = 2;

	void setFormOfUse(int parameterIndex, short formOfUse) throws SQLException;
}
