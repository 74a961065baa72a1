/*
 * Interface for the key/value attributes of a log item and of a log context. The constants name
 * the standard keys, typed accessors cover common ones, and getAttributes, put, copyTo and clear
 * work on the whole set. Logger seeds each new item by copying the context attributes into it,
 * adds data entries through put, and removes the three request-object keys before output.
 */
package cz.zcu.logging;

import java.util.Map;

public interface LogItemAttributes {

	public static final String ATTR_USER_NAME = "user_name";
	public static final String ATTR_HOST_NAME = "host_name";
	public static final String ATTR_APP_NAME = "app_name";
	public static final String ATTR_APP_VERSION = "app_version";
	public static final String ATTR_MODULE_NAME = "module_name";
	public static final String ATTR_THREAD_NAME = "thread_name";
	public static final String ATTR_EVENT_NAME = "event_name";
	/**
	 * Logger treats a value of 0 under this attribute as unset and fills in the current time.
	 */
	public static final String ATTR_EVENT_TIME_START = "event_time_start";
	public static final String ATTR_EVENT_TIME_END = "event_time_end";
	public static final String ATTR_EVENT_TIME_DURATION = "event_time_duration";
	public static final String ATTR_EVENT_STACKTRACE = "event_stacktrace";
	public static final String ATTR_CLIENT_IP = "client_ip";
	public static final String ATTR_LOCATION_FILE = "location_file";
	public static final String ATTR_LOCATION_LINE = "location_line";
	public static final String ATTR_LOCATION_CLASS = "location_class";
	public static final String ATTR_LOCATION_METHOD = "location_method";
	public static final String ATTR_LOGGER_NAME = "logger_name";
	public static final String ATTR_EVENT_LEVEL = "event_level";
	public static final String ATTR_SESSION_BEAN = "session_bean";
	public static final String ATTR_ACTUAL_STAG_USER = "actual_stag_user";
	public static final String ATTR_PORTLET_PAGE = "portlet_page";
	public static final String ATTR_REQUEST_ATTRIBUTES = "request_attr";
	public static final String ATTR_TIME_PORTLET_REQUEST = "time_portlet";
	/**
	 * This key and the next two hold request objects; Logger strips all three from every item
	 * after the processors run, so processors can read them but doLog never sees them.
	 */
	public static final String ATTR_HTTP_SERVLET_REQUEST = "javax.servlet.http.HttpServletRequest";
	public static final String ATTR_PORTLET_REQUEST = "javax.portlet.PortletRequest";
	public static final String ATTR_GENERIC_REQUEST = "cz.zcu.wrappers.GenericRequest";
	public static final String ATTR_USER_LOGIN = "user_login";
	public static final String ATTR_USER_LOGOUT = "user_logout";
	/**
	 * Logger's errorNoMessage puts this key with an empty string value as the first data entry.
	 */
	public static final String ATTR_NO_USER_MESSAGE = "no_user_message";
	public static final String ATTR_USER_MESSAGE_HTML_SAFE = "msg_html_safe";

	/**
	 * Twenty standard keys, including user name, duration and the HTML-safe message flag.
	 */
	public static final String[] DEFAULT_ATTRIBUTES = new String[]{ATTR_USER_NAME, ATTR_HOST_NAME, ATTR_APP_NAME, ATTR_APP_VERSION, ATTR_MODULE_NAME, ATTR_THREAD_NAME, ATTR_EVENT_NAME, ATTR_EVENT_TIME_START, ATTR_EVENT_TIME_END, ATTR_EVENT_TIME_DURATION, ATTR_EVENT_STACKTRACE, ATTR_LOCATION_FILE, ATTR_LOCATION_LINE, ATTR_LOCATION_CLASS, ATTR_LOCATION_METHOD, ATTR_LOGGER_NAME, ATTR_EVENT_LEVEL, ATTR_CLIENT_IP, ATTR_NO_USER_MESSAGE, ATTR_USER_MESSAGE_HTML_SAFE};
	/**
	 * A subset of DEFAULT_ATTRIBUTES with seventeen keys; it leaves out ATTR_USER_NAME,
	 * ATTR_EVENT_TIME_DURATION and ATTR_USER_MESSAGE_HTML_SAFE.
	 */
	public static final String[] ATTRIBUTES_NOT_TO_CLASSIC_LOG = new String[]{ATTR_HOST_NAME, ATTR_APP_NAME, ATTR_APP_VERSION, ATTR_MODULE_NAME, ATTR_THREAD_NAME, ATTR_EVENT_NAME, ATTR_EVENT_TIME_START, ATTR_EVENT_TIME_END, ATTR_EVENT_STACKTRACE, ATTR_LOCATION_FILE, ATTR_LOCATION_LINE, ATTR_LOCATION_CLASS, ATTR_LOCATION_METHOD, ATTR_LOGGER_NAME, ATTR_EVENT_LEVEL, ATTR_CLIENT_IP, ATTR_NO_USER_MESSAGE};

	String getUserName();
	void setUserName(String userName);

	String getHostName();
	void setHostName(String hostName);

	String getAppName();
	void setAppName(String appName);

	String getAppVersion();
	void setAppVersion(String appVersion);

	String getModuleName();
	void setModuleName(String moduleName);

	String getEventName();
	void setEventName(String eventName);

	/**
	 * Zero is read by Logger as "no start time set yet".
	 */
	long getEventTimeStart();
	void setEventTimeStart(long eventTimeStart);

	long getEventTimeEnd();
	void setEventTimeEnd(long eventTimeEnd);

	String getEventStackTrace();
	void setEventStackTrace(String eventStackTrace);

	/**
	 * Logger checks and removes keys directly on this map, so an implementation must return its
	 * live map for those removals and duplicate-key checks to work.
	 */
	Map<String, Object> getAttributes();

	Object put(String key, Object val);

	/**
	 * Copies this object's attributes into the argument; Logger calls it as
	 * context.copyTo(newItem).
	 */
	void copyTo(LogItemAttributes logItemAttributes);

	void clear();
}
