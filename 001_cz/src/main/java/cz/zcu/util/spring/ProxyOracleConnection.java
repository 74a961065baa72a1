package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;

import org.apache.log4j.Logger;

/**
 * Spojeni s otevrenou proxy session (viz {@link ProxyDatasourceDelegate}).
 *
 * Vsechna volani predava spojeni ziskanemu z ciloveho datasource (muze jit o spojeni z poolu); pri zavreni nejdrive
 * ukonci proxy session na podkladovem {@link OracleConnection} a teprve potom zavre (vrati do poolu) spojeni, takze
 * dalsi uzivatel spojeni z poolu uz nepracuje pod proxy uzivatelem.
 */
public class ProxyOracleConnection implements Connection {

	private static final Logger logger = Logger.getLogger(ProxyOracleConnection.class);

	/** spojeni z ciloveho datasource */
	private final Connection connection;

	/** podkladove Oracle spojeni, na kterem je otevrena proxy session */
	private final OracleConnection targetOracleConnection;

	public ProxyOracleConnection(Connection connection, OracleConnection targetOracleConnection) {
		this.connection = connection;
		this.targetOracleConnection = targetOracleConnection;
	}

	public OracleConnection getTargetOracleConnection() {
		return targetOracleConnection;
	}

	public Connection getTargetConnection() {
		return connection;
	}

