package cz.zcu.logging;

import cz.zcu.util.resources.ValueLocalized;

import java.util.Locale;

/**
 * Interface to represent single data item to be logged by Logger.
 *
 * Do not create implementations directly but use methods from factory Logger.
 */
public interface LogItem extends LogItemAttributes
{

    /*
        Set level (priority) of the log record.

        @param  level    the level to be logged
    */
    void setLogLevel(LogLevel level);

    /*
        Get level (priority) of the log record.

        @return    level    the level for the log record
    */
    LogLevel getLogLevel();

    /*
        Set throwable for log record.

        @param  t              the throwable
    */
    void setEventThrowable(Throwable t);

    /*
        Get throwable for log record.

        @return                the throwable
    */
    Throwable getEventThrowable();

    /**
     * Set message to be displayed to user.
     *
     * @param   userMessage   the user message
     */
    void setUserMessage(ValueLocalized userMessage);

    /**
     * Get message to be displayed to user.
     *
     * @return  the user message
     */
    ValueLocalized getUserMessage();

    /**
     * Returns message for user in given language or replacement (default) user message.
     *
     * If attribute userMessage == null then replacement user message is returned - eventName or
     * eventThrowable getMessage().
     *
     * @param lang the language
     * @return  user message
     */
    String getUserMessageValueLang(Locale lang);

    /**
     * Returns message for user in cs language or replacement (default) user message.
     *
     * If attribute userMessage == null then replacement user message is returned (eventName or t.getMessage())
     *
     * @return  user message
     */
    String getUserMessageValueCs();

    /**
     * Returns message for user in en language or replacement (default) user message.
     *
     * If attribute userMessage == null then replacement user message is returned (eventName or t.getMessage())
     *
     * @return  user message
     */
    String getUserMessageValueEn();

    /**
     * Should this log item be sent to logging appenders?
     *
     * @param logToAppender true for sending to appenders
     */
    void setLogToAppender(boolean logToAppender);

    /**
     * Should this log item be sent to logging appenders?
     *
     * @return logToAppender true for sending to appenders
     */
    boolean isLogToAppender();
}
