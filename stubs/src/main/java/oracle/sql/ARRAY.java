/*
 * Stand-in for the Oracle JDBC driver's oracle.sql.ARRAY: a collection value bound to a statement
 * parameter. The statements of oracle.jdbc.pool.OracleDataSource connections pass its elements on to
 * H2 as an H2 array.
 */
package oracle.sql;

import java.sql.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Map;

public class ARRAY implements Array {

	private final ArrayDescriptor descriptor;
	private Object[] elements;

	public ARRAY(ArrayDescriptor descriptor, Connection connection, Object elements) throws SQLException {
		this.descriptor = descriptor;
		if (elements == null) {
			this.elements = new Object[0];
		} else if (elements instanceof Object[]) {
			this.elements = ((Object[]) elements).clone();
		} else if (elements.getClass().isArray()) {
			int length = java.lang.reflect.Array.getLength(elements);
			this.elements = new Object[length];
			for (int i = 0; i < length; i++) {
				this.elements[i] = java.lang.reflect.Array.get(elements, i);
			}
		} else {
			throw new SQLException("ARRAY elements must be an array, not " + elements.getClass().getName());
		}
	}

	public ArrayDescriptor getDescriptor() {
		return descriptor;
	}

	public int length() {
		return elements.length;
	}

	@Override
	public String getBaseTypeName() {
		return descriptor.getName();
	}

	@Override
	public int getBaseType() {
		return Types.OTHER;
	}

	@Override
	public Object getArray() {
		return elements.clone();
	}

	@Override
	public Object getArray(Map<String, Class<?>> map) {
		return getArray();
	}

	@Override
	public Object getArray(long index, int count) {
		Object[] part = new Object[count];
		System.arraycopy(elements, (int) index - 1, part, 0, count);
		return part;
	}

	@Override
	public Object getArray(long index, int count, Map<String, Class<?>> map) {
		return getArray(index, count);
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public ResultSet getResultSet(long index, int count) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void free() {
		elements = new Object[0];
	}
}
