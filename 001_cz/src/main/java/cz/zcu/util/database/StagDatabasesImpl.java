/*
 * Keeps the database configurations and the Spring contexts opened for them. nastavStorePassword
 * reloads the configurations from the config file provider using the given password.
 * getStagDbSpringConfig opens a context on the first request for a configured name and caches it
 * in openDatabases until destroy closes them all. Switching counts as available on a development
 * machine or when the setter enables it.
 */
package cz.zcu.util.database;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.shared.keepass.KeePassConfigFileProvider;
import cz.zcu.util.common.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.util.Assert;

public class StagDatabasesImpl implements StagDatabases {

	private static final Logger logger = Logger
			.getLogger(StagDatabasesImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static final String STAG_CONFIG_PROPERTIES = "stag-config.properties";

	/** komplet zadane konfigurace - Map<caption, config> */
	private Map<String, StagDBConfig> configurations = new HashMap<String, StagDBConfig>();

	/** otevrene databaze - Map<caption, config> */
	private Map<String, StagDBSpringConfig> openDatabases = new HashMap<String, StagDBSpringConfig>();

	/** globalni volba zda mao byt dostupne prepinani databaze */
	private boolean dbSwitchingEnabled = false;

	public void destroy() {
		closeAllConfigs();
	}

	/**
	 * Close errors are swallowed for each entry, so one failing context does not stop the rest
	 * from closing; the map is cleared afterwards.
	 */
	private synchronized void closeAllConfigs() {
		for (StagDBSpringConfig stagDBSpringConfig : openDatabases.values()) {
			try {
				stagDBSpringConfig.closeApplicationContext();
			} catch (Exception e) {
			}
		}
		openDatabases.clear();
	}

	@Override
	public synchronized StagDBSpringConfig getStagDbSpringConfig(
			StagDBSelectedInfo selectedInfo) {
		if (selectedInfo == null) {
			return null;
		}
		// Read under the lock. On a miss, openStagDB checks again, so two callers do not both
		// build a context.
		if (openDatabases.get(selectedInfo.getStagDatabaseName()) != null) {
			return openDatabases.get(selectedInfo.getStagDatabaseName());
		} else {
			return openStagDB(selectedInfo);
		}
	}

	private synchronized StagDBSpringConfig openStagDB(
			StagDBSelectedInfo selectedInfo) {
		// Callers other than getStagDbSpringConfig are also covered, which is why the null check
		// repeats here.
		if (selectedInfo == null
				|| HelperFunctions.isEmpty(selectedInfo.getStagDatabaseName())) {
			return null;
		}
		// kontrola, zda naopak takovou uz nahodou mame otevrenu
		// (kdyby se nahodou stalo, ze se to dostalo do synchronized bloku 2x)
		if (openDatabases.get(selectedInfo.getStagDatabaseName()) != null) {
			return openDatabases.get(selectedInfo.getStagDatabaseName());
		}

		StagDBConfig stagDBConfig = configurations.get(selectedInfo
				.getStagDatabaseName());
		// A name missing from configurations, for example before a password is set, makes
		// Assert.notNull throw IllegalArgumentException.
		Assert.notNull(stagDBConfig, "Invalid other STAG database '"
				+ selectedInfo.getStagDatabaseName() + "'");

		// If the connection probe in the constructor fails, it throws and nothing is cached.
		StagDBSpringConfig stagDBSpringConfig = new StagDBSpringConfig(stagDBConfig);
		openDatabases.put(selectedInfo.getStagDatabaseName(), stagDBSpringConfig);

		// The proxy login is tested only when a proxy user name is given.
		if (!HelperFunctions.isEmpty(selectedInfo.getStagDatabaseProxyUserName())) {
			stagDBSpringConfig.testProxyUser(selectedInfo
					.getStagDatabaseProxyUserName(), selectedInfo
					.getStagDatabaseProxyUserRoles());
		}

		return stagDBSpringConfig;
	}

	@Override
	public Map<String, StagDBConfig> getConfigurations() {
		// Returns the live map, so callers see reloads and can change it.
		return configurations;
	}

	@Override
	public boolean isSwitchingAvailable() {
		return CommonUtils.isDevelopmentMachine() || dbSwitchingEnabled;
	}

	@Override
	public void nastavStorePassword(String password) {
		try {
			// Clearing first means a failed reload leaves no configurations, and isPasswordSet
			// then reports false.
			configurations.clear();
			// nacteni konfigurace
			List<String> list = KeePassConfigFileProvider
					.getAvailableConfigFileTitlesForName(STAG_CONFIG_PROPERTIES,
							password);
			// Each title found for the properties file name becomes one configuration keyed by
			// that title; an IOException for one title is logged and that title is skipped.
			for (String title : list) {
				try {
					byte[] configFileForName = KeePassConfigFileProvider
							.getConfigFileForName(STAG_CONFIG_PROPERTIES,
									title, password);
					Properties prop = new Properties();
					prop.load(new ByteArrayInputStream(configFileForName));
					String dbUrl = prop
							.getProperty("stag_portal_database");

					// The map was just cleared, so this finds an entry only when a title repeats
					// in the list, and the later file's values then overwrite it.
					StagDBConfig stagDBConfig = configurations.get(title);
					if (stagDBConfig == null) {
						stagDBConfig = new StagDBConfig(title);
					}
					stagDBConfig.setJdbcUrl(dbUrl);
					stagDBConfig.setCaption(title);
					stagDBConfig.setStagUserPassword(prop
							.getProperty("stag_portal_password"));
					stagDBConfig
							.setPortalProxyPassword(prop
									.getProperty("portalproxy_password"));
					configurations.put(stagDBConfig.getName(), stagDBConfig);
				} catch (IOException e) {
					logger.error("Chyba pri nacitani konfigurace s titulkem '"
							+ title + "'", e);
				}
			}
		} catch (Exception e) {
			logger.error("Nelze otevrit keystore", e);
			// Any other exception, including one from listing the titles, is logged and rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean isPasswordSet() {
		// Reports true once at least one configuration has loaded, so a store with no entries
		// still reads as not set.
		return !configurations.isEmpty();
	}

	public void setDbSwitchingEnabled(boolean dbSwitchingEnabled) {
		this.dbSwitchingEnabled = dbSwitchingEnabled;
	}

}
