/*
 * Runs a fixed sequence of database performance measurements on one background thread and
 * publishes their results through a shared cache. spustVsechnaMereni starts a non-daemon
 * MereniThread unless a run is already in progress, guarded by the synchronized mereniBezi flag.
 * The thread puts a fresh results map into the cache, then for each entry of MERENI_TYPES loads
 * that type's Spring XML context, fetches its "mereni" bean and calls myInit then myRun, which
 * fill that type's VykonDatabazeInfo. Callers poll getVysledkyMereni and isMereniBezi, as main
 * does. setStaticCache must be called before any of these.
 */
package cz.zcu.stag.commons.vykon;

import cz.zcu.cache.Cache;
import cz.zcu.cache.DummyCacheImpl;
import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.vykon.mereni.Mereni;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Spravce mereni vykonu DB
 *
 */
public class VykonDatabazeManagerImpl implements VykonDatabazeManager {
    private static final Logger logger = Logger.getLogger(VykonDatabazeManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // root path pro app contexty
    public static final String MERENI_APP_CONTEXT_PATH = "cz/zcu/stag/commons/vykon/context/";

    // nazvy spring context XML souboru jednotlivych mereni
    public static final String[] MERENI_TYPES = new String[]{
            "mereniZjisteniIdealnihoMnozstviVlaken",
            "mereniDbPoolOracle",
            "mereniDbPoolHikari"
    };

    // cache
    public static final String CACHE_MERENI_KEY = "dbvyk_mereni_key";

    /**
     * Holds the results map under CACHE_MERENI_KEY; both getVysledkyMereni and the measurement
     * thread dereference it, so it has to be set first.
     */
    private Cache staticCache;

    // default je vypnuto
    private boolean mereniBezi = false;
    /**
     * Keeps the most recently started thread; the code here only writes it.
     */
    private Thread mereniThread;


    @Override
    public Map<String, VykonDatabazeInfo> getVysledkyMereni() {
        // Returns whatever the cache holds under the key, so it is null until the first run has
        // inserted its map.
        return (Map<String, VykonDatabazeInfo>) staticCache.get(CACHE_MERENI_KEY);
    }

    @Override
    public synchronized void spustVsechnaMereni() {
        // The check and the set happen under the instance lock, so concurrent calls start at most
        // one thread, and a call during a run returns without restarting it.
        if (mereniBezi) {
            return;
        }
        mereniBezi = true;
        mereniThread = new MereniThread();
        mereniThread.start();
    }

    // volat jen z mereniThread
    private synchronized void mereniHotovo() {
        // Synchronized like the flag's other accessors, so the cleared flag is visible to polling
        // threads and a later spustVsechnaMereni can start a new run.
        this.mereniBezi = false;
    }

    public synchronized boolean isMereniBezi() {
        return mereniBezi;
    }

    /**
     * Runs the measurement types one after another in array order, never in parallel.
     */
    private class MereniThread extends Thread {

        private MereniThread() {
            super("VykonDb-Mereni-Thread");
            // Non-daemon, so the JVM stays alive until all measurements finish even if main
            // returns.
            setDaemon(false);
        }

        @Override
        public void run() {
            try {
                Map<String, VykonDatabazeInfo> vysledkyMereni = new HashMap<String, VykonDatabazeInfo>(8);
                // A new map replaces the previous run's results before the first measurement, so
                // readers never mix results from two runs.
                staticCache.insert(CACHE_MERENI_KEY, vysledkyMereni);
                // spustime vsechna mereni
                for (String mereniTyp : MERENI_TYPES) {
                    VykonDatabazeInfo vykonDatabazeInfo = new VykonDatabazeInfo();
                    vykonDatabazeInfo.setMereniBezi(true);
                    // The entry is stored before runMereni with mereniBezi set to true, so a
                    // reader sees the type as in progress while it runs.
                    vysledkyMereni.put(mereniTyp, vykonDatabazeInfo);
                    runMereni(mereniTyp, vykonDatabazeInfo);
                }
            } finally {
                // vzdy volat i pri chybe, jinak zustane navsky zapnute
                mereniHotovo();
            }
        }

        /**
         * spusti 1 mereni
         *
         * @param mereniTyp
         * @param vykonDatabazeInfo
         */
        public void runMereni(String mereniTyp, VykonDatabazeInfo vykonDatabazeInfo) {
            ClassPathXmlApplicationContext mereniApplicationContext = null;
            Mereni mereni = null;
            try {
                // For example, "mereniDbPoolOracle" loads
                // cz/zcu/stag/commons/vykon/context/mereniDbPoolOracle.xml. Each measurement gets
                // its own context, closed in the finally block.
                mereniApplicationContext = new ClassPathXmlApplicationContext(MERENI_APP_CONTEXT_PATH + mereniTyp + ".xml");
                mereni = mereniApplicationContext.getBean("mereni", Mereni.class);
                // init
                mereni.myInit(vykonDatabazeInfo);
                // samotne mereni
                mereni.myRun(vykonDatabazeInfo);

            } catch (Exception e) {
                // Failures from loading the context, looking up the bean or running the
                // measurement are stored on the info and not rethrown, so the loop in run
                // continues with the next type.
                logger.error("Chyba pri mereni vykonu DB", e);
                vykonDatabazeInfo.setOperationException(e);
            } finally {
                try {
                    // Still null if the context constructor itself threw.
                    if (mereniApplicationContext != null) {
                        // ukoncime app context po dokonceni mereni
                        mereniApplicationContext.close();
                    }
                } catch (Exception e) {
                    // chybu jen zalogujeme
                    logger.error("Chyba pri appcontext.close", e);
                }
                // Runs after failures too, so every entry ends with mereniBezi false and
                // mereniHotovo true.
                vykonDatabazeInfo.setMereniBezi(false);
                // nastavime ze je hotove
                vykonDatabazeInfo.setMereniHotovo(true);
            }

        }

    }

    public void setStaticCache(Cache staticCache) {
        this.staticCache = staticCache;
    }

    /**
     * Runs the measurements without a container, using DummyCacheImpl, and prints each type's
     * single measurements once all are done.
     */
    public static void main(String[] args) {
        System.out.println("TestVykon Standalone");

        VykonDatabazeManagerImpl vykonDatabazeManager = new VykonDatabazeManagerImpl();
        vykonDatabazeManager.setStaticCache(new DummyCacheImpl());
        vykonDatabazeManager.spustVsechnaMereni();

        // cekame, dokud mereni nezacne a neskonci
        while(vykonDatabazeManager.getVysledkyMereni() == null || vykonDatabazeManager.isMereniBezi()) {
            // nejake osetreni, aby Thread v Cache uz stihl zapsat vysledky
            try {
                // Polls once per second. The loop ends only when the map exists and the run flag
                // is cleared, which covers the gap before the thread inserts the map.
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
                // nic
            }
        }

        for (Map.Entry<String, VykonDatabazeInfo> entry : vykonDatabazeManager.getVysledkyMereni().entrySet()) {
            VykonDatabazeInfo info = entry.getValue();

            System.out.println("--------------------------------------------------");
            System.out.println("Mereni: " + entry.getKey());
            for(VykonSingleMereni vykonSingleMereni : info.getMereniList()) {
                System.out.println(vykonSingleMereni.getInfo());
            }
            System.out.println("--------------------------------------------------");
        }
    }
}
