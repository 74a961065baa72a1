package cz.zcu.aop.areas;

import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.framework.AopInfrastructureBean;
import org.springframework.aop.framework.ProxyConfig;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.BeanClassLoaderAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.Ordered;
import org.springframework.core.io.Resource;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedResource;
import org.springframework.util.ClassUtils;

/**
 * Řídí paralelismus v aplikačních oblastech. Oblasti a jejich parametry
 * (max_parallel_invocations, max_wait_time, max_waiting_threads) se načítají
 * z konfiguračních souborů nastavených přes {@link #setConfigFiles(Resource[])}.
 * Beany, na které lze aplikovat {@link ApplicationAreaAdvisor}, jsou obaleny proxy.
 * Vstup do oblasti a opuštění oblasti lze hlásit i přímo statickými metodami
 * {@link #areaEnteringStatic(String)} a {@link #areaLeavingStatic(String)}.
 * Vlákno na pozadí pravidelně loguje a rotuje statistiky oblastí; statistiky
 * jsou dostupné také přes JMX.
 * <h6>SPRING:</h6><pre>
 *      &lt;bean class="cz.zcu.aop.areas.ApplicationAreaManager">
 *          &lt;property name="proxyTargetClass" value="true">&lt;/property>
 *          &lt;property name="configFiles">
 *              &lt;list>
 *                  &lt;value>/cfg/parallel.properties&lt;/value>
 *                  &lt;value>/cfg/parallel.props&lt;/value>
 *              &lt;/list>
 *          &lt;/property>
 *      &lt;/bean>
 *  </pre>
 *
 * @see Area
 * @see SelfTestResult
 * @see ApplicationSelfTestable
 */
