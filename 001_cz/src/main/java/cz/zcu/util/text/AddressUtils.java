package cz.zcu.util.text;

public class AddressUtils {

	/**
	 * Vrati cislo orientacni, tedy cast za lomitkem (vcetne pismena na konci, je-li zadano).
	 *
	 * Je-li cislo vetsi nez 999, pouziji se jen jeho prvni tri cifry (napr. 1234a vyjde 123a).
	 * Neni-li za lomitkem cislo (s pripadnym pismenem na konci), vraci null.
	 *
	 * @return - cislo orientacni nebo null, pokud neni zadano
	 */
	public static String getCisloOrientacni(String cisloUliceSTAG) {
		if (cisloUliceSTAG == null) {
			return null;
		}

		// Only the first slash counts; text without one has no cislo orientacni.
		int lomitko = cisloUliceSTAG.indexOf("/");
		if (lomitko == -1) {
			return null;
		}

		try {
			// "12/" yields an empty string here, which is returned as is rather than null.
			String orientacni = cisloUliceSTAG.substring(lomitko + 1);
			if (orientacni.length() > 0) {
				String pismenoNaKonci = "";

				Integer cisloPredtim = null;
					// Only the last character may be a letter. Any other non-digit, spaces
					// included, makes Integer.valueOf throw, and the method then returns null.
					if (Character.isLetter(orientacni.charAt(orientacni.length() - 1))) {
						pismenoNaKonci = String.valueOf(orientacni.charAt(orientacni.length() - 1));
						cisloPredtim = Integer.valueOf(orientacni.substring(0, orientacni.length() - 1));
					} else {
						cisloPredtim = Integer.valueOf(orientacni);
					}
					// Leading zeros are lost in parsing, so "012b" gives "12b"; 1234a gives 123a.
					if (cisloPredtim > 999) {
						cisloPredtim = Integer.valueOf(String.valueOf(cisloPredtim).substring(0, 3));
					}
					orientacni = cisloPredtim + pismenoNaKonci;
			}
			return orientacni;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Vrati zakladni cislo (cast pred lomitkem, neni-li lomitko, cely text).
	 *
	 * (Viz komentar k metode {@link #getCisloOrientacni(String)}.
	 *
	 * @param cisloUliceSTAG
	 * @return zakladni cislo nebo <code>null</code>, neni-li zadne.
	 */
	public static String getCisloDomovni(String cisloUliceSTAG) {
		if (cisloUliceSTAG == null) {
			return null;
		}

		String cisloDomu;
		int lomitko = cisloUliceSTAG.indexOf("/");
		if (lomitko == -1) {
			cisloDomu = cisloUliceSTAG;
		} else {
			try {
				// The part before the first slash, untrimmed; "/5" gives an empty string.
				cisloDomu = cisloUliceSTAG.substring(0, lomitko);
			} catch (Exception e) {
				cisloDomu = null;
			}
		}
		return cisloDomu;
	}

	/**
	 * Vrari jen cislo popisne, bez cisla evidencniho.
	 * Bude-li zadano c. evid., vraci null.
	 */
	public static String getCisloPopisne(String cisloUliceSTAG) {
		String cisloDomu = getCisloDomovni(cisloUliceSTAG);

		// Uppercasing in the Czech locale lets "č. evid." in any letter case be recognised.
		if (cisloDomu != null && cisloDomu.toUpperCase(TextUtils.LOCALE_CZ).startsWith("Č. EVID.")) {
			cisloDomu = null;
		} else
		// cislo popisne musi byt cele cislo, jinak vraci null
		if (cisloDomu != null) {
			try {
				cisloDomu = cisloDomu.trim();
				Integer.valueOf(cisloDomu);
			} catch (NumberFormatException e) {
				cisloDomu = null;
			}
		}

		return cisloDomu;
	}


	/**
	 * Vrari jen cislo evidencni, bez cisla popisneho.
	 * Bude-li zadano jen c. popisne, vraci null.
	 */
	public static String getCisloEvidencni(String cisloUliceSTAG) {
		String cisloDomu = getCisloDomovni(cisloUliceSTAG);

		if (cisloDomu != null && cisloDomu.toUpperCase(TextUtils.LOCALE_CZ).startsWith("Č. EVID.")) {
			try {
				 // 8 is the length of the prefix "Č. EVID."; after trimming, the rest must parse
				 // as a whole number.
				 String res = cisloDomu.substring(8).trim();
				 Integer.valueOf(res); //overi, ze jde o cele cislo
				 return res;
			} catch (Exception e) {
				//za "c. evid." neni cislo
			}
		}
		return null;
	}
}
