/*
 * Passes every java.sql.Connection call straight to one target connection fixed at construction,
 * returning its results and letting its exceptions propagate unchanged. Subclasses such as
 * SQLTestingConnection override only the calls whose behaviour they change, for example closing or
 * creating statements, and reach the real connection through the protected target field. The
 * wrapper keeps no state of its own: auto-commit, transactions, savepoints, warnings and client
 * info all live in the target. Only unwrap and isWrapperFor look at the wrapper itself before
 * asking the target.
 */
package cz.zcu.util.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Spojeni, ktere vsechna volani predava cilovemu spojeni. Potomci prepisuji jen volani, ktera
 * meni (napr. zavreni spojeni nebo vytvareni statementu).
 */
public class DelegatingConnection implements Connection {

	/** Cilove (skutecne) spojeni */
	protected final Connection target;

	/**
	 * The target is stored as given with no null check; with null, every forwarded call ends in a
	 * NullPointerException.
	 */
	public DelegatingConnection(Connection target) {
		this.target = target;
	}

	/**
	 * @return cilove spojeni, kteremu se volani predavaji
	 */
	public Connection getTargetConnection() {
		// Returns the same object the constructor received, so a caller can bypass a subclass's
		// overrides and act on the real connection directly.
		return target;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// The wrapper is checked before the target, so unwrap(Connection.class) or
		// unwrap(DelegatingConnection.class) yields this wrapper rather than the driver
		// connection; only types this object is not an instance of are resolved by the target.
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		return target.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Checks in the same order as unwrap, so for any type this wrapper itself implements the
		// two methods agree without consulting the target.
		return iface.isInstance(this) || target.isWrapperFor(iface);
	}

	@Override
	public void close() throws SQLException {
		// Closes the target immediately; a subclass that must act before closing, such as rolling
		// back, overrides this and calls target.close() itself.
		target.close();
	}

	@Override
	public java.sql.Statement createStatement() throws java.sql.SQLException {
		// Statements come from the target and are not wrapped, so calls made on them go straight
		// to the driver and bypass this class; subclasses wrap them when they need to intercept
		// execution.
		return target.createStatement();
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0) throws java.sql.SQLException {
		return target.prepareStatement(arg0);
	}

	@Override
	public java.sql.CallableStatement prepareCall(String arg0) throws java.sql.SQLException {
		return target.prepareCall(arg0);
	}

	@Override
	public String nativeSQL(String arg0) throws java.sql.SQLException {
		return target.nativeSQL(arg0);
	}

	@Override
	public void setAutoCommit(boolean arg0) throws java.sql.SQLException {
		// Transaction settings are forwarded, so commit and rollback below act on whatever mode
		// the target currently holds.
		target.setAutoCommit(arg0);
	}

	@Override
	public boolean getAutoCommit() throws java.sql.SQLException {
		return target.getAutoCommit();
	}

	@Override
	public void commit() throws java.sql.SQLException {
		target.commit();
	}

	@Override
	public void rollback() throws java.sql.SQLException {
		target.rollback();
	}

	@Override
	public boolean isClosed() throws java.sql.SQLException {
		return target.isClosed();
	}

