/*
 * Checks two JVM memory areas, Metaspace and direct buffer memory, against a fill ratio and a
 * minimum free space, and folds both outcomes into one self-test result. Each area is tested in
 * its own try block, so an exception in one gives a CRITICAL result for that area while the other
 * is still checked. An area within its limits leaves its result null. Null is turned into
 * RESULT_OK before combining, so the returned result carries the most serious level and the
 * messages at that level. The memoryTestEnabled flag switches the whole test off.
 */
package cz.zcu.util.app;

import static cz.zcu.util.app.SelfTestResult.RESULT_OK;
import static cz.zcu.util.app.SelfTestResult.combineManyResultsGetOnlyMostSeriousLevel;
import static cz.zcu.util.app.SelfTestResult.Level.CRITICAL;
import static cz.zcu.util.app.SelfTestResult.Level.WARNING;

import cz.zcu.logging.Logger;

import java.lang.management.BufferPoolMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Metody pro jednoduchy self-test aplikace - kontrola vyuziti pameti.
 *
 */
public class MemorySelfTester implements ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(MemorySelfTester.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** metaspace: Jak velky pomer zaplneni metaspace je jiz problem */
	public static final double METASPACE_POMER_ZAPLNENI_K_HLASENI = 0.85;

	/** metaspace: Jak velke volne misto v metaspace je jiz nedostatek */
	public static final long METASPACE_MINIMUM_FREE = 50 * 1024 * 1024;

	/** directMemory: Jak velky pomer zaplneni directmamory je jiz problem */
	public static final double DIRECT_MEMORY_POMER_ZAPLNENI_K_HLASENI = 0.85;

	/** directMemory: Jak velke volne misto v directmamory je jiz nedostatek */
	public static final long DIRECT_MEMORY_MINIMUM_FREE = 15 * 1024 * 1024;

	public void setMemoryTestEnabled(final boolean memoryTestEnabled) {
		this.memoryTestEnabled = memoryTestEnabled;
	}

	public static final String XX_MAX_DIRECT_MEMORY_SIZE_ARG = "-XX:MaxDirectMemorySize=";

	private boolean memoryTestEnabled = true;

	/**
	 * Invoke the application self-test to check that the app is running OK<br>
	 * Call this method periodically by monitoring systems.<br>
	 * Return info about self-test - whether OK, warning, critical error.<br>
	 * <br>
	 * This method is not intended to client applications directly.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		if (!this.memoryTestEnabled) {
			// A disabled test yields no result at all rather than an OK result.
			return null;
		}

		SelfTestResult metaspaceSelfTestResult = null;
		try {
			boolean naselJsem = false;
			final List<MemoryPoolMXBean> memoryPoolMXBeans = ManagementFactory.getMemoryPoolMXBeans();
			for (final MemoryPoolMXBean memoryMXBean : memoryPoolMXBeans) {
				// If no pool matches, or every matching pool is skipped by the check below,
				// naselJsem stays false and the "cannot determine" warning is reported instead.
				if ("Metaspace".equalsIgnoreCase(memoryMXBean.getName())) {
					final MemoryUsage usage = memoryMXBean.getUsage();
					// MemoryUsage.getMax returns -1 when the maximum is undefined, so a Metaspace
					// pool without a limit is skipped here.
					if (usage != null && usage.getMax() > 0 && usage.getUsed() > 0) {
						naselJsem = true;
						final double vyuzitaCast = (double) usage.getUsed() / (double) usage.getMax();
						final long volno = usage.getMax() - usage.getUsed();

						// Either condition warns. Example: 210 MiB used of 256 MiB is a ratio of
						// 0.82, below 0.85, but only 46 MiB is free, which is under the 50 MiB
						// floor, so a warning is produced.
						if (vyuzitaCast > METASPACE_POMER_ZAPLNENI_K_HLASENI || volno < METASPACE_MINIMUM_FREE) {
							metaspaceSelfTestResult = new SelfTestResult(WARNING, "Prilis vyuziteho prostoru v pameti Metaspace - vyuzito "
								+ usage.getUsed() / 1024 / 1024 + " / "
								+ usage.getMax() / 1024 / 1024
								+ " MB ( = " + (int) (vyuzitaCast * 100) + "%), volno je: " + volno / 1024 / 1024 + " MB");
						}
					}
				}
			}

			if (!naselJsem) {
				metaspaceSelfTestResult = new SelfTestResult(WARNING, "Nelze zjistit mnozstvi vyuziteho prostoru v pameti Metaspace!");
			}
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, MemorySelfTester - Metaspace", e);
			metaspaceSelfTestResult = new SelfTestResult(CRITICAL, "Chyba pri self-testu, MemorySelfTester - Metaspace. Chyba: " + e.getMessage());
		}

		SelfTestResult directMemorySelfTestResult = null;
		try {
			long maxDirectMemory = getMaxDirectMemory();
			Long usedDirectMemory = getUsedDirectMemory();
			if (usedDirectMemory == null) {
				directMemorySelfTestResult = new SelfTestResult(WARNING, "Nelze zjistit mnozstvi vyuziteho prostoru v pameti DirectMemory!");
			} else if (maxDirectMemory == 0) {
				directMemorySelfTestResult = new SelfTestResult(WARNING, "Nelze zjistit limit pameti DirectMemory!");
			} else {

				final double vyuzitaCast = (double) usedDirectMemory / (double) maxDirectMemory;
				final long volno = maxDirectMemory - usedDirectMemory;

				// The same rule as for Metaspace with a 15 MiB floor; the message rounds megabytes
				// and percent down through integer division and the int cast.
				if (vyuzitaCast > DIRECT_MEMORY_POMER_ZAPLNENI_K_HLASENI || volno < DIRECT_MEMORY_MINIMUM_FREE) {
					directMemorySelfTestResult = new SelfTestResult(WARNING, "Prilis vyuziteho prostoru v pameti DirectMemory - vyuzito "
						+ usedDirectMemory / 1024 / 1024 + " / "
						+ maxDirectMemory / 1024 / 1024
						+ " MB ( = " + (int) (vyuzitaCast * 100) + "%), volno je: " + volno / 1024 / 1024 + " MB");
				}
			}
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, MemorySelfTester - DirectMemory", e);
			directMemorySelfTestResult = new SelfTestResult(CRITICAL, "Chyba pri self-testu, MemorySelfTester - DirectMemory. Chyba: " + e.getMessage());
		}

		// List.of rejects null elements, so each area that passed is replaced by RESULT_OK before
		// it is combined.
		final List<SelfTestResult> zkontrolovaneVystupy = List.of(metaspaceSelfTestResult == null ? RESULT_OK : metaspaceSelfTestResult,
			directMemorySelfTestResult == null ? RESULT_OK : directMemorySelfTestResult);
		return combineManyResultsGetOnlyMostSeriousLevel(zkontrolovaneVystupy);
	}

	/**
	 * Pozor, jak na vypocet maxima DirectMemory - bere se z parametru JVM, jinak maximum pameti Runtime.
	 */
	public static long getMaxDirectMemory() {
		final RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();

		List<String> inputArguments = bean.getInputArguments();
		for (String s : inputArguments) {

			// The first argument whose value parses wins. An unparsable value is skipped and the
			// loop goes on to later arguments.
			if (s.startsWith(XX_MAX_DIRECT_MEMORY_SIZE_ARG)) {
				s = StringUtils.removeStart(s, XX_MAX_DIRECT_MEMORY_SIZE_ARG).toUpperCase();
				long nasobek = 1;
				// The suffix is matched after upper-casing, so "512m" and "512M" both give 512 *
				// 1048576 = 536,870,912 bytes. A value with no suffix is taken as plain bytes.
				if (s.endsWith("K")) {
					nasobek = 1024;
					s = StringUtils.removeEnd(s, "K");
				} else if (s.endsWith("M")) {
					nasobek = 1024 * 1024;
					s = StringUtils.removeEnd(s, "M");
				} else if (s.endsWith("G")) {
					nasobek = 1024 * 1024 * 1024;
					s = StringUtils.removeEnd(s, "G");
				}

				try {
					// nasobek is a long, so the product is computed in long arithmetic.
					return nasobek * Long.parseLong(s);
				} catch (NumberFormatException e) {
				}
			}
		}

		// Without a usable argument, the heap maximum stands in as the direct memory limit.
		return Runtime.getRuntime().maxMemory();
	}

	/**
	 * @return Vrati zabrane misto v directmemory nebo null pokud jej nelze zjistit.
	 */
	public static Long getUsedDirectMemory() {
		final List<BufferPoolMXBean> pools = ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class);
		// Sums memory used over every buffer pool the platform reports, not only the direct pool.
		return pools == null ? null : pools.stream().mapToLong(BufferPoolMXBean::getMemoryUsed).sum();
	}
}
