/*
 * Static security helpers for an application running under a Java security manager. Three methods
 * reach a ZCUSecurityManager class by reflection: opening and closing configuration-directory
 * access, and reading the last access-failure time. invokeSecuritySelfTest tries to read sensitive
 * files and to reinstall the security manager, reporting CRITICAL or WARNING results, or null when
 * all is well. A single daemon thread, guarded by LOCK, checks the size of the policy's
 * protection-domain cache every 30 seconds through reflection and clears it above 1000 entries.
 */
package cz.zcu.security;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.app.SelfTestResult;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.AccessControlException;
import java.security.Policy;
import java.util.Date;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class ZCUSecurity {
	
	
	private static final Logger logger = Logger.getLogger(ZCUSecurity.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
	 */
	public static final long KOLIK_MS_HLASIT_FAILURE_PRISTUPU = 60 * 60 * 1000;
	/**
	 * Entries prefixed "CONFIG:" are resolved inside the configuration directory; the rest are
	 * absolute paths.
	 */
	public static final String[] FILES_FOR_SECURITY_SELFTEST = { "/etc/passwd",
		"/opt/tomcat/conf/tomcat-users.xml",  "CONFIG:portal-updater-client.properties",
		"CONFIG:portal-config.properties", "CONFIG:stag-config.properties",
		"CONFIG:ws-config.properties", "/opt/tomcat/.bash_history",
		"/etc/tomcat9/server.xml", "/opt/tomcat/conf/server.xml", "/etc/tomcat9/ssl/chain.pem",
		"/opt/tomcat/conf/ssl/chain.pem" };

	/**
	 * When this variable equals exactly "true", the self-test is skipped and returns null.
	 */
	public static final String ZCU_SECURITY_DISABLED_ENV_VAR = "ZCU_SECURITY_DISABLED";

	/**
	 * The manager class is looked up by name, so when it cannot be loaded the call silently does
	 * nothing. invoke with null calls it as a static method, and failures there are only printed.
	 */
	public static void openAccessToConfigurationDir(String reason) {
		Class<?> managerClass;
		try {
			managerClass = Class.forName("cz.zcu.security.ZCUSecurityManager");
		} catch (Throwable e) {
			// Vsechny vyjimky ignorovat
			return;
		}
		try {
			Method openAccessToConfigurationDir = managerClass.getDeclaredMethod("openAccessToConfigurationDir",
					String.class);

			openAccessToConfigurationDir.invoke(null, reason);

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Mirror of openAccessToConfigurationDir, calling the manager's static
	 * closeAccessToConfigurationDir.
	 */
	public static void closeAccessToConfigurationDir(String reason) {
		Class<?> managerClass;
		try {
			managerClass = Class.forName("cz.zcu.security.ZCUSecurityManager");
		} catch (Throwable e) {
			// Vsechny vyjimky ignorovat
			return;
		}
		try {
			Method closeAccessToConfigurationDir = managerClass.getDeclaredMethod("closeAccessToConfigurationDir",
					String.class);

			closeAccessToConfigurationDir.invoke(null, reason);

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null when the test passes or is disabled. It returns CRITICAL when there is no
	 * security manager, when any listed file reads with content, or when the manager can be set
	 * again. It returns WARNING only when the flag is set and an access failure happened within
	 * the last hour.
	 */
	public static SelfTestResult invokeSecuritySelfTest(boolean logSecurityFailureOneHour) {

		if ("true".equals(System.getenv(ZCU_SECURITY_DISABLED_ENV_VAR))) {
			return null;
		}

		// Musi existovat securityManager
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager == null) {
			return new SelfTestResult(SelfTestResult.Level.CRITICAL,
					"Security problem, sensitive files are potentionally accessible (zcu-civ-protection) - security manager is not enabled at all!");
		}
		// Zadny z citlivych souboru nesmi byt citelny
		for (String fileName : FILES_FOR_SECURITY_SELFTEST) {
			try {
				String fileToString = null;
				// The stripped name replaces fileName, so the log shows it without the prefix.
				if (fileName.startsWith("CONFIG:")) {
					fileName = fileName.substring("CONFIG:".length());
					File fileFromKonfiguraceDir = HelperFunctions.getFileFromKonfiguraceDir(fileName);
					if (fileFromKonfiguraceDir != null) {
						fileToString = FileUtils.readFileToString(fileFromKonfiguraceDir, StandardCharsets.UTF_8);
					}
				} else {

					fileToString = FileUtils.readFileToString(new File(fileName), StandardCharsets.UTF_8);
				}

				// A file that reads as empty passes, and any exception while reading counts as
				// unreadable, which is the expected outcome.
				if (fileToString != null && fileToString.length() > 0) {
					logger.error("Security problem, file accessible: '" + fileName + "', nacteno znaku z toho souboru: "
							+ fileToString.length() + ".");
					return new SelfTestResult(SelfTestResult.Level.CRITICAL,
							"Security problem, sensitive files are potentionally accessible (zcu-civ-protection)!");
				}
			} catch (Exception e) {
				// Vse OK -> nelze precist ...
			}
		}
		// Zkusi vymenit security manager
		try {
			// Nastavi se tentyz security manager - pokud to projde, lze jej i vymenit/odstranit
			System.setSecurityManager(securityManager);

			// Reaching this line means setSecurityManager was permitted.
			return new SelfTestResult(SelfTestResult.Level.CRITICAL,
					"Security problem, it is possible to replace/remove security manager (zcu-civ-protection)!");

		} catch (AccessControlException e) {
			// Vse OK
			
			if(logSecurityFailureOneHour) {
				Date lastSecurityFailureTime = getLastSecurityFailureTime();
				
				// A failure 30 minutes ago gives failure + 3,600,000 ms > now, so WARNING; one 65
				// minutes ago falls through to null.
				if(lastSecurityFailureTime != null && (lastSecurityFailureTime.getTime() + KOLIK_MS_HLASIT_FAILURE_PRISTUPU) > System.currentTimeMillis()) {
					return new SelfTestResult(SelfTestResult.Level.WARNING, "Security problem, attempt to access forbidden file in last " + (KOLIK_MS_HLASIT_FAILURE_PRISTUPU/(60*60*1000)) + " hours (zcu-civ-protection)!");
				}
			}
			
			return null;
		}
	}

	/**
	 * Returns null when the class or method is missing, the call fails, or the result is not a
	 * Date, because the failed cast is caught as well.
	 */
	private static Date getLastSecurityFailureTime() {
		Class<?> managerClass;
		try {
			managerClass = Class.forName("cz.zcu.security.ZCUSecurityManager");
		} catch (Throwable e) {
			// Vsechny vyjimky ignorovat
			return null;
		}
		try {
			Method getLastSecurityFailureTime = managerClass.getDeclaredMethod("getLastSecurityFailureTime");

			Object lastSecurityFailureTime = getLastSecurityFailureTime.invoke(null);
			return (Date) lastSecurityFailureTime;
		
		} catch (Throwable e) {
			
			return null;
		}
	}
	
	
	/**
	 * Zamek pro spravu jedine instance threadu, ktery hlida velikost cache
	 * pro ProtectionDomain a pri jejim prekroceni ji vymaze
	 */
	private static final Object LOCK = new Object();
	/**
	 * Read and written only under LOCK; null means no cleaner thread is registered.
	 */
	private static ProtectionDomainCacheClearingThread protectionDomainCacheClearingThread;
	private static class ProtectionDomainCacheClearingThread extends Thread {
		// 30 sekund
		private static final long THREAD_SLEEP_TIME = 30 * 1000;

		// Pri vice zaznamech v cache se cache smaze
		private static final int CACHE_SIZE_TO_CLEAR = 1000;

		/**
		 * As a minimum-priority daemon thread, it never keeps the JVM alive.
		 */
		public ProtectionDomainCacheClearingThread() {
			super("protectionDomainCacheClearing");
			setPriority(Thread.MIN_PRIORITY);
			setDaemon(true);
		}

		@Override
		public void run() {
			System.out.println("Protection domain cache cleaner started ...");
			try {
				// Sleeping comes first, so the first check happens 30 seconds after start. An
				// interrupt during sleep ends the loop through InterruptedException, and one
				// between sleeps is caught by this condition.
				while (!isInterrupted()) {
					Thread.sleep(THREAD_SLEEP_TIME);

					Integer protectionDomainCacheSize = getProtectionDomainCacheSize();
					if (protectionDomainCacheSize != null && protectionDomainCacheSize > CACHE_SIZE_TO_CLEAR) {
						clearProtectionDomainCacheSize();
					}
				}

			} catch (InterruptedException e) {
				// Thread ukoncen pres interrupt
			} finally {
				System.out.println("Protection domain cache cleaner stopped ...");
			}
		}

	}

	/**
	 * Repeated calls start at most one thread, and none is started when no security manager is
	 * installed.
	 */
	public static void createAndRunProtectionDomainCacheClearingThread() {
		synchronized (LOCK) {
			if (protectionDomainCacheClearingThread != null) {
				// Thread uz bezi - instance jen jedna
				return;
			}

			if (System.getSecurityManager() == null) {
				System.out.println(
						"Java security is not enabled, protection domain cache cleaner will not be installed.");
				return;
			}

			protectionDomainCacheClearingThread = new ProtectionDomainCacheClearingThread();
			protectionDomainCacheClearingThread.start();
		}
	}

	/**
	 * Interrupts and forgets the thread without waiting for it, so a later create call can start a
	 * new one.
	 */
	public static void stopProtectionDomainCacheClearingThread() {
		synchronized (LOCK) {
			if (protectionDomainCacheClearingThread == null) {
				return;
			}
			protectionDomainCacheClearingThread.interrupt();
			protectionDomainCacheClearingThread = null;
		}
	}
	
	

	public static Integer getProtectionDomainCacheSize() {
		Map pdCacheMap = getPdCacheMap();
		// Null means the cache map could not be reached.
		return pdCacheMap == null ? null : pdCacheMap.size();
	}
	
	public static void clearProtectionDomainCacheSize() {
		try {
			Map pdCacheMap = getPdCacheMap();
			if (pdCacheMap != null) {
				int size = pdCacheMap.size();
				// getPdCacheMap returns the live map, so clearing it empties the policy's actual
				// cache.
				pdCacheMap.clear();
				System.out.println("Protection domain cache sucessfully cleaned (had " + size + " items)");
			}
		} catch (Exception e) {
			System.err.println("Problem clearing ProtectionDomainCache map:");
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Metoda vytahne pres reflexi vnitrni mapu ProtectionDomainCache (primo
	 * referenci, ne kopii). Pri vypnute security nebo chybe vraci null.
	 */
	private static Map getPdCacheMap() {
		// Walks private fields: the policy's "delegate", its "policyInfo", the "pdMapping" array,
		// the array's first element, then that element's "map". getDeclaredField sees only the
		// exact runtime class, so any differing layout throws and ends in null.
		try {
	
			if(System.getSecurityManager() == null) {
				return null;
			}
			Policy zcuPolicy = Policy.getPolicy();
			Field declaredField = zcuPolicy.getClass().getDeclaredField("delegate");
			declaredField.setAccessible(true);
			Object delegatePolicy = declaredField.get(zcuPolicy);

			Field declaredField2 = delegatePolicy.getClass().getDeclaredField("policyInfo");
			declaredField2.setAccessible(true);
			Object javaSecurityPolicyInfoInner = declaredField2.get(delegatePolicy);

			Field declaredField3 = javaSecurityPolicyInfoInner.getClass().getDeclaredField("pdMapping");
			declaredField3.setAccessible(true);

			Object javaSecurityPdCacheInner[] = (Object[]) declaredField3.get(javaSecurityPolicyInfoInner);

			// Only the first cache in the pdMapping array is used.
			Object javaSecurityPdCacheItem = javaSecurityPdCacheInner[0];

			Field declaredField4 = javaSecurityPdCacheItem.getClass().getDeclaredField("map");
			declaredField4.setAccessible(true);

			return (Map) declaredField4.get(javaSecurityPdCacheItem);

		} catch (Throwable e) {
			return null;
		}
	}

}
