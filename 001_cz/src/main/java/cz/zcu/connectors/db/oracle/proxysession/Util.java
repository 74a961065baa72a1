package cz.zcu.connectors.db.oracle.proxysession;

import cz.zcu.util.spring.OracleConnectionUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.OracleConnection;

/**
 * Otevreni a uzavreni Oracle proxy session na JDBC spojeni (i obalenem spojeni z poolu).
 */
public class Util {

	private Util() {
	}

	/**
	 * Otevre na spojeni proxy session pro daneho uzivatele s danymi rolemi. Je-li na spojeni proxy session uz otevrena,
	 * nejdrive ji uzavre.
	 *
	 * @param connection spojeni (OracleConnection nebo spojeni, ktere ho obaluje)
	 * @param login proxy uzivatel
	 * @param roles role proxy session (prazdne pole = bez roli)
	 * @throws SQLException chyba databaze, nebo spojeni neni Oracle spojeni
	 */
	public static void openProxySession(Connection connection, String login, String[] roles) throws SQLException {
		if (login == null || roles == null) {
			throw new IllegalArgumentException("Nelze otevrit proxy session - login nebo role jsou null!");
		}
		OracleConnection oracleConnection = getOracleConnection(connection);
		if (oracleConnection.isProxySession()) {
			oracleConnection.close(OracleConnection.PROXY_SESSION);
		}
		Properties props = new Properties();
		props.put(OracleConnection.PROXY_USER_NAME, login);
		props.put(OracleConnection.PROXY_ROLES, roles);
		oracleConnection.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
	}

	/**
	 * Uzavre proxy session na spojeni, je-li otevrena. Samotne spojeni zustava otevrene.
	 *
	 * @param connection spojeni (OracleConnection nebo spojeni, ktere ho obaluje)
	 * @throws SQLException chyba databaze, nebo spojeni neni Oracle spojeni
	 */
	public static void closeProxySession(Connection connection) throws SQLException {
		OracleConnection oracleConnection = getOracleConnection(connection);
		if (oracleConnection.isProxySession()) {
			oracleConnection.close(OracleConnection.PROXY_SESSION);
		}
	}

	private static OracleConnection getOracleConnection(Connection connection) throws SQLException {
		OracleConnection oracleConnection = OracleConnectionUtils.findOracleConnection(connection);
		if (oracleConnection == null) {
			throw new SQLException("Spojeni neni Oracle spojeni, nelze pouzit proxy session: " + (connection == null ? "null" : connection.getClass().getName()));
		}
		return oracleConnection;
	}
}
