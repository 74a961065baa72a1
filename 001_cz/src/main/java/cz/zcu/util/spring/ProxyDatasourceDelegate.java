package cz.zcu.util.spring;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.users.StagUserRole;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;

import oracle.jdbc.OracleConnection;

import org.springframework.core.NamedThreadLocal;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.Assert;

/**
 * Datasource delegate, ktery vraci otevrena proxy spojeni postavena na uzivatelske jmeno a
 * roli pro nadchazejici transakci dle prihlaseneho uzivatele pristupujiciho k portletu.
 * 
 *
 */
public class ProxyDatasourceDelegate extends DelegatingDataSource {

	private static final Logger logger = Logger.getLogger(ProxyDatasourceDelegate.class);
	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /**
     * Each thread sees only its own value. A value stays on that thread until
     * removeCredentialsFromCurrentThread is called, so every set must be paired with a remove in a
     * finally block, as ProxyStoredProcedure does.
     */
    private final ThreadLocal<ProxyJdbcUserCredentials> threadBoundCredentials = 
    		new NamedThreadLocal<ProxyJdbcUserCredentials>("Current JDBC proxy user credentials");

    
	/**
	 * Veze uzivatelske jmeno a role k aktualne zpracovavanemu vlaknu. Pripravuje je tak pro pozdejsi
	 * nastaveni proxy spojeni v pripade potreby.
	 * 
	 * @param username uzivatelské jméno
	 * @param roles pole pravomoci
	 */
    public void setCredentialsForCurrentThread(String username, String[] roles) {
		this.threadBoundCredentials.set(new ProxyJdbcUserCredentials(username, roles));
	}

    /**
     * Uvolni pravomoci z aktualniho vlakna
     */
    public void removeCredentialsFromCurrentThread() {
    	this.threadBoundCredentials.remove();
    }
	
	
	/**
	 * Primarni metoda pro ziskani proxy spojeni. Jsou-li uzivatelske jmeno a role navazany na vlakno
	 * metodou {@link #setCredentialsForCurrentThread(String, String[])}, pouziji se ty. Jinak se
	 * pouzije uzivatel a jeho aktualni role z {@link StagUserManagerInterface}.
	 * 
	 * @return spojeni.
	 * @throws SQLException pri problemu
	 */
	@Override
	public Connection getConnection() throws SQLException {
		//od uzivatele navazaneho na vlakno
		ProxyJdbcUserCredentials threadCredentials = this.threadBoundCredentials.get();
		// Thread-bound credentials take precedence over the logged-in user, so inside
		// ProxyStoredProcedure.execute the given login is used.
		if (threadCredentials != null) {
			return doGetConnection(threadCredentials.username, threadCredentials.roles);
		}
		//od prihlaseneho uzivatele
		StagUserRole stagUserRole = getStagUserRole();
		if (stagUserRole != null) {
			// zkratkaNaNazevRole returns null for an unknown role code. doGetConnection then
			// throws IllegalArgumentException instead of opening a session without roles.
			return doGetConnection(stagUserRole.getStagUserName(), ProxyConstants.zkratkaNaNazevRole(stagUserRole.getIdRole()));
		}
		// getStagUserRole throws rather than returning null, so this line is reached only when an
		// override returns null.
		throw new IllegalArgumentException("Interni chyba aplikace - v datove vrstve nelze zjistit STAG uzivatelske jmeno uzivatele pro pouziti volani PROXY!");
	}
	
	
    public Connection getProxyConnection(String username, String[] roles) throws SQLException {
		return doGetConnection(username, roles);
	}
	
