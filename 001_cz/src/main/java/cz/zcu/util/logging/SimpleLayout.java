package cz.zcu.util.logging;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * This class represents the minimum log4j layout that just returns the
 * specified message without any formatting on output, without any
 * additional information about exceptions.
 *
 */
public class SimpleLayout extends Layout {

    /**
     * @see org.apache.log4j.Layout#format(LoggingEvent)
     */
    public String format(final LoggingEvent loggingEvent) {
        // The cast assumes every event carries a String message; any other message type throws
        // ClassCastException here.
        return (String) loggingEvent.getMessage();
    }


    /**
     * @see org.apache.log4j.Layout#ignoresThrowable()
     */
    public boolean ignoresThrowable() {
        // Returning false tells appenders this layout handles throwables itself, so they do not
        // print the stack trace separately, and format never prints one.
        return false;
    }


    /**
     * @see org.apache.log4j.Layout#activateOptions()
     */
    public void activateOptions() {
    }

}
