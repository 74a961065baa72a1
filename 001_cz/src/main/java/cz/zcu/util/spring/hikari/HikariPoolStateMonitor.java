package cz.zcu.util.spring.hikari;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.jmx.JmxReporter;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.pool.HikariPool;

import cz.zcu.logging.Logger;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.lang.reflect.Field;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Nastartuje sberac statisitk z HikariPool, aby byly viditelne v JMX, a v self testu kontroluje stav poolu
 */
public class HikariPoolStateMonitor implements ApplicationSelfTestable, InitializingBean, DisposableBean {

    private static final Logger logger = Logger.getLogger(HikariPoolStateMonitor.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /**
     * Optional. When null, no JMX reporter is started and the self test always returns null.
     */
    private HikariDataSource hikariDataSource;
    private transient JmxReporter jmxReporter;

    @Override
    public void afterPropertiesSet() throws Exception {
        // Any failure is only logged, so creating this bean never fails because of metrics.
        try {
            // Nastartuj export metrics pool statistik do JMX 
            if (hikariDataSource != null) {
                // The cast expects a Dropwizard MetricRegistry on the data source. Any other type
                // throws ClassCastException, which the catch below logs.
                MetricRegistry metricRegistry = (MetricRegistry) hikariDataSource.getMetricRegistry();
                if (metricRegistry != null) {
                    // vygeneruj z metric registry JMX report reporter, ktery data vystavi do JMX coby instrumentaci aplikace
                    jmxReporter = JmxReporter.forRegistry(metricRegistry).build();
                    // nastartuj publikovani statistik do JMX
                    jmxReporter.start();
                }
            }
        } catch (Exception e) {
            // metrics jsou pres JMX zverejnovany jen coby dodatecna funkce, pokud nefunguji, tak to nijak neovlivni
            // aplikaci a nema tedy smysl hazet chyby pri deplaymentu techto metrics pro HikariDataSource instance
            logger.errorNoMessage("Chyba pri inicializaci JMXReporter pro metrics pro datasource", e);
        }
        
    }

    @Override
    public void destroy() throws Exception {
    	try {
        // Zrus JMXReporter
        if (jmxReporter != null) {
        		jmxReporter.close();
        		// Cleared so a repeated destroy does not close the reporter twice.
        		jmxReporter = null;
        }
    	} catch (Exception e) {
    		// metrics jsou pres JMX zverejnovany jen coby dodatecna funkce, pokud nefunguji, tak to nijak neovlivni
    		// aplikaci a nema tedy smysl hazet chyby pri ruseni techto metrics pro HikariDataSource instance
    		logger.errorNoMessage("Chyba pri ruseni JMXReporter pro metrics pro datasource", e);
    	}
    }

    /**
     * Zkontroluje pocet spojeni v poolu; pri jakekoli chybe vraci null
     */
    @Override
    public SelfTestResult invokeApplicationSelfTest() {
    	
    	// Pokud to neni nastaveno, tak to vubec nemonitoruj
    	if (hikariDataSource == null) {
    		return null;
    	}
    	
    	try {
			// HikariDataSource does not expose its HikariPool, so the private field "pool" is read
			// with forced access. A null field value ends in a NullPointerException, which the
			// outer catch turns into null.
			Field pool = FieldUtils.getField(HikariDataSource.class, "pool", true);
			HikariPool hikariPool = (HikariPool) pool.get(hikariDataSource);
			
			// Maximalni velikost poolu
			int maximumPoolSize = hikariDataSource.getMaximumPoolSize();
			// Minimum VolnychSpojeni
			int minimumIdle = hikariDataSource.getMinimumIdle();
			
			// Limit aktivnich se spocita jako 3/4 velikosti poolu, pokud je pool vetsi nez 4 spojeni
			int limitAktivnich = maximumPoolSize > 4 ? Math.round(maximumPoolSize * 3f/4f) : maximumPoolSize;
			
			// Aktualni pocet aktivnich spojeni
			int activeConnections = hikariPool.getActiveConnections();
			
			// Celkovy pocet spojeni v poolu
			int totalConnections = hikariPool.getTotalConnections();
			
			// Pokud pocet spojeni v celkem v poolu je mensi nez minimum idle, vyhod chybu
			if (totalConnections < minimumIdle) {
				// Pokud v poolu neni zadne spojeni, jde o chybu
				SelfTestResult.Level level = totalConnections == 0 ? SelfTestResult.Level.ERROR : SelfTestResult.Level.WARNING;
				// This check runs before the active-connection check. A pool with zero connections
				// is an ERROR; fewer than minimumIdle but more than zero is a WARNING.
				return new SelfTestResult(level,"Connection pool '"+hikariDataSource.getPoolName()+
						"' ma mene spojeni ("+totalConnections+") nez je minimumIdle ("+minimumIdle+")."
						+ " Maximalni pocet spojeni v poolu je: "+maximumPoolSize+", activeConnections: "+activeConnections);
			}
			
			// Pokud je aktivnich spojeni mene nez limit, je vse v poradku
			if (activeConnections < limitAktivnich) {
				// The limit is round(3/4 of max) only for pools larger than 4. For example, max 10
				// gives round(7.5) = 8 and max 16 gives 12. Pools of 4 or fewer warn only when
				// every connection is active.
				return null;
			}
			
			// Pockej 2 s, zda nejde jen o kratkodobou spicku
			try {
				// This blocks the self-test caller for 2 s. An interrupt just ends the wait early,
				// and the second reading is taken at once.
				Thread.sleep(2000);
			} catch (InterruptedException e) {}
			
			// Pokud pocet aktivnich spojeni mezitim klesl pod limit, je vse v poradku
			activeConnections = hikariPool.getActiveConnections();
			if (activeConnections < limitAktivnich) {
				return null;
			}
			
			// A warning is produced only when the count is at or above the limit in both readings,
			// 2 s apart.
			return new SelfTestResult(SelfTestResult.Level.WARNING,"Connection pool '"+hikariDataSource.getPoolName()+
					"' ma podezrele mnoho aktivnich spojeni ("+activeConnections+"). "
					+ "Maximalni pocet spojeni v poolu je: "+maximumPoolSize+", minimum idle: "+minimumIdle);
			
		} catch (Exception e) {
			// Zjisteni stavu poolu selhalo
			logger.error("Problem while determining Hikari pool state", e);
			// Any failure, including the reflection, only logs and returns null, so the self test
			// reports no problem.
			return null;
		}
    }

	public void setHikariDataSource(HikariDataSource hikariDataSource) {
		this.hikariDataSource = hikariDataSource;
	}
	
}
