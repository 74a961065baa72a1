/*
 * Immutable holder of one search's hits, its elapsed time and the rewritten index query; it
 * iterates over the hits and can render them as a JSON array.
 */
package cz.zcu.stag.search;

import java.util.Iterator;
import java.util.List;

import lombok.Value;

@Value
public class QueryResults<T extends PortalQuery> implements Iterable<QueryResult<T>> {
	List<QueryResult<T>> results;
	long timeMs;
	PortalQueryToJsonConverter<T> queryToJsonConverter;
	String indexQuery;

	/**
	 * Joins each hit's JSON from the converter with commas inside brackets, so an empty result
	 * gives "[]".
	 */
	public String resultsToJson(String inputText) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < results.size(); i++) {
			T query = results.get(i).getQuery();
			sb.append(queryToJsonConverter.toJson(query, inputText));
			if (i < results.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	@Override
	public Iterator<QueryResult<T>> iterator() {
		return results.iterator();
	}
}
