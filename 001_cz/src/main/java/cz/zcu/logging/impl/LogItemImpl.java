/*
 * A single log record: the attribute map plus a level, a throwable, a localized user message and a
 * flag for the appender. The user-message getters fall back to the event name or the throwable's
 * message when no localized message is set. toString renders the event name and the visible
 * attributes as one plain-text line for classic logs.
 */
package cz.zcu.logging.impl;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.LogLevel;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Locale;
import java.util.Map;

/**
 * Jeden zaznam do logu.
 */
public class LogItemImpl extends LogItemAttributesImpl implements LogItem {

	/**
	 * Shared instance, so any attributes put into it are seen by every user of the constant.
	 */
	public static final LogItemImpl EMPTY_LOG_ITEM = new LogItemImpl();

	private static final int DEFAULT_MAP_SIZE = 16;

	private LogLevel level;

	private Throwable t;

	private ValueLocalized userMessage;

	private boolean logToAppender = true;

	public LogItemImpl() {
		super(DEFAULT_MAP_SIZE);
	}

	public LogItemImpl(LogLevel level) {
		super(DEFAULT_MAP_SIZE);
		this.level = level;
	}

	public void setLogLevel(LogLevel level) {
		this.level = level;
	}

	public LogLevel getLogLevel() {
		return level;
	}

	public void setEventThrowable(Throwable t) {
		this.t = t;
		// Clearing the throwable also drops a stack trace rendered for an earlier one.
		if (t == null)
		{
			setEventStackTrace(null);
		}
	}

	public Throwable getEventThrowable() {
		return t;
	}

	public void setUserMessage(ValueLocalized userMessage) {
		this.userMessage = userMessage;
	}

	public ValueLocalized getUserMessage() {
		return userMessage;
	}

	public String getUserMessageValueLang(Locale locale) {
		return userMessage == null ? getNahradniUserMessage() : userMessage.getValueLang(locale);
	}

	public String getUserMessageValueCs() {
		return userMessage == null ? getNahradniUserMessage() : userMessage.getValueCs();
	}

	public String getUserMessageValueEn() {
		return userMessage == null ? getNahradniUserMessage() : userMessage.getValueEn();
	}

	/**
	 * Fallback order is the event name unless it is exactly "error", then the throwable's message,
	 * else null; for example, event "error" with throwable message "timeout" yields "timeout".
	 */
	private String getNahradniUserMessage() {
		if (getEventName() != null && !"error".equals(getEventName())) {
			return getEventName();
		}
		if (getEventThrowable() != null) {
			return getEventThrowable().getMessage();
		}
		return null;
	}

	public void setLogToAppender(boolean logToAppender) {
		this.logToAppender = logToAppender;
	}

	public boolean isLogToAppender() {
		return logToAppender;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(256);
		try {
			if (getEventName() != null) {
				buf.append(getEventName());
			}

			// Both ends must be set (non-zero). The duration is stored as an attribute so the loop
			// below prints it; for example, start 1000 and end 1250 give 250.
			if (getEventTimeStart() != 0 && getEventTimeEnd() != 0) {
				put("event_time_duration", Long.valueOf(getEventTimeEnd() - getEventTimeStart()));
			}

			boolean nejakyAtribut = false;
			for (Map.Entry<String, Object> entry : getAttributes().entrySet()) {
				if (!LogItemAttributesImpl.isAttributeNotToClassicLog(entry.getKey())) {
					if (!nejakyAtribut) {
						buf.append(" (");
						nejakyAtribut = true;
					} else {
						buf.append(", ");
					}
					buf.append("'");
					buf.append(entry.getKey());
					buf.append("'");
					buf.append("='");
					buf.append(DebugUtils.genericToString(entry.getValue(), 3, false));
					buf.append("'");
				}
			}

			if (nejakyAtribut) {
				buf.append(")");
			}

			// The user message is appended only for USER_ERROR items.
			if (getUserMessageValueCs() != null && level == LogLevel.USER_ERROR) {
				buf.append(", UserMessage=\"");
				buf.append(getUserMessageValueCs());
				buf.append("\"");
			}

		} catch (Exception e) {
			// Any failure while rendering is appended to the partial text instead of propagating
			// out of toString.
			buf.append("Exception in LogItemImpl! '" + e.getMessage() + "'");
		}

		return buf.toString();
	}
}
