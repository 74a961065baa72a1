/*
 * Holds a single shared log4j logger for the application and hands it out through a static getter.
 */
package cz.zcu.stag.rozvrheditor.utils;

import org.apache.log4j.Logger;

public class ApplicationLogger {
  private static final Logger logger = Logger.getLogger(ApplicationLogger.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  public static Logger getLogger() {
    return logger;
  }
}
