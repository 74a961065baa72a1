/*
 * Spring post-processor that, before an OracleDataSource bean initializes, always overwrites its
 * URL with the given database and supplies credentials only when the bean has none. The last
 * constructed instance is kept statically for lookup.
 */
package cz.zcu.stag.swingapp.core;

import oracle.jdbc.pool.OracleDataSource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

public class ApplicationDatasourcePostprocessor implements BeanPostProcessor {

	private final String database;
	private final String username;
	private final String password;
	private static ApplicationDatasourcePostprocessor instance;

	public ApplicationDatasourcePostprocessor(String database, String username, String password) {
		this.database = database;
		this.username = username;
		this.password = password;
		// getInstance returns null until a constructor runs, and each later construction replaces
		// it.
		instance = this;
	}

	public static ApplicationDatasourcePostprocessor getInstance() { return instance; }

	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		if(bean instanceof OracleDataSource) {
			OracleDataSource ds = (OracleDataSource) bean;
			ds.setURL(database);
			// A non-empty user from the bean definition keeps its own password.
			if(ds.getUser() == null || "".equals(ds.getUser())) {
				ds.setUser(username);
				ds.setPassword(password);
			}
		}
		return bean;
	}

	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}
}
