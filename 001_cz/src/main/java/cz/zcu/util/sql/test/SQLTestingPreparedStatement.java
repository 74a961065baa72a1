/*
 * Wraps a JDBC PreparedStatement so that calls on it run against a real database while the caller
 * gets no rows back from executeQuery(). The constructors hand the same target to
 * SQLTestingStatement, which keeps it as a plain Statement for the general and string-based
 * methods, and this class keeps it typed as PreparedStatement for the parameter and no-argument
 * execute methods. Every parameter setter first checks the inherited ignoreParameters flag and,
 * when it is set, returns without touching the target; otherwise it forwards unchanged.
 * executeQuery() runs the prepared SQL through execute() and turns driver failures into
 * SQLTesterException via the shared Spring translator, while the other methods forward directly.
 */
package cz.zcu.util.sql.test;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 
 * @TODO doplnut doctype oproti interface
 * @TODO implement Callable statement
 */

public class SQLTestingPreparedStatement extends SQLTestingStatement implements PreparedStatement {

    /**
     * Holds the same object as the superclass's private Statement field. It is kept here with the
     * PreparedStatement type because the superclass field is private and too narrow to reach
     * setXxx, clearParameters or the no-argument execute methods without casts.
     */
    private PreparedStatement targetStatement;
 
    /** @see SQLTestingStatement#SQLTestingStatement */
	public SQLTestingPreparedStatement(PreparedStatement targetStatement) {
        // Passing the target to super makes the inherited methods (close, warnings, fetch
        // settings, string execute variants) act on this same statement. ignoreParameters stays at
        // its default false, so every setter forwards.
        super(targetStatement);
        // Must be the same reference given to super; if the two fields held different statements,
        // parameters would be bound on one while close, warnings or executeBatch went to the
        // other.
        this.targetStatement = targetStatement;
    }

    /** @see SQLTestingStatement#SQLTestingStatement */
    public SQLTestingPreparedStatement(PreparedStatement targetStatement, boolean ignoreParameters) {
        // With ignoreParameters true, no value set through this wrapper reaches the target, so the
        // prepared SQL runs with whatever was bound on the target beforehand. With false,
        // behaviour matches the one-argument constructor.
        super(targetStatement, ignoreParameters);
        this.targetStatement = targetStatement;
    }

    /**
     * Unlike SQLTestingStatement.executeQuery(String), there is no SQL string here, so nothing
     * goes through SQLTestingConnection.upravSQL and the statement runs with the text it was
     * prepared with. execute() accepts statements whether or not they yield a result set, and any
     * rows the target produces are left unread on it.
     */
    public ResultSet executeQuery() throws SQLException {
    	try {
        	// Vyvolam provedeni dotazu bez parametru
        	// pokud SQL vzniklo z jdbcTemplate.update nebo jdbcTemplate.call, potom je ok a vratim prazdny resultset
        	// pokud SQL vzniklo z jdbcTemplate.query potom je shit a ten se zacne meit v Results
        	targetStatement.execute();
    	} catch (SQLException e) {
    		// The Spring translator maps the driver's SQLException by its error code. The task
    		// name "executeQuery" and the "?" in place of SQL only label the message, because this
    		// method holds no SQL string.
    		throw new SQLTesterException (SQL_ERROR_CODE_SQL_EXCEPTION_TRANSLATOR.
    				translate("executeQuery", "?" , e));
    	}
    	// A new SQLTestingEmptyResultSet is returned rather than the target's result set, so the
    	// target's rows are never exposed through this method.
    	return new SQLTestingEmptyResultSet();	
    }

    /**
     * Forwards without catching, so driver errors reach the caller as plain SQLException, unlike
     * executeQuery(). The returned count is the target's own affected-row count.
     */
    public int executeUpdate() throws SQLException {
    	return targetStatement.executeUpdate();
    }

    /**
     * When ignoreParameters is set, the call returns before the target is touched, so no null is
     * bound and the index is never checked against the statement's placeholders. An out-of-range
     * index such as 0 can only fail when parameters are forwarded.
     */
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNull(parameterIndex, sqlType);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBoolean(parameterIndex, x);
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setByte(parameterIndex, x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setShort(parameterIndex, x);
    }

    /**
     * A call such as setInt(1, 42) forwards the primitive as-is. With the flag set, the 42 is
     * dropped and the first placeholder keeps whatever the target already held.
     */
    public void setInt(int parameterIndex, int x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setInt(parameterIndex, x);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setLong(parameterIndex, x);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setFloat(parameterIndex, x);
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setDouble(parameterIndex, x);
    }