    /**
     * Nepodporovana operace.
     */
	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		throw new UnsupportedOperationException("Operace 'getConnection(String username, String password)' " +
				"neni nad tridou ProxyDatasourceDelegate podporovana");
	}
	

	/**
	 * Implementace proxy spojeni v ovladaci ORACLE,
	 * musi se jednat o OracleConnection
	 * 
	 * @param username uzivatelské jméno proxy uzivatele
	 * @param roles pole roli
	 * @return spojeni
	 * @throws SQLException pri problemu
	 */
	protected Connection doGetConnection(String username, String[] roles) throws SQLException {
		Assert.state(getTargetDataSource() != null, "'targetDataSource' is required");
		if (HelperFunctionsNoJavax.isEmpty(username) || roles == null) {
			throw new IllegalArgumentException("Could not get JDBC Connection - username or roles is null!");
		}
		
		Connection connection = null;
		OracleConnection oracleConnection = null;
		
		try {
			connection = getTargetDataSource().getConnection();
		}
		catch (SQLException e) {
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection", e);
		}
		
		if (connection != null) {
			// The target data source must return an OracleConnection itself; any other connection
			// type ends in a ClassCastException here.
			oracleConnection = (OracleConnection) connection;
		}
		else {
			logger.error("Chyba pri vytvareni spojeni. Vraceno null spojeni.");
			throw new CannotGetJdbcConnectionException("Chyba pri vytvareni spojeni. Vraceno null spojeni.", new SQLException("Chyba pri vytvareni spojeni. Vraceno null spojeni."));
		}
		
		Properties props = new Properties();
	    props.put(OracleConnection.PROXY_USER_NAME, username);
	    props.put(OracleConnection.PROXY_ROLES, roles);
	    
	    try {
			oracleConnection.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
		} 
	    //proxy session muze byt na spojeni jiz otevrena
	    catch (SQLException e1) {
	    	// An open failure counts as "session already open" when the message contains lowercase
	    	// "proxy" or the error code is 17149. Any other failure falls to the else branch.
	    	if ((e1.getMessage() != null && e1.getMessage().indexOf("proxy") != -1) || (e1.getErrorCode() == 17149)) {
		    	logger.error("Snaha otevrit jiz existujici proxy spojeni.");
		    	try {
					//uzavreni stavajici proxy session a jeji nove otevreni
		    		oracleConnection.close(1);
				    // The properties are rebuilt from the same username and roles, so the retry
				    // requests an identical session.
				    props = new Properties();
				    props.put(OracleConnection.PROXY_USER_NAME, username);
				    props.put(OracleConnection.PROXY_ROLES, roles);
					oracleConnection.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, props);
				}
				catch (SQLException e2) {
					// The connection is closed before throwing, and the first exception, not e2,
					// becomes the cause.
					JdbcUtils.closeConnection(connection);
					throw new CannotGetJdbcConnectionException("Chyba pri vytvareni proxy spojeni", e1);
				}
	    	}
	    	else {
				// The connection is closed before throwing so that it is not left checked out.
				JdbcUtils.closeConnection(connection);
				//ORA-01017 - nespravne jmeno nebo heslo, uzivatel neni v databazi zaveden
				String text = "Could not get  JDBC proxy Connection";
				// Only for ORA-01017 is the generic text replaced with a message naming the
				// username.
				if ((e1.getMessage() != null) && (e1.getMessage().indexOf("ORA-01017") != -1)) {
					text = "Uzivatelske konto '" + username + "' pravdepodobne neni ve STAGu zavedeno, nelze se " +
							"pripojit k databazi. Kontaktujte studijni referentku (v pripade studenta) ci " +
							"administratory IS/STAG (v pripade ostatnich uzivatelu)!";				
				}
				throw new CannotGetJdbcConnectionException(text, e1);
	    	}
		}
	    
	    if (connection != null) {
	    	Statement st = null;
			try {
				st = connection.createStatement();
				// Runs after the proxy session is open. A failure is only logged, and the
				// connection is still returned with its previous language settings.
				st.addBatch("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'");
				st.addBatch("ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'");
				st.addBatch("ALTER SESSION SET NLS_SORT = 'XCZECH'");
				st.executeBatch();
			}
			catch(SQLException e) {
				logger.error(e);
			}
			finally {
				JdbcUtils.closeStatement(st);
			}
	    }
		return new ProxyOracleConnection(connection, oracleConnection);
	}


	/**
	 * Never returns null. Throws IllegalArgumentException when there is no manager, no
	 * thread-local user, or an empty username or role code.
	 */
	protected StagUserRole getStagUserRole() {
		StagUserRole stagUserRole = null;
		StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		if (stagUserManager != null) {
			stagUserRole = stagUserManager.getFromThreadLocal();
		}
		
		if (stagUserRole == null)
			throw new IllegalArgumentException("Interni chyba aplikace - v datove vrstve nelze zjistit informace o prihlasenem uzivateli a jeho aktualni roli!");
		if (HelperFunctionsNoJavax.isEmpty(stagUserRole.getStagUserName()))
			throw new IllegalArgumentException("Interni chyba aplikace - v datove vrstve nelze zjistit STAG uzivatelske jmeno uzivatele!");
		if (HelperFunctionsNoJavax.isEmpty(stagUserRole.getIdRole()))
			throw new IllegalArgumentException("Interni chyba aplikace - v datove vrstve nelze zjistit STAG roli uzivatele!");
		
		return stagUserRole;
	}
	

	/**
	 * Data holding structure for holding JDBC proxy user credentials.
	 */
	protected static class ProxyJdbcUserCredentials {
		
		public final String username;
		public final String[] roles;

		/**
		 * The roles array is stored as passed, not copied, so later changes by the caller show
		 * through.
		 */
		private ProxyJdbcUserCredentials(String username, String[] roles) {
			this.username = username;
			this.roles = roles;
		}
		
		@Override
		public String toString() {
			return "ProxyJdbcUserCredentials{" + 
					"username='" + username + '\'' + 
					", roles=" + Arrays.toString(roles) +
					'}';
		}
	}

}
