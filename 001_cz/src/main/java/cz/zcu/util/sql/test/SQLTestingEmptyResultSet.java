/*
 * Stands in for a query result that has no rows at all: next always returns false, every read or
 * update of column data throws the kind of SQLException built by noRow, scroll and positioning
 * calls return false or do nothing, and moving to the insert row throws. Only the closed flag
 * changes state; it is set by close and read back by isClosed, and no other method looks at it, so
 * behaviour stays the same after closing. Type, concurrency, fetch direction and holdability
 * report fixed constants describing a forward-only, read-only cursor. Nothing is wrapped, so
 * unwrap succeeds only for types this class itself implements.
 */
package cz.zcu.util.sql.test;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Prazdny ResultSet vraceny testovacimi statementy misto skutecnych vysledku dotazu.
 *
 * Nema zadny radek: next() vraci false a cteni hodnot nebo zmeny radku vyhodi SQLException.
 */
public class SQLTestingEmptyResultSet implements ResultSet {

	/**
	 * Set by close and never reset; it affects only the answer of isClosed, so reads after closing
	 * still fail with the no-row message rather than a closed-result-set error.
	 */
	private boolean closed = false;

	/**
	 * Builds a fresh exception on each call so every throw carries the stack trace of the method
	 * that raised it; the message-only constructor leaves SQLState null and the vendor code 0, so
	 * callers can tell this failure apart only by its message text.
	 */
	private static SQLException noRow() {
		return new SQLException("Prazdny ResultSet pri testovani SQL - zadny aktualni radek");
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// With no delegate behind it, only interfaces or classes this object implements can be
		// returned, e.g. ResultSet.class or Wrapper.class gives back this object.
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		// Any other type fails here instead of being passed on, unlike DelegatingConnection, which
		// asks its target.
		throw new SQLException("Neni wrapper pro " + iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Gives the same answer unwrap would, so a caller that checks first never sees unwrap
		// throw.
		return iface.isInstance(this);
	}

	@Override
	public boolean next() throws java.sql.SQLException {
		// False on the very first call means a standard while (rs.next()) loop runs zero times and
		// reading code never reaches the getters below.
		return false;
	}

	@Override
	public void close() throws java.sql.SQLException {
		// Calling close twice is harmless; the flag just stays true.
		closed = true;
	}

	@Override
	public boolean wasNull() throws java.sql.SQLException {
		// No column has been read, so there is no null to report; this returns false instead of
		// throwing like the column getters do.
		return false;
	}

	@Override
	public String getString(int arg0) throws java.sql.SQLException {
		// Every column getter, by index or by label, throws whatever column is named, since there
		// is never a current row; a column that would not exist in a real query fails in exactly
		// the same way.
		throw noRow();
	}

	@Override
	public boolean getBoolean(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public byte getByte(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public short getShort(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public int getInt(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public long getLong(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public float getFloat(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public double getDouble(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.math.BigDecimal getBigDecimal(int arg0, int arg1) throws java.sql.SQLException {
		// The deprecated variant with an explicit scale fails like the rest; the scale argument is
		// never looked at.
		throw noRow();
	}

	@Override
	public byte[] getBytes(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Date getDate(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Time getTime(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Timestamp getTimestamp(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.InputStream getAsciiStream(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.InputStream getUnicodeStream(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.InputStream getBinaryStream(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public String getString(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public boolean getBoolean(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public byte getByte(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public short getShort(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public int getInt(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public long getLong(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public float getFloat(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public double getDouble(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.math.BigDecimal getBigDecimal(String arg0, int arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public byte[] getBytes(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Date getDate(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Time getTime(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Timestamp getTimestamp(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.InputStream getAsciiStream(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.InputStream getUnicodeStream(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.InputStream getBinaryStream(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
		// Null is the JDBC way of saying there are no warnings.
		return null;
	}

	/**
	 * Nothing is ever recorded, so clearing has nothing to do and getWarnings stays null
	 * afterwards.
	 */
	@Override
	public void clearWarnings() throws java.sql.SQLException {
		
	}

	@Override
	public String getCursorName() throws java.sql.SQLException {
		// Fails because no positioned cursor exists; a caller that only asks for the name without
		// reading rows still gets an exception.
		throw noRow();
	}

	@Override
	public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException {
		// Metadata is unavailable too, so code that inspects column count or names before
		// iterating fails here even though next is never called.
		throw noRow();
	}

	@Override
	public Object getObject(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public Object getObject(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	/**
	 * Even looking up a column's position fails, since no column set is defined; this is thrown
	 * before any row would be read.
	 */
	@Override
	public int findColumn(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.Reader getCharacterStream(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.Reader getCharacterStream(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.math.BigDecimal getBigDecimal(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.math.BigDecimal getBigDecimal(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public boolean isBeforeFirst() throws java.sql.SQLException {
		// For a result set with no rows JDBC defines both isBeforeFirst and isAfterLast as false,
		// which is what these two return.
		return false;
	}

	@Override
	public boolean isAfterLast() throws java.sql.SQLException {
		return false;
	}

	@Override
	public boolean isFirst() throws java.sql.SQLException {
		// With no rows there is no first or last row for the cursor to stand on.
		return false;
	}

	@Override
	public boolean isLast() throws java.sql.SQLException {
		return false;
	}

	@Override
	public void beforeFirst() throws java.sql.SQLException {
		
	}

	@Override
	public void afterLast() throws java.sql.SQLException {
		
	}

	@Override
	public boolean first() throws java.sql.SQLException {
		// Positioning on the first or last row reports failure by returning false, the JDBC signal
		// that no row is current afterwards.
		return false;
	}

	@Override
	public boolean last() throws java.sql.SQLException {
		return false;
	}

	@Override
	public int getRow() throws java.sql.SQLException {
		// 0 is the JDBC value for no current row.
		return 0;
	}

	@Override
	public boolean absolute(int arg0) throws java.sql.SQLException {
		// False for every argument, so absolute(1), absolute(-1) and absolute(0) all leave the
		// cursor without a row.
		return false;
	}

	@Override
	public boolean relative(int arg0) throws java.sql.SQLException {
		// Relative moves likewise land on no row, whatever the offset or its sign.
		return false;
	}

	@Override
	public boolean previous() throws java.sql.SQLException {
		return false;
	}

	@Override
	public void setFetchDirection(int arg0) throws java.sql.SQLException {
		
	}

	@Override
	public int getFetchDirection() throws java.sql.SQLException {
		return FETCH_FORWARD;
	}

	@Override
	public void setFetchSize(int arg0) throws java.sql.SQLException {
		
	}

	@Override
	public int getFetchSize() throws java.sql.SQLException {
		return 0;
	}

	@Override
	public int getType() throws java.sql.SQLException {
		// Reported as forward-only; the scroll methods above still answer with false or do nothing
		// instead of throwing.
		return TYPE_FORWARD_ONLY;
	}

	@Override
	public int getConcurrency() throws java.sql.SQLException {
		// Read-only concurrency; the update methods below still fail with the no-row message
		// rather than a concurrency error.
		return CONCUR_READ_ONLY;
	}

	@Override
	public boolean rowUpdated() throws java.sql.SQLException {
		// No row was ever changed, inserted or deleted, so all three status checks return false.
		return false;
	}

	@Override
	public boolean rowInserted() throws java.sql.SQLException {
		return false;
	}

	@Override
	public boolean rowDeleted() throws java.sql.SQLException {
		return false;
	}

	@Override
	public void updateNull(int arg0) throws java.sql.SQLException {
		// Every update method, by index or label and for every value type, throws before touching
		// its arguments, so values or streams passed in are never read or closed here.
		throw noRow();
	}

	@Override
	public void updateBoolean(int arg0, boolean arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateByte(int arg0, byte arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateShort(int arg0, short arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateInt(int arg0, int arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateLong(int arg0, long arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateFloat(int arg0, float arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateDouble(int arg0, double arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBigDecimal(int arg0, java.math.BigDecimal arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateString(int arg0, String arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBytes(int arg0, byte[] arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateDate(int arg0, java.sql.Date arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateTime(int arg0, java.sql.Time arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateTimestamp(int arg0, java.sql.Timestamp arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateObject(int arg0, Object arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateObject(int arg0, Object arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNull(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBoolean(String arg0, boolean arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateByte(String arg0, byte arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateShort(String arg0, short arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateInt(String arg0, int arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateLong(String arg0, long arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateFloat(String arg0, float arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateDouble(String arg0, double arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBigDecimal(String arg0, java.math.BigDecimal arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateString(String arg0, String arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBytes(String arg0, byte[] arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateDate(String arg0, java.sql.Date arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateTime(String arg0, java.sql.Time arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateTimestamp(String arg0, java.sql.Timestamp arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateAsciiStream(String arg0, java.io.InputStream arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBinaryStream(String arg0, java.io.InputStream arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateCharacterStream(String arg0, java.io.Reader arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateObject(String arg0, Object arg1, int arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateObject(String arg0, Object arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void insertRow() throws java.sql.SQLException {
		// Row-level changes fail too, since neither a current row nor an insert row exists.
		throw noRow();
	}

	@Override
	public void updateRow() throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void deleteRow() throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void refreshRow() throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void cancelRowUpdates() throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void moveToInsertRow() throws java.sql.SQLException {
		// Moving to the insert row is refused, so no sequence of calls can build a new row on this
		// result set.
		throw noRow();
	}

	@Override
	public void moveToCurrentRow() throws java.sql.SQLException {
		// Returning to the current row also fails, as there is none to return to.
		throw noRow();
	}

	@Override
	public java.sql.Statement getStatement() throws java.sql.SQLException {
		// Null because this object was not produced by any Statement, so callers cannot reach one
		// through it.
		return null;
	}

	@Override
	public Object getObject(int arg0, java.util.Map<String, Class<?>> arg1) throws java.sql.SQLException {
		// Reads that take a type map still fail; the map is never consulted.
		throw noRow();
	}

	@Override
	public java.sql.Ref getRef(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Blob getBlob(int arg0) throws java.sql.SQLException {
		// Blob and Clob getters throw as well, so no large-object handles are ever created that a
		// caller would later need to free.
		throw noRow();
	}

	@Override
	public java.sql.Clob getClob(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Array getArray(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public Object getObject(String arg0, java.util.Map<String, Class<?>> arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Ref getRef(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Blob getBlob(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Clob getClob(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Array getArray(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Date getDate(int arg0, java.util.Calendar arg1) throws java.sql.SQLException {
		// The Calendar arguments of the date and time getters are ignored, since each throws
		// before any conversion takes place.
		throw noRow();
	}

	@Override
	public java.sql.Date getDate(String arg0, java.util.Calendar arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Time getTime(int arg0, java.util.Calendar arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Time getTime(String arg0, java.util.Calendar arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Timestamp getTimestamp(int arg0, java.util.Calendar arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.Timestamp getTimestamp(String arg0, java.util.Calendar arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.net.URL getURL(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.net.URL getURL(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateRef(int arg0, java.sql.Ref arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateRef(String arg0, java.sql.Ref arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBlob(int arg0, java.sql.Blob arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBlob(String arg0, java.sql.Blob arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateClob(int arg0, java.sql.Clob arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateClob(String arg0, java.sql.Clob arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateArray(int arg0, java.sql.Array arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateArray(String arg0, java.sql.Array arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.RowId getRowId(int arg0) throws java.sql.SQLException {
		// Row identifiers can be neither read nor written, as no row exists to identify.
		throw noRow();
	}

	@Override
	public java.sql.RowId getRowId(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateRowId(int arg0, java.sql.RowId arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateRowId(String arg0, java.sql.RowId arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public int getHoldability() throws java.sql.SQLException {
		// A fixed holdability constant; with no rows, nothing is actually kept open across a
		// commit.
		return CLOSE_CURSORS_AT_COMMIT;
	}

	@Override
	public boolean isClosed() throws java.sql.SQLException {
		// The only method whose answer depends on state: false until close is called, true from
		// then on.
		return closed;
	}

	@Override
	public void updateNString(int arg0, String arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNString(String arg0, String arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNClob(int arg0, java.sql.NClob arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNClob(String arg0, java.sql.NClob arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.NClob getNClob(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.NClob getNClob(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.sql.SQLXML getSQLXML(int arg0) throws java.sql.SQLException {
		// SQLXML values fail like the plain types, so no such object is ever handed out.
		throw noRow();
	}

	@Override
	public java.sql.SQLXML getSQLXML(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateSQLXML(int arg0, java.sql.SQLXML arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateSQLXML(String arg0, java.sql.SQLXML arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public String getNString(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public String getNString(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.Reader getNCharacterStream(int arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public java.io.Reader getNCharacterStream(String arg0) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		// The stream and length arguments, including long lengths above the int range, are never
		// read because the call throws first.
		throw noRow();
	}

	@Override
	public void updateNCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateAsciiStream(String arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBinaryStream(String arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBlob(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBlob(String arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateClob(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNClob(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNCharacterStream(String arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateAsciiStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException {
		// The stream variants without a length behave identically, failing without consuming the
		// supplied stream.
		throw noRow();
	}

	@Override
	public void updateBinaryStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateAsciiStream(String arg0, java.io.InputStream arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBinaryStream(String arg0, java.io.InputStream arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateCharacterStream(String arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBlob(int arg0, java.io.InputStream arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateBlob(String arg0, java.io.InputStream arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateClob(String arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public void updateNClob(String arg0, java.io.Reader arg1) throws java.sql.SQLException {
		throw noRow();
	}

	@Override
	public <T> T getObject(int arg0, Class<T> arg1) throws java.sql.SQLException {
		// The typed getObject variants fail before the requested class is examined, so an
		// unsupported class yields the same no-row exception instead of a conversion error.
		throw noRow();
	}

	@Override
	public <T> T getObject(String arg0, Class<T> arg1) throws java.sql.SQLException {
		// Last of the column readers; like all the others it throws, so no column reader in this
		// class ever returns a value.
		throw noRow();
	}

}
