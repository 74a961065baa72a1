package cz.zcu.util.app;

import static cz.zcu.util.app.SelfTestResult.Level.CRITICAL;
import static cz.zcu.util.app.SelfTestResult.Level.ERROR;
import static cz.zcu.util.app.SelfTestResult.Level.OK;
import static cz.zcu.util.app.SelfTestResult.Level.WARNING;

import cz.zcu.portlets.HelperFunctions;

import java.util.Collection;
import java.util.Comparator;
import java.util.OptionalInt;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

/**
 * Vysledek self-testu aplikace - kontrola okolnich systemu predevsim nebo i jeji stranky.
 *
 */
public class SelfTestResult {
	/** Specialni text znacici stav "aplikace bezi a je bez chyb". Text v monitorovaci notifikaci pro uspesne otestovanou aplikaci bezici ve stavu OK. */
	public static final String APP_STATE_PREFIX_RUNNING_TESTED = "running_tested";
	/**
	 * Specialni text znacici, ze aplikace bezi, ale ma kriticke selhani. Text v monitorovaci notifikaci pro aplikaci, ktera bezi, ale ma
	 * chybu nebo riziko chyby.
	 */
	public static final String APP_STATE_PREFIX_RUNNING_FAILED = "running_failed";
	/**
	 * Specialni text znacici, ze aplikace bezi, ale ma selhani v nektere casti nebo hlaseni varovani. Text v monitorovaci notifikaci pro aplikaci, ktera bezi, kvuli
	 * ktere se musi podivat, ale temer jiste neni kriticky dulezita.
	 */
	public static final String APP_STATE_PREFIX_RUNNING_WARNING = "running_warning";

	/**
	 * Shared OK result with no message; the string forms of an OK result never use the message.
	 */
	public static final SelfTestResult RESULT_OK = new SelfTestResult(OK, null);

	/** Závažnost výsledku - viz výčet {@link SelfTestResult.Level}. */
	private Level level;
	/** Volitelný text. */
	private String message;

	public SelfTestResult(final Level level, final String message) {
		super();
		// A null level fails here, so getLevel() never returns null.
		Assert.notNull(level, "level nesmi byt null!");
		this.level = level;
		this.message = message;
	}

	/**
	 * @return Výsledek v jedné řádce textu pro monitoring jedné aplikace.
	 */
	public String getAsStringForMonitoringSingleApp() {
		if (level == OK) {
			return APP_STATE_PREFIX_RUNNING_TESTED;
		} else if (level == ERROR) {
			// ERROR uses the warning prefix because the application as a whole still runs; read
			// back through loadFromStringForMonitoring it becomes WARNING.
			return APP_STATE_PREFIX_RUNNING_WARNING + ": Aplikace jako celek bezi, chyba je v nektere casti: " + message;
		} else if (level == WARNING) {
			return APP_STATE_PREFIX_RUNNING_WARNING + ": " + message;
		} else {
			// CRITICAL ends up here.
			return APP_STATE_PREFIX_RUNNING_FAILED + ": " + message;
		}
	}

	/**
	 * @return Výsledek v jedné řádce textu pro monitoring všech aplikací dohromady.
	 */
	public String getAsStringForMonitoringAllAppsTogether() {
		if (level == OK) {
			return "OK: " + "All applications running and tested...";
		} else if (level == ERROR) {
			return "WARNING: " + "Aplikace jako celek bezi, chyba je v nektere casti: " + message;
		} else if (level == WARNING) {
			return "WARNING: " + message;
		} else {
			return "CRITICAL: " + message;
		}
	}

	/**
	 * Načte instanci tohoto objektu ze stringu, který byl výsledkem metody {@link #getAsStringForMonitoringSingleApp()}.
	 *
	 * @param appendMessagePrefix
	 *            hodnota, která bude vložena na začátek zprávy (za prefix APP_STATE_).
	 */
	public static SelfTestResult loadFromStringForMonitoring(final String monitoringString, String appendMessagePrefix) {
		if (appendMessagePrefix == null) {
			appendMessagePrefix = "";
		}
		if (HelperFunctions.isEmpty(monitoringString) || monitoringString.startsWith(APP_STATE_PREFIX_RUNNING_TESTED)) {
			// An empty monitoring string is read as OK.
			return RESULT_OK;
		} else {
			if (monitoringString.startsWith(APP_STATE_PREFIX_RUNNING_WARNING)) {
				// The text after the colon keeps its leading space, e.g. "running_warning: x"
				// gives appendMessagePrefix + " x".
				final String message = StringUtils.substringAfter(monitoringString, APP_STATE_PREFIX_RUNNING_WARNING + ":");
				return new SelfTestResult(WARNING, appendMessagePrefix + message);
			} else if (monitoringString.startsWith(APP_STATE_PREFIX_RUNNING_FAILED)) {
				final String message = StringUtils.substringAfter(monitoringString, APP_STATE_PREFIX_RUNNING_FAILED + ":");
				return new SelfTestResult(CRITICAL, appendMessagePrefix + message);
			} else {
				// An unknown prefix becomes CRITICAL with the whole original string as the
				// message.
				return new SelfTestResult(CRITICAL, "Unknown state string: " + appendMessagePrefix + monitoringString);
			}
		}
	}