    /**
     * Object values, including null, are passed straight to the target; how a null BigDecimal is
     * treated is left to the driver.
     */
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBigDecimal(parameterIndex, x);
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setString(parameterIndex, x);
    }

    /**
     * The array reference is handed on as given; this wrapper keeps no copy and no record of bound
     * values.
     */
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBytes(parameterIndex, x);
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setDate(parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setTime(parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setTimestamp(parameterIndex, x);
    }

    /**
     * Each int-length stream overload here and its long-length counterpart further down forward to
     * the matching target overload, so the length type the caller chose is preserved. When
     * parameters are ignored, the stream is never handed on, so it stays unread and is still the
     * caller's to close.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setAsciiStream(parameterIndex, x, length);
    }

    /**
     * Forwarded like the other setters even though JDBC deprecates this method; support depends on
     * the target driver.
     */
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setUnicodeStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBinaryStream(parameterIndex, x, length);
    }

    /**
     * Not guarded by ignoreParameters, so clearing always reaches the target. In ignore mode this
     * is the only method here that changes the target's bound values.
     */
    public void clearParameters() throws SQLException {
        targetStatement.clearParameters();
    }

    /**
     * The three setObject overloads keep their argument lists intact, and targetSqlType goes to
     * the target with no conversion here.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setObject(parameterIndex, x, targetSqlType);
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setObject(parameterIndex, x);
    }

    /**
     * Runs the prepared SQL with no rewriting and no exception translation. The boolean is the
     * target's own, true when its first result is a result set.
     */
    public boolean execute() throws SQLException {
        return targetStatement.execute();
    }

    /**
     * Adds the target's current bound values to its batch; in ignore mode that is whatever was
     * bound on the target before. The batch runs through the inherited executeBatch, which acts on
     * the same object.
     */
    public void addBatch() throws SQLException {
        targetStatement.addBatch();
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setCharacterStream(parameterIndex, reader, length);
    }

    public void setRef(int parameterIndex, Ref x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setRef(parameterIndex, x);
    }

    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBlob(parameterIndex, x);
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setClob(parameterIndex, x);
    }

    public void setArray(int parameterIndex, Array x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setArray(parameterIndex, x);
    }

    /**
     * Reflects the target's statement, not the SQLTestingEmptyResultSet returned by
     * executeQuery().
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return targetStatement.getMetaData();
    }

    /**
     * The Calendar overloads forward the calendar unchanged, leaving any time-zone handling to the
     * target.
     */
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setDate(parameterIndex, x, cal);
    }

    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setTime(parameterIndex, x, cal);
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setTimestamp(parameterIndex, x, cal);
    }

    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNull(parameterIndex, sqlType, typeName);
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setURL(parameterIndex, x);
    }

    /**
     * Read from the target and unaffected by ignoreParameters, which only skips binding.
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        return targetStatement.getParameterMetaData();
    }

    /**
     * The setters from here on (RowId, national strings, NClob, SQLXML, lengthless streams) follow
     * the same guard-then-forward pattern.
     */
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setRowId(parameterIndex, x);
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNString(parameterIndex, value);
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNCharacterStream(parameterIndex, value, length);
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNClob(parameterIndex, value);
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setClob(parameterIndex, reader, length);
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBlob(parameterIndex, inputStream, length);
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNClob(parameterIndex, reader, length);
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setSQLXML(parameterIndex, xmlObject);
    }

    /**
     * With the flag clear, a call such as setObject(2, value, Types.DECIMAL, 2) reaches the target
     * exactly. With it set, none of the four arguments is inspected.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setAsciiStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBinaryStream(parameterIndex, x, length);
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setCharacterStream(parameterIndex, reader, length);
    }

    /**
     * The lengthless stream overloads leave it to the target how much to read. In ignore mode
     * nothing reads the stream at all.
     */
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setAsciiStream(parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBinaryStream(parameterIndex, x);
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setCharacterStream(parameterIndex, reader);
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNCharacterStream(parameterIndex, value);
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setClob(parameterIndex, reader);
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setBlob(parameterIndex, inputStream);
    }

    /**
     * Any setter added to this class needs the same ignoreParameters guard; without it, ignore
     * mode would bind that one parameter type while skipping the rest.
     */
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        if (this.ignoreParameters) {
            // Nekaslu na nastaveni nic
            return;
        };
        targetStatement.setNClob(parameterIndex, reader);
    }

}
