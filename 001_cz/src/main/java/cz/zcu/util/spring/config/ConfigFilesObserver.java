/*
 * A Spring bean that polls the location files of every ReadablePropertyPlaceholderConfigurer in
 * the context for changes. It runs on a background daemon thread started after construction and
 * interrupted on destroy. On each pass the thread records last-modified times when its flag is
 * set, then sleeps. It then compares current times with the recorded ones. When any location of a
 * configurer changed, the merged properties are re-read and handed, with the configurer's bean
 * name, to every ConfigFilesObserverListener bean.
 */
package cz.zcu.util.spring.config;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.ReadablePropertyPlaceholderConfigurer;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;

public class ConfigFilesObserver implements ApplicationContextAware {
    
    
    private static final Logger logger = Logger.getLogger(ConfigFilesObserver.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();


    
    private ConfigFilesObserverThread configFilesObserverThread;
    private ApplicationContext applicationContext;
    /**
     * Polling period in milliseconds, passed straight to Thread.sleep. The default of 30000 means
     * a change is noticed at most about 30 seconds later.
     */
    private long observerThreadInterval = 30000;


    /**
     * The thread reads applicationContext, so it must start only after Spring has injected the
     * context, which is done before PostConstruct.
     */
    @PostConstruct
    public void init()
    {
        configFilesObserverThread = new ConfigFilesObserverThread();
        configFilesObserverThread.start();
    }

    /**
     * The interrupt either wakes the thread from sleep, which makes it return, or is seen by the
     * loop check.
     */
    @PreDestroy
    public void destroy()
    {
        configFilesObserverThread.interrupt();
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public void setObserverThreadInterval(long observerThreadInterval) {
        this.observerThreadInterval = observerThreadInterval;
    }

    
    private class ConfigFilesObserverThread extends Thread {
        
        /**
         * Holds the last recorded modification time per resource. This state belongs to the
         * polling thread alone. Keys rely on each Resource's equals and hashCode.
         */
        private Map<Resource,Long> resourceLastModifiedDates = new HashMap<Resource,Long>(16);
        

        private ConfigFilesObserverThread()
        {
            super("config_file_observer_thread");
            // As a daemon thread it does not keep the JVM alive if destroy is never called.
            setDaemon(true);
            setPriority(Thread.MIN_PRIORITY);
        }

        public void run()
        {
            // Starts true so the first pass takes a snapshot before any comparison.
            boolean ulozitSiCasy = true;
            while(!isInterrupted()) {
                try {
                    // nacist cesty a casy zmeny vsech konfiguracnich resource
                    if ( ulozitSiCasy ) {
                        Collection<ReadablePropertyPlaceholderConfigurer> propertyConfigurers = applicationContext.getBeansOfType(ReadablePropertyPlaceholderConfigurer.class).values();
                        for ( ReadablePropertyPlaceholderConfigurer propertyConfigurer : propertyConfigurers ) {
                            if ( propertyConfigurer.getLocations() != null ) {
                                for ( Resource resource : propertyConfigurer.getLocations() ) {
                                    if ( resource != null ) {
                                        try {
                                            // A resource whose time cannot be read is dropped from
                                            // the map. Because of that it can never be reported as
                                            // changed until a later snapshot reads it
                                            // successfully.
                                            resourceLastModifiedDates.put(resource,resource.lastModified());
                                        } catch (IOException e) {
                                            resourceLastModifiedDates.remove(resource);
                                        }
                                    }
                                }
                            }
                        }
                        // Later passes only compare. Resources of configurers added after this
                        // snapshot are not tracked until a change triggers a new one.
                        ulozitSiCasy = false;
                    }
                    // uspat
                    try {
                        sleep(observerThreadInterval);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // zkontrolovat zda se nezmenil nejaky konfiguracni soubor
                    Map<String,ReadablePropertyPlaceholderConfigurer> configurers = applicationContext.getBeansOfType(ReadablePropertyPlaceholderConfigurer.class);
                    // The bean-name map is used here because listeners receive the configurer's
                    // bean name.
                    for ( Map.Entry<String,ReadablePropertyPlaceholderConfigurer> entry : configurers.entrySet() ) {
                        ReadablePropertyPlaceholderConfigurer propertyConfigurer = entry.getValue();
                        if ( propertyConfigurer.getLocations() != null ) {
                            boolean zmeneno  = false;
                            for ( Resource resource : propertyConfigurer.getLocations() ) {
                                try {
                                    // Only a time strictly newer than the recorded one counts. A
                                    // file recorded at 1000 and now at 1500 triggers the event,
                                    // while an older or equal time does not. The break means one
                                    // changed file is enough for the whole configurer.
                                    if ( resource != null && resourceLastModifiedDates.get(resource) != null && resourceLastModifiedDates.get(resource) < resource.lastModified() ) {
                                        logger.info("Doslo ke zmene konfiguracniho souboru '" + resource + "', odesilam informace komponentam aplikace...");
                                        zmeneno = true;
                                        // Forces a fresh snapshot at the start of the next pass,
                                        // so the same modification is not reported again after the
                                        // next sleep.
                                        ulozitSiCasy = true;
                                        break;
                                    }
                                } catch (IOException e) {
                                    // nedostupny resource, ignoruje a dal zkusi jestli neni zmena...
                                }
                            }
                            if ( zmeneno ) {
                                // mergeProperties reloads all locations of this configurer, not
                                // only the changed file.
                                Properties newProperties = propertyConfigurer.mergeProperties();
                                sendEvent(entry.getKey(), propertyConfigurer, newProperties);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("Na observerThread (ConfigFileObserverThread) doslo k vyjimce, odchytavam...", e);
                }
            }
        }

        private void sendEvent(String configurerBeanName, ReadablePropertyPlaceholderConfigurer propertyPlaceholderConfigurer, Properties newProperties)
        {
            // Listeners are looked up again for each event, so listener beans registered later are
            // also notified.
            Collection<ConfigFilesObserverListener> listeners = applicationContext.getBeansOfType(ConfigFilesObserverListener.class).values();
            for ( ConfigFilesObserverListener listener : listeners ) {
                    try {
                        listener.configPropertiesChanged(configurerBeanName,propertyPlaceholderConfigurer,newProperties);
                    }
                    catch(Exception e) {
                        logger.error("Chyba pri volani 'configPropertiesChanged'",e);
                    }
            }
        }
    }
    
}
