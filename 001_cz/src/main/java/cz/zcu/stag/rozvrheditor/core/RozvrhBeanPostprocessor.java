/*
 * Before each Spring bean is initialised, any OracleDataSource gets the database URL, user and
 * password passed to the constructor, and every bean comes back unchanged otherwise. The
 * constructor records the newest object in a static field that getInstance returns.
 */
package cz.zcu.stag.rozvrheditor.core;

import oracle.jdbc.pool.OracleDataSource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Rozsiruji svuj vnitrni postprocessing o jeden moj
 *
 */
public class RozvrhBeanPostprocessor implements BeanPostProcessor {

    private final String database;
    private final String username;
    private final String password;
    private static RozvrhBeanPostprocessor instance;


    public RozvrhBeanPostprocessor(String database, String username, String password){
        this.database = database;
        this.username = username;
        this.password = password;
        // Each new construction replaces the stored instance, so getInstance returns the one made
        // last, or null if none was made yet.
        instance = this;
    }

    public static RozvrhBeanPostprocessor getInstance(){
        return instance;
    }


    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        if(bean instanceof OracleDataSource ds){
            ds.setURL(database);
            ds.setUser(username);
            ds.setPassword(password);
        }
        return bean;
    }
    

    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        return bean;
    }

}
