/*
 * Attribute map for log items and contexts, built directly on HashMap so every typed accessor
 * reads or writes a fixed string key. Typed setters for string attributes remove the key on null
 * rather than storing null. Event times use 0 as the not-set value. Two static sets answer which
 * names count as default attributes and which are kept out of the plain-text log.
 */
package cz.zcu.logging.impl;

import cz.zcu.logging.LogItemAttributes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Implementace atributu.
 */
public class LogItemAttributesImpl extends HashMap<String, Object> implements LogItemAttributes {

	/**
	 * Name sets are built once at class load, so the static checks below are hash lookups instead
	 * of array scans.
	 */
	private static HashSet<String> DEFAULT_ATTR_SET = new HashSet<>(Arrays.asList(LogItemAttributesImpl.DEFAULT_ATTRIBUTES));

	private static HashSet<String> ATTRIBUTES_NOT_TO_CLASSIC_LOG_SET = new HashSet<>(Arrays.asList(LogItemAttributesImpl.ATTRIBUTES_NOT_TO_CLASSIC_LOG));

	public LogItemAttributesImpl(int initialCapacity) {
		super(initialCapacity);
	}

	public LogItemAttributesImpl() {
	}

	public static boolean isDefaultAttribute(String attrName)
	{
		return DEFAULT_ATTR_SET.contains(attrName);
	}

	public static boolean isAttributeNotToClassicLog(String attrName)
	{
		return ATTRIBUTES_NOT_TO_CLASSIC_LOG_SET.contains(attrName);
	}


	public String getUserName() {
		return (String) get("user_name");
	}

	public void setUserName(String value) {
		// Removing on null keeps absent keys out of iteration, so serializers and toString never
		// see a user_name entry without a value.
		if (value == null)
		{
			remove("user_name");
		}
		else
		{
			put("user_name", value);
		}
	}

	public String getHostName() {
		return (String) get("host_name");
	}

	public void setHostName(String value) {
		if (value == null)
		{
			remove("host_name");
		}
		else
		{
			put("host_name", value);
		}
	}

	public String getAppName() {
		return (String) get("app_name");
	}

	public void setAppName(String value) {
		if (value == null)
		{
			remove("app_name");
		}
		else
		{
			put("app_name", value);
		}
	}

	public String getAppVersion() {
		return (String) get("app_version");
	}

	public void setAppVersion(String value) {
		if (value == null)
		{
			remove("app_version");
		}
		else
		{
			put("app_version", value);
		}
	}

	public String getModuleName() {
		return (String) get("module_name");
	}

	public void setModuleName(String value) {
		if (value == null)
		{
			remove("module_name");
		}
		else
		{
			put("module_name", value);
		}
	}

	public String getEventName() {
		return (String) get("event_name");
	}

	public void setEventName(String value) {
		put("event_name", value);
	}

	public long getEventTimeStart() {
		// A missing key reads as 0, the same value the formatters treat as not set.
		Long eventTimeStart = (Long) get("event_time_start");
		return eventTimeStart == null ? 0L : eventTimeStart;
	}

	public void setEventTimeStart(long value) {
		put("event_time_start", Long.valueOf(value));
	}

	public long getEventTimeEnd() {
		Long eventTimeEnd = (Long) get("event_time_end");
		return eventTimeEnd == null ? 0L : eventTimeEnd;
	}

	public void setEventTimeEnd(long value) {
		put("event_time_end", Long.valueOf(value));
	}

	public String getEventStackTrace() {
		return (String) get("event_stacktrace");
	}

	public void setEventStackTrace(String value) {
		if (value == null)
		{
			remove("event_stacktrace");
		}
		else
		{
			put("event_stacktrace", value);
		}
	}

	/**
	 * Merges with putAll: keys present here overwrite those in destination, and other destination
	 * keys stay. Any destination type other than LogItemAttributesImpl fails with AssertionError.
	 */
	public void copyTo(LogItemAttributes destination)
	{
		if (destination instanceof LogItemAttributesImpl)
		{
			((LogItemAttributesImpl)destination).putAll(this);
		}
		else
		{
			throw new AssertionError("Not implemented copyTo");
		}
	}

	@Override
	public Map<String,Object> getAttributes() {
		return this;
	}
}
