/*
 * Provides one shared log4j logger, created when the class loads, through a static getter.
 */
package cz.zcu.stag.swingapp.utils;

import org.apache.log4j.Logger;

public class ApplicationLogger {

    private static final Logger logger = Logger.getLogger(ApplicationLogger.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    public static Logger getLogger() {
        return logger;
    }
}