	@Override
	public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
		return target.getMetaData();
	}

	@Override
	public void setReadOnly(boolean arg0) throws java.sql.SQLException {
		target.setReadOnly(arg0);
	}

	@Override
	public boolean isReadOnly() throws java.sql.SQLException {
		return target.isReadOnly();
	}

	@Override
	public void setCatalog(String arg0) throws java.sql.SQLException {
		target.setCatalog(arg0);
	}

	@Override
	public String getCatalog() throws java.sql.SQLException {
		return target.getCatalog();
	}

	@Override
	public void setTransactionIsolation(int arg0) throws java.sql.SQLException {
		target.setTransactionIsolation(arg0);
	}

	@Override
	public int getTransactionIsolation() throws java.sql.SQLException {
		return target.getTransactionIsolation();
	}

	@Override
	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
		return target.getWarnings();
	}

	@Override
	public void clearWarnings() throws java.sql.SQLException {
		target.clearWarnings();
	}

	/**
	 * Each overload forwards its arguments unchanged and in the same order, so the result set
	 * type, concurrency and holdability constants keep their JDBC meaning.
	 */
	@Override
	public java.sql.Statement createStatement(int arg0, int arg1) throws java.sql.SQLException {
		return target.createStatement(arg0, arg1);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws java.sql.SQLException {
		return target.prepareStatement(arg0, arg1, arg2);
	}

	@Override
	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2) throws java.sql.SQLException {
		return target.prepareCall(arg0, arg1, arg2);
	}

	@Override
	public java.util.Map<String, Class<?>> getTypeMap() throws java.sql.SQLException {
		return target.getTypeMap();
	}

	@Override
	public void setTypeMap(java.util.Map<String, Class<?>> arg0) throws java.sql.SQLException {
		target.setTypeMap(arg0);
	}

	@Override
	public void setHoldability(int arg0) throws java.sql.SQLException {
		target.setHoldability(arg0);
	}

	@Override
	public int getHoldability() throws java.sql.SQLException {
		return target.getHoldability();
	}

	@Override
	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
		// Savepoints are the target's own objects; rollback(Savepoint) and releaseSavepoint hand
		// the same object back to the target that created it.
		return target.setSavepoint();
	}

	@Override
	public java.sql.Savepoint setSavepoint(String arg0) throws java.sql.SQLException {
		return target.setSavepoint(arg0);
	}

	@Override
	public void rollback(java.sql.Savepoint arg0) throws java.sql.SQLException {
		target.rollback(arg0);
	}

	@Override
	public void releaseSavepoint(java.sql.Savepoint arg0) throws java.sql.SQLException {
		target.releaseSavepoint(arg0);
	}

	@Override
	public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException {
		return target.createStatement(arg0, arg1, arg2);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
		return target.prepareStatement(arg0, arg1, arg2, arg3);
	}

	@Override
	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
		return target.prepareCall(arg0, arg1, arg2, arg3);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws java.sql.SQLException {
		return target.prepareStatement(arg0, arg1);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws java.sql.SQLException {
		return target.prepareStatement(arg0, arg1);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws java.sql.SQLException {
		return target.prepareStatement(arg0, arg1);
	}

	@Override
	public java.sql.Clob createClob() throws java.sql.SQLException {
		return target.createClob();
	}

	@Override
	public java.sql.Blob createBlob() throws java.sql.SQLException {
		return target.createBlob();
	}

	@Override
	public java.sql.NClob createNClob() throws java.sql.SQLException {
		return target.createNClob();
	}

	@Override
	public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
		return target.createSQLXML();
	}

	/**
	 * The timeout is in seconds and is passed through; under JDBC a value of 0 means no time limit
	 * and a negative value makes the driver throw.
	 */
	@Override
	public boolean isValid(int arg0) throws java.sql.SQLException {
		return target.isValid(arg0);
	}

	@Override
	public void setClientInfo(String arg0, String arg1) throws java.sql.SQLClientInfoException {
		// Declares only SQLClientInfoException, as the Connection interface does for these
		// setters, so a failure from the target arrives with its per-property detail intact.
		target.setClientInfo(arg0, arg1);
	}

	@Override
	public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException {
		target.setClientInfo(arg0);
	}

	@Override
	public String getClientInfo(String arg0) throws java.sql.SQLException {
		return target.getClientInfo(arg0);
	}

	@Override
	public java.util.Properties getClientInfo() throws java.sql.SQLException {
		return target.getClientInfo();
	}

	@Override
	public java.sql.Array createArrayOf(String arg0, Object[] arg1) throws java.sql.SQLException {
		return target.createArrayOf(arg0, arg1);
	}

	@Override
	public java.sql.Struct createStruct(String arg0, Object[] arg1) throws java.sql.SQLException {
		return target.createStruct(arg0, arg1);
	}

	@Override
	public void setSchema(String arg0) throws java.sql.SQLException {
		target.setSchema(arg0);
	}

	@Override
	public String getSchema() throws java.sql.SQLException {
		return target.getSchema();
	}

	@Override
	public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException {
		target.abort(arg0);
	}

	@Override
	public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException {
		// Forwards both the executor and the timeout in milliseconds; whether the setting is
		// supported is decided by the target.
		target.setNetworkTimeout(arg0, arg1);
	}

	@Override
	public int getNetworkTimeout() throws java.sql.SQLException {
		return target.getNetworkTimeout();
	}

}
