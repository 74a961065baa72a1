/*
 * Keeps a web application deploying when Spring startup fails, recording the outcome as a status
 * flag in the ServletContext that servlets and portlets check before rendering. A missing flag
 * means healthy, DB means recoverable, and DBFATAL, DBFATALCONFIG and APPFATAL mean fatal. After
 * startup the listener caches the Spring and servlet contexts in static fields, chooses which
 * Oracle datasources to probe, runs one probe round and finds the SQL loader. A recoverable
 * failure starts a single DatabaseChecker thread that re-probes every minute and clears the flag
 * once every datasource answers. Per-datasource results are kept in a synchronized map, and
 * shutdown interrupts the thread and drops the cached contexts.
 */
package cz.zcu.util.spring.context;

import cz.zcu.portlets.parts.PortletPartServlet;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.SpringOracleDatasource;
import cz.zcu.util.sql.SQLQueryLoader;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.jdbc.pool.OracleConnectionCacheManager;
import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.ClassUtils;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * ContextLoaderListener, ktery pri chybe startu Springu aplikaci nezastavi, ale nastavi chybovy flag
 * do ServletContextu. Testuje datasources; pokud nektera neni dostupna, spusti vlakno, ktere
 * ji pravidelne (kazdou minutu) testuje a po obnoveni spojeni flag zrusi.
 */

public class FaultTolerantServletContextLoaderListener extends ContextLoaderListener {
	protected static final Logger logger = Logger.getLogger(FaultTolerantServletContextLoaderListener.class);
	/**
	 * This is read once at class load, so a log level changed at runtime does not enable or
	 * disable the debug lines in checkAllDataSources.
	 */
	protected static final boolean isDebugEnabled = logger.isDebugEnabled();

	protected static final String FLAG_CONTEXT_KEY = "ZCU_FTFLAG";
	protected static final String FLAG_CONTEXT_INITIALIZED = "ZCU_FTFLAGINIT";
	protected static final String VYJIMKA_TEXT="Vyjimka pri inicializaci aplikace Springem! Aplikace nabehne, ale nemusi byt k dispozici vsechny beany atd! Veskere portlety/servlety vsak budou pouze ukazovat chybovou hlasku!";
	protected static final String DB_FLAG_FATAL="DBFATAL";
	protected static final String APP_FLAG_FATAL="APPFATAL";

	public static final String DB_FLAG_FATAL_CONFIG="DBFATALCONFIG";
	public static final String DB_FLAG_RECOVERABLE="DB";

	/**
	 * 1000*60 = 60000 ms. It serves as both the minimum gap between probe rounds in
	 * testConnections and the sleep of each DatabaseChecker cycle.
	 */
	private static final long DB_TEST_INTERVAL = 1000*60;

	private static ApplicationContext cachedAppContext = null;
	private static ServletContext cachedServletContext = null;
	/**
	 * Guarded by testLock, these two fields allow at most one probe round at a time. A new round
	 * starts only once DB_TEST_INTERVAL has passed since the previous round ended.
	 */
	private static long lastTestTime = 0;
	private static boolean justTesting = false;
	private static final Object testLock = new Object();

	/**
	 * Holds the running recovery thread, or null. It is read and written only under
	 * activeThreadLock, and the thread resets it to null when it exits.
	 */
	private static DatabaseChecker activeThread = null;
	private static final Object activeThreadLock = new Object();

	private static Map datasourcesForTest = null;
	private static SQLQueryLoader queryLoader = null;

	//nazev beanu datasource -> flag jeho poruchy
	private static Map brokenDatasources = Collections.synchronizedMap(new HashMap(8));

	/** klice chybovych hlasek, pro webove sluzby se nahrazuji WS variantami */
	protected static String COMMON_APLIKACE_NENABEHLA="common.Aplikace.Nenabehla";
	/**
	 * These keys are not final because detectWebServices swaps all three for the WS variants
	 * during startup. Being static, the swap affects every later getErrorMessage call.
	 */
	protected static String COMMON_APLIKACE_NENABEHLA_DATABAZE="common.Aplikace.Nenabehla.Databaze";
	protected static String COMMON_APLIKACE_NENABEHLA_DB_CONFIG="common.Aplikace.Nenabehla.DB.Config";

