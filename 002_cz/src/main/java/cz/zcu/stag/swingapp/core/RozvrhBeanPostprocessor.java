/*
 * Spring bean post-processor that fills in connection settings on OracleDataSource beans before
 * they are initialised, using the database URL and credentials passed to its constructor.
 */
package cz.zcu.stag.swingapp.core;

import oracle.jdbc.pool.OracleDataSource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

public class RozvrhBeanPostprocessor implements BeanPostProcessor {

    private final String database;
    private final String username;
    private final String password;

    /**
     * Set by every constructor call, so getInstance returns the most recently built processor, or
     * null before any has been built.
     */
    private static RozvrhBeanPostprocessor instance;

    public RozvrhBeanPostprocessor( String database, String username, String password) {
        this.database = database;
        this.username = username;
        this.password = password;
        instance = this;
    }

    public static RozvrhBeanPostprocessor getInstance() {
        return instance;
    }

    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof OracleDataSource) {
            OracleDataSource ds = (OracleDataSource) bean;
            // The URL is always overwritten, but credentials are applied only when the data source
            // has no user yet (null or empty), so a user configured elsewhere is kept.
            ds.setURL(database);
            if (ds.getUser() == null || "".equals(ds.getUser())) {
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
