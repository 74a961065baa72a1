package cz.zcu.util.common;

import java.util.Map;
import java.util.Properties;

/**
 * Nacteni promennych prostredi operacniho systemu.
 */
public class ReadEnv {

	private ReadEnv() {
	}

	/**
	 * @return promenne prostredi procesu jako Properties (nazev promenne - hodnota)
	 */
	public static Properties getEnvVars() {
		Properties result = new Properties();
		for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
			result.setProperty(entry.getKey(), entry.getValue());
		}
		return result;
	}
}
