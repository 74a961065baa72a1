/*
 * Stand-in for the Oracle JDBC driver's type codes: the ones the project uses. CURSOR marks an out
 * parameter that returns a result set (H2 procedures return it as a ResultSet object).
 */
package oracle.jdbc;

public final class OracleTypes {

	public static final int ARRAY = java.sql.Types.ARRAY;
	public static final int CURSOR = -10;

	private OracleTypes() {
	}
}
