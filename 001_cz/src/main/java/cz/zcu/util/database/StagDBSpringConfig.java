/*
 * Owns one open connection to another database. The constructor builds and refreshes a
 * StagDBApplicationContext from the config and probes it with a query. The getters then fetch
 * named beans from that context: the JDBC templates, the proxy data source delegate and the
 * transaction manager. testProxyUser checks a proxy login by setting credentials for the current
 * thread around a probe query. closeApplicationContext releases the context.
 */
package cz.zcu.util.database;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import org.joda.time.DateTime;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;

public class StagDBSpringConfig {

	private static final Logger logger = Logger
			.getLogger(StagDBSpringConfig.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** kdy byl tento config naposledy pouzit */
	private DateTime lastUsed;

	private StagDBConfig stagDBConfig;
	private StagDBApplicationContext applicationContext;

	public StagDBSpringConfig(StagDBConfig stagDBConfig) {
		this.stagDBConfig = stagDBConfig;
		// Set at construction; only setLastUsed changes it afterwards.
		this.lastUsed = new DateTime();
		createApplicationContext();
	}

	public void testProxyUser(String proxyUserToTest, String[] proxyRolesToTest) {
		try {
			// An empty user or null roles leaves nothing to test, so the method returns without
			// touching the data source.
			if (HelperFunctions.isEmpty(proxyUserToTest)
					|| proxyRolesToTest == null) {
				return;
			}
			getProxyDatasourceDelegate().setCredentialsForCurrentThread(
					proxyUserToTest, proxyRolesToTest);
			// The finally block clears the credentials even when the probe fails, so the current
			// thread does not carry them into later queries.
			try {
				getPortalProxyNamedParameterJdbcTemplate()
						.queryForObject("SELECT 1 FROM dual",
								new MapSqlParameterSource(), Integer.class);
			} finally {
				getProxyDatasourceDelegate()
						.removeCredentialsFromCurrentThread();
			}
		} catch (Exception e) {
			// Any failure is wrapped in an unchecked exception that names the database.
			throw new RuntimeException("Nelze inicializovat pripojeni k jine databazi '" + stagDBConfig.getName() + "', problem pri portal_proxy pripojeni - neni spatne zadane username?", e);
		}
	}

	public void createApplicationContext() {
		applicationContext = new StagDBApplicationContext(stagDBConfig);
		// Refresh is needed because the context was built with refresh deferred; it creates the
		// beans, and their placeholders are resolved from the config.
		applicationContext.refresh();
		try {
			// The probe proves the stag_portal connection works. On failure the context is closed,
			// and any close error is ignored so that the original cause is the one reported.
			getStagPortalNamedParameterJdbcTemplate().queryForObject("select 1 from dual", new MapSqlParameterSource(), Integer.class);
		} catch (Exception e) {
			try {
				closeApplicationContext();
			} catch (Exception e1) {
			}
			throw new RuntimeException("Nelze inicializovat pripojeni k jine databazi '" + stagDBConfig.getName() + "', problem pri stag_portal pripojeni", e);
		}
	}

	public void closeApplicationContext() {
		if (applicationContext != null) {
			try {
				applicationContext.close();
			} catch (Exception e) {
				logger.error("Chyba pri zastavovani spring app contextu pro jinou databazi", e);
			}
		}
	}

	public NamedParameterJdbcTemplate getStagPortalNamedParameterJdbcTemplate() {
		// Looks up the bean by name and type, so a missing or differently typed bean makes getBean
		// throw.
		return applicationContext == null ? null : applicationContext
				.getBean("stagPortalNamedParameterJdbcDaoSupport",
						NamedParameterJdbcDaoSupport.class)
				.getNamedParameterJdbcTemplate();
	}

	public NamedParameterJdbcTemplate getPortalProxyNamedParameterJdbcTemplate() {
		return applicationContext == null ? null : applicationContext
				.getBean("portalProxyNamedParameterJdbcDaoSupport",
						NamedParameterJdbcDaoSupport.class)
				.getNamedParameterJdbcTemplate();
	}

	public ProxyDatasourceDelegate getProxyDatasourceDelegate() {
		return applicationContext == null ? null : applicationContext
				.getBean("proxyDatasourceDelegate",
						ProxyDatasourceDelegate.class);
	}

	public PlatformTransactionManager getProxyTransactionManager() {
		return applicationContext == null ? null : applicationContext
				.getBean("transactionManagerProxy",
						PlatformTransactionManager.class);
	}

	public DateTime getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(DateTime lastUsed) {
		this.lastUsed = lastUsed;
	}
	
	public StagDBConfig getStagDBConfig() {
		return stagDBConfig;
	}

}
