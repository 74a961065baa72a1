package cz.zcu.util.common;

import java.util.Locale;

/**
 * Rozpoznani typu stroje, na kterem aplikace bezi.
 *
 * <ul>
 * <li>vyvojovy stroj - pracovni stanice vyvojare (Windows nebo Mac), pripadne jakykoli stroj se systemovou
 * vlastnosti nebo promennou prostredi {@link #PROPERTY_DEVELOPMENT_MACHINE} = true,</li>
 * <li>build stroj - stroj, na kterem probiha sestaveni a testy (CI server), rozpoznany podle promennych prostredi
 * CI serveru, pripadne podle vlastnosti {@link #PROPERTY_BUILD_MACHINE} = true.</li>
 * </ul>
 * Ostatni stroje jsou produkcni servery (Linux).
 *
 * Vysledek se zjistuje jen jednou, pri prvnim dotazu.
 */
public class MachineTypeDetector {

	/** Systemova vlastnost (nebo promenna prostredi) vynucujici vyvojovy stroj (true/false). */
	public static final String PROPERTY_DEVELOPMENT_MACHINE = "cz.zcu.development.machine";

	/** Systemova vlastnost (nebo promenna prostredi) vynucujici build stroj (true/false). */
	public static final String PROPERTY_BUILD_MACHINE = "cz.zcu.build.machine";

	/** Promenne prostredi, ktere nastavuji CI servery pri sestaveni. */
	private static final String[] BUILD_ENV_VARIABLES = new String[]{"CI", "JENKINS_URL", "BUILD_NUMBER", "GITLAB_CI", "GITHUB_ACTIONS"};

	private static Boolean developmentMachine;

	private static Boolean buildMachine;

	private MachineTypeDetector() {
	}

	public static boolean isLinux() {
		return getOsName().startsWith("linux");
	}

	public static boolean isWindows() {
		return getOsName().startsWith("windows");
	}

	public static boolean isMac() {
		return getOsName().startsWith("mac");
	}

	public static synchronized boolean isDevelopmentMachine() {
		if (developmentMachine == null) {
			Boolean forced = getForcedValue(PROPERTY_DEVELOPMENT_MACHINE);
			if (forced != null) {
				developmentMachine = forced;
			} else {
				developmentMachine = (isWindows() || isMac()) && !isBuildMachine();
			}
		}
		return developmentMachine;
	}

	public static synchronized boolean isBuildMachine() {
		if (buildMachine == null) {
			Boolean forced = getForcedValue(PROPERTY_BUILD_MACHINE);
			if (forced != null) {
				buildMachine = forced;
			} else {
				boolean result = false;
				for (String s : BUILD_ENV_VARIABLES) {
					String value = System.getenv(s);
					if (value != null && !value.trim().isEmpty() && !"false".equalsIgnoreCase(value.trim())) {
						result = true;
						break;
					}
				}
				buildMachine = result;
			}
		}
		return buildMachine;
	}

	private static String getOsName() {
		String os = System.getProperty("os.name");
		return os == null ? "" : os.toLowerCase(Locale.ENGLISH);
	}

	/**
	 * @return hodnota systemove vlastnosti nebo promenne prostredi jako Boolean, null pokud neni zadana
	 */
	private static Boolean getForcedValue(String name) {
		String value = System.getProperty(name);
		if (value == null) {
			value = System.getenv(name);
		}
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		return Boolean.valueOf(value.trim());
	}
}
