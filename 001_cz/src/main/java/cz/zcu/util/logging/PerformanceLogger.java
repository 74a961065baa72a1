/*
 * Writes a LogItem's semicolon-separated line as an INFO message through this class's own log4j
 * logger.
 */
package cz.zcu.util.logging;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;

public class PerformanceLogger extends DailyRollingFileAppender
{
	private static final Logger logger = Logger.getLogger(PerformanceLogger.class);
	
	public static void log(LogItem logItem)
	{
		PerformanceLogger.logger.info(logItem.toLogString());
	}
}
