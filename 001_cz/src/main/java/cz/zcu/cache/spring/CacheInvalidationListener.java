/*
 * Callback that receives the schema, table name and time of a table change.
 */
package cz.zcu.cache.spring;

import org.joda.time.DateTime;

public interface CacheInvalidationListener {

    void stagTableChangedInDatabaze(String schemaName, String tableName, DateTime changedAt);

}
