package cz.zcu.util.app;

import static cz.zcu.util.app.SelfTestResult.Level.CRITICAL;
import static cz.zcu.util.app.SelfTestResult.Level.ERROR;
import static cz.zcu.util.app.SelfTestResult.Level.WARNING;

import cz.zcu.logging.Logger;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Metody pro jednoduchy self-test aplikace - kontrola zaseknutych vlaken.
 *
 */
public class StuckThreadTester implements ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(StuckThreadTester.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Kolik vlaken hlasit jako warn (vcetne teto hodnoty a vetsich). */
	public static final int STUCK_THREADS_COUNT_FOR_WARNING = 5;

	/** Kolik vlaken hlasit jako critical (vcetne teto hodnoty a vetsich). */
	public static final int STUCK_THREADS_COUNT_FOR_CRITICAL = 10;

	/**
	 * Invoke the application self-test to check that the app is running OK<br>
	 * Call this method periodically by monitoring systems.<br>
	 * Return info about self-test - whether OK, warning, critical error.<br>
	 * <br>
	 * This method is not intended to client applications directly.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		SelfTestResult stuckSelfTestResult = null;
		try {
			stuckSelfTestResult = invokeStuckThreadDetectionTest();
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, StuckThreadDetection", e);
			// A failure of the test itself is reported only as WARNING.
			stuckSelfTestResult = new SelfTestResult(WARNING, "Chyba pri self-testu, StuckThreadDetection. Chyba: " + e.getMessage());
		}

		return stuckSelfTestResult;
	}

	/**
	 * RUN STUCK THREAD DETECTION TEST<br>
	 * Reads the stuck thread count from the Tomcat StuckThreadDetectionValve MBean and reports the stuck threads including their stack traces.
	 *
	 * @return The test result - warning or critical, or null if there is nothing to report.
	 */
	private SelfTestResult invokeStuckThreadDetectionTest() throws Exception {
		// Default je, ze nenajdu MBean a nic nehlasim
		final MBeanServer platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
		if (platformMBeanServer == null) {
			return new SelfTestResult(ERROR, "Nelze ziskat platformMBeanServer");
		} else {
			Integer stuckThreadCount = null;
			try {
				// Missing MBean or attribute leaves the count null and nothing is reported; a
				// value of another type throws and ends as WARNING.
				stuckThreadCount = (Integer) platformMBeanServer.getAttribute(new ObjectName("Catalina:type=Valve,host=localhost,name=StuckThreadDetectionValve"),
					"stuckThreadCount");
			} catch (AttributeNotFoundException | InstanceNotFoundException e) {
				// MBean Valve nedostupny (napr. neni nastavena StuckThreadDetectionValve) - nic se nehlasi
			}
			// Fewer than 5 stuck threads report nothing.
			if (stuckThreadCount == null || stuckThreadCount < STUCK_THREADS_COUNT_FOR_WARNING) {
				return null;
			} else {
				// NASEL JSEM PROBLEM
				String[] stuckThreadNames;
				try {
					// Names and ids are optional; any failure to read them leaves null and the
					// result is still built.
					stuckThreadNames = (String[]) platformMBeanServer.getAttribute(new ObjectName("Catalina:type=Valve,host=localhost,name=StuckThreadDetectionValve"),
						"stuckThreadNames");
				} catch (Exception e) {
					stuckThreadNames = null;
				}
				long[] stuckThreadIds;
				try {
					stuckThreadIds = (long[]) platformMBeanServer.getAttribute(new ObjectName("Catalina:type=Valve,host=localhost,name=StuckThreadDetectionValve"),
						"stuckThreadIds");
				} catch (Exception e) {
					stuckThreadIds = null;
				}
				String stackTracesStr = "";
				// STACK TRACES
				try {
					if (stuckThreadIds != null && stuckThreadIds.length > 0) {
						// Set of ids for lookup against the running threads.
						final Set<Long> ids = Arrays.stream(stuckThreadIds).boxed().collect(Collectors.toSet());

						// Snapshot of live threads; a stuck thread that ended meanwhile simply has
						// no trace.
						final Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
						final StringBuilder sb = new StringBuilder();
						for (final Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
							Thread thread = entry.getKey();
							if (ids.contains(thread.getId())) {
								StackTraceElement[] stackTraceElements = entry.getValue();
								sb.append("\n\nThread: " + thread.getName() + ", Trace:\n");
								if (stackTraceElements != null) {
									for (StackTraceElement element : stackTraceElements) {
										sb.append(element.toString());
										sb.append("\n");
									}
								}
							}
						}
						stackTracesStr = sb.toString();
					}
				} catch (Exception e) {
					// A failure while collecting traces leaves them empty and does not stop the
					// result.
					e.printStackTrace();
				}
				// Stack traces are appended only when the thread names were read.
				final String message = "Existuji vlakna zpracovavajici pozadavky prilis dlouhou dobu. Pocet vlaken: " + stuckThreadCount
					+ (stuckThreadNames == null ? "" : " (nazvy vlaken: " + Arrays.toString(stuckThreadNames) + ")" + stackTracesStr);
				logger.info(message);
				// 5 to 9 stuck threads give WARNING, 10 or more give CRITICAL.
				return new SelfTestResult(stuckThreadCount >= STUCK_THREADS_COUNT_FOR_CRITICAL ? CRITICAL : WARNING, message);
			}
		}
	}
}
