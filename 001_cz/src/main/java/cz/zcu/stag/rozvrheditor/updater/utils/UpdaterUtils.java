package cz.zcu.stag.rozvrheditor.updater.utils;

import java.util.Base64;

/**
 * Pomocne funkce updateru (updater bezi samostatne, bez knihoven aplikace).
 */
public class UpdaterUtils {

	/**
	 * Zakoduje data do Base64 (napr. pro HTTP Basic autentizaci).
	 */
	public static String encodeBase64(byte[] data) {
		if (data == null) {
			return null;
		}
		return Base64.getEncoder().encodeToString(data);
	}
}
