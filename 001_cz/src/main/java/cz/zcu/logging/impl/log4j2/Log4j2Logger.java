package cz.zcu.logging.impl.log4j2;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.LogLevel;
import cz.zcu.logging.Logger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.message.ObjectMessage;
import org.apache.logging.log4j.spi.ExtendedLogger;

/**
 * Implementace Logger s podporou pro Log4j2.
 */
public class Log4j2Logger extends Logger {

	/**
	 * Log4j2 uses this name to find the calling frame for location info, so frames of the Logger
	 * class are skipped.
	 */
	public static final String FQCN = Logger.class.getName();

	private final ExtendedLogger log4j2Logger;

	public Log4j2Logger(ExtendedLogger log4j2Logger) {
		this.log4j2Logger = log4j2Logger;
	}

	public static Logger getLogger(String name) {
		return new Log4j2Logger(LogManager.getContext(false).getLogger(name));
	}

	public static Logger getLogger(Class clazz) {
		return getLogger(clazz.getName());
	}

	public static Logger getRootLogger() {
		return getLogger(LogManager.ROOT_LOGGER_NAME);
	}

	@Override
	protected void doLog(LogItem logItem) {
		// The LogItem is passed as the message object, so that a layout can read its attributes.
		log4j2Logger.logMessage(FQCN, logItem.getLogLevel().getLog4j2Level(), null, new ObjectMessage(logItem), logItem.getEventThrowable());
	}

	@Override
	public boolean isDebugEnabled() {
		return log4j2Logger.isDebugEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		return log4j2Logger.isInfoEnabled();
	}

	@Override
	public boolean isEnabledFor(LogLevel logLevel) {
		// A null level counts as disabled.
		return logLevel != null && log4j2Logger.isEnabled(logLevel.getLog4j2Level());
	}
}
