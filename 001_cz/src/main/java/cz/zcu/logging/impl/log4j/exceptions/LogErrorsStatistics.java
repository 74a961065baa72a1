/*
 * Counts error-level exceptions by their shortened stack-trace text, in one map per hour of the
 * day and one map for the whole run. The constructor binds a LogErrorsCollectorAppender to this
 * object, and init() must run to attach it to the log4j loggers so that its append() feeds
 * addExceptionStr(). Each hour map belongs to the day it was filled on and is replaced by an empty
 * one once that day has passed. Readers copy a map, keep traces seen at least MINIMUM_TO_REPORT
 * times and sort them by count.
 */
package cz.zcu.logging.impl.log4j.exceptions;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.text.JSONUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * Statistika vyjimek zalogovanych na urovni ERROR, vedena po hodinach a za celou dobu behu.
 */
@ManagedResource()
public class LogErrorsStatistics implements ApplicationSelfTestable {

    private static final cz.zcu.logging.Logger logger = Logger.getLogger(LogErrorsStatistics.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Minimalni pocet vyskytu, od ktereho se bude vyjimka zobrazovat.
     */
    public static final int MINIMUM_TO_REPORT = 2;

    /**
     * Maps an hour of the day (0 to 23) to the counts for that hour, while itemDays records which
     * calendar day each entry was filled on.
     */
    private Map<Integer, Map<String, LogErrorsStatisticsItem>> items;
    /**
     * Whole-run counts, which the shown code never resets.
     */
    private Map<String, LogErrorsStatisticsItem> allItems;
    private Map<Integer, LocalDate> itemDays = new HashMap<Integer, LocalDate>(48);

    private LogErrorsCollectorAppender logErrorsCollectorAppender;

    public LogErrorsStatistics() {
        items = new HashMap<Integer, Map<String, LogErrorsStatisticsItem>>(48);
        allItems = new HashMap<String, LogErrorsStatisticsItem>(48);

        // The appender reports into addExceptionStr() of this instance but collects nothing until
        // init() installs it.
        logErrorsCollectorAppender = new LogErrorsCollectorAppender(this);
    }

    public void init() {
        // A failure while installing is printed to standard error and not rethrown, so startup
        // continues without collection.
        try {
            logErrorsCollectorAppender.installToAllLoggers();
            logger.info("LogErrorsStatistics installed to all loggers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        // Uninstall failures are ignored so that the final summary below is still logged.
        try {
            logErrorsCollectorAppender.uninstallFromAllLoggers();
        } catch (Exception ignored) {
        }
        logger.info("LogErrorsStatistics removed from all loggers");

        // Only traces seen at least MINIMUM_TO_REPORT times appear; with none, the text is empty
        // and is checked before logging.
        String allExceptionsText = getAllExceptionsText();
        if (!HelperFunctions.isEmpty(allExceptionsText)) logger.info("Statistika vyjimek za celou dobu behu:\n" + allExceptionsText);
    }

    /**
     * Vrati vyjimky za predchozi hodinu, ktere nastaly aspon MINIMUM_TO_REPORT krat
     */
    @ManagedAttribute
    public synchronized Collection<LogErrorsStatisticsItem> getCriticalExceptions() {
        // Works on a copy so that dropping rare entries leaves the live map intact; reading the
        // previous hour may create or reset its map.
        Map<String, LogErrorsStatisticsItem> usedSet = new HashMap<String, LogErrorsStatisticsItem>(getLastSet());

        Iterator<Map.Entry<String, LogErrorsStatisticsItem>> iterator = usedSet.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, LogErrorsStatisticsItem> entry = iterator.next();

            // With MINIMUM_TO_REPORT at 2, a trace seen once is dropped.
            if (entry.getValue().getPocet() < MINIMUM_TO_REPORT) {
                iterator.remove();
            }
        }

        //prevedu na pole a serazu
        ArrayList<LogErrorsStatisticsItem> list = new ArrayList<LogErrorsStatisticsItem>(usedSet.values());
        Collections.sort(list);

        return list;
    }

    @ManagedAttribute
    public synchronized Collection<LogErrorsStatisticsItem> getAllExceptions() {
        // The copy keeps allItems itself holding entries with a count of 1.
        Map<String, LogErrorsStatisticsItem> usedSet = new HashMap<String, LogErrorsStatisticsItem>(allItems);

        Iterator<Map.Entry<String, LogErrorsStatisticsItem>> iterator = usedSet.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, LogErrorsStatisticsItem> entry = iterator.next();

            if (entry.getValue().getPocet() < MINIMUM_TO_REPORT) {
                iterator.remove();
            }
        }

        //prevedu na pole a serazu
        ArrayList<LogErrorsStatisticsItem> list = new ArrayList<LogErrorsStatisticsItem>(usedSet.values());
        Collections.sort(list);

        return list;
    }

    @ManagedAttribute
    public String getCriticalExceptionsJSON() {
        try {
            // Any serialization failure comes back as null rather than an exception.
            return JSONUtils.JSON_OBJECT_MAPPER.writeValueAsString(getCriticalExceptions());
        } catch (Exception e) {
            return null;
        }
    }

    @ManagedAttribute
    public String getCriticalExceptionsText() {
        Collection<LogErrorsStatisticsItem> list = getCriticalExceptions();

        // Entries read like "3x: " followed by the trace, separated by a blank line; an empty list
        // gives an empty string.
        StringBuilder buf = new StringBuilder(list.size() * 512);
        for (LogErrorsStatisticsItem item : list) {
            if (buf.length() > 0) buf.append("\n\n");
            buf.append(item.getPocet()).append("x: ").append(item.getStackTraceStr());
        }

        return buf.toString();
    }

    @ManagedAttribute
    public String getAllExceptionsText() {
        Collection<LogErrorsStatisticsItem> list = getAllExceptions();

        StringBuilder buf = new StringBuilder(list.size() * 512);
        for (LogErrorsStatisticsItem item : list) {
            if (buf.length() > 0) buf.append("\n\n");
            buf.append(item.getPocet()).append("x: ").append(item.getStackTraceStr());
        }

        return buf.toString();
    }

    @ManagedAttribute
    public int getCriticalExceptionsCount() {
        Collection<LogErrorsStatisticsItem> list = getCriticalExceptions();

        int pocet = 0;
        for (LogErrorsStatisticsItem item : list) {
            // Sums occurrences rather than distinct traces, so counts of 3 and 2 give 5.
            pocet += item.getPocet();
        }

        return pocet;
    }

    public synchronized void addExceptionStr(String exceptionStr) {
        try {
            // Each occurrence is counted in the current hour's, the previous hour's and the
            // whole-run map; any exception is swallowed here.
            addExceptionStrToSet(getActualSet(), exceptionStr);
            addExceptionStrToSet(getLastSet(), exceptionStr);
            addExceptionStrToSet(allItems, exceptionStr);
        } catch (Exception ignored) {
        }
    }

    private void addExceptionStrToSet(Map<String, LogErrorsStatisticsItem> usedSet, String exceptionStr) {
        // The trace text is the key, so identical traces share one item; a new item starts at 1.
        LogErrorsStatisticsItem exceptionStatistics = usedSet.get(exceptionStr);
        if (exceptionStatistics == null) {
            exceptionStatistics = new LogErrorsStatisticsItem(exceptionStr);
            usedSet.put(exceptionStr, exceptionStatistics);
        } else {
            exceptionStatistics.setPocet(exceptionStatistics.getPocet() + 1);
        }
    }

    public Map<String, LogErrorsStatisticsItem> getActualSet() {
        return getSetForHour(new DateTime().getHourOfDay());
    }

    public Map<String, LogErrorsStatisticsItem> getLastSet() {
        // Adding 23 before the modulo wraps past midnight: at hour 0 this gives 23, and at hour 5
        // it gives 4.
        return getSetForHour((new DateTime().getHourOfDay() + 23) % 24);
    }

    private Map<String, LogErrorsStatisticsItem> getSetForHour(Integer hourOfDay) {
        // Creates the map for an hour on its first use each day. Callers must hold the lock, because the
        // HashMap itself is not synchronized.
        DateTime now = new DateTime();
        LocalDate day = now.toLocalDate();
        // An hour later than the current one can only belong to yesterday: at 00:30, hour 23 maps
        // to the previous day.
        if (hourOfDay > now.getHourOfDay()) day = day.minusDays(1);
        // A missing map, or one stored for another day, is replaced by an empty map, discarding
        // older counts.
        if (!items.containsKey(hourOfDay) || !day.equals(itemDays.get(hourOfDay))) {
            HashMap<String, LogErrorsStatisticsItem> result = new HashMap<String, LogErrorsStatisticsItem>(64);
            items.put(hourOfDay, result);
            itemDays.put(hourOfDay, day);
            return result;
        } else {
            return items.get(hourOfDay);
        }
    }

    public Map<Integer, Map<String, LogErrorsStatisticsItem>> getItems() {
        return items;
    }

    public SelfTestResult invokeApplicationSelfTest() {
        return null;
    }
}
