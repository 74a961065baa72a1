/*
 * Wraps each OracleDataSource bean in a SQLTestingDatasource once Spring has initialised it, so
 * anything later receiving that bean gets the wrapper; all other beans, and all beans before
 * initialisation, pass through unchanged.
 */
package cz.zcu.util.sql.test;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

public class SQLTesterPostProcessor implements BeanPostProcessor {
	private static final Logger logger = Logger.getLogger(SQLTesterPostProcessor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		// Returning a different object is how a BeanPostProcessor swaps a bean; the original is
		// passed to the wrapper's constructor.
		if (bean instanceof OracleDataSource) {
			logger.info("Obaluji bean '"+beanName+"' testovacim datasourcem SQLTestingDatasource.");
			return new SQLTestingDatasource((OracleDataSource) bean);
		}
		return bean;
	}
}
