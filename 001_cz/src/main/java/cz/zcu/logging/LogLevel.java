package cz.zcu.logging;

import org.apache.log4j.Level;

/**
 * Uroven (priorita) zaznamu do logu.
 *
 * USER_ERROR je chyba zpusobena uzivatelem (spatny vstup apod.), do logovaciho systemu jde jako WARN,
 * aby se nepocitala mezi chyby aplikace (ty jsou od urovne ERROR vyse).
 */
public enum LogLevel {

	DEBUG(Level.DEBUG, org.apache.logging.log4j.Level.DEBUG),
	INFO(Level.INFO, org.apache.logging.log4j.Level.INFO),
	USER_ERROR(Level.WARN, org.apache.logging.log4j.Level.WARN),
	ERROR(Level.ERROR, org.apache.logging.log4j.Level.ERROR),
	FATAL(Level.FATAL, org.apache.logging.log4j.Level.FATAL);

	private final Level log4jLevel;

	private final org.apache.logging.log4j.Level log4j2Level;

	LogLevel(Level log4jLevel, org.apache.logging.log4j.Level log4j2Level) {
		this.log4jLevel = log4jLevel;
		this.log4j2Level = log4j2Level;
	}

	/**
	 * @return odpovidajici uroven Log4j
	 */
	public Level getLog4jLevel() {
		return log4jLevel;
	}

	/**
	 * @return odpovidajici uroven Log4j2
	 */
	public org.apache.logging.log4j.Level getLog4j2Level() {
		return log4j2Level;
	}
}
