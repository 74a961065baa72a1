/*
 * Writes a query result as an indented JSON array with one object per row, keyed by the result's
 * column names. Rows are streamed: Jackson serializes a RowsAsMapsIterator as an array, and each
 * next() refills one reused map. On the way, dates, Joda values, byte arrays and large objects are
 * turned into strings, and nested results into nested iterators that become nested arrays. The
 * static mapper is configured once and shared by all calls.
 */
package cz.zcu.genericdao.logic.convertors;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections4.keyvalue.DefaultMapEntry;
import org.apache.commons.io.IOUtils;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;

public class QueryResultJSONConvertor implements QueryResultFormatConvertor {
	private static final ObjectMapper JSON_OBJECT_MAPPER = new ObjectMapper();
	
	static {
		JSON_OBJECT_MAPPER.enable(SerializationFeature.INDENT_OUTPUT);
		JSON_OBJECT_MAPPER.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
		
		//Kvuli JAXB anotacim
		JaxbAnnotationIntrospector jaxbAnnotationIntrospector = new JaxbAnnotationIntrospector(JSON_OBJECT_MAPPER.getTypeFactory());
		// Replaces Jackson's default annotation handling with the JAXB one, so JAXB annotations
		// decide how annotated types are serialized.
		JSON_OBJECT_MAPPER.setAnnotationIntrospector(jaxbAnnotationIntrospector);
	}

	@Override
	public String getName() {
		return "JSON";
	}

	@Override
	public String getExtension() {
		return "json";
	}

	@Override
	public String getMimeType() {
		return "application/json";
	}

	@Override
	public boolean offerToUsers() {
		return true;
	}

	@Override
	public boolean supportsQuery(QueryDefinition queryDefinition) {
		return !queryDefinition.getSettings().isXmlResult();
	}

	@Override
	public void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream) throws IOException {
		try {
			JSON_OBJECT_MAPPER.writeValue(outputStream, new RowsAsMapsIterator(queryResult));
		} finally {
			// The given stream is closed even when writing fails, so callers cannot write to it
			// afterwards.
			IOUtils.closeQuietly(outputStream);
		}
	}
	
	/**
	 * Iterator pres radky vysledku, kazdy radek vraci jako mapu.
	 * Pro vsechny radky se pouziva stale stejna instance mapy, jejiz obsah se pri kazdem next() nahradi.
	 */
	private static class RowsAsMapsIterator implements Iterator<Map<String, Object>> {
		/**
		 * Starts before the first row; next() advances first and then reads.
		 */
		private int row = -1;
		private Set<Map.Entry<String, Object>> actEntrySet;
		private final QueryResult queryResult;
		/**
		 * The single map returned for every row; its entries are whatever actEntrySet holds when
		 * the map is read.
		 */
		private final Map<String, Object> map = new AbstractMap<String, Object>() {

			@Override
			public Set<Map.Entry<String, Object>> entrySet() {
				return actEntrySet;
			}

		};

		public RowsAsMapsIterator(QueryResult queryResult) {
			this.queryResult = queryResult;
		}

		@Override
		public boolean hasNext() {
			// True while another row exists: for 2 rows it holds at row -1 and 0 and fails at 1,
			// and an empty result yields an empty array.
			return row < queryResult.size() - 1;
		}

		@Override
		public Map<String, Object> next() {
			row++;
			if (actEntrySet == null) {
				actEntrySet = new LinkedHashSet<Map.Entry<String, Object>>(queryResult.getColumnCount());
			} else {
				// Clearing and refilling one set works only because the serializer writes each row
				// before asking for the next; collecting the returned maps would leave every
				// element showing the last row.
				actEntrySet.clear();
			}

			// Entries keep the result's key order, since the set is a LinkedHashSet.
			for (String key : queryResult.keySet()) {
				Object value = queryResult.get(row, key);

				if (value instanceof QueryResult) {
					// A nested result is not read here; its own iterator is serialized as a nested
					// array when Jackson reaches the value.
					value = new RowsAsMapsIterator((QueryResult) value); //Vnoreny vysledek jako iterator radku
				}

				// Each check sees the value left by the one before, so a value already turned into
				// a string passes the later checks unchanged.
				if (value instanceof Date) {
					value = GenericDAOConstants.exportDateFormatXML.format((Date) value);
				}
				if (value instanceof ReadableInstant) {
					//Joda API pro serializaci
					value = GenericDAOConstants.exportDateTimeFormatJodaXML.print((ReadableInstant) value);
				}
				
				if (value instanceof ReadablePartial) {
					value = GenericDAOConstants.exportDateFormatJodaXML.print((ReadablePartial) value);
				}

				// Binary content is written as a Base64 string.
				if (value instanceof byte[]) {
					value = Base64.encodeBase64String((byte[]) value);
				}

				if (value instanceof QueryLargeObjectValue) {
					value = Base64.encodeBase64String(((QueryLargeObjectValue) value).getBinaryContent());
				}

				actEntrySet.add(new DefaultMapEntry<String, Object>(key, value));
			}

			//Vraci se vzdy stejna instance mapy
			return map;
		}

	}
}
