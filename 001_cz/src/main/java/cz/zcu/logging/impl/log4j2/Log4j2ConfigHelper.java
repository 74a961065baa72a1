package cz.zcu.logging.impl.log4j2;

/**
 * Zajisteni konfigurace Log4j2 pro JSON logovani.
 *
 * Pokud neni konfigurace Log4j2 urcena systemovou vlastnosti ani standardnim souborem na classpath,
 * nastavi se pridana konfigurace {@link #ADDED_LOG4J2_CONFIGURATION}.
 */
public class Log4j2ConfigHelper {

	public static final String CONFIGURATION_FILE_PROPERTY = "log4j2.configurationFile";

	public static final String CONFIGURATION_FILE_PROPERTY_OLD = "log4j.configurationFile";

	public static final String[] STANDARD_CONFIGURATIONS = new String[]{"log4j2-test.properties", "log4j2-test.xml", "log4j2-test.json", "log4j2-test.yaml",
			"log4j2.properties", "log4j2.xml", "log4j2.json", "log4j2.yaml"};

	public static final String ADDED_LOG4J2_CONFIGURATION = "cz/zcu/logging/impl/log4j2/log4j2-added.xml";

	private Log4j2ConfigHelper() {
	}

	/**
	 * Nastavi pridanou konfiguraci, neni-li zadna jina.
	 *
	 * @return true, pokud byla nastavena pridana konfigurace
	 */
	public static synchronized boolean ensureConfiguration() {
		if (System.getProperty(CONFIGURATION_FILE_PROPERTY) != null || System.getProperty(CONFIGURATION_FILE_PROPERTY_OLD) != null) {
			return false;
		}
		ClassLoader classLoader = Log4j2ConfigHelper.class.getClassLoader();
		for (String s : STANDARD_CONFIGURATIONS) {
			if (classLoader.getResource(s) != null) {
				return false;
			}
		}
		if (classLoader.getResource(ADDED_LOG4J2_CONFIGURATION) == null) {
			return false;
		}
		System.setProperty(CONFIGURATION_FILE_PROPERTY, "classpath:" + ADDED_LOG4J2_CONFIGURATION);
		return true;
	}
}
