/*
 * Stores an application or module version in the database, and as a FaultTolerantEventListener is
 * also told when data sources change status.
 */
package cz.zcu.stag.commons.db;

import cz.zcu.util.spring.context.FaultTolerantEventListener;

public interface AppModuleVersionDAO extends FaultTolerantEventListener {

	/** Ulozi verzi aplikace/modulu do databaze */
	public void storeModuleVersion(String module, String version);

}
