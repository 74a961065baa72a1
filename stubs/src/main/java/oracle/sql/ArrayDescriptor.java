/*
 * Stand-in for the Oracle JDBC driver's oracle.sql.ArrayDescriptor: names the SQL collection type
 * (e.g. a PL/SQL table type) of an oracle.sql.ARRAY. H2 has untyped arrays, so only the name is kept.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ArrayDescriptor {

	private final String name;

	public ArrayDescriptor(String name, Connection connection) {
		this.name = name;
	}

	public static ArrayDescriptor createDescriptor(String name, Connection connection) throws SQLException {
		if (name == null || name.isEmpty()) {
			throw new SQLException("Invalid collection type name");
		}
		return new ArrayDescriptor(name, connection);
	}

	public String getName() {
		return name;
	}
}
