/*
 * Abstract logging front end. The static getLogger methods delegate backend choice to LogFactory,
 * and every level method funnels into internalLog. internalLog builds a LogItemImpl, seeds it from
 * the current log context, applies the event name, user message, throwable and varargs data, runs
 * the configured processors, strips request attributes, and then calls the subclass's doLog if the
 * item should reach an appender. Subclasses supply doLog and the level checks.
 */
package cz.zcu.logging;

import cz.zcu.logging.impl.LogItemImpl;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;
import java.util.Map;

/**
 * Rozhrani Loggeru.
 * Nad LogItemem je vytvoreny LogItemImpl.
 *
 */
public abstract class Logger {

    protected Logger() {
    }

    public static Logger getLogger(String name) {
        return LogFactory.getLogger(name);
    }

    public static Logger getLogger(Class<?> clazz) {
        return LogFactory.getLogger(clazz);
    }

    public static Logger getRootLogger() {
        return LogFactory.getRootLogger();
    }

    /**
     * Captures the current time; pass the result later as a data argument so that item records the
     * elapsed interval.
     */
    public LogEventStartTime getStartingLogItem() {
        return new LogEventStartTime();
    }

    public final LogItem debug(Object... data) {
        return internalLog(LogLevel.DEBUG, null, null, null, data);
    }

    public final LogItem debug(String eventName, Object... data) {
        return internalLog(LogLevel.DEBUG, eventName, null, null, data);
    }

    public final LogItem info(String eventName, Object... data) {
        return internalLog(LogLevel.INFO, eventName, null, null, data);
    }

    public final LogItem info(String eventName, ValueLocalized userMessage, Object... data) {
        return internalLog(LogLevel.INFO, eventName, userMessage, null, data);
    }

    public final LogItem userError(String eventName, Object... data) {
        return internalLog(LogLevel.USER_ERROR, eventName, null, null, data);
    }

    public final LogItem userError(String eventName, ValueLocalized userMessage, Object... data) {
        return internalLog(LogLevel.USER_ERROR, eventName, userMessage, null, data);
    }

    public final LogItem error(String eventName, Object... data) {
        return internalLog(LogLevel.ERROR, eventName, null, null, data);
    }

    /**
     * Uses the fixed event name "error" because no name is given.
     */
    public final LogItem error(Throwable e, Object... data) {
        return internalLog(LogLevel.ERROR, "error", null, e, data);
    }

    /**
     * warn has no level of its own: it goes through errorNoMessage, so the item is logged at ERROR
     * with the no-user-message marker.
     */
    public final LogItem warn(String eventName, Object... data) {
        return errorNoMessage(eventName, data);
    }

    public final LogItem warn(Throwable e, Object... data) {
        return errorNoMessage(e, data);
    }