	private static final String COMMON_WS_APLIKACE_NENABEHLA="common.Aplikace.WS.Nenabehla";
	private static final String COMMON_WS_APLIKACE_NENABEHLA_DATABAZE="common.Aplikace.WS.Nenabehla.Databaze";
	private static final String COMMON_WS_APLIKACE_NENABEHLA_DB_CONFIG="common.Aplikace.WS.Nenabehla.DB.Config";

	private static final String WEBSERVICES_DETECT_CLASS = "cz.zcu.stag.services.ws.common.WSConstants";

	/**
	 * Any Throwable from Spring startup or the first probe is caught and turned into a fatal flag,
	 * so deployment continues. The finally block marks initialization as done on every path,
	 * including the early return.
	 */
	public void contextInitialized(ServletContextEvent event) {
		try {
			super.contextInitialized(event);

			WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(event.getServletContext());

			detectWebServices();

			// Both contexts must be cached before testConnections runs, because it returns without
			// probing while either one is null.
			cachedAppContext = context;
			cachedServletContext = event.getServletContext();

			//testovane datasources bez tech uvedenych v NotTestedDatasources
			datasourcesForTest = getDatasourcesForTest(cachedAppContext);

			testConnections();

			initQueryLoader();
		} catch(Throwable e) {
			logger.error(VYJIMKA_TEXT, e);
			// A DataAccessException anywhere in the cause chain gives DBFATAL, and anything else
			// gives APPFATAL. testConnections stops probing once either value is set.
			event.getServletContext().setAttribute(FLAG_CONTEXT_KEY, isThereDatabaseException(e)?DB_FLAG_FATAL:APP_FLAG_FATAL);
			return;
		} finally {
			event.getServletContext().setAttribute(FLAG_CONTEXT_INITIALIZED, "1");
		}
	}

	/**
	 * Uses the first SQLQueryLoader bean in the map's iteration order. If there are several, the
	 * one chosen depends on that order, and a warning is logged.
	 */
	private static void initQueryLoader() {
		if (cachedAppContext!=null) {
			Map sqlQueryLoaderMap = cachedAppContext.getBeansOfType(SQLQueryLoader.class);
			if (sqlQueryLoaderMap.size()>0) {
				queryLoader = (SQLQueryLoader)sqlQueryLoaderMap.values().iterator().next();
				if (queryLoader.isDevelopment()) {
					logger.info("Ziskana reference na SQL Loader. Je nastaven 'development' rezim, bude se pri kazdem requestu reloadovat SQL ze souboru.");
				}
				if (sqlQueryLoaderMap.size()>1) {
					logger.warn("V contextu aplikace je nadefinovan vice nez jeden SQLQueryLoader!");
				}
			}
		}
	}

	/**
	 * The canShow...Message methods call this on every request. It does nothing until
	 * initQueryLoader has found a loader running in development mode.
	 */
	public static void reloadSQLQueries() {
		if (queryLoader!=null && queryLoader.isDevelopment()) {
			queryLoader.reloadQueries();
		}
	}

	private static void detectWebServices() {
		if (ClassUtils.isPresent(WEBSERVICES_DETECT_CLASS)) {
			COMMON_APLIKACE_NENABEHLA=COMMON_WS_APLIKACE_NENABEHLA;
			COMMON_APLIKACE_NENABEHLA_DATABAZE=COMMON_WS_APLIKACE_NENABEHLA_DATABAZE;
			COMMON_APLIKACE_NENABEHLA_DB_CONFIG=COMMON_WS_APLIKACE_NENABEHLA_DB_CONFIG;
		}

	}