	/**
	 * Sloučí více výsledků testu nebo zdraví do jednoho - vrátí nejhorší úroveň závažnosti a k ní případně zkombinuje všechny zprávy s touto úrovní.
	 *
	 * @param results
	 *            Jeden, více nebo žádný výsledek testu.
	 * @return Jeden výsledek testu se složenou úrovní závažnosti a textovou zprávou.
	 */
	public static SelfTestResult combineManyResultsGetOnlyMostSeriousLevel(final Collection<SelfTestResult> results) {
		String finalMessage = null;
		// An empty collection gives no maximum, and so OK with a null message.
		final OptionalInt maxLevel = results.stream().mapToInt(SelfTestResult::getLevelNumber).max();
		final Level finalLevel;
		if (maxLevel.isPresent()) {
			finalLevel = Level.getLevelByNumber(maxLevel.getAsInt());
			// Only messages at the worst level are kept, e.g. WARNING "a", CRITICAL "b", CRITICAL
			// "c" gives CRITICAL "b\nc".
			finalMessage = results.stream().filter(selfTestResult -> selfTestResult.getLevel().getNumber() == maxLevel.getAsInt())
				.map(SelfTestResult::getMessageNotNull).collect(Collectors.joining("\n"));
		} else {
			finalLevel = OK;
		}

		return new SelfTestResult(finalLevel, finalMessage);
	}

	/**
	 * Sloučí více výsledků testu nebo zdraví do jednoho - stav je nejhorší stav, který se objevil a zprávy jsou sloučeny, u méně závažných včetně popisu závažnosti.
	 *
	 * @param results
	 *            Jeden, více nebo žádný výsledek testu.
	 * @return Jeden výsledek testu se složenou úrovní závažnosti a textovou zprávou.
	 */
	public static SelfTestResult combineManyResultsAll(final Collection<SelfTestResult> results) {
		if (results == null || results.isEmpty()) {
			return RESULT_OK;
		}

		// OK results are dropped; the TreeMap sorts levels in reverse, so firstKey() is the worst
		// level present.
		final TreeMap<SelfTestResult.Level, String> sortedMap = results.stream().filter(s -> !s.isOk()).collect(
			Collectors.groupingBy(SelfTestResult::getLevel, () -> new TreeMap<>(Comparator.reverseOrder()), Collectors.mapping(SelfTestResult::getMessageNotNull,
				Collectors.joining("\n"))));
		if (sortedMap.isEmpty()) {
			return RESULT_OK;
		}

		final Level nejhorsiLevel = sortedMap.firstKey();
		final String spolecnaMessage = sortedMap.entrySet().stream()
			.map(x -> (x.getKey() == nejhorsiLevel ? "" : x.getKey().name() + ": ") + x.getValue()).collect(Collectors.joining("\n"));
		return new SelfTestResult(nejhorsiLevel, spolecnaMessage);
	}

	public boolean isOk() {
		return level == OK;
	}

	public int getLevelNumber() {
		return level.getNumber();
	}

	public Level getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageNotNull() {
		return (message == null ? "" : message);
	}

	@Override
	public String toString() {
		return "Level=" + level + ", message='" + message + "'";
	}

	/**
	 * Závažnost self-testu - čím vyšší číslo, tím horší nastala situace.
	 *
	 */
	public enum Level {
		/** Self-test naprosto OK, systém plně funkční... */
		OK,
		/**
		 * Self-test hlásí problém, který by v budoucnu mohl vést k nefunkčnosti aplikace nebo ke kritickému problému - např. není splněn některý minimální požadavek
		 * na prostředí aplikace.
		 */
		WARNING,
		/**
		 * Self-test hlásí problém, který <b>přímo ohrožuje funkčnost části aplikace</b>, aplikace jako celek ale běží.
		 */
		ERROR,
		/**
		 * Self-test hlásí <b>kritický problém</b>, který ohrožuje funkčnost a aplikace je v nejlepším případě silně omezena, v nejhorším nefunkční.
		 */
		CRITICAL;

		public int getNumber() {
			// The number is the ordinal, so the declaration order OK, WARNING, ERROR, CRITICAL is
			// the severity order used by both combine methods; reordering the constants changes
			// which result wins.
			return ordinal();
		};

		public static Level getLevelByNumber(final int number) {
			for (final Level value : Level.values()) {
				if (value.getNumber() == number) {
					return value;
				}
			}
			// Numbers outside 0 to 3 give null.
			return null;
		}
	}
}
