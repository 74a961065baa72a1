package cz.zcu.util.app;

import java.security.SecureRandom;

import org.apache.commons.lang.RandomStringUtils;

/**
 * Zakladni funkcnost pro seriova cisla licenci.
 *
 */
public class LicenceUtils {
	
	
	/** True, pokud retezec vypada na korektni serial number */
	public static boolean checkSerialNumber(String serialNumber) {
		//format je pet skupin po peti znacich, oddelenych pomlckami
		if (serialNumber == null || serialNumber.length() != 29) {
			return false;
		} else if (serialNumber.charAt(5) != '-' || serialNumber.charAt(11) != '-'
				|| serialNumber.charAt(17) != '-' || serialNumber.charAt(23) != '-') {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Metoda vygeneruje nahodne serial number v korektnim formatu.
	 */
	public static String generateRandomSerialNumber() {
		String base = RandomStringUtils.random(25, 0, 0, true, true, null, new SecureRandom()).toUpperCase();
		return base.substring(0, 5) + "-" + base.substring(5, 10) + "-" + base.substring(10, 15)
				 + "-" + base.substring(15, 20) + "-" + base.substring(20, 25);
	}
	

}