	/**
	 * Interrupting the checker ends its sleep with an InterruptedException, and its finally block
	 * then clears activeThread.
	 */
	public void contextDestroyed(ServletContextEvent event) {
		super.contextDestroyed(event);
		synchronized (activeThreadLock) {
			if (activeThread!=null) {
				activeThread.interrupt();
			}
		}

		cachedAppContext = null;
		cachedServletContext = null;
	}


	/**
	 * Returns true only for connectivity failures: a CannotGetJdbcConnectionException, or a cause
	 * whose localized message contains both marker words. A true result also triggers a throttled
	 * probe round. A DataAccessException wrapping Oracle error 1017 is rejected first and returns
	 * false.
	 */
	public static boolean isThisDatabaseFatalException(Throwable e) {
		final String NEPLATNE_PRIPOJENI1 = "nalezeno";
		final String NEPLATNE_PRIPOJENI2 = "zastaral";

		Throwable sqle = e.getCause();
		//ORA-01017: neplatne uzivatelske jmeno/heslo
		if (e instanceof DataAccessException && sqle instanceof SQLException && ((SQLException)sqle).getErrorCode()==1017) {
			return false;
		}

		//nebylo mozne se pripojit k DB, je tedy primo problem s konektivitou
		if (e instanceof CannotGetJdbcConnectionException || (sqle!=null && (sqle.getLocalizedMessage().indexOf(NEPLATNE_PRIPOJENI1)!=-1 && sqle.getLocalizedMessage().indexOf(NEPLATNE_PRIPOJENI2)!=-1))) {
			testConnections();
			return true;
		}
		return false;
	}

	private static void testConnections() {
		//bez kontextu nelze testovat
		if (cachedAppContext == null || cachedServletContext == null) {
			return;
		}

		//fatalni stavy se uz znovu netestuji
		String stav = (String)cachedServletContext.getAttribute(FLAG_CONTEXT_KEY);
		if (DB_FLAG_FATAL.equals(stav) || DB_FLAG_FATAL_CONFIG.equals(stav) || APP_FLAG_FATAL.equals(stav)) {
			return;
		}

		//testuje se nejvyse jednou za interval a ne soubezne
		synchronized (testLock) {
			if (System.currentTimeMillis()-lastTestTime<DB_TEST_INTERVAL) {
				return;
			}
			if (justTesting) {
				return;
			}
			justTesting=true;
		}
		try {
			logger.info("Spoustim test databazovych pripojeni... "+getApplicationIdentifier());
			String testResult = checkAllDataSources(cachedAppContext, true);
			// A null result means every tested datasource answered, and the flag is left
			// untouched. Clearing an existing DB flag is therefore left to DatabaseChecker.
			if (testResult!=null) {
				if (DB_FLAG_RECOVERABLE.equals(testResult)) {
					logger.error("Nektere datasources nejsou k dispozici, aplikace bude nyni nefunkcni. Pravidelne vsak bude datasources testovat a az budou k dispozici, spusti je. "+getApplicationIdentifier());

					synchronized (activeThreadLock) {
						//kontrolni vlakno se spousti jen jedno
						if (activeThread==null) {
							DatabaseChecker dc = new DatabaseChecker();
							dc.start();
							activeThread = dc;
						}
					}
				} else if (DB_FLAG_FATAL_CONFIG.equals(testResult)) {
					logger.error("Nektere datasources nejsou PERMANENTNE k dispozici kvuli spatne konfiguraci databaze, aplikace bude PERMANENTNE nefunkcni. "+getApplicationIdentifier());
				}
				// Storing DBFATALCONFIG here makes every later testConnections call return before
				// probing.
				cachedServletContext.setAttribute(FLAG_CONTEXT_KEY, testResult);
			}
		} finally {
			// The interval is measured from the end of a round, so a slow round pushes the next
			// one further out.
			synchronized (testLock) {
				lastTestTime = System.currentTimeMillis();
				justTesting=false;
			}
		}
	}

