/*
 * Keeps a Spring web application usable after a failed or degraded start. A servlet-context
 * listener calls initAndStartForServletContext, which caches the servlet and application contexts
 * and starts a daemon thread that probes each tagged DataSource with "select 1 from dual" about
 * once a minute. Probe results go into the shared brokenDatasources map and, on each change of
 * state, to every FaultTolerantEventListener bean. Static helpers read the cached servlet
 * context's flag attributes to decide whether a request may proceed or gets an error page, and
 * they classify exceptions by walking their cause chains. stop() must run at shutdown to end the
 * thread and drop the cached contexts.
 */
package cz.zcu.util.spring.context;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.ZcuPropertyPlaceholderConfigurer;
import cz.zcu.wrappers.PagesUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;

import org.springframework.beans.BeanMetadataAttribute;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.NonTransientDataAccessResourceException;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Trida pro rizeni FaultTolerant sluzeb pri startupu aplikace resp. zastaveni aplikace (na urovni ServletContextu)
 */
public class FaultTolerantManagement {
	protected static final Logger logger = Logger.getLogger(FaultTolerantManagement.class);
	protected static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Atribut servletContextu s flagem chyby pri startupu; pokud neni nastaven, je vse v poradku */
	protected static final String FLAG_CONTEXT_KEY = "ZCU_FTFLAG";
	/**
	 * Servlet-context attribute under which the listener stores the exception that broke startup;
	 * getContextStartupExceptionServlet reads it back.
	 */
	protected static final String FLAG_INIT_CONTEXT_EXCEPTION_KEY = "ZCU_FTFLAG_EXC";
	/** Atribut servletContextu nastaveny po dokonceni inicializace kontextu */
	protected static final String FLAG_CONTEXT_INITIALIZED = "ZCU_FTFLAGINIT";

	/**
	 * Logged together with the startup exception when the Spring context fails to start.
	 */
	protected static final String VYJIMKA_TEXT = "Vyjimka pri inicializaci aplikace Springem! Aplikace nabehne, ale nemusi byt k dispozici vsechny beany atd! Veskere portlety/servlety vsak budou pouze ukazovat chybovou hlasku!";

	/**
	 * Both fragments must appear in the same exception message for it to count as an invalid or
	 * stale pooled connection; the English text below is matched on its own.
	 */
	protected static final String ORA_POOL_NEPLATNE_PRIPOJENI1 = "nalezeno";
	protected static final String ORA_POOL_NEPLATNE_PRIPOJENI2 = "zastaral";

	protected static final String ORA_POOL_NEPLATNE_PRIPOJENI_EN = "Invalid or Stale Connection";

	/**
	 * Tim bude oznacena kazda DataSource, ktera se ma kontrolovat na pristupnost. 
	 * Pouziva se jako BeanMetadataAttribute: <bean id="mojeDS" class="bla.OracleDS"><meta key="TestThisDS" value="true" /></bean> 
	 */
	public static final String DATASOURCE_FOR_TEST_QUALIFIER = "TestThisDS";

	/** flag fatalni chyby databaze */
	protected static final String DB_FLAG_FATAL = "DBFATAL";
	/** flag do fatal flagu kontextu se nastavi pri jakekoliv chybe vzniku spring kontextu */
	protected static final String APP_FLAG_FATAL = "APPFATAL";
	/** flag "fatal v konfiguraci databaze" se nastavi pokud je fatalni chyba v DS connection */
	public static final String DB_FLAG_FATAL_CONFIG = "DBFATALCONFIG";
	/** flag obecny pro vsechny databazove chyby */
	public static final String DB_FLAG_RECOVERABLE = "DB";

	/** Milisekundy intervalu kontroly databaze */
	private static final long DB_TEST_INTERVAL = 1*60*1000L;
	/** fixni cas mezi testy dvou DS, vzdy plus nahodne az 50% tohoto parametru. 
	 * Takze s hodnotou 200 je pauza mezi DS v intervalu 200 - 300 milisekund 
	 * */
	private static final long DB_TEST_SLEEP_BETWEEN_DS = 200L;

	/**
	 * Set by initAndStartForServletContext and cleared by stop(). These static fields are shared
	 * by every instance and read by the checker thread and all static helpers, so they hold the
	 * state of the last servlet context started.
	 */
	private static ApplicationContext cachedAppContext = null;
	private static ServletContext cachedServletContext = null; 
	/**
	 * Read and cleared by stopDatabaseCheckThread.
	 */
	private static DatabaseCheckerThread databaseCheckerThread = null;

