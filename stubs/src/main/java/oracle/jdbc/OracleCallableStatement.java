/*
 * Stand-in for the Oracle JDBC driver's callable statement (H2 underneath). getCursor returns the
 * result set of an out parameter registered as OracleTypes.CURSOR.
 */
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement {

	ResultSet getCursor(int parameterIndex) throws SQLException;
}