	/**
	 * Walks the entire cause chain, so a DataAccessException nested at any depth counts.
	 */
	private boolean isThereDatabaseException(Throwable e) {
		Throwable cause = e;
		while (cause!=null) {
			if (cause instanceof DataAccessException) {
				return true;
			}
			cause = cause.getCause();
		}
		return false;
	}

	public static boolean isContextAlreadyInitialized(ServletContext servletContext) {
		if (servletContext!=null && servletContext.getAttribute(FLAG_CONTEXT_INITIALIZED)!=null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With no cached context (before startup or after shutdown), this reports a clean startup.
	 * Otherwise it is true for no flag or for the recoverable DB flag.
	 */
	public static boolean wasCleanStartupServlet() {
		if (cachedServletContext!=null) {
			if (cachedServletContext.getAttribute(FLAG_CONTEXT_KEY)==null||DB_FLAG_RECOVERABLE.equals(cachedServletContext.getAttribute(FLAG_CONTEXT_KEY))) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Unlike wasCleanStartupServlet, this treats even the recoverable DB flag as blocking. It also
	 * returns true when no context is cached.
	 */
	public static boolean canShowServlet() {
		if (cachedServletContext!=null) {
			if (cachedServletContext.getAttribute(FLAG_CONTEXT_KEY)==null) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Maps a status to a resource key. DB gives the database message, either DB fatal value gives
	 * the configuration message, and any other non-null value, such as APPFATAL, gives the generic
	 * message. A null status returns null, meaning no error.
	 */
	public static String getErrorMessage(ResourceInfo info, String stav) {
		if (stav==null) {
			return null;
		}
		String hlaska = COMMON_APLIKACE_NENABEHLA;
		if (DB_FLAG_RECOVERABLE.equals(stav)) {
			hlaska = COMMON_APLIKACE_NENABEHLA_DATABAZE;
		} else if (DB_FLAG_FATAL_CONFIG.equals(stav) || DB_FLAG_FATAL.equals(stav)) {
			hlaska = COMMON_APLIKACE_NENABEHLA_DB_CONFIG;
		}
		return info.getString(hlaska);
	}

	public static String getErrorMessage(ResourceInfo info) {
		if (cachedServletContext==null) {
			return null;
		}
		return getErrorMessage(info, (String)cachedServletContext.getAttribute(FLAG_CONTEXT_KEY));
	}



	/**
	 * Pokud existuje nejaky problem, vypise nahradni hlasku misto servletu.
	 */
	public static boolean canShowServletMessage(ServletRequest request, ServletResponse response) {
		// Before startup or after shutdown, the servlet is allowed to render.
		if (cachedServletContext==null) {
			return true;
		}
		reloadSQLQueries();

		String stav = (String)cachedServletContext.getAttribute(FLAG_CONTEXT_KEY);
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		String hlaska = getErrorMessage(info, stav);
		// A null flag yields a null message and lets the servlet run; otherwise the message
		// replaces the servlet output.
		if (hlaska==null) {
			return true;
		}

		PortletPartServlet.generateServletError(request, response, null, hlaska);
		return false;
	}


	/**
	 * Removes from the SpringOracleDatasource beans every one listed in any NotTestedDatasources
	 * bean. A listed item of any other type aborts with IllegalArgumentException. Example: with
	 * beans a and b and a listed, only b is returned.
	 */
	private static Map getDatasourcesForTest(ApplicationContext appCtx) {
		Map datasources = appCtx.getBeansOfType(SpringOracleDatasource.class);
		Map notTestedDatasources = appCtx.getBeansOfType(NotTestedDatasources.class);

		for (Iterator i=datasources.entrySet().iterator(); i.hasNext();) {
			Map.Entry ntdTemp = (Map.Entry) i.next();
			boolean ignorovat = false;
			if (notTestedDatasources!=null) {
				for (Iterator j=notTestedDatasources.entrySet().iterator(); j.hasNext();) {
					Map.Entry ntdTemp2 = (Map.Entry)j.next();
					NotTestedDatasources ntdTemp3 = (NotTestedDatasources)ntdTemp2.getValue();
					if (ntdTemp3.getDatasources()!=null) {
						for (Iterator k=ntdTemp3.getDatasources().iterator(); k.hasNext();) {
							Object o = k.next();
							if (!(o instanceof SpringOracleDatasource)) {
								throw new IllegalArgumentException("V beanu s nazvem '"+ntdTemp2.getKey()+"' se v seznamu 'datasources' vyskytuje polozka, ktera neni typu SpringOracleDatasource!");
							}
							// Matches by identity, so a list entry must be the same bean instance
							// and an equal but separate object would not exclude it.
							if (o==ntdTemp.getValue()) {
								ignorovat = true;
								break;
							}
						}
						if (ignorovat) {
							break;
						}
					}
				}
			}
			if (ignorovat) {
				// Removing through the iterator avoids a ConcurrentModificationException, and it
				// edits the map returned by getBeansOfType directly.
				i.remove();
			}
		}
		return datasources;
	}

	/**
	 * Purges only the one cache name it checks; other datasources are just logged. An SQLException
	 * is logged and swallowed so a failed purge does not end the probe loop.
	 */
	private static void purgeDSCache(SpringOracleDatasource ds) {
		try {
			OracleDataSource ods = (OracleDataSource)ds.getTargetDataSource();
			OracleConnectionCacheManager occm = OracleConnectionCacheManager.getConnectionCacheManagerInstance();
			logger.info("Test datasource name: " + ods.getConnectionCacheName());
			if("stag_proxy_cache".equals(ods.getConnectionCacheName())){
				logger.info("Purging cache");
				occm.purgeCache("stag_proxy_cache", true);
			}
		} catch (SQLException e1) {
			logger.error(e1);
		}
	}

	//test datasources, chyby jsou logovany
	private static String checkAllDataSources(ApplicationContext appCtx, boolean logExceptions) {
		// Returns null when all datasources answer, DB when any fail, or DBFATALCONFIG when a
		// connection exception message holds either Oracle code. Because results becomes DB only
		// while still null, a config result from an earlier datasource is never downgraded.
		final String NEPLATNE_USERNAME_PASSWORD = "ORA-01017";
		final String NEPLATNE_PRIPOJENI2 = "ORA-12154";

		String results = null;

		for (Iterator i=datasourcesForTest.entrySet().iterator(); i.hasNext();) {
			Map.Entry ds2 = (Map.Entry) i.next();

			if (isDebugEnabled) {
				logger.debug("Testing datasource bean: "+ds2.getKey()+". "+getApplicationIdentifier());
			}

			String datasourceName = (String)ds2.getKey();
			SpringOracleDatasource ds = (SpringOracleDatasource)ds2.getValue();
			Connection conn = null;
			try {
				conn = ds.getConnection();
				if (conn!=null) {
					Statement st = null;
					try {
						st = conn.createStatement();
						st.execute("select 1 from dual");
						// A successful query clears any earlier broken entry for this bean name.
						brokenDatasources.remove(datasourceName);
					} catch(SQLException e) {
						logger.error("Chyba pri testovani spojeni", e);
						purgeDSCache(ds);
						// A failure at the statement stage counts as recoverable whatever its
						// error code, since the config codes are checked only in the outer catch.
						if (results==null) {
							results=DB_FLAG_RECOVERABLE;
						}
						brokenDatasources.put(datasourceName, DB_FLAG_RECOVERABLE);
					} finally {
						JdbcUtils.closeStatement(st);
						JdbcUtils.closeConnection(conn);
					}
					logger.info("Datasource "+ds2.getKey()+" OK!");
				}
			} catch(Exception e) {
				brokenDatasources.put(datasourceName, DB_FLAG_RECOVERABLE);
				if (results==null) {
					results=DB_FLAG_RECOVERABLE;
				}
				purgeDSCache(ds);
				// testConnections passes true and the checker thread passes false, so repeated
				// background failures log only the message rather than a full stack trace.
				if (logExceptions) {
					logger.warn("Test datasource "+ds2.getKey()+" neprosel, nelze ziskat spojeni do DB. "+getApplicationIdentifier(), e);
				} else {
					logger.warn("Test datasource "+ds2.getKey()+" neprosel, nelze ziskat spojeni do DB, chyba: "+e.getLocalizedMessage()+" (plna vyjimka se nevypisuje). "+getApplicationIdentifier());
				}

				//spatna konfigurace (jmeno/heslo, nazev sluzby) je neopravitelna za behu
				String message = e.getMessage();
				if (message!=null && (message.indexOf(NEPLATNE_USERNAME_PASSWORD)!=-1 || message.indexOf(NEPLATNE_PRIPOJENI2)!=-1)) {
					results=DB_FLAG_FATAL_CONFIG;
					brokenDatasources.put(datasourceName, DB_FLAG_FATAL_CONFIG);
				}
			} finally {
				if (conn!=null) {
					JdbcUtils.closeConnection(conn);
				}
			}
		}
		return results;
	}

	/**
	 * Returns DB or DBFATALCONFIG for a bean name whose last probe failed. It returns null after a
	 * passing probe, or for a name that was never probed or was excluded.
	 */
	public static String getDatasourceBrokenStatus(String datasourceId) {
		return (String)brokenDatasources.get(datasourceId);
	}

	private static String getApplicationIdentifier() {
		if (cachedServletContext==null) {
			return "<nelze urcit aplikaci>";
		} else {
			return "Aplikace:"+cachedServletContext.getRealPath("/");
		}
	}

	/**
	 * @return Returns the brokenDatasources.
	 */
	public static Map getBrokenDatasources() {
		// This is the live synchronized map, so callers iterating it must synchronize on the map
		// itself.
		return brokenDatasources;
	}

	/**
	 * @return Returns the datasourcesForTest.
	 */
	public static Map getDatasourcesForTest() {
		// Stays null until contextInitialized reaches getDatasourcesForTest.
		return datasourcesForTest;
	}

	/**
	 * Recovery loop: each cycle sleeps one minute, probes with short logging, and writes the flag
	 * back. It ends after turning a DB flag into null, on a DBFATALCONFIG result, or on interrupt.
	 * Its finally block clears activeThread so testConnections can start another checker later.
	 */
	private static class DatabaseChecker extends Thread {
		public void run() {
			try {
				if (cachedAppContext==null || cachedServletContext==null) {
					return;
				}
				//testuje v intervalech, dokud se spojeni neobnovi nebo nenastane fatalni chyba
				boolean bezet = true;
				while (bezet) {
					Thread.sleep(DB_TEST_INTERVAL);
					// interrupted() clears the interrupt status when it returns true; an interrupt
					// that arrives during sleep leaves through the catch instead.
					if (interrupted()) {
						break;
					}
					String results = checkAllDataSources(cachedAppContext, false);

					//"stary" stav ze SERVLET contextu
					String stav = (String)cachedServletContext.getAttribute(FLAG_CONTEXT_KEY);

					// If all datasources pass but the flag is anything other than DB, the loop
					// keeps running and writes the old value back each cycle.
					if (results==null) {
						if (DB_FLAG_RECOVERABLE.equals(stav)) {
							logger.info("Databazove pripojeni bylo obnoveno! "+getApplicationIdentifier());
							stav=null;
							bezet=false;
						}
					} else if (DB_FLAG_FATAL_CONFIG.equals(results)) {
						stav=results;
						bezet=false;
					}

					// Setting null on recovery removes the attribute, which is exactly the healthy
					// state that canShowServlet and canShowPortlet test for.
					cachedServletContext.setAttribute(FLAG_CONTEXT_KEY, stav);
				}
			} catch (InterruptedException e) {
				//vlakno bylo ukonceno pri zastaveni aplikace
			} finally {
				synchronized (activeThreadLock) {
					activeThread = null;
				}
			}
		}
	}
}
