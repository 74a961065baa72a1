/*
 * A predicate that accepts or rejects search results of a query type.
 */
package cz.zcu.stag.search;

import java.util.function.Predicate;

public interface QueryFilter<T extends PortalQuery> extends Predicate<QueryResult<T>> {
}