	/** List nedostupnych DS a stav identifikovany dalsimi klici */
	private static final Map<String, String> brokenDatasources = Collections.synchronizedMap(new HashMap<String, String>(8));


	/** Klice zprav v resourcich */
	protected static String COMMON_APLIKACE_NENABEHLA = "common.Aplikace.Nenabehla";
	
	/**
	 * Message key that getErrorMessage chooses for the recoverable DB flag.
	 */
	protected static String COMMON_APLIKACE_NENABEHLA_DATABAZE = "common.Aplikace.Nenabehla.Databaze";
	
	
	/** klic zpravy v resourcich pro chybu v konfiguraci databaze */
	protected static String COMMON_APLIKACE_NENABEHLA_DB_CONFIG = "common.Aplikace.Nenabehla.DB.Config";




	/**
	 * Must be called after the Spring root context exists, because it is read from the servlet
	 * context's attributes. The thread started below reads cachedAppContext on each pass, so the
	 * caching has to happen first. The log context is cleared in every case.
	 */
	public void initAndStartForServletContext(ServletContext servletContext) {
		try { 
			cachedServletContext = servletContext;
			WebApplicationContext appContext = WebApplicationContextUtils.getWebApplicationContext(servletContext);
			cachedAppContext = appContext;


			initializeAndStartDatabaseChecks(cachedServletContext, appContext); // init kontrolniho threadu po spusteni kontextu
		} finally {
			LogFactory.getInstance().clearLogContextInstance();
		}
	}


	/**
	 * Stops the checker thread before the cached contexts are nulled; any failure is printed and
	 * swallowed so shutdown continues.
	 */
	public void stop() {

		try {
			stopDatabaseCheckThread();
			cachedAppContext = null;
			cachedServletContext = null;
		} catch (Exception err) {
			err.printStackTrace();
		} finally {
			LogFactory.getInstance().clearLogContextInstance();
		}
	}

