/*
 * A log4j appender that forwards logging events of level ERROR or higher to
 * ExceptionSender.sendException as formatted text. Before sending, append drops the event in
 * several cases: when no layout is set, when the attached throwable is one of three project
 * exception types, or when the throwable's message plus stack trace contains any entry of
 * IGNORED_MESSAGES. Otherwise it builds the layout's output and, if the layout does not render the
 * throwable, appends the throwable's text lines. Any exception raised while doing this is
 * swallowed.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.exceptions.RERoakceUpdateException;
import cz.zcu.stag.rozvrheditor.exceptions.REZakazaneAkceException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Tento appender posila vyjimky urovne ERROR a vyssi pres <code>ExceptionSender</code>.
 */
public class REExceptionAppender extends AppenderSkeleton {
    //pokud je v chybove zprave nebo stacktracu tato zprava, tato vyjimka jiz nebude odeslana

    public static final String[] IGNORED_MESSAGES = {
            " nebo zastaral",
            "The Network Adapter could not establish the connection",
            "ORA-01005",
            "ORA-28000",
            "Nepodarilo se stahnout soubor re-updater.jar",
            "Software caused connection abort",
            "Could not decode a dock model",
            "The origin dock is not the parent of the dockable",
            "The dockable is not minimized in this minimizer",
            "The dockable is not docked in the given dock model",
            "Databáze je pravděpodobně zatížená. Opakujte svůj požadavek později",
            "Ukončené připojení",
            "(INSTALL2.ZAPI_ROAK_FK) por",
            "stup k souboru, nebo"
    };

    /**
     * Returns false when the throwable or its message is null. A throwable with a null message is
     * therefore never filtered, even if its stack trace holds an ignored text.
     */
    private static boolean containsIgnoredMessage(Throwable t) {
        if (t == null || t.getMessage() == null) {
            return false;
        }
        String message = t.getMessage();
        //pridame stacktrace do message
        StringWriter out = new StringWriter(2048);
        // The printed stack trace includes any "Caused by" sections, so an ignored text found only
        // in a nested cause's message still matches.
        t.printStackTrace(new PrintWriter(out));
        message = message + out.toString();
        for (String ignoredMessage : IGNORED_MESSAGES) {
            // This is a plain, case-sensitive substring test. For example, a message containing
            // "ORA-28000" anywhere in its text or stack trace is ignored.
            if (message.contains(ignoredMessage)) {
                return true;
            }
        }
        return false;
    }

    protected void append(LoggingEvent event) {
        try {
            if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {

                // requiresLayout returns true, but if no layout was configured the event is
                // dropped here rather than sent unformatted.
                if (layout == null) {
                    return;
                }
                
                //kontrola ignorovanych vyjimek
                if (event.getThrowableInformation() != null && event.getThrowableInformation().getThrowable() != null) {
                    Throwable throwable = event.getThrowableInformation().getThrowable();
                    //vyjimky zakazanych akci a aktualizace akci se neodesilaji
                    if (throwable instanceof RERoakceUpdateException ||
                            throwable instanceof REZakazaneAkceException) {
                        return;
                    }
                    // to same i s IllegalRoakceArgumentExceptionem
                    if (throwable instanceof IllegalRoakceArgumentException) {
                        return;
                    }
                    if (containsIgnoredMessage(throwable)) {
                        return;
                    }
                }

                StringBuilder text = new StringBuilder(256);
                text.append(layout.format(event));

                // When the layout does not render the throwable, its string lines are appended,
                // each followed by the line separator, so the sent text still carries the stack
                // trace.
                if (layout.ignoresThrowable()) {
                    String[] lines = event.getThrowableStrRep();
                    if (lines != null) {
                        int len = lines.length;
                        for (int i = 0; i < len; i++) {
                            text.append(lines[i]);
                            text.append(Layout.LINE_SEP);
                        }
                    }
                }

                // Reached only by events at ERROR or above that passed every filter.
                ExceptionSender.sendException(text);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

// <editor-fold defaultstate="collapsed" desc="dummy Appender methods">

    public void close() {
    }

    /**
     * Returning true tells log4j that this appender expects a layout to be configured.
     */
    public boolean requiresLayout() {
        return true;
    }
// </editor-fold>
}
