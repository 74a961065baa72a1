/*
 * Callback that receives the new Properties once the config of a named placeholder configurer bean
 * changes.
 */
package cz.zcu.util.spring.config;

import cz.zcu.util.spring.ReadablePropertyPlaceholderConfigurer;

import java.util.Properties;

public interface ConfigFilesObserverListener {

    public void configPropertiesChanged(String configurerBeanName, ReadablePropertyPlaceholderConfigurer readablePropertyPlaceholderConfigurer, Properties newProperties);

}