@ManagedResource
public class ApplicationAreaManager
    extends ProxyConfig
    implements BeanPostProcessor, BeanClassLoaderAware, Ordered, ApplicationSelfTestable {
    private static final Logger logger = Logger.getLogger(ApplicationAreaManager.class);
    /**
     * Read once at class load; later changes to the logger level are not reflected here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Perioda vlakna na pozadi v milisekundach, po ktere jsou logovany
     * statistiky oblasti.
     */
    public static final int THREAD_RELOAD_LOG_MILIS = 60000;

    private ClassLoader beanClassLoader = ClassUtils.getDefaultClassLoader();

    private ApplicationAreaAdvisor applicationAreaAdvisor = new ApplicationAreaAdvisor(this);

    /**
     * Never modified in place after loading: readConfigFiles builds a new map and replaces this
     * reference, so readers see either the old or the new settings.
     */
    private Map<String, Area> areas = new HashMap<String, Area>(0); // aktualni nastaveni, klicem je jmeno oblasti

    private Resource[] configFiles;
    /**
     * Runs parallel to configFiles with the same length. 0 means the file did not exist and -1
     * means its timestamp could not be read.
     */
    private long[] lastModified;

    // posledni vytvorena instance, pro staticke metody
    private static ApplicationAreaManager instance;

    /**
     * Returns instance of this manager after constructor is called.
     * @return posledni vytvorena instance tohoto manageru, nebo null.
     */
    public static ApplicationAreaManager getInstance() {
        return instance;
    }

    public ApplicationAreaManager() {
        // Each construction replaces the static instance, so the static methods always act on the
        // most recently created manager.
        instance = this;
    }

    /**
     * Oznaci vstup do oblasti, a pozadoval o povoleni provedeni naplanovane akce v ramci dane oblasti.
     * Cilem teto metody je omezit a kontrolovat pocet soubeznych insotanci ve vicevlaknove aplikaci.
     * Pokud neni uvedena oblast validni (je null nebo neexituje taka) pak metoda nic nedela.
     *
     * @param areaName jmeno aplikacni oblasti
     */
    public static void areaEnteringStatic(String areaName) {
        // A missing manager or an unknown area name makes this a no-op, so callers need no checks.
        ApplicationAreaManager manager = getInstance();
        if (manager!=null) {
            Area oblast = manager.getAreaByName(areaName);
            if (oblast != null ) {
                oblast.areaEntering();
            }
        }
    }

    /**
     * Oznamuje opusteni oblasti, kvuli statistickym udajum pro flow control v aplikaci.
     * Cilem teto metody je omezit a kontrolovat pocet soubeznych insotanci ve vicevlaknove aplikaci.
     * Pokud neni uvedena oblast validni (je null nebo neexituje taka) pak metoda nic nedela.
     *
     * @param areaName jmeno aplikacni oblasti
     */
    public static void areaLeavingStatic(String areaName) {
        ApplicationAreaManager manager = getInstance();
        if (manager!=null) {
            Area oblast = manager.getAreaByName(areaName);
            if (oblast != null ) {
                oblast.areaLeaving();
            }
        }
    }

    /**
     * Prihlasuje vstup do oblasti, o kterem je pak stridave vedena statistika pro flow control.
     *
     * @param areaName nazev oblasti
     */
    public void areaEntering(String areaName) {
        Area oblast = getAreaByName(areaName);
        if (oblast != null) {
            oblast.areaEntering();
        }
    }

    /**
     * Prihlasuje ukonceni oblasti a zanik instance v ni.
     * @param areaName nazev oblasti
     */
    public void areaLeaving(String areaName) {
        Area oblast = getAreaByName(areaName);
        if (oblast != null) {
            oblast.areaLeaving();
        }
    }

    /**
     * Najde a vraci area, podle jejiho jmena.
     *
     * @param name jmeno oblasti
     * @return instance area s danym jmenem, nebo null
     */
    public Area getAreaByName(String name) {
        return areas.get(name);
    }

    /**
     * Vraci kontejner se zdefinovanymi areas, tedy vsemi aplikacnimi oblastmi.
     * @return kompletni aktualni nastaveni
     */
    public Map<String, Area> getAreas() {
        return areas;
    }    

    /**
     * Vypise aktualni nastaveni paralelnich oblasti do LOG pro ladici ucely.
     */
    private void logActualSettings() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("ApplicationAreaManager nastaveni areas:\n");
        for (Area area : areas.values() ) {
            sb.append("  [").append(area.getName()).append("]:");
            sb.append(" max_parallel_invocations=").append(area.getMaxParallelInvocations());
            sb.append(", max_wait_time=").append(area.getMaxWaitTime());
            sb.append(" ,max_waiting_threads=").append(area.getMaxWaitingThreads()).append("\n");
        }
        logger.info(sb.toString());
    }

    /**
     * Reads configuration and starts background thread logging statistics.
     */
    public void init() {
        // setConfigFiles must be called first, because readConfigFiles indexes both configFiles
        // and lastModified.
        readConfigFiles();
        bgReloader = new BGReloaderThread();
        bgReloader.start();
    }

    /**
     * Interrupts and waits for termination of background thread.
     */
    public void destroy() {
        try {
            // The field is cleared before the interrupt, so a repeated destroy() finds null and
            // does nothing. The join waits at most 3 seconds.
            BGReloaderThread bgReloaderLocal = bgReloader;
            bgReloader = null;
            if (bgReloaderLocal!=null) {
                bgReloaderLocal.interrupt();
                bgReloaderLocal.join(3000);

                if (bgReloaderLocal.isAlive()) {
                    System.err.println("Thread " + "application-area-bg-reloader" + " is still active!");
                }
            }
        } catch (InterruptedException e) {
            //intentional
        } finally {
            bgReloader = null;
        }
    }

    /**
     * Zjisti, zda se casova razitka konfiguracnich souboru lisi od ulozenych.
     */
    private boolean configFilesChanged() {
        for (int i=0; i<configFiles.length; i++) {
            long lm = 0;
            Resource configFile = configFiles[i];
            if (configFile.exists()) {
                try {
                    lm = configFile.lastModified();
                } catch (IOException e) {
                    lm = -1;
                }
            }
            if (lm != lastModified[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zaloguje a rotuje statistiky vsech oblasti. Pripadne chyby jsou ignorovany.
     */
    private void logStatisticsIfNeeded() {
        try {
            // The try wraps the whole loop, so an exception from one area skips rotation for the
            // remaining areas in this pass.
            for (Area area:areas.values()) {
                area.logAndRotateAreaStatistics();
            }
        } catch (Exception e) {
            //intentional - our affairs should not disturb rest of the team ever
        }
    }

   /**
    * Vraci aktualni statistiky vsech areas, viz {@link Area#getActualStatistics()}.
    *
    * @return Vrati text aktualnich statistik nebo "".
    */
   @ManagedAttribute
    public String getAreasActualStatistics() {
        // With no areas, this returns an empty string.
        StringBuilder sb = new StringBuilder(1024);
        for (Area area : areas.values()) {
            sb.append(area.getActualStatistics().getKompletniStatistiky(false));
        }
        return sb.toString();
     }

    /**
     * Vraci posledni statistiky vsech areas.
     * @return Vrati text posledni statistiky nebo "".
     */
    @ManagedAttribute
     public String getAreasLastStatistics() {
        StringBuilder sb = new StringBuilder(1024);
        for (Area area : areas.values()) {
            sb.append(area.getLastStatistics().getKompletniStatistiky(false));
        }
        return sb.toString();
     }

    /**
     * Načte areas z jasně daných konfiguračních souborů.
     */
    private void readConfigFiles() {
        // Areas that no longer appear in any file drop out when this map replaces the old one.
        Map<String, Area> cilovaMapa = new HashMap<String, Area>(2);
        for (int i=0; i<configFiles.length; i++) {
            // Reset first so that a file which has since disappeared records 0.
            lastModified[i] = 0;
            Resource configFile = configFiles[i];
            if (configFile.exists()) {
                try {
                    lastModified[i] = configFile.lastModified();
                } catch (IOException e) {
                    lastModified[i] = -1;
                }
                Properties p = new Properties();
                InputStream inputStream = null;
                try {
                    inputStream = configFile.getInputStream();
                    p.load(inputStream);
                    // Every file loads into the same target map. When two files name the same
                    // area, the later file's put wins.
                    loadFromProperties(cilovaMapa,p);
                } catch (IOException e) {
                    logger.error("Chyba pri cteni zdroje: "+configFile,e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            //intentional
                        }
                    }
                }
            }
        }
        areas = cilovaMapa;
        logActualSettings();
    }

    /**
     * Cte kompletni konfiguraci pro manager oblasti, a vsechny nazvy vysklada
     * do listu a pak na techto definovanych seznamech nastavi jednotlive
     * stavajici areas. Pripadne areas nastavene drive se pouziji znovu.
     * @param cilovaMapa modifikovana mapa, co by mela oznacovat nove stavy areas
     * @param properties normalne nactene properties ze zdroje nastaveni
     */
    public void loadFromProperties(Map<String, Area> cilovaMapa,Properties properties) {
        List<String> nacteneAreas = new ArrayList<String>(16);
        for (Object o:properties.keySet()) {
            String nazev = (String) o;
            if (nazev==null || nazev.length()==0) {
                continue;
            }
            // The area name is the text before the first dot, e.g. "db.max_wait_time" gives "db".
            // A key like ".x" gives an empty first part and is skipped.
            String[] s = nazev.split("\\.");
            if (s==null || s.length==0 || s[0]==null || s[0].length()==0) {
                continue;
            }
            // Keeps the first-seen order and ignores repeated names.
            if (!nacteneAreas.contains(s[0]) ) {
                nacteneAreas.add(s[0]);
            }
        }
        // Projednani jmen areas
        for (String name : nacteneAreas) {
            // The lookup uses the current areas map, so an existing Area keeps its instance (and
            // statistics) across reloads. An area that is new in this load gets a fresh instance
            // each time it is reached.
            Area area = getAreaByName(name);
            if (area == null) {
                area = new Area(name);
            }
            // The Area is given the whole Properties and picks out its own keys.
            area.loadFromProperties(properties);
            cilovaMapa.put(area.getName(), area);
        }
    }

    private int order = Ordered.LOWEST_PRECEDENCE;

    @Override
    public void setBeanClassLoader(ClassLoader classLoader) {
        this.beanClassLoader = classLoader;
    }    

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) {
        return bean;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        // Scoped proxies and other AOP infrastructure are never wrapped.
        if (bean instanceof AopInfrastructureBean) {
            // Ignore AOP infrastructure such as scoped proxies.
            return bean;
        }
        Class<?> targetClass = AopUtils.getTargetClass(bean);
        if (AopUtils.canApply(this.applicationAreaAdvisor, targetClass)) {
            if (bean instanceof Advised) {
                ((Advised) bean).addAdvisor(0, this.applicationAreaAdvisor);
                return bean;
            } else {
                ProxyFactory proxyFactory = new ProxyFactory(bean);
                // Copy our properties (proxyTargetClass etc) inherited from ProxyConfig.
                proxyFactory.copyFrom(this);
                proxyFactory.addAdvisor(this.applicationAreaAdvisor);
                return proxyFactory.getProxy(this.beanClassLoader);
            }
        } else {
            // No proxy needed.
            return bean;
        }
    }

    /**
     * Nastavuje konfiguracni soubor, z nejz se nacitaji konfiguracni
     * informace o metodach a jejich rizeni.
     * @param configFiles jeden nebo vice souboru s konfiguraci pro oblasti
     */
    public void setConfigFiles(org.springframework.core.io.Resource[] configFiles) {
        this.configFiles = configFiles;
        // A null array yields an empty lastModified, keeping the two arrays the same length.
        lastModified = new long[configFiles == null ? 0 : configFiles.length];
    }

    private BGReloaderThread bgReloader;

    private class BGReloaderThread extends Thread  {
        private long nextStatAndReload = 0;

        private BGReloaderThread() {
            super("area-bg-thread");
            // As a daemon, this thread does not keep the JVM alive if destroy() is never called.
            setDaemon(true);
            setPriority(Thread.MIN_PRIORITY);
            // The first statistics pass is due one full period after the thread is created.
            nextStatAndReload = System.currentTimeMillis() + THREAD_RELOAD_LOG_MILIS;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    Thread.sleep(THREAD_RELOAD_LOG_MILIS);
                    if (!isInterrupted()) {
                        // sleep negarantuje uplne presny interval
                        long ted = System.currentTimeMillis();
                        // Sleep can wake slightly early, so the deadline is checked against the
                        // clock.
                        if (nextStatAndReload <= ted) {
                            logStatisticsIfNeeded();
                            if (configFilesChanged()) {
                                readConfigFiles();
                            }

                            // pripravi dalsi cas logovani statistik
                            nextStatAndReload = System.currentTimeMillis() + THREAD_RELOAD_LOG_MILIS -5; //korekce
                        }
                    } else {
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the interrupted flag, so the loop must exit
                    // here rather than through the while condition.
                    break;
                }
            }
        }
    }

    @Override
    public SelfTestResult invokeApplicationSelfTest() {
        // Areas whose self-test returns null are left out before the results are combined.
        List<SelfTestResult> allTests = areas.values().stream().map(Area::invokeApplicationSelfTest).filter(Objects::nonNull).collect(Collectors.toList());
        return SelfTestResult.combineManyResultsGetOnlyMostSeriousLevel(allTests);
    }
}