	/**
	 * Ukonci proxy session a zavre spojeni. Spojeni se zavre i pri chybe ukonceni proxy session.
	 */
	@Override
	public void close() throws SQLException {
		try {
			if (targetOracleConnection != null && !targetOracleConnection.isClosed() && targetOracleConnection.isProxySession()) {
				targetOracleConnection.close(OracleConnection.PROXY_SESSION);
			}
		} catch (SQLException e) {
			logger.error("Chyba pri uzavirani proxy session", e);
		} finally {
			connection.close();
		}
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		if (targetOracleConnection != null && iface.isInstance(targetOracleConnection)) {
			return iface.cast(targetOracleConnection);
		}
		return connection.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this) || (targetOracleConnection != null && iface.isInstance(targetOracleConnection)) || connection.isWrapperFor(iface);
	}

	@Override
	public java.sql.Statement createStatement() throws java.sql.SQLException {
		return connection.createStatement();
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0) throws java.sql.SQLException {
		return connection.prepareStatement(arg0);
	}

	@Override
	public java.sql.CallableStatement prepareCall(String arg0) throws java.sql.SQLException {
		return connection.prepareCall(arg0);
	}

	@Override
	public String nativeSQL(String arg0) throws java.sql.SQLException {
		return connection.nativeSQL(arg0);
	}

	@Override
	public void setAutoCommit(boolean arg0) throws java.sql.SQLException {
		connection.setAutoCommit(arg0);
	}

	@Override
	public boolean getAutoCommit() throws java.sql.SQLException {
		return connection.getAutoCommit();
	}

	@Override
	public void commit() throws java.sql.SQLException {
		connection.commit();
	}

	@Override
	public void rollback() throws java.sql.SQLException {
		connection.rollback();
	}

	@Override
	public boolean isClosed() throws java.sql.SQLException {
		return connection.isClosed();
	}

	@Override
	public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
		return connection.getMetaData();
	}

	@Override
	public void setReadOnly(boolean arg0) throws java.sql.SQLException {
		connection.setReadOnly(arg0);
	}

	@Override
	public boolean isReadOnly() throws java.sql.SQLException {
		return connection.isReadOnly();
	}

	@Override
	public void setCatalog(String arg0) throws java.sql.SQLException {
		connection.setCatalog(arg0);
	}

	@Override
	public String getCatalog() throws java.sql.SQLException {
		return connection.getCatalog();
	}

	@Override
	public void setTransactionIsolation(int arg0) throws java.sql.SQLException {
		connection.setTransactionIsolation(arg0);
	}

	@Override
	public int getTransactionIsolation() throws java.sql.SQLException {
		return connection.getTransactionIsolation();
	}

	@Override
	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
		return connection.getWarnings();
	}

	@Override
	public void clearWarnings() throws java.sql.SQLException {
		connection.clearWarnings();
	}

	@Override
	public java.sql.Statement createStatement(int arg0, int arg1) throws java.sql.SQLException {
		return connection.createStatement(arg0, arg1);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws java.sql.SQLException {
		return connection.prepareStatement(arg0, arg1, arg2);
	}

	@Override
	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2) throws java.sql.SQLException {
		return connection.prepareCall(arg0, arg1, arg2);
	}

	@Override
	public java.util.Map<String, Class<?>> getTypeMap() throws java.sql.SQLException {
		return connection.getTypeMap();
	}

	@Override
	public void setTypeMap(java.util.Map<String, Class<?>> arg0) throws java.sql.SQLException {
		connection.setTypeMap(arg0);
	}

	@Override
	public void setHoldability(int arg0) throws java.sql.SQLException {
		connection.setHoldability(arg0);
	}

	@Override
	public int getHoldability() throws java.sql.SQLException {
		return connection.getHoldability();
	}

	@Override
	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
		return connection.setSavepoint();
	}

	@Override
	public java.sql.Savepoint setSavepoint(String arg0) throws java.sql.SQLException {
		return connection.setSavepoint(arg0);
	}

	@Override
	public void rollback(java.sql.Savepoint arg0) throws java.sql.SQLException {
		connection.rollback(arg0);
	}

	@Override
	public void releaseSavepoint(java.sql.Savepoint arg0) throws java.sql.SQLException {
		connection.releaseSavepoint(arg0);
	}

	@Override
	public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException {
		return connection.createStatement(arg0, arg1, arg2);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
		return connection.prepareStatement(arg0, arg1, arg2, arg3);
	}

	@Override
	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
		return connection.prepareCall(arg0, arg1, arg2, arg3);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws java.sql.SQLException {
		return connection.prepareStatement(arg0, arg1);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws java.sql.SQLException {
		return connection.prepareStatement(arg0, arg1);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws java.sql.SQLException {
		return connection.prepareStatement(arg0, arg1);
	}

	@Override
	public java.sql.Clob createClob() throws java.sql.SQLException {
		return connection.createClob();
	}

	@Override
	public java.sql.Blob createBlob() throws java.sql.SQLException {
		return connection.createBlob();
	}

	@Override
	public java.sql.NClob createNClob() throws java.sql.SQLException {
		return connection.createNClob();
	}

	@Override
	public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
		return connection.createSQLXML();
	}

	@Override
	public boolean isValid(int arg0) throws java.sql.SQLException {
		return connection.isValid(arg0);
	}

	@Override
	public void setClientInfo(String arg0, String arg1) throws java.sql.SQLClientInfoException {
		connection.setClientInfo(arg0, arg1);
	}

	@Override
	public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException {
		connection.setClientInfo(arg0);
	}

	@Override
	public String getClientInfo(String arg0) throws java.sql.SQLException {
		return connection.getClientInfo(arg0);
	}

	@Override
	public java.util.Properties getClientInfo() throws java.sql.SQLException {
		return connection.getClientInfo();
	}

	@Override
	public java.sql.Array createArrayOf(String arg0, Object[] arg1) throws java.sql.SQLException {
		return connection.createArrayOf(arg0, arg1);
	}

	@Override
	public java.sql.Struct createStruct(String arg0, Object[] arg1) throws java.sql.SQLException {
		return connection.createStruct(arg0, arg1);
	}

	@Override
	public void setSchema(String arg0) throws java.sql.SQLException {
		connection.setSchema(arg0);
	}

	@Override
	public String getSchema() throws java.sql.SQLException {
		return connection.getSchema();
	}

	@Override
	public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException {
		connection.abort(arg0);
	}

	@Override
	public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException {
		connection.setNetworkTimeout(arg0, arg1);
	}

	@Override
	public int getNetworkTimeout() throws java.sql.SQLException {
		return connection.getNetworkTimeout();
	}

}
