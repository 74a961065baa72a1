/*
 * Callback for a named data source becoming available or unavailable.
 */
package cz.zcu.util.spring.context;

import javax.sql.DataSource;

public interface FaultTolerantEventListener {

    public void dataSourceStatusChanged(String dataSourceName, DataSource dataSource, boolean available);

}
