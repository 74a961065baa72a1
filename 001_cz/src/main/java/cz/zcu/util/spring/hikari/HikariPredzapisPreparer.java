/*
 * Watches data-source status events and, once one of the three STAG data sources reports working,
 * may size the listed Hikari pools from the database CPU count and then loads today's large
 * enrollment terms. If any term is found, it prepares for the load peak: it retunes each listed
 * pool one way for a WS application and another way for an enrollment application, raises Tomcat's
 * minSpareThreads to maxThreads over JMX, and calls every PredzapisPreparerAware bean. The loaded
 * term list drives the JMX attributes and the scheduled statistics logging. Any failure during
 * preparation sets a flag that the self test reports as a warning.
 */
package cz.zcu.util.spring.hikari;

import com.codahale.metrics.ConsoleReporter;
import com.codahale.metrics.MetricRegistry;
import com.zaxxer.hikari.HikariDataSource;

import cz.zcu.logging.Logger;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.spring.context.FaultTolerantEventListener;
import cz.zcu.util.text.TextUtils;
import cz.zcu.util.text.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.management.Attribute;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.sql.DataSource;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedResource;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Priprava Hikari poolu a Tomcatu na predzapisovou spicku
 */
@ManagedResource
public class HikariPredzapisPreparer extends NamedParameterJdbcDaoSupport implements FaultTolerantEventListener,
    ApplicationContextAware, ApplicationSelfTestable {

    private static final Logger logger = Logger.getLogger(HikariPredzapisPreparer.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /** Jmeno JMX mBeaniku, ktery zajistuje TOMCAT coby threadPool (v Domain: Catalina) */
    public static final String JMX_TOMCAT_THREADPOOL_NAME_OLDER = "\"https-openssl-nio-443\"";
    /**
     * Both connector names are tried by pripravTomcatNaPredzapis, the older one first.
     */
    public static final String JMX_TOMCAT_THREADPOOL_NAME_NEWER = "\"https-jsse-nio-443\"";
    
    /** Jmeno JMX mBeaniku, ktery zajistuje TOMCAT coby threadPool (v Domain: Catalina) */
    public static final String JMX_TOMCAT_OBJECT_NAME_OLDER = "Catalina:type=ThreadPool,name="+JMX_TOMCAT_THREADPOOL_NAME_OLDER;
    public static final String JMX_TOMCAT_OBJECT_NAME_NEWER = "Catalina:type=ThreadPool,name="+JMX_TOMCAT_THREADPOOL_NAME_NEWER;
    
    /** Jmeno atributu maximum threads v pripade JMX objektu JMX_TOMCAT_THREADPOOL_NAME */
    public static final String JMX_TOMCAT_MAX_THREADS = "maxThreads";
    
    /** Jmeno atributu minimum spare threads v pripade JMX objektu JMX_TOMCAT_THREADPOOL_NAME */
    public static final String JMX_TOMCAT_MIN_SPARE_THREADS = "minSpareThreads";
    
    /** SQL kod pro zjisteni terminu predzapisu */
    public static String SQL_SELECT_TERMINY_PREDZAPISU;
    
    /** SQL kod pro zjisteni poctu CPU v databazi */
    public static String SQL_SELECT_CPU_COUNT;
    
    /** Minimalni pocet studentu terminu, aby se povazoval za predzapisovou spicku */
    public static final int MINIMALNI_POCET_STUDENTU = 500;
    
    /** Velikost DB poolu WS aplikace behem predzapisu */
    public static final int MAXIMUM_PRIPOJENI_V_MODULU_WS = 4;
    
    /** Kolik minut pred zacatkem terminu zacina predzapisova spicka */
    public static final int SPICKA_ZACINA_MINUT_PRED = 30;
    
    /** Kolik minut po zacatku terminu konci predzapisova spicka */
    public static final int SPICKA_KONCI_MINUT_PO = 180;
    
    /** Max lifetime spojeni behem predzapisu (0 = bez omezeni) */
    private static final long MAX_LIFETIME_PRI_PREDZAPISU = 0L;
    
    /** Timeout pro ziskani spojeni z poolu behem predzapisu (15 s) */
    public static final long CONNECTION_TIMEOUT_PRI_PREDZAPISU = 15000L;
    
    /** Spodni hranice pro maximalni velikost poolu */
    public final static int POOL_MAX_SIZE_MINIMUM = 16;
    
    /** Pocet spojeni v poolu na jedno CPU databaze */
    public final static double POOL_MAX_SIZE_CPU_COUNT_KOEF = 1.5;
    
    private List<HikariDataSource> hikariDataSourcesToPrepare;
    /**
     * Null means not yet checked. It is set by the first working notification and is not reset
     * anywhere in this class.
     */
    private Boolean isPredzapisToday;
    private List<PredzapisTermin> seznamPredzapisovychTerminu;
    /**
     * Stays null if detection is skipped or the query fails, so dataSourceStatusChanged tries
     * detection again on the next working notification.
     */
    private Integer dbCpuCount;
    
    private boolean jsemPredzapisovaAplikace;
    private boolean jsemWSAplikace;
    private ApplicationContext applicationContext;
    /**
     * Cleared at the start of each pripravSeNaPredzapis run and set by any failed step, so the
     * self test reflects only the latest preparation.
     */
    private boolean predzapisPrepareProblem;
    
    private boolean autoSizeOfHikariPools = true;
    
    @Override
    public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking) {
        // Notifications about any other bean name, or about a data source going down, are ignored.
        if (isWorking && ("STAGDataSource".equals(beanName) || "TSTAGDataSource".equals(beanName) || "oracleDataSourceSTAG".equals(beanName))) {
            if (dbCpuCount == null) {
                performDbCpuCountDetection();
            }
            
            // Pri prvnim spojeni s DB proved detekci, jestli neni predzapisova spicka
            if (isPredzapisToday == null) {
                // If the query throws, the field stays null and the next working notification
                // queries again.
                isPredzapisToday = isPredzapisToday();
            }
            // Pokud je predzapisovy termin probihajici 'plus minus' dnes, tak se priprav na zatez
            if (isPredzapisToday) {
                // Runs on every working notification while the cached flag is true, so pool and
                // Tomcat settings are reapplied after each reconnect.
                pripravSeNaPredzapis();
            }
        }
    }

    /**
     * Provede detekci poctu CPU v databazi
     */
    private void performDbCpuCountDetection() {
        // Auto size hikari pools pouze tehdy, pokud je to zadouci, je to predzapisova aplikace a neni to z lokalu
        if (jsemPredzapisovaAplikace && autoSizeOfHikariPools && !CommonUtils.isDevelopmentMachine()) {
            // A failed query returns null, and the method then returns before any pool is resized.
            dbCpuCount = getDbCpuCount();
            if (dbCpuCount == null)
                return;

            // Worked examples: 8 CPUs gives 12, which is raised to the floor of 16; 16 CPUs gives
            // 24; 13 CPUs gives 19.5, which becomes 19.
            int dbPoolMaxSize = getDbPoolMaxSize(dbCpuCount);

            logger.info("Databaze IS/STAG ma pocet jader CPU: " + dbCpuCount);

            if (hikariDataSourcesToPrepare != null) {
                for (HikariDataSource hikariDataSource : hikariDataSourcesToPrepare) {
                    try {
                        // Nastaveni velikosti spojovaciho poolu DB
                        logger.info("Nastavuji max velikost DB poolu '" + hikariDataSource.getPoolName() + "' na hodnotu: " + dbPoolMaxSize);
                        // Changes the maximum on a pool that is already running; a failure on one
                        // pool is logged and the loop moves on to the next.
                        hikariDataSource.setMaximumPoolSize(dbPoolMaxSize);
                    } catch (Exception e) {
                        logger.error("Problem while changing Hikari pool settings", e);
                    }
                }
            }
        }
    }

    /**
     * Zjistuje, kolik CPU ma databaze
     * 
     * @return Pocet CPU v databazi
     */
    private Integer getDbCpuCount() {
        try {
            return getJdbcTemplate().queryForObject(SQL_SELECT_CPU_COUNT, Integer.class);
        } catch (Exception e) {
            logger.error("Problem pri zjistovani poctu CPU v databazi", e);
            return null;
        }
    }

    private int getDbPoolMaxSize(Integer dbCpuCount) {
        if (dbCpuCount == null) {
            // 4ra je slusny default
            dbCpuCount = 4;
        }
        // The size is the CPU count times 1.5, but never less than POOL_MAX_SIZE_MINIMUM.
        double val = dbCpuCount * POOL_MAX_SIZE_CPU_COUNT_KOEF;
        if (val < POOL_MAX_SIZE_MINIMUM) {
            val = POOL_MAX_SIZE_MINIMUM;
        }
        // Rounds down, so a fractional result loses its half connection.
        return (int) Math.floor(val);
    }

    /**
     * @return True pokud je prave probihajici predzapisova spicka
     */
    @ManagedAttribute(description = "Je prave nyni spicka predzapisu?")
    public boolean isJeNyniSpickaPredzapisu() {
        // Returns false before isPredzapisToday has loaded anything, and also when no term was
        // found.
        if (seznamPredzapisovychTerminu == null || seznamPredzapisovychTerminu.isEmpty())
            return false;

        DateTime nyni = new DateTime();
        for (PredzapisTermin predzapisTermin : seznamPredzapisovychTerminu) {
            DateTime casZacatku = predzapisTermin.getCasZacatku();
            if (casZacatku == null)
                continue;
            // The peak window runs from 30 minutes before a term starts until 180 minutes after
            // it, with both ends excluded. For a term starting at 9:00 the window is 8:30 to
            // 12:00, and any single term inside its window is enough.
            if (casZacatku.minusMinutes(SPICKA_ZACINA_MINUT_PRED).isBefore(nyni)) {
                if (casZacatku.plusMinutes(SPICKA_KONCI_MINUT_PO).isAfter(nyni)) {
                    // Prave nyni probiha predzapisova spicka!
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pripravi Hikari pooly, Tomcat a komponenty PredzapisPreparerAware na predzapisovou spicku
     */
    @ManagedOperation(description = "Provede pripravu na predzapis")
    public void pripravSeNaPredzapis() {

        // Vynuluj priznak problemu s pripravou
        predzapisPrepareProblem = false;

        // Na vyvojarskem stroji se priprava neprovadi
        if (CommonUtils.isDevelopmentMachine()) {
            // Returns before any pool, Tomcat or bean change. The problem flag has already been
            // cleared, so the self test stays clean.
            return;
        }

        if (hikariDataSourcesToPrepare != null) {
            // For a WS application, each pool is pinned to exactly 4 connections, the connection
            // lifetime limit is removed and the connection timeout is set to 15 s.
            if (jsemWSAplikace) {
                // Pri predzapisovych ws je konfigurace: max pripojeni jdbc je 4
                for (HikariDataSource hikariDataSource : hikariDataSourcesToPrepare) {
                    try {
                        logger.info("Nastavuji maximalni velikost DB poolu '" + hikariDataSource.getPoolName() + "' na 4");
                        hikariDataSource.setMinimumIdle(MAXIMUM_PRIPOJENI_V_MODULU_WS);
                        hikariDataSource.setMaximumPoolSize(MAXIMUM_PRIPOJENI_V_MODULU_WS);
                        hikariDataSource.setMaxLifetime(MAX_LIFETIME_PRI_PREDZAPISU);
                        hikariDataSource.setConnectionTimeout(CONNECTION_TIMEOUT_PRI_PREDZAPISU);
                        // Soft eviction retires the connections opened under the old settings, so
                        // the pool rebuilds itself under the new limits.
                        hikariDataSource.getHikariPoolMXBean().softEvictConnections();
                    } catch (Exception e) {
                        logger.error("Problem while changing Hikari pool settings", e);
                        predzapisPrepareProblem = true;
                    }
                }
            }

            // Both flags can be true. This loop then runs after the WS loop, reads the new maximum
            // of 4 and sets minimum idle to 4.
            if (jsemPredzapisovaAplikace) {
                // Pri predzapisovych aplikacich je konfigurace: nechat nejmene tolik spojeni, kolik je jejich max velikost
                for (HikariDataSource hikariDataSource : hikariDataSourcesToPrepare) {
                    try {
                        // Zjisti max velikost
                        int maximumPoolSize = hikariDataSource.getMaximumPoolSize();

                        logger.info("Nastavuji minimum idle DB poolu '" + hikariDataSource.getPoolName() + "' na maximum pool size (" + maximumPoolSize + ")");

                        // With minimum idle equal to the maximum, Hikari keeps the pool full
                        // instead of opening connections at the moment demand spikes.
                        hikariDataSource.setMinimumIdle(maximumPoolSize);
                        hikariDataSource.setMaxLifetime(MAX_LIFETIME_PRI_PREDZAPISU);
                        hikariDataSource.setConnectionTimeout(CONNECTION_TIMEOUT_PRI_PREDZAPISU);
                    } catch (Exception e) {
                        logger.error("Problem while changing Hikari pool settings", e);
                        predzapisPrepareProblem = true;
                    }
                }
            }
        }

        // A Tomcat failure is recorded, but the beans below are still notified.
        try {
            pripravTomcatNaPredzapis();
        } catch (Exception e) {
            logger.error("Nepodarilo se pripravit Tomcat na predzapis!", e);
            predzapisPrepareProblem = true;
        }

        // Notifikuj komponenty, ktere se chteji pripravit na predzapis
        if (applicationContext != null) {
            // Each bean is called in its own try block, so one failing bean does not stop the
            // others.
            Map<String, PredzapisPreparerAware> beansOfType = applicationContext.getBeansOfType(PredzapisPreparerAware.class);
            if (beansOfType != null) {
                for (PredzapisPreparerAware predzapisPreparerAware : beansOfType.values()) {
                    try {
                        predzapisPreparerAware.pripravSeNaPredzapis();
                    } catch (Exception e) {
                        logger.error("Chyba pri volani 'predzapisPreparerAware'", e);
                        predzapisPrepareProblem = true;
                    }
                }
            }
        }

        // This message is logged even when some step failed; predzapisPrepareProblem tells whether
        // all steps succeeded.
        logger.info("Priprava na predzapisovou spicku byla provedena");
    }

    /**
     * Tomcat nastavuje pro predzapis minimalni pocet rezervovanych vlaken = maximalni pocet vlaken. Tim se predejde
     * zdrzovani, kdy spousteni novych vlaken zpomaluje.
     */
    private void pripravTomcatNaPredzapis() throws Exception {
        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        ObjectName poolName = null;

        MBeanInfo info = null;
        try {
            // Any exception during the lookup under the older name falls through to the newer
            // name. If both lookups fail, info stays null.
            poolName = new ObjectName(JMX_TOMCAT_OBJECT_NAME_OLDER);
            info = mBeanServer.getMBeanInfo(poolName);
        } catch (Exception e) {
            try {
                poolName = new ObjectName(JMX_TOMCAT_OBJECT_NAME_NEWER);
                info = mBeanServer.getMBeanInfo(poolName);
            } catch (Exception e2) {
            }
        }

        if (info == null) {
            throw new java.lang.IllegalStateException(
                    "Nepodarilo se najit ani objekt '" + JMX_TOMCAT_OBJECT_NAME_OLDER + "' ani objekt '" + JMX_TOMCAT_OBJECT_NAME_NEWER + "' pri priprave Tomcatu na predzapis!");
        }

        Integer maxThreads = (Integer) mBeanServer.getAttribute(poolName, JMX_TOMCAT_MAX_THREADS);
        Integer minSpareThreads = (Integer) mBeanServer.getAttribute(poolName, JMX_TOMCAT_MIN_SPARE_THREADS);
        logger.info("Actual Tomcat settings: " + JMX_TOMCAT_MAX_THREADS + "=" + maxThreads + ", " + JMX_TOMCAT_MIN_SPARE_THREADS + "=" + minSpareThreads);
        // Sets minSpareThreads to the current maxThreads and then reads it back, because
        // setAttribute alone does not show whether the value was applied.
        mBeanServer.setAttribute(poolName, new Attribute(JMX_TOMCAT_MIN_SPARE_THREADS, maxThreads));
        minSpareThreads = (Integer) mBeanServer.getAttribute(poolName, JMX_TOMCAT_MIN_SPARE_THREADS);
        logger.info("New Tomcat settings: " + JMX_TOMCAT_MAX_THREADS + "=" + maxThreads + ", " + JMX_TOMCAT_MIN_SPARE_THREADS + "=" + minSpareThreads);

        // Objects.equals also covers a null attribute value, which counts as a mismatch.
        if (!Objects.equals(minSpareThreads, maxThreads)) {
            throw new IllegalStateException("Nepodarilo se nastavit Tomcatu atribut " + JMX_TOMCAT_MIN_SPARE_THREADS + " v JMX ceste " + JMX_TOMCAT_OBJECT_NAME_OLDER);
        }
    }

    /**
     * Nacte seznam predzapisovych terminu od dnesniho dne do zitrka 5:00
     * @return True, pokud nejaky takovy termin existuje
     */
    private boolean isPredzapisToday() {
        // datumOd is today at 00:00 in the default time zone.
        Map<String, Object> par = new HashMap<>(8);
        par.put("datumOd", new LocalDate().toDate());
        // konec intervalu je zitra v 5:00
        par.put("datumDo", new LocalDate().plusDays(1).toDateTime(new LocalTime(5, 0)).toDate());
        par.put("minimalniPocetStudentu", MINIMALNI_POCET_STUDENTU);
        // Replaces any previously loaded list. An empty result still leaves a non-null list, which
        // isJeNyniSpickaPredzapisu then treats as no peak.
        seznamPredzapisovychTerminu = getNamedParameterJdbcTemplate().query(SQL_SELECT_TERMINY_PREDZAPISU, par, new RowMapper<PredzapisTermin>() {
            @Override
            public PredzapisTermin mapRow(ResultSet rs, int rowNum) throws SQLException {
                PredzapisTermin predzapisTermin = new PredzapisTermin();
                // A null datum_od becomes the current time, because Joda treats a null instant as
                // now.
                predzapisTermin.setCasZacatku(new DateTime(rs.getTimestamp("datum_od")));
                predzapisTermin.setPopis(rs.getString("popis"));
                predzapisTermin.setPocetStudentu(rs.getInt("pocet"));
                return predzapisTermin;
            }
        });
        if (!seznamPredzapisovychTerminu.isEmpty()) {
            logger.info("Aplikace detekuje predzapisovou spicku probihajici 'plus minus dnes':" + getSeznamPredzapisovychTerminuText());
            return true;
        }
        return false;
    }

    /**
     * @return Seznam terminu predzapisu, kazdy na samostatnem radku
     */
    @ManagedAttribute(description = "Seznam dnesnich predzapisovych terminu")
    public String getSeznamPredzapisovychTerminuText() {
        // Returns an empty string when there are no terms, so the log line in isPredzapisToday
        // just ends after the colon.
        if (seznamPredzapisovychTerminu == null || seznamPredzapisovychTerminu.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PredzapisTermin termin : seznamPredzapisovychTerminu) {
            // Each term goes on its own indented line: its start time, its student count and its
            // description.
            sb.append("\n  ").append(TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA.print(termin.getCasZacatku())).append(" (celkovy pocet studentu: ")
                    .append(termin.getPocetStudentu()).append("): ").append(termin.getPopis());
        }
        return sb.toString();
    }

    /**
     * Behem predzapisove spicky periodicky loguje statistiky Hikari poolu
     */
    @Scheduled(fixedDelay = 30000, initialDelay = 30000)
    public void executePredzapisMonitoring() {
        // Outside the peak window this does nothing. The first run is 30 s after startup, and each
        // later run starts 30 s after the previous one finishes.
        if (!isJeNyniSpickaPredzapisu())
            return;

        if (hikariDataSourcesToPrepare != null) {
            for (HikariDataSource hikariDataSource : hikariDataSourcesToPrepare) {
                try {
                    // Skips pools without a Dropwizard registry, including pools whose registry is
                    // null, because instanceof is false for null.
                    if (!(hikariDataSource.getMetricRegistry() instanceof MetricRegistry)) {
                        continue;
                    }
                    // Vypise statistiky metric registry do logu
                    ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
                    PrintStream printStream = new PrintStream(bos);
                    MetricRegistry metricRegistry = (MetricRegistry) hikariDataSource.getMetricRegistry();
                    ConsoleReporter consoleReporter = ConsoleReporter.forRegistry(metricRegistry).
                        formattedFor(TextUtils.LOCALE_EN).convertDurationsTo(TimeUnit.MILLISECONDS).
                        outputTo(printStream).build();
                    // Writes one report into the in-memory buffer, which is then logged as a
                    // single message per pool.
                    consoleReporter.report();
                    String log = bos.toString(StandardCharsets.UTF_8);
                    logger.info("Datasource pool '"+hikariDataSource.getPoolName()+"' statistics: \n" + log);
                } catch (Exception e) {
                    logger.error("Chyba pri monitorovani statistik datasourcu", e);
                }
            }
        }
    }

    public void setHikariDataSourcesToPrepare(List<HikariDataSource> hikariDataSourcesToPrepare) {
        this.hikariDataSourcesToPrepare = hikariDataSourcesToPrepare;
    }

    public void setJsemPredzapisovaAplikace(boolean jsemPredzapisovaAplikace) {
        this.jsemPredzapisovaAplikace = jsemPredzapisovaAplikace;
    }

    public void setJsemWSAplikace(boolean jsemWSAplikace) {
        this.jsemWSAplikace = jsemWSAplikace;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public SelfTestResult invokeApplicationSelfTest() {
        // The flag is set only by pripravSeNaPredzapis, so before any preparation runs the self
        // test returns null.
        if (predzapisPrepareProblem) {
            return new SelfTestResult(SelfTestResult.Level.WARNING, "Aplikaci se nepodarila priprava komponent na predzapis."
                    + " Neni to kriticke, muze to mit ale vliv na vykon pri predzapisu ci v jeho zacatku. Zkontrolujte logy z casu "
                    + "startu aplikace, tam budou detaily.");
        }
        return null;
    }

    /**
     * Defaults to true. Setting it to false stops performDbCpuCountDetection from querying the
     * database or resizing any pool.
     */
    public void setAutoSizeOfHikariPools(boolean autoSizeOfHikariPools) {
        this.autoSizeOfHikariPools = autoSizeOfHikariPools;
    }

    /**
     * Holds one row of the term query: the start time, the student count and the description.
     */
    public static class PredzapisTermin implements Serializable {
        private static final long serialVersionUID = -1708808388083809687L;

        private DateTime casZacatku;
        private int pocetStudentu;
        private String popis;

        public void setCasZacatku(DateTime casZacatku) {
            this.casZacatku = casZacatku;
        }

        public void setPocetStudentu(int pocetStudentu) {
            this.pocetStudentu = pocetStudentu;
        }

        public void setPopis(String popis) {
            this.popis = popis;
        }

        public DateTime getCasZacatku() {
            return casZacatku;
        }

        public int getPocetStudentu() {
            return pocetStudentu;
        }

        public String getPopis() {
            return popis;
        }

        @Override
        public String toString() {
            return "PredzapisTermin{" + "casZacatku=" + casZacatku + ", pocetStudentu=" + pocetStudentu + ", popis='" + popis + '\'' + '}';
        }
    }
}
