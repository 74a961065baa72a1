package cz.zcu.util.spring;

import cz.zcu.util.sql.DelegatingConnection;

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
public class ProxyOracleConnection extends DelegatingConnection {

	private static final Logger logger = Logger.getLogger(ProxyOracleConnection.class);

	/** podkladove Oracle spojeni, na kterem je otevrena proxy session */
	private final OracleConnection targetOracleConnection;

	public ProxyOracleConnection(Connection connection, OracleConnection targetOracleConnection) {
		super(connection);
		this.targetOracleConnection = targetOracleConnection;
	}

	public OracleConnection getTargetOracleConnection() {
		return targetOracleConnection;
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
			target.close();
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
		return target.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this) || (targetOracleConnection != null && iface.isInstance(targetOracleConnection)) || target.isWrapperFor(iface);
	}
}
