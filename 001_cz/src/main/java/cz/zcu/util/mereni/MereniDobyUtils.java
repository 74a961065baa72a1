package cz.zcu.util.mereni;

import cz.zcu.logging.Logger;

/**
 * Pomocne knihovny na mereni ruznych dob behu ruznych veci.
 * 
 *
 */
public abstract class MereniDobyUtils {

	private static final Logger logger = Logger.getLogger(MereniDobyUtils.class);

	/**
	 * Boolean flag, ktery skutecne nastavujeme na zaklade zjisteni, zda se
	 * vypisuji logy pro DEBUG, INFO, ... konkretni logovaci urovne.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Spusti danou operaci per runnable zadanykrat. Potom vrati dobu jeho 
	 * behu...
	 * 
	 * @param pocetSpusteni
	 * @param popisProVypis
	 * @param operace
	 * @return doba spusteni
	 */
	public static long spustOpakovaneOperaci(int pocetSpusteni, String popisProVypis, Runnable operace) {
		
		// This is wall-clock time in milliseconds, so very short runs can measure as 0 and clock
		// adjustments skew the result.
		long startTime = System.currentTimeMillis();
		for (int i = 0; i < pocetSpusteni; i++) {
			// vlastni spusteni
			operace.run();
		}
		long endTime = System.currentTimeMillis();
		
		long doba = endTime - startTime;
		
		if (popisProVypis != null) {
			// The per-run figure uses integer division, so 25 ms over 10 runs logs 2 ms. A count
			// of 0 throws ArithmeticException here.
			logger.info("Opakovany beh operace '" + popisProVypis + "'. Pocet behu: " + pocetSpusteni
					+ ", Celkove: " + doba + " ms, Jedno spusteni: " + (doba/pocetSpusteni) + " ms");
		}
		
		return doba;
	}
}
