/*
 * Adapter that sends the library's LogItem objects to a wrapped Log4j logger. It passes the item
 * itself as the event message, so a layout such as the JSON one can read its attributes. The
 * static getLogger methods wrap a Log4j logger, looked up by name, class or factory, in a new
 * adapter. initializeLog4jJSONLogging builds a Log4j configuration from two classpath property
 * files.
 */
package cz.zcu.logging.impl.log4j;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.LogLevel;
import cz.zcu.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggerFactory;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Implementace Logger s podporu pro Log4j.
 */
public class Log4jLogger extends Logger {

	/**
	 * Passed as the caller class name so that Log4j location info starts at the first frame
	 * outside Logger.
	 */
	public static final String FQCN = Logger.class.getName();

	public static final String BASE_LOG4J_PROPERTIES = "log4j.properties";

	public static final String ADDED_LOG4J_PROPERTIES = "cz/zcu/logging/impl/log4j/log4j-added.properties";

	private final org.apache.log4j.Logger log4jLogger;

	public Log4jLogger(org.apache.log4j.Logger log4jLogger) {
		this.log4jLogger = log4jLogger;
	}

	public static Logger getLogger(String name) {
		return new Log4jLogger(LogManager.getLogger(name));
	}

	public static Logger getLogger(Class clazz) {
		return new Log4jLogger(LogManager.getLogger(clazz));
	}


	public static Logger getRootLogger() {
		return new Log4jLogger(LogManager.getRootLogger());
	}

	public static Logger getLogger(final String name, final LoggerFactory factory) {
		return new Log4jLogger(org.apache.log4j.Logger.getLogger(name, factory));
	}

	@Override
	protected void doLog(LogItem logItem) {
		// Calls the appenders directly, skipping Log4j's own level check on this logger. The event
		// level comes from the item's LogLevel mapping.
		log4jLogger.callAppenders(new LoggingEvent(FQCN, log4jLogger, logItem.getLogLevel().getLog4jLevel(), logItem, logItem.getEventThrowable()));
	}

	@Override
	public boolean isDebugEnabled() {
		return log4jLogger.isDebugEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		return log4jLogger.isInfoEnabled();
	}

	@Override
	public boolean isEnabledFor(LogLevel logLevel) {
		// A null level counts as disabled.
		return logLevel != null && log4jLogger.isEnabledFor(logLevel.getLog4jLevel());
	}

	/**
	 * Konfiguraci pro pridani JSON vrstvy je mozno tak nastavit bez nutnosti definovaneho -Dlog4j.configuration.
	 *
	 * Metoda nacte defaultni konfiguraci loggeru a k tomu potom doplni logger radici JSON vrstvu.
	 */
	public static void initializeLog4jJSONLogging() {
		InputStream baseLog4jProperties = Log4jLogger.class.getClassLoader().getResourceAsStream(BASE_LOG4J_PROPERTIES);
		InputStream addedLog4jProperties = Log4jLogger.class.getClassLoader().getResourceAsStream(ADDED_LOG4J_PROPERTIES);
		Properties finalPropertis = new Properties();
		// Base properties go in first and the added file second, so a key present in both takes
		// the added value. A missing file or a failed load simply contributes no keys.
		if (baseLog4jProperties != null) {
			Properties prop = new Properties();
			try {
				prop.load(baseLog4jProperties);
				finalPropertis.putAll(prop);
			} catch (IOException e) {

			}
		}

		if (addedLog4jProperties != null) {
			Properties prop = new Properties();
			try {
				prop.load(addedLog4jProperties);
				finalPropertis.putAll(prop);
			} catch (IOException e) {
			}
		}

		PropertyConfigurator propertyConfigurator = new PropertyConfigurator();
		// Applies the merged properties to the global logger repository.
		propertyConfigurator.doConfigure(finalPropertis, LogManager.getLoggerRepository());
	}
}
