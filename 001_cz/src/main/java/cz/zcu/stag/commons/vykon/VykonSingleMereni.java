package cz.zcu.stag.commons.vykon;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.vykon.operace.VykonDBOperace;

import java.sql.SQLTimeoutException;
import java.text.DecimalFormat;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.scheduling.concurrent.CustomizableThreadFactory;

/**
 * Logika pro jedno mereni DB
 * Spousti operaci paralelne na zadanem poctu vlaken
 *
 */
public class VykonSingleMereni implements Runnable {
    private static final Logger logger = Logger.getLogger(VykonSingleMereni.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    public static final DecimalFormat dveMistaFormat = new DecimalFormat("#####0.00");

    // pocet paralelnich vlaken (klientu, pozadavku, atd.)
    private final int threadCount;
    // pocet pozadavku v jednom vlakne
    private final int pocetOperaciNaVlakne;
    // maximalni nahodna pauza mezi pozadavky v ms, 0 = plna zatez
    private long pauzaMeziPozadavky;

    // operace pro vykonani na worker vlaknech
    private final VykonDBOperace vykonDBOperace;

    // celkovy cas a pocet pozadavku pak potrebujeme pro dopocitani skutecneho poctu pozadavku za 1 vterinu
    private long sumCasu;
    private long pocet;
    // statistika
    private long pocetDobehloSpatne;


    public VykonSingleMereni(int threadCount, int pocetOperaciNaVlakne, long pauzaMeziPozadavky, VykonDBOperace vykonDBOperace) {
        this.threadCount = threadCount;
        this.pocetOperaciNaVlakne = pocetOperaciNaVlakne;
        this.pauzaMeziPozadavky = pauzaMeziPozadavky;
        this.vykonDBOperace = vykonDBOperace;
    }

    // synchronizovano, bude z vice vlaken
    private synchronized void addStatistika(long casOperace) {
        this.sumCasu += casOperace;
        pocet += 1;

    }

    // synchronizovano, bude z vice vlaken
    private synchronized void addSpatne(long pocet) {
        this.pocetDobehloSpatne += pocet;
    }

    /**
     * Prumerny cas jedne operace
     *
     * @return
     */
    public long getPrumernyCas() {
        // Only successful operations are counted, so failed ones do not lower or raise the
        // average; returns 0 when nothing succeeded.
        return pocet == 0 ? 0 : sumCasu / pocet;
    }

    /**
     * Vypocet skutecneho celkoveho poctu operaci za vterinu
     *
     * @return
     */
    public double getCelkovyPocetOperaciZaCas() {

        // nejdriv zprumerujeme na vlakno, tak kolik vlaken muselo souvisle bezet
        double celkovySkutecnyCas = sumCasu / threadCount;

        return celkovySkutecnyCas == 0 ? 0 : pocet / (celkovySkutecnyCas / 1000.0);
    }

    @Override
    public void run() {

        // Counters are reset so the same instance can be run again without carrying over earlier
        // totals.
        this.sumCasu = 0;
        this.pocet = 0;
        this.pocetDobehloSpatne = 0;
        // The queue holds threadCount tasks and the pool has threadCount core threads, so all
        // tasks submitted below are accepted without rejection.
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(threadCount, true);
        // pripravime si workPool
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadCount, threadCount, Long.MAX_VALUE,
                TimeUnit.NANOSECONDS, workQueue, new CustomizableThreadFactory("mereni_vykon_"));

        logger.info("Pripravuji mereni DB, operace '" + vykonDBOperace.getOperaceName() + "', vlaken " + threadCount);
        // nechame pripravit operaci
        vykonDBOperace.pripravMericiOperaci(threadCount);
        logger.info("Spoustim mereni DB, operace '" + vykonDBOperace.getOperaceName() + "', vlaken "
                + threadCount);
        for (int i = 0; i < threadCount; i++) {
            threadPoolExecutor.execute(new MyTask(i));
        }
        // bude potreba pockat az se vsechny tasky dokonci
        threadPoolExecutor.shutdown();
        try {
            // This effectively waits with no time limit; if interrupted, the statistics logged
            // below may be incomplete.
            threadPoolExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            logger.error("Chyba pri cekani na ukonceni mereni", e);
        }
        // uklid po operaci
        vykonDBOperace.destroyMericiOperaci(threadCount);
        logger.info("Ukonceno mereni DB: " + getInfo());
    }

    /**
     * Jednotlivy task - pozadavky pro jedno vlakno
     *
     */
    private class MyTask implements Runnable {
        private int taskId;

        private MyTask(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void run() {

            for (int i = 0; i < pocetOperaciNaVlakne; i++) {
                try {
                    long startTime = System.currentTimeMillis();
                    // vykonani dotazu
                    boolean res = vykonDBOperace.provedMericiDBOperaci(taskId);
                    long endTime = System.currentTimeMillis();
                    if (res) {
                        // statistika
                        addStatistika(endTime - startTime);
                    } else {
                        // A false result counts as a failure and its time is left out of the
                        // average.
                        addSpatne(1);
                    }

                } catch (Exception e) {
                    // Timeouts are expected under load, so they go only to stderr to avoid
                    // flooding the log; every exception still counts as a failure.
                    if (e instanceof SQLTimeoutException || e.getCause() instanceof SQLTimeoutException) {
                        // ok, nechame logovat jen do stderr
                        System.err.println("SQLTimeout");

                    } else {
                        logger.error("Chyba na tasku pri mereni", e);
                    }
                    addSpatne(1);
                }
                if (pauzaMeziPozadavky > 0) {
                    // uspat
                    try {
                        // A random pause between 0 and pauzaMeziPozadavky ms spreads requests out;
                        // 0 gives full load with no pause.
                        Thread.sleep((long) (Math.random() * pauzaMeziPozadavky));
                    } catch (InterruptedException e) {
                        // nic
                    }
                }
            }
        }
    }

    /**
     * Informace pro konzoli
     *
     * @return
     */
    public String getInfo() {
        return "threadCount=" + threadCount + ", pocetOperaciNaVlakne=" + pocetOperaciNaVlakne
                + ", vykonDBOperace=" + vykonDBOperace.getOperaceName() + ", pocet dobehlo spatne=" + pocetDobehloSpatne
                + ", prumerny cas operace=" + getPrumernyCas() + ", pocet operaci / vterinu="
                + dveMistaFormat.format(getCelkovyPocetOperaciZaCas());
    }

}