    public final LogItem errorNoMessage(String eventName, Object... data) {
        // Builds a copy one slot longer with the marker first; for example, two data values give
        // an array of three, and a null data array gives just the marker.
        Object[] data2 = new Object[1 + (data == null ? 0 : data.length)];
        data2[0] = new LogAttr(LogItemAttributes.ATTR_NO_USER_MESSAGE, "");
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                data2[i + 1] = data[i];
            }
        }
        return internalLog(LogLevel.ERROR, eventName, null, null, data2);
    }

    public final LogItem errorNoMessage(Throwable e, Object... data) {
        Object[] data2 = new Object[1 + (data == null ? 0 : data.length)];
        data2[0] = new LogAttr(LogItemAttributes.ATTR_NO_USER_MESSAGE, "");
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                data2[i + 1] = data[i];
            }
        }
        return internalLog(LogLevel.ERROR, "error", null, e, data2);
    }

    public final LogItem fatal(String eventName, Object... data) {
        return internalLog(LogLevel.FATAL, eventName, null, null, data);
    }

    public final LogItem fatal(Throwable e, Object... data) {
        return internalLog(LogLevel.FATAL, "fatal", null, e, data);
    }

    protected abstract void doLog(LogItem logItem);

    public abstract boolean isDebugEnabled();

    public abstract boolean isInfoEnabled();

    public abstract boolean isEnabledFor(LogLevel level);

    private LogItem internalLog(LogLevel level, String eventName, ValueLocalized userMessage, Throwable e, Object... data) {
        // && binds tighter than ||, so levels other than DEBUG and INFO always build an item,
        // while DEBUG and INFO build one only when enabled; otherwise the shared empty item is
        // returned without any work.
        if (level != LogLevel.DEBUG && level != LogLevel.INFO || isEnabledFor(level)) {
            LogItem result = new LogItemImpl(level);
            LogContext logContext = LogFactory.getLogContext();
            // Context attributes go in first, so the event name and other explicit arguments set
            // below override the context values. Data keys that clash get a numeric suffix
            // instead.
            logContext.getContextAttributes().copyTo(result);
            // A start time of 0 means the context supplied none.
            if (result.getEventTimeStart() == 0) {
                result.setEventTimeStart(System.currentTimeMillis());
            }
            if (eventName != null) {
                result.setEventName(eventName);
            }
            if (userMessage != null) {
                result.setUserMessage(userMessage);
            }

            // A Throwable found among the data later replaces this one, so the last Throwable
            // wins.
            if (e != null) {
                result.setEventThrowable(e);
            }

            // Order matters: Map.Entry is tested before Map, and each entry of a Map becomes its
            // own attribute.
            for (Object o : data) {
                if (o != null) {
                    if (o instanceof Throwable) {
                        result.setEventThrowable((Throwable) o);
                    } else if (o instanceof Map.Entry) {
                        Map.Entry<?, ?> me = (Map.Entry<?, ?>) o;
                        putKeyValueCheckKeyExists(result, String.valueOf(me.getKey()), me.getValue());
                    } else if (o instanceof Map) {
                        Map<?, ?> map = (Map<?, ?>) o;
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            putKeyValueCheckKeyExists(result, String.valueOf(entry.getKey()), entry.getValue());
                        }
                    } else if (o instanceof LogEventStartTime) { // unikatni atributy - nema nazev atributu
                        result.setEventTimeEnd(result.getEventTimeStart());
                        result.setEventTimeStart(((LogEventStartTime) o).getEventTimeStart());
                    } else { // atribut s neuvedenym klicem a s hodnotou
                        // A value without a key is stored under its class name; for example, a
                        // String becomes "auto_key_java.lang.String".
                        String name = o.getClass().getName();
                        putKeyValueCheckKeyExists(result, "auto_key_" + name, o);
                    }
                }
            }

            // Each processor may replace the item. A null result drops the item, so nothing is
            // logged and null is returned. An exception is printed to stderr, and the chain
            // carries on with the previous item.
            List<LogItemProcessor> logItemProcessors = LogFactory.getInstance().getLogItemProcessors();
            if (logItemProcessors != null) {
                for (LogItemProcessor errorProcessor : logItemProcessors) {
                    try {
                        result = errorProcessor.processLogItem(result);
                        if (result == null) {
                            //zahod item
                            break;
                        }
                    } catch (Exception e1) {
                        // naloguju standardne
                        e1.printStackTrace(System.err);
                    }
                }
            }
            if (result != null) {
                result.getAttributes().remove(LogItemAttributes.ATTR_GENERIC_REQUEST);
                result.getAttributes().remove(LogItemAttributes.ATTR_HTTP_SERVLET_REQUEST);
                result.getAttributes().remove(LogItemAttributes.ATTR_PORTLET_REQUEST);
            }
            // The level is checked again against the item's level after processing, so ERROR and
            // FATAL items are filtered here too. An item whose isLogToAppender is false is still
            // returned but not written.
            if (result != null && result.isLogToAppender() && isEnabledFor(result.getLogLevel())) {
                doLog(result);
            }
            return result;
        } else {
            return LogItemImpl.EMPTY_LOG_ITEM;
        }
    }

    /**
     * A free key is found by trying suffixes _1 up to _99; for example, with "x" and "x_1" both
     * taken, the value goes under "x_2". If all 99 suffixes are taken, the value is not stored.
     */
    private void putKeyValueCheckKeyExists(LogItem result, String attrName, Object value) {
        if (!result.getAttributes().containsKey(attrName)) {
            result.put(attrName, value);
        } else { // duplicitni klic, dame konec _1
            // maximum na 100
            for (int i = 1; i < 100; i++) {
                String s = attrName + "_" + i;
                if (!result.getAttributes().containsKey(s)) {
                    result.put(s, value);
                    break;
                }
            }
        }
    }
}
