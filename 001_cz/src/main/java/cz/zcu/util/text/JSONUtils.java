/*
 * Holds two shared Jackson mappers that can both handle Joda-Time types, and the second also
 * accepts JSON properties that have no matching field.
 */
package cz.zcu.util.text;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

public abstract class JSONUtils {

	public static final ObjectMapper JSON_OBJECT_MAPPER = new ObjectMapper();
	public static final ObjectMapper JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES = new ObjectMapper();

	static {
		// Without this setting, unknown JSON properties make reading fail.
		JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

		JSON_OBJECT_MAPPER.registerModule(new JodaModule());
		JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.registerModule(new JodaModule());
	}

}
