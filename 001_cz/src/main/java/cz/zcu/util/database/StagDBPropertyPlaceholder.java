/*
 * Resolves a fixed set of property names for the per-database Spring context from the StagDBConfig
 * of the context that owns it. All other names go to the parent class. setApplicationContext must
 * run before any of these names are resolved, because until then stagDBConfig is null.
 */
package cz.zcu.util.database;

import cz.zcu.util.spring.ZcuPropertyPlaceholderConfigurer;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

public class StagDBPropertyPlaceholder extends ZcuPropertyPlaceholderConfigurer {
	
	private StagDBConfig stagDBConfig;

	/**
     * Rozsirene spracovanie system properties.
     */
	@Override
    protected String resolveSystemProperty(String systemPropertyName) {
		// Both database URL names resolve to the same JDBC URL. The user names are fixed strings,
		// and the minimum idle pool sizes are "0".
		if ("stag_portal_database".equals(systemPropertyName)
				|| "portalproxy_database".equals(systemPropertyName)) {
			return stagDBConfig.getJdbcUrl();
		} else if ("stag_portal_user".equals(systemPropertyName)) {
			return "stag_portal";
		} else if ("portalproxy_user".equals(systemPropertyName)) {
			return "portalproxy";
		} else if ("stag_portal_password".equals(systemPropertyName)) {
			return stagDBConfig.getStagUserPassword();
		} else if ("portalproxy_password".equals(systemPropertyName)) {
			return stagDBConfig.getPortalProxyPassword();
		} else if ("servletContextName".equals(systemPropertyName)) {
			// For example, a config named "test" gives "switch_db_test".
			return "switch_db_" + stagDBConfig.getName();
		} else if ("stag_portal_min_pool_idle_size".equals(systemPropertyName)) {
			return "0";
		} else if ("portalproxy_min_pool_idle_size".equals(systemPropertyName)) {
			return "0";
		} else {
			return super.resolveSystemProperty(systemPropertyName);
		}
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		super.setApplicationContext(applicationContext);
		
		// Only a StagDBApplicationContext supplies a config; in any other context the field stays
		// null.
		if (applicationContext instanceof StagDBApplicationContext) {
			this.stagDBConfig = ((StagDBApplicationContext) applicationContext).getStagDBConfig();
		}
		
	}
	
}