	/**
	 * The servlet-context name becomes the thread-name suffix. Errors here are only printed, so
	 * the application still starts, just without database checks.
	 */
	private void initializeAndStartDatabaseChecks(ServletContext servletContext, WebApplicationContext appContext) {
		try {
			String contextName = ZcuPropertyPlaceholderConfigurer.getServletContextNameFromAppContext(appContext);
			databaseCheckerThread = new DatabaseCheckerThread(contextName);
			databaseCheckerThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field is cleared before stopping, so a repeated call finds null and does nothing.
	 * Setting zastavuji ends the loop, interrupt wakes the thread from its sleep of up to 66
	 * seconds, and join waits at most 5 seconds; a thread still alive after that is only reported.
	 */
	private void stopDatabaseCheckThread() {
		try {
			DatabaseCheckerThread checkerThread = databaseCheckerThread;
			databaseCheckerThread = null;
			if (checkerThread != null) {
				logger.info("Zastavuji vlakno " + checkerThread.getName());
				checkerThread.zastavuji = true;
				checkerThread.interrupt(); // preruseni i behem spanku
				checkerThread.join(5000L);
				if (checkerThread.isAlive()) {
					System.err.println("DatabaseCheckerThread is alive after 5000 ms of waiting!");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Walks at most 20 links of the cause chain, which also bounds the walk on a cyclic chain.
	 * Returns true as soon as it finds any Spring DataAccessException or SQLException.
	 */
	public static boolean containsAnyDatabaseException(Throwable e) {
		int i = 0;
		while ((i < 20) && (e != null)) {
			i++;
			if (e instanceof org.springframework.dao.DataAccessException || e instanceof SQLException) {
				return true;
			}
			e = e.getCause();
		}
		return false;
	}

	/**
	 * Zjisti, zda jde o chybu spojeni s databazi (databaze je nedostupna nebo spojeni z poolu je neplatne), kterou
	 * vyresi az obnoveni spojeni. Spatne jmeno/heslo (ORA-01017, ORA-28000) sem nepatri. Prochazi nejvyse 20 urovni
	 * pricin.
	 */
	public static boolean isThisDatabaseFatalException(Throwable originalE) {
		// A match does not return at once: scanning continues so that an SQLException with error
		// code 1017 or 28000 deeper in the chain still forces false. Example: a
		// CannotGetJdbcConnectionException caused by an SQLException with code 1017 sets result
		// true at level 1, then returns false at level 2.
		int i = 0;
		Throwable e = originalE;
		boolean result = false;
		while ((i < 20) && (e != null)) {
			i++;
			if ((e instanceof java.sql.SQLException) && ((((java.sql.SQLException)e).getErrorCode() == 1017) || (((java.sql.SQLException)e).getErrorCode() == 28000))) {
				return false;
			}
			if (e instanceof org.springframework.jdbc.CannotGetJdbcConnectionException
					|| e instanceof java.sql.SQLTransientConnectionException
					|| (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI1) && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI2))
					|| (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI_EN))) {
				result = true;
			}
			e = e.getCause();
		}
		return result;
	}

	/**
	 * Podivame se jestli se ocekava trvale nedostupna db.
	 */
	public static boolean containsPermanentDatabaseProblemException(Throwable originalE) {
		// Returns false when any of the first 20 levels holds an auth error (1017 or 28000), a
		// NonTransientDataAccessResourceException or a stale-connection message. Only when none is
		// found does it fall back to whether the chain holds any database exception at all. So a
		// plain SQLException with another code yields true, while a stale pooled connection yields
		// false.
		int i = 0;
		Throwable e = originalE;
		while ((i < 20) && (e != null)) {
			i++;
			if ((e instanceof java.sql.SQLException) && ((((java.sql.SQLException)e).getErrorCode() == 1017) || (((java.sql.SQLException)e).getErrorCode() == 28000))) {
				return false;
			} else if ((e instanceof org.springframework.dao.NonTransientDataAccessResourceException  
						|| (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI1) && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI2))
						))
						{
				return false;
				}
			else if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI_EN)) {
				return false;
			}

			e = e.getCause();
		}
		return containsAnyDatabaseException(originalE);
	}


	/**
	 * The listener sets this attribute in its finally block, so the result is true once startup
	 * has finished, whether it succeeded or failed.
	 */
	public static boolean isContextAlreadyInitialized(ServletContext servletContext) {
		return (servletContext != null) && (servletContext.getAttribute(FLAG_CONTEXT_INITIALIZED) != null);
	}

	////////////////////// static metody pro pouziti ve FaultTolerantServletContextu /////////////////////
	public static boolean wasCleanStartupServlet() {
		// True when no context has been cached yet or no failure flag is set.
		return (cachedServletContext == null) || (cachedServletContext.getAttribute(FLAG_CONTEXT_KEY) == null);
	}

	public static Exception getContextStartupExceptionServlet() {
		// Null both before a context is cached and after a clean startup.
		return cachedServletContext == null ? null : (Exception) cachedServletContext.getAttribute(FLAG_INIT_CONTEXT_EXCEPTION_KEY);
	}

	////////// Public methods for servlet //////////////////////////
	public static boolean canShowServlet() {
		// Same test as wasCleanStartupServlet: a flag of any value blocks the servlet.
		return (cachedServletContext == null) || (cachedServletContext.getAttribute(FLAG_CONTEXT_KEY) == null);
	}

	////////////////////// static metody pro pouziti ve FaultTolerantServletContextu /////////////////////
	public static String getErrorMessage(ResourceInfo info, String flagContext) {
		// A null flag means a clean startup and yields null, which callers treat as permission to
		// proceed. DB_FLAG_RECOVERABLE maps to the database key, DB_FLAG_FATAL_CONFIG and
		// DB_FLAG_FATAL map to the configuration key, and any other flag, such as APP_FLAG_FATAL,
		// maps to the generic key.
		if (flagContext == null) {
			return null;
		}
		String key = FaultTolerantManagement.COMMON_APLIKACE_NENABEHLA;
		if (DB_FLAG_RECOVERABLE.equals(flagContext)) {
			key = COMMON_APLIKACE_NENABEHLA_DATABAZE;
		} else if (DB_FLAG_FATAL_CONFIG.equals(flagContext) || DB_FLAG_FATAL.equals(flagContext)) {
			key = COMMON_APLIKACE_NENABEHLA_DB_CONFIG;
		}

		return info.getString(key);
	}

	public static String getErrorMessage(ResourceInfo info) {
		if (cachedServletContext == null) {
			return null;
		}
		// Uses the flag of the cached context; returns null when no context is cached.
		return getErrorMessage(info, (String)cachedServletContext.getAttribute(FLAG_CONTEXT_KEY));
	}

	public static boolean canShowServletMessage(ServletRequest request, ServletResponse response) {
		// when the root context failed to start, no context was cached: the request's own holds the flag
		ServletContext servletContext = cachedServletContext != null ? cachedServletContext : request.getServletContext();
		// With no context at all, the request is let through.
		if (servletContext == null) {
			return true;
		}

		// A non-null message means a flag is set. The error page is then written straight to the
		// response, and false tells the caller to stop the chain. The casts require an HTTP
		// request and response.
		String message = getErrorMessage(ResourceInfo.getResourceInfo(request.getLocale()), (String)servletContext.getAttribute(FLAG_CONTEXT_KEY));
		if (message != null) {
			PagesUtils.generateApplicationError((HttpServletRequest)request, (HttpServletResponse)response, message, true);

			return false;
		} else {
			return true;
		}
	}

	//////////////////// Methods for spring factories /////////////////
	public static String getDatasourceBrokenStatus(String dsName) {
		// Null means the DataSource is not currently known as broken, either because its last
		// probe succeeded or because it was never probed.
		return brokenDatasources.get(dsName);
	}

	//////////////////// Vnitrni tridy a metody ////////////////////


	/***
	 * Trida provadejici v pravidelnych intervalech kontrolu pristupnosti databaze  
	 * Thread testuje kazdou oznacenou DS zvlast, test=select 1 from dual.
	 */
	private static class DatabaseCheckerThread extends Thread {
		/**
		 * True until the first pass completes, so that pass reports every DataSource's state to
		 * the logs and listeners, even states that have not changed.
		 */
		private boolean firstRun = true;

		/**
		 * Set by stopDatabaseCheckThread from another thread and polled by doRun between passes.
		 */
		private boolean zastavuji = false;

		/**
		 * As a daemon, a thread that fails to stop does not keep the JVM alive; minimum priority
		 * gives the probes the lowest scheduling priority.
		 */
		private DatabaseCheckerThread(String threadNamePostfix) { 	
			super("database_check_thread_" + threadNamePostfix); 
			setPriority(Thread.MIN_PRIORITY);	
			setDaemon(true);
		}

		/** Z application contextu vrati ty DS, ktere jsou oznacene BeanMetadataAttribute k testovani */
		private Map<String, DataSource> getDatasourcesForTest(ApplicationContext appContext) {	 
			// Metadata attributes are reachable only through bean definitions, so without a
			// ConfigurableListableBeanFactory nothing is tested.
			ConfigurableListableBeanFactory configurableListableBeanFactory = null;
			if (appContext.getAutowireCapableBeanFactory() instanceof ConfigurableListableBeanFactory) {
				configurableListableBeanFactory = (ConfigurableListableBeanFactory)appContext.getAutowireCapableBeanFactory();
			} 
			if (configurableListableBeanFactory == null) {
				return Collections.emptyMap();
			}

			Map<String, DataSource> datasources = appContext.getBeansOfType(DataSource.class);
			Map<String, DataSource> result = new HashMap<String, DataSource>(datasources.size() * 2);
			for (Map.Entry<String, DataSource> dsEntry : datasources.entrySet()) {
				BeanDefinition beanDefinition = configurableListableBeanFactory.getBeanDefinition(dsEntry.getKey());
				if (beanDefinition instanceof AbstractBeanDefinition) {
					BeanMetadataAttribute metadataAttribute = ((AbstractBeanDefinition)beanDefinition).getMetadataAttribute(DATASOURCE_FOR_TEST_QUALIFIER);
					// Accepts the attribute as Boolean TRUE or the exact string "true", the form
					// an XML meta element produces. Any other value, or a definition that is not
					// an AbstractBeanDefinition, leaves the DataSource untested.
					if ((metadataAttribute != null) && (Boolean.TRUE.equals(metadataAttribute.getValue()) || "true".equals(metadataAttribute.getValue()))) {
						result.put(dsEntry.getKey(), dsEntry.getValue());
					}
				}
			}
			return result;
		}

		/**
		 * Listeners are looked up again on each call, and a listener that fails is logged without
		 * stopping notification of the rest.
		 */
		private void sendEventToListeners(ApplicationContext appContext, String beanName, DataSource dataSource, boolean isWorking) {	 
			// listenerum se pool hlasi pod jmenem STAGDataSource
			if ("stagDataSourcePool".equals(beanName)) {  
				beanName = "STAGDataSource";
			}
			Map<String, FaultTolerantEventListener> listeners = appContext.getBeansOfType(FaultTolerantEventListener.class);
			if (listeners != null) {
				for (Map.Entry<String, FaultTolerantEventListener> entry : listeners.entrySet()) {
					FaultTolerantEventListener listener = entry.getValue();
					try {
						listener.dataSourceStatusChanged(beanName, dataSource, isWorking);
					} catch (Exception e) {
						logger.error("Vyjimka v metode " + listener.getClass().getName() + ".dataSourceStatusChanged(), beanName=" + beanName + ", isWorking=" + isWorking, e);
					}
				}
			}
		}

		/***
		 * @param status - pokud je null, ma se odstranit ze neplatnych db
		 */
		private void setDataSourceStatus(ApplicationContext appContext, String datasourceName, DataSource dataSource, String status, boolean firstTestRun, Exception errorException) {
			// Compares the previous entry with the new status, so logs and listener events fire
			// only on a transition or on the first pass. Example: a DataSource absent from the map
			// and probed with status DB is added with bylChybny=false and jeChybny=true, so one
			// error line is logged and listeners get isWorking=false; the next failing pass
			// changes nothing visible. A switch from DB to DBFATALCONFIG updates the map but fires
			// nothing.
			boolean bylChybny = brokenDatasources.containsKey(datasourceName);
			boolean jeChybny = (status != null);
			if (jeChybny) {
				brokenDatasources.put(datasourceName, status);
			} else {
				brokenDatasources.remove(datasourceName);
			}
			if ((bylChybny != jeChybny) || (firstTestRun)) {
				if (jeChybny) {
					logger.errorNoMessage(getApplicationIdentifier() + ": Datasource " + datasourceName + " ERROR. Status='" + status + "'." + (errorException != null ? " Message: " + errorException.getMessage() : ""));
				} else {
					logger.info(getApplicationIdentifier() + ": Datasource " + datasourceName + " OK!");
				}
				sendEventToListeners(appContext, datasourceName, dataSource, !jeChybny);
			}
		}

		/**
		 * Same message test as in the static classifiers, applied to a single exception without
		 * walking its causes.
		 */
		private boolean isInvalidStaleConnectionException(Exception e) {
			if (e != null && e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI1) && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI2)) {
				return true;
			}
			if (e != null && e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(ORA_POOL_NEPLATNE_PRIPOJENI_EN)) {
				return true;
			} 
			return false;
		}

		/** 
		 * Provede jednu iteraci kontroly vsech DS pro dany spring kontext.
		 */
		private void checkAllDataSources(ApplicationContext appContext, boolean firstTestRun) {
			// cachedAppContext is null once stop() has run, so a pass that starts afterwards does
			// nothing.
			if (appContext == null) {
				return;
			}
			final String NEPLATNE_USERNAME_PASSWORD = "ORA-01017";
			final String NEPLATNE_PRIPOJENI_1 = "ORA-12154";
			// The tagged set is recomputed from the application context on every pass.
			Map<String, DataSource> datasourcesForTest = getDatasourcesForTest(appContext);

			for (Map.Entry<String, DataSource> entry : datasourcesForTest.entrySet()) {  
				// Checked before each DataSource, so an interrupt during a pass ends it before the
				// next probe.
				if (this.isInterrupted()) {
					return;
				}

				String datasourceName = entry.getKey();
				DataSource dataSource = entry.getValue();

				try {
					// Spreads the probes 200 to 300 ms apart; an interrupt during this sleep ends
					// the pass at once.
					Thread.sleep(DB_TEST_SLEEP_BETWEEN_DS + (long)(Math.random() * DB_TEST_SLEEP_BETWEEN_DS * 0.5)); 
				} catch (InterruptedException ignored) {
					return;
				}

				String actualStatus = getDatasourceBrokenStatus(datasourceName);
				// A configuration failure is never retested, so such a DataSource keeps its
				// DB_FLAG_FATAL_CONFIG status on every later pass.
				if (DB_FLAG_FATAL_CONFIG.equals(actualStatus)) {
					continue; // DS s chybou v nastaveni se jiz netestuje
				}

				String dsInfo = "";
				// URL and user are added only for Oracle data sources and only for the debug line;
				// if reading them fails, the text stays empty.
				if (dataSource instanceof OracleDataSource) {
					try {
						dsInfo = " (URL=" + ((OracleDataSource)dataSource).getURL() + ", user=" + ((OracleDataSource)dataSource).getUser() + ")";
					} catch (SQLException ignored) {
					}
				}

				if (isDebugEnabled) {
					logger.debug("Testing datasource bean: " + entry.getKey() + dsInfo + ". " + getApplicationIdentifier());
				}

				Connection connection = null;
				PreparedStatement st = null;
				ResultSet resultSet = null;
				try {
					try {
						connection = dataSource.getConnection();
					} catch (SQLException e) {
						// A stale pooled connection gets one retry; if the retry also fails, that
						// exception is handled like any other failure below.
						if (isInvalidStaleConnectionException(e)) {
							// neplatne/zastarale spojeni z poolu - zkusime ziskat spojeni jeste jednou
							logger.errorNoMessage("SQL Exception pri testu '" + entry.getKey() + "', zkousim znovu getConnection(): " + e.getMessage());
							connection = dataSource.getConnection();
						} else {
							throw e;
						}
					}
					// Thrown so that a null connection is counted as a failed probe by the catch
					// below.
					if (connection == null) {
						throw new NullPointerException("Null connection pri testu '" + entry.getKey() + "'!");
					}
					st = connection.prepareStatement("select 1 from dual");
					resultSet = st.executeQuery();
					// Reaching this line means the query executed; its result is not read.
					setDataSourceStatus(appContext, datasourceName, dataSource, null, firstTestRun, null);
				} catch (Exception e) {
					JdbcUtils.closeResultSet(resultSet);
					JdbcUtils.closeStatement(st);
					JdbcUtils.closeConnection(connection);
					// A failure counts as a configuration error only when its message contains one
					// of these two ORA code strings, and such an error stops further probing of
					// that DataSource. Every other failure, including a null connection, is
					// recoverable and retested on the next pass.
					boolean fatalniError = (e.getMessage() != null) && (e.getMessage().contains(NEPLATNE_USERNAME_PASSWORD) || (e.getMessage().contains(NEPLATNE_PRIPOJENI_1)));
					String typError = fatalniError ? DB_FLAG_FATAL_CONFIG : DB_FLAG_RECOVERABLE;
					setDataSourceStatus(appContext, datasourceName, dataSource, typError, firstTestRun, e);
				} finally {
					// Runs on both paths, so the connection is released; JdbcUtils ignores null
					// arguments.
					JdbcUtils.closeResultSet(resultSet);
					JdbcUtils.closeStatement(st);
					JdbcUtils.closeConnection(connection);
				}
			}
		}

		@Override
		public void run() { 
			// However doRun ends, the end is logged and the thread's log context is cleared.
			try {
				doRun();
			} finally {
				logger.info("Ukoncuji vlakno '" + this.getName() + "'");
				LogFactory.getInstance().clearLogContextInstance();
			}
		}

		private void doRun() {
			while (!zastavuji) { 
				try {
					// Catching Throwable keeps one failing pass from ending the thread.
					checkAllDataSources(cachedAppContext, firstRun);
					firstRun = false;
				} catch (Throwable e) {
					System.err.println("Chyba v DB checker thread");
					e.printStackTrace();
					logger.errorNoMessage("Chyba v DB checker thread", e);
				}

				// Checked again so that a stop requested during the pass skips the long sleep.
				if (zastavuji) {
					// ukoncujeme
					break;
				}
				try { 
					// Waits 60 to 66 seconds. An interrupt from stopDatabaseCheckThread only wakes
					// the thread, and the loop condition then ends it.
					Thread.sleep(DB_TEST_INTERVAL + (long)(Math.random() * DB_TEST_INTERVAL * 0.1));
				} catch (InterruptedException ignored) {
				}
			}
			logger.info("Database checker thread '" + getName() + "' interrupted!");
		}

	}


	/** 
	 * Identifikace aplikace pro logovani.
	 */
	private static String getApplicationIdentifier() {
		if (cachedServletContext == null) {
			return "<nelze urcit aplikaci>";
		}
		return  "Aplikace:" + cachedServletContext.getRealPath("/");
	}

	/** List nedostupnych DS a stav identifikovany dalsimi klici */
	public static Map<String, String> getBrokenDatasources() {
		// Returns the live synchronized map itself, so callers see later changes; iterating over
		// it requires synchronizing on the map.
		return brokenDatasources;
	}
}
