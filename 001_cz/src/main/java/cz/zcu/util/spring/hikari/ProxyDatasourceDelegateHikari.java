/*
 * Borrows a connection from the target data source, unwraps the Oracle driver connection beneath
 * it and opens a proxy session on it for the given user name and roles, so that database work runs
 * as that user. After the session is open, language, territory and sort order are set to Czech on
 * the session. The pooled connection and the unwrapped Oracle connection are then returned
 * together inside a ProxyOracleConnection. When opening the proxy session fails, the borrowed
 * connection is closed before a CannotGetJdbcConnectionException is thrown.
 */
package cz.zcu.util.spring.hikari;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.util.spring.ProxyDatasourceDelegate;
import cz.zcu.util.spring.ProxyOracleConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import oracle.jdbc.OracleConnection;

import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.Assert;

public class ProxyDatasourceDelegateHikari extends ProxyDatasourceDelegate {
	private static final Logger logger = Logger.getLogger(ProxyDatasourceDelegateHikari.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	protected Connection doGetConnection(String username, String[] roles) throws SQLException {
		Assert.state(this.getTargetDataSource() != null, "'targetDataSource' is required");

		// Checked before any connection is borrowed, so an invalid request never takes a
		// connection from the pool.
		if (HelperFunctionsNoJavax.isEmpty(username) || roles == null)
			throw new IllegalArgumentException("Could not get JDBC Connection - username or roles is null!");

		Connection connection = null;
		OracleConnection oracleConnection = null;

		try {
			connection = this.getTargetDataSource().getConnection();
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}

		if (connection == null) {
			logger.error("Chyba pri vytvareni spojeni. Vraceno null spojeni.");
			throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.", new SQLException("Chyba pri vytvareni spojeni. Vraceno null spojeni."));
		}

		try {
			// The proxy session is opened on the driver's own Oracle connection rather than on the
			// pool's wrapper, and both objects are kept for the returned wrapper.
			oracleConnection = connection.unwrap(OracleConnection.class);
		} catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not unwrap OracleConnection", e);
		}

		Properties props = new Properties();
		props.put("PROXY_USER_NAME", username);
		// The roles go in as the whole String array, not as a joined string.
		props.put("PROXY_ROLES", roles);

		try {
			oracleConnection.openProxySession(1, props);
		} catch (SQLException e) {
			// A message mentioning "proxy", or error code 17149, is treated as a proxy session
			// already open on this pooled connection: the code calls close(1), retries
			// openProxySession once, and if that fails closes the connection and throws with the
			// first exception as cause.
			if ((e.getMessage() != null && e.getMessage().contains("proxy")) || e.getErrorCode() == 17149) {
				logger.error("Snaha otevrit jiz existujici proxy spojeni.");

				try {
					oracleConnection.close(1);
					oracleConnection.openProxySession(1, props);
				} catch (SQLException e1) {
					JdbcUtils.closeConnection(connection);
					throw new CannotGetJdbcConnectionException("Chyba pri vytvareni proxy spojeni", e);
				}
			} else {
				// Any other failure closes the connection and rethrows; a message containing
				// ORA-01017 gets user-facing text naming the account instead of the generic one.
				JdbcUtils.closeConnection(connection);
				String text = "Could not get JDBC proxy Connection";
				if(e.getMessage() != null && e.getMessage().indexOf("ORA-01017") != -1 ){
					text = "Uzivatelske konto '" + username + "' pravdepodobne neni ve STAGu zavedeno, nelze se pripojit k databazi. Kontaktujte studijni referentku (v pripade studenta) ci administratory IS/STAG (v pripade ostatnich uzivatelu)!";
				}
				throw new CannotGetJdbcConnectionException(text, e);
			}
		}

		Statement st = null;

		// The three session settings run as one batch; any Throwable is only logged, so the
		// connection is still returned, possibly with its default language settings.
		try {
			st = connection.createStatement();
			st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
			st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
			st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");
			st.executeBatch();

		} catch (Throwable e) {
			logger.error("Pri nastavovani session promennych u proxy spojeni", e);
		} finally {
			JdbcUtils.closeStatement(st);
		}

		return new ProxyOracleConnection(connection, oracleConnection);
	}
}
