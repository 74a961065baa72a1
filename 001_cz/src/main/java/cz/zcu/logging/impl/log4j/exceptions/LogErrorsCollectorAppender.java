package cz.zcu.logging.impl.log4j.exceptions;

import cz.zcu.logging.LogItem;
import cz.zcu.util.text.StackTraceUtils;

import java.io.PrintWriter;
import java.util.Enumeration;

import org.apache.commons.io.output.StringBuilderWriter;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender pro Log4j.
 * Odchycuje exception a jeden exception ulozi do statistik.
 */
public class LogErrorsCollectorAppender extends AppenderSkeleton {

    private LogErrorsStatistics logErrorsStatistics;

    public LogErrorsCollectorAppender(LogErrorsStatistics logErrorsStatistics) {
        this.logErrorsStatistics = logErrorsStatistics;
    }

    /**
     * Naaplikuje me appendery na vsechny soucasne loggery.
     * Prochazi rekurzivne poskud ma zapnutou promennou additivity. Jinak ne.
     */
    public void installToAllLoggers() {
        // Covers only loggers that exist at this moment; loggers created later do not get this
        // appender.
        Enumeration currentLoggers = LogManager.getLoggerRepository().getCurrentLoggers();

        while (currentLoggers.hasMoreElements()) {
            Object next = currentLoggers.nextElement();
            if (next == null) continue;

            Category o = (Category) next;
            installTo(o);
        }
    }

    private void installTo(Category o) {
        if (o == null) return;
        // Moves up to the parent only while additivity is on, following the path log4j itself uses
        // to pass events upward; the appender is attached only at the top of that path, so each
        // event reaches it once.
        if (o.getAdditivity() && o.getParent() != null) {
            installTo(o.getParent());
            return;
        }
        // The isAttached check keeps the appender from being added twice when several loggers
        // share a parent.
        if (!o.isAttached(this)) o.addAppender(this);
    }

    public void uninstallFromAllLoggers() {
        Enumeration currentLoggers = LogManager.getLoggerRepository().getCurrentLoggers();

        while (currentLoggers.hasMoreElements()) {
            Object next = currentLoggers.nextElement();
            if (next == null) continue;

            Category o = (Category) next;
            removeFrom(o);
        }
    }

    private void removeFrom(Category o) {
        if (o == null) return;
        o.removeAppender(this);
        if (o.getAdditivity()) removeFrom(o.getParent());
    }

    public void close() {
    }

    public boolean requiresLayout() {
        return false;
    }

    /**
     * Records only events at ERROR or above that carry a throwable, unless the LogItem attribute
     * zobrazitHlaseniOChybach is exactly Boolean.FALSE.
     */
    protected void append(LoggingEvent event) {
        //zaznamenam jen chyby s vyjimkou
        if (event == null) return;
        if (event.getThrowableInformation() == null) return;
        if (event.getThrowableInformation().getThrowable() == null) return;

        if (!event.getLevel().isGreaterOrEqual(Level.ERROR)) {
            return;
        }

        if (event.getMessage() instanceof LogItem) {
            if (Boolean.FALSE.equals(((LogItem) event.getMessage()).getAttributes().get("zobrazitHlaseniOChybach"))) {
                return;
            }
        }

        Throwable throwable = event.getThrowableInformation().getThrowable();
        StringBuilder build = new StringBuilder(512);
        // The shortened stack trace text is the statistics key, so repeated identical exceptions
        // add to one count.
        StackTraceUtils.printShortenedStackTrace(throwable, new PrintWriter(new StringBuilderWriter(build)));
        String stackTraceStr = build.toString();
        logErrorsStatistics.addExceptionStr(stackTraceStr);
    }
}
