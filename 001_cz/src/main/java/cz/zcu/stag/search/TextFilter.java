/*
 * Predicate on the raw search text; rejected text yields an empty search result.
 */
package cz.zcu.stag.search;

import java.util.function.Predicate;

public interface TextFilter extends Predicate<String> {
}
