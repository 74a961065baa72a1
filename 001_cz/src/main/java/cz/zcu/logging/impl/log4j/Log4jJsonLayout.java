/*
 * Log4j layout that turns each event carrying a LogItem into one line of JSON. Each line holds the
 * item's attributes, then the thread, formatted event times and duration, optional caller
 * location, logger name and level. One JSONObject and one StringWriter are reused across calls, so
 * format is synchronized and clears both before and after each event. Values that are not strings,
 * maps, collections or default attributes are converted from their toString text, which is
 * rewritten into JSON when it looks like a key='value' structure.
 */
package cz.zcu.logging.impl.log4j;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.impl.LogItemAttributesImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Log4jJsonLayout extends Layout {

	private static final String EMPTY_STRING = "";

	private boolean locationInfo;

	private HashMap<String, Object> exceptionInformation;

	/**
	 * Timestamp pattern with milliseconds and zone offset, used for event start and end times.
	 */
	public static final FastDateFormat ISO_DATETIME_TIME_ZONE_FORMAT_WITH_MILLIS = FastDateFormat
			.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");

	public static String dateFormat(long timestamp) {
		return ISO_DATETIME_TIME_ZONE_FORMAT_WITH_MILLIS.format(timestamp);
	}

	public Log4jJsonLayout() {
		this(true);
	}

	public Log4jJsonLayout(boolean locationInfo) {
		this.locationInfo = locationInfo;
	}

	private JSONObject jsonObject = new JSONObject();

	private StringWriter stringWriter = new StringWriter(8192);

	private PrintWriter printWriter = new PrintWriter(stringWriter);

	public synchronized String format(LoggingEvent loggingEvent) {

		Object message = loggingEvent.getMessage();
		// Events whose message is not a LogItem produce no output at all.
		if (!(message instanceof LogItem logItem)) {
			return EMPTY_STRING;
		}

		cleanupInstances();

		Map<String, Object> attributesMap = logItem.getAttributes();

		// The stack trace is rendered into the item before the attribute loop so it is serialized
		// as event_stacktrace. The shared writer is emptied first, and again before the JSON is
		// written.
		if (logItem.getEventThrowable() != null) {
			stringWriter.getBuffer().setLength(0);
			logItem.getEventThrowable().printStackTrace(printWriter);
			logItem.setEventStackTrace(stringWriter.toString());
		}

		for (Map.Entry<String, Object> entry : attributesMap.entrySet()) {
			storeToJSON(jsonObject, entry.getKey(), entry.getValue());
		}

		// These keys are put after the attributes, so they replace any attribute of the same name;
		// event times, for instance, replace the raw millisecond values with formatted text.
		jsonObject.put("thread_name", loggingEvent.getThreadName());

		if (logItem.getEventTimeStart() != 0) {
			jsonObject.put("event_time_start", dateFormat(logItem.getEventTimeStart()));
		}

		if (logItem.getEventTimeEnd() != 0) {
			jsonObject.put("event_time_end", dateFormat(logItem.getEventTimeEnd()));
		}

		if (logItem.getEventTimeStart() != 0 && logItem.getEventTimeEnd() != 0) {
			jsonObject.put("event_time_duration", (logItem.getEventTimeEnd() - logItem.getEventTimeStart()));
		}

		if (locationInfo) {
			LocationInfo info = loggingEvent.getLocationInformation();
			if (info != null) {
				jsonObject.put("location_file", info.getFileName());
				jsonObject.put("location_line", info.getLineNumber());
				jsonObject.put("location_class", info.getClassName());
				jsonObject.put("location_method", info.getMethodName());
			}
		}

		jsonObject.put("logger_name", loggingEvent.getLoggerName());
		jsonObject.put("event_level", loggingEvent.getLevel().toString());

		try {
			stringWriter.getBuffer().setLength(0);
			jsonObject.writeJSONString(stringWriter);
			// The trailing newline makes each event one line.
			return stringWriter.toString() + "\n";
		} catch (IOException e) {
			return EMPTY_STRING;
		} finally {
			cleanupInstances();
		}
	}


	private void cleanupInstances() {
		jsonObject.clear();
		stringWriter.getBuffer().setLength(0);
	}

	/**
	 * Ulozi hodnotu do JSON objektu podle typu:
	 * 	<ul>
	 * 	<li>NULL - ulozi hodnotu jako String "null"</li>
	 * 	<li>String - ulozi jako string </li>
	 * 	<li>Map nebo Collections - ulozi primo hodnotu</li>
	 * 	<li>Default atributy - ulozi primo hodnotu</li>
	 * 	<li>Ostatni typy - ulozi jako retezec, u kteryho je velka sance, ze to bude budto JSON nebo podobne
	 * 		rozeznatelny jako JSON. (pokusi se ho zparsovat a podle prvni zavorky detekuje, ze jde o strukturu.)
	 * 	</li>
	 * </ul>
	 *
	 * @param jsonObject Objekt do kterejho se bude zapisovat
	 * @param key klic
	 * @param value Hodnota do json objektu
	 */
	private void storeToJSON(JSONObject jsonObject, String key, Object value)
	{
		if (value == null) {
			jsonObject.put(key, "null");
		} else if (value instanceof String || value instanceof Map || value instanceof Collection) {
			jsonObject.put(key, value);
		}
		else if (LogItemAttributesImpl.isDefaultAttribute(key))
		{
			jsonObject.put(key, value);
		}
		else {
			String stringValue = value.toString();
			if (stringValue == null) {
				jsonObject.put(key, stringValue);
				return;
			}

			// Only a '{' within the first 51 characters triggers the rewrite, and the text before
			// it is kept as predZavorkou. For example, "Foo{a='1', b='x'}" becomes {"a":"1",
			// "b":"x"} after both loops and parses into an object.
			int prvniZavorka = stringValue.indexOf('{');
			if (prvniZavorka != -1 && prvniZavorka <= 50) {
				try {
					String predZavorkou = (prvniZavorka == 0 ? "" : stringValue.substring(0, prvniZavorka));
					StringBuilder sb = new StringBuilder(stringValue.substring(prvniZavorka));
					int i, pred, pocet = 0;
					// Nahradi key=' za "key":'
					do {
						// Each pass turns the first remaining =' into ":' and puts a quote before
						// the key, found by walking back over spaces and identifier characters.
						// The = is overwritten, so the next indexOf finds the following pair. At
						// most 1001 passes run.
						i = sb.indexOf("='");
						if (i == -1) {
							break;
						}

						// Mezery pred =
						pred = i - 1;
						while (pred >= 0 && Character.isWhitespace(sb.charAt(pred))) {
							pred--;
						}

						// Jeste hezky najde zacatek klice
						while (pred >= 0 && Character.isJavaIdentifierPart(sb.charAt(pred))) {
							pred--;
						}

						sb.insert(i, "\"");
						sb.setCharAt(i + 1, ':');
						sb.insert(pred + 1, "\"");

					} while (++pocet <= 1000);

					// Nahradi apostrofy
					pocet = 0;
					do {
						// Every remaining apostrophe then becomes a double quote, again capped at
						// 1001 passes.
						i = sb.indexOf("'");
						if (i == -1) {
							break;
						}
						sb.setCharAt(i, '\"');
					} while (++pocet <= 1000);

					JSONParser jsonParser = new JSONParser();
					Object parsedObject = jsonParser.parse(sb.toString());

					// Keys starting with auto_key_ are replaced by the text before the brace (Foo
					// in the example above), which may be empty.
					jsonObject.put((key.startsWith("auto_key_") ? predZavorkou : key), parsedObject);
					return ;
				} catch (Exception e) {
					// If parsing fails, the original text is stored unchanged.
					jsonObject.put(key, stringValue);
				}
			} else {
				jsonObject.put(key, stringValue);
			}
		}
	}

	public boolean isLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(boolean locationInfo) {
		this.locationInfo = locationInfo;
	}

	@Override
	public boolean ignoresThrowable() {
		// Returning false tells Log4j that this layout renders the throwable itself, through
		// event_stacktrace.
		return false;
	}

	@Override
	public void activateOptions() {

	}

}
