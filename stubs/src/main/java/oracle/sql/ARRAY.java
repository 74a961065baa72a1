/*
 * Stand-in for the Oracle JDBC driver's oracle.sql.ARRAY: a collection value bound to a statement
 * parameter. The statements of oracle.jdbc.pool.OracleDataSource connections pass its elements on to
 * H2 as an H2 array (elements of an object type as arrays of their attributes' texts).
 */
package oracle.sql;

import java.sql.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLData;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLOutput;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Proxy;

public class ARRAY implements Array {

	private final ArrayDescriptor descriptor;
	private Object[] elements;

	public ARRAY(ArrayDescriptor descriptor, Connection connection, Object elements) throws SQLException {
		this.descriptor = descriptor;
		if (elements == null) {
			this.elements = new Object[0];
		} else if (elements instanceof Object[]) {
			this.elements = java.util.Arrays.copyOf((Object[]) elements, ((Object[]) elements).length, Object[].class);
		} else if (elements.getClass().isArray()) {
			int length = java.lang.reflect.Array.getLength(elements);
			this.elements = new Object[length];
			for (int i = 0; i < length; i++) {
				this.elements[i] = java.lang.reflect.Array.get(elements, i);
			}
		} else {
			throw new SQLException("ARRAY elements must be an array, not " + elements.getClass().getName());
		}
		for (int i = 0; i < this.elements.length; i++) {
			if (this.elements[i] instanceof SQLData) {
				this.elements[i] = attributes((SQLData) this.elements[i]);
			}
		}
	}

	/**
	 * An object type's value (SQLData, written by its writeSQL) as the texts of its attributes in
	 * their order: H2's arrays hold values of one type, so a collection of objects goes to H2 as an
	 * array of text arrays.
	 */
	private static String[] attributes(SQLData data) throws SQLException {
		List<String> values = new ArrayList<>();
		data.writeSQL((SQLOutput) Proxy.newProxyInstance(ARRAY.class.getClassLoader(), new Class<?>[] { SQLOutput.class },
				(proxy, method, args) -> {
					values.add(args[0] == null ? null : String.valueOf(args[0]));
					return null;
				}));
		return values.toArray(new String[0]);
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
