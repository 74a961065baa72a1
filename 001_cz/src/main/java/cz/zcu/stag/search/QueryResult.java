package cz.zcu.stag.search;

import lombok.Value;

/**
 * A single search hit: the query rebuilt from the found document, the explanation of its score
 * and the score itself.
 */
@Value
public class QueryResult<T extends PortalQuery> {
	T query;
	String explanation;
	float score;
}
