package cz.zcu.util.database;

import java.util.Map;

public interface StagDatabases {

	/**
	 * May open and test a database connection on first request for a name.
	 */
	public StagDBSpringConfig getStagDbSpringConfig(StagDBSelectedInfo selectedInfo);

	public Map<String, StagDBConfig> getConfigurations();

	public boolean isSwitchingAvailable();

	/**
	 * Pokyn k nacteni konfigurace - po zadani hesla
	 */
	public void nastavStorePassword(String password);

	/**
	 * Urceni, zda uz je nastavene heslo ke store
	 */
	public boolean isPasswordSet();

}
