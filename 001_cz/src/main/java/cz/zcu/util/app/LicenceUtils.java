package cz.zcu.util.app;

import org.apache.commons.lang3.RandomStringUtils;

public class LicenceUtils {

	/**
	 * Zkontroluje, zda zadane seriove cislo je ve spravnem formatu (nezkouma, zda je to spravny kod)
	 */
	public static boolean checkSerialNumber(String serialNumber) {
		// predpoklada, ze format bude vzdy 5x5 znaku s pomlckami, tedy 29 znaku
		if (serialNumber == null || serialNumber.length() != 29) {
			return false;
		}
		// nyni overit pomlcky na pozicich 5, 11, 17 a 23
		if (serialNumber.charAt(5) != '-')
			return false;
		if (serialNumber.charAt(11) != '-')
			return false;
		if (serialNumber.charAt(17) != '-')
			return false;
		if (serialNumber.charAt(23) != '-')
			return false;
		
		// Only the length and the four dash positions are checked; the characters inside the
		// groups may be anything.
		return true;
	}
	
	/**
	 * Vrati seriove cislo ve formatu 5x5 znaku s pomlckami.
	 */
	public static String generateRandomSerialNumber() {
		// 25 letters and digits, upper-cased, cut into five groups of five: 25 characters plus 4
		// dashes gives the 29 that checkSerialNumber accepts.
		String base = RandomStringUtils.random(25, true, true).toUpperCase();
		return
			base.substring(0, 5) + "-" +
			base.substring(5, 10) + "-" +
			base.substring(10, 15) + "-" +
			base.substring(15, 20) + "-" +
			base.substring(20, 25);
	}
}
