/*
 * Serializes objects to JSON and back through one Jackson mapper per instance, set up once in the
 * constructor and shared by every method. All three methods catch only the processing errors they
 * name, log them and return null, so callers must check for null; other runtime exceptions reach
 * the caller.
 */
package cz.zcu.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import cz.zcu.logging.Logger;

import java.lang.reflect.InaccessibleObjectException;
import java.util.TimeZone;

import org.slf4j.LoggerFactory;

/**
 * Poskytovatel Jackson JSON mapperu...
 * 
 */
public class JsonObjectMapperProvider {

    private static final org.slf4j.Logger log =
            LoggerFactory.getLogger(JsonObjectMapperProvider.class);
    
    private static final Logger logger = Logger.getLogger(JsonObjectMapperProvider.class);
    
    private final ObjectMapper jsonObjectMapper = new ObjectMapper();
    
    public JsonObjectMapperProvider() {
        
        JaxbAnnotationIntrospector jaxbAnnotationIntrospector = new JaxbAnnotationIntrospector(jsonObjectMapper.getTypeFactory());
        
        jsonObjectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // This replaces the default introspector rather than adding to it, so JAXB annotations,
        // not Jackson's own, decide property names and inclusion.
        jsonObjectMapper.setAnnotationIntrospector(jaxbAnnotationIntrospector);
        // JSON with fields the target class lacks still maps, and the extra fields are dropped
        // instead of failing.
        jsonObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        jsonObjectMapper.enable(SerializationFeature.INDENT_OUTPUT);
        // Dates are written as text, not epoch numbers, and formatted in the JVM's default time
        // zone, so the same value can serialize differently on servers set to different zones.
        jsonObjectMapper.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Vraci serializaci dane promenne do JSON retezce, pri chybe <code>null</code>.
     * @param data serializovany objekt
     * @param <T> typ serializovaneho objektu
     */
    public <T> String serializeData(T data) {
        try {
            return jsonObjectMapper.writeValueAsString(data);
        }
        catch (JsonProcessingException e) {
            logger.error("JSON - Serialization failed: " + data.getClass(), e);
        }
        // A null result means serialization failed; callers get no exception.
        return null;
    }

    /**
     * Deserializuje zadana data (json) do objektu daneho typu.
     * @param json string ve formatu JSON
     * @param tClass puvodni typ serializace
     * @param <T> typ puvodniho objektu serializace
     */
    public <T> T deserializeData(String json, Class<T> tClass) {
        try {
        	// The whole JSON payload is logged at info level on every call.
        	logger.info("JSON - Deserialization: " + json);
            return jsonObjectMapper.readValue(json, jsonObjectMapper.getTypeFactory().constructType(tClass));
        }
        catch (JsonProcessingException e) {
        	logger.warn("JSON - Deserialization failed, data structure probably changed: " + tClass, e);
        }
        catch (InaccessibleObjectException e) {
        	logger.error("JSON - An error occurred while searching serialized object type: " + tClass, e);
        }
        // Null also comes back for the input "null", so a null result does not by itself prove a
        // failure.
        return null;
    }

    /**
     * Same as the Class overload, but the TypeReference keeps generic parameters such as
     * List<Foo>, and the input is not logged.
     */
    public <T> T deserializeData(String json, TypeReference<T> type) {
        try {
            return jsonObjectMapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            logger.warn("JSON - Deserialization failed, data structure probably changed: " + type.getType().getTypeName(), e);
        }
        catch (InaccessibleObjectException e) {
            logger.error("JSON - An error occurred while searching serialized object type: " + type.getType().getTypeName(), e);
        }
        return null;
    }

}
