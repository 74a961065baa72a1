/*
 * Stand-in for the database package PG_ANALYZA_SQL (Oracle PL/SQL, not available here): its procedure
 * ANALYZUJ_SQL(p_sql IN VARCHAR2, p_info OUT VARCHAR2) describes the result columns of a query without
 * running it (DBMS_SQL.DESCRIBE_COLUMNS) and answers them as NAME,TYPE;NAME,TYPE;... with the DBMS_SQL
 * type codes (1 VARCHAR2, 2 NUMBER, 12 DATE, 23 RAW, 96 CHAR, 112 CLOB, 113 BLOB).
 *
 * Here it is an H2 Java procedure (CREATE ALIAS PG_ANALYZA_SQL.ANALYZUJ_SQL FOR
 * "oracle.plsql.PgAnalyzaSql.analyzujSql"): the query's named binds (:name) become JDBC markers, H2
 * prepares the statement and its result set metadata gives the columns. H2 has no OUT parameters: the
 * procedure answers one row whose columns stand at the parameters' positions (P_SQL, P_INFO), which H2's
 * CallableStatement reads as the OUT value of the second parameter.
 */
package oracle.plsql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

import org.h2.tools.SimpleResultSet;
import org.springframework.jdbc.core.namedparam.NamedParameterUtils;

public final class PgAnalyzaSql {

	private PgAnalyzaSql() {
	}

	/** PG_ANALYZA_SQL.ANALYZUJ_SQL(p_sql, p_info): p_info = the columns of the query p_sql. */
	public static ResultSet analyzujSql(Connection connection, String sql, String info) throws SQLException {
		SimpleResultSet result = new SimpleResultSet();
		result.addColumn("P_SQL", Types.VARCHAR, Integer.MAX_VALUE, 0);
		result.addColumn("P_INFO", Types.VARCHAR, Integer.MAX_VALUE, 0);
		if (connection.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return result;
		}
		if (sql == null || sql.isBlank()) {
			throw new SQLException("ORA-20001: p_sql je prazdny", "72000", 20001);
		}
		String jdbcSql = NamedParameterUtils.substituteNamedParameters(NamedParameterUtils.parseSqlStatement(sql), null);
		StringBuilder columns = new StringBuilder();
		try (PreparedStatement statement = connection.prepareStatement(jdbcSql)) {
			ResultSetMetaData metaData = statement.getMetaData();
			if (metaData == null) {
				throw new SQLException("ORA-20002: dotaz nevraci sloupce", "72000", 20002);
			}
			for (int i = 1; i <= metaData.getColumnCount(); i++) {
				if (columns.length() > 0) {
					columns.append(';');
				}
				columns.append(metaData.getColumnLabel(i).toUpperCase(Locale.ROOT)).append(',').append(dbmsSqlType(metaData.getColumnType(i)));
			}
		}
		result.addRow(sql, columns.toString());
		return result;
	}

	/** The DBMS_SQL type code of a JDBC type (an Oracle DATE holds the time too). */
	static int dbmsSqlType(int jdbcType) {
		switch (jdbcType) {
		case Types.CHAR:
		case Types.NCHAR:
			return 96;
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.SMALLINT:
		case Types.TINYINT:
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
		case Types.BOOLEAN:
			return 2;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return 12;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return 23;
		case Types.CLOB:
		case Types.NCLOB:
			return 112;
		case Types.BLOB:
			return 113;
		default:
			return 1;
		}
	}
}
