package cz.zcu.aop.areas;

import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Vytvari omezenou "oblast", do niz mohou vstoupit jen X vlaken soucasne. Omezeni lze definovat i tak, ze vstup do area
 * bude povolen jen Y vlaknum soucasne a dalsim nejvyse Z vlaknum bude povoleno cekat na vstup do oblasti.
 * Pokud se pokousi vstoupit do oblasti dalsi vlakno nad toto omezeni, vznikne vyjimka a volajici se dozvi,
 * ze vstoupit nemuze.
 * Spravuje a poskytuje statistiky o stavu vlaken, ktera jsou nebo byla "uvnitr" area.
 * <ul>
 * <li>kolik pozadavku na vstup bylo odmitnuto celkem</li>
 * <li>kolik threadu realne uvnitr area bylo</li>
 * <li>jaka byla prumerna doba cekani na vstup</li>
 * <li>jaka byla prumerna doba zpracovani uvnitr area</li>
 * </ul>
 */
public class Area implements ApplicationSelfTestable {


  private static final Logger logger = Logger.getLogger(Area.class);

  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  /**
   * Hlaska, ktera se posila klientovi, pokud do area nemuze vstoupit
   */
  public static final String ERROR_PARALLEL_TOO_MUCH = "Server je zanepr\u00e1zdn\u011bn a v tuto chv\u00edli nem\u016f\u017ee vy\u0159\u00eddit V\u00e1\u0161 po\u017eadavek. Zkuste to, pros\u00edm, pozd\u011bji. Server is busy, please try again later.";

  public static final String PROP_MAX_PARALLEL_INVOCATIONS = "max_parallel_invocations";
  public static final String PROP_MAX_WAIT_TIME = "max_wait_time";
  public static final String PROP_MAX_WAITING_THREADS = "max_waiting_threads";
  public static final String PROP_LOG_TIME_IN_AREA = "log_time_in_area";

  public static final long POCET_MS_V_AREA_PRO_WARNING = 180000; // 3 minuty

  /**
   * Nazev area
   */
  private String name;

  /**
   * Maximalni pocet vlaken, ktera muze vstoupit do area soucasne. Hodnotu 0 lze nastavit pro zruseni jakychkoliv omezeni.
   */
  private int maxParallelInvocations = 0;

  /**
   * Pokud vlakno zkousi vstoupit do area, ktera je plna, kolik milisekund muze cekat, nez mu bude povolen vstup.
   * Po prekroceni se vyhodi vyjimka.
   */
  private long maxWaitTime = 0;  // vychozi: 0 = necekat

  /**
   * Kolik vlaken muze cekat ve fronte na vstup do area, kdyz je area plna. Zadne omezeni lze nastavit hodnotou "-1".
   * Pokud jiz ve fronte ceka maximalni pocet vlaken, vstup do area je odmitnut ihned, bez cekani.
   */
  private int maxWaitingThreads = 10;  // vychozi: je povoleno 10 threadu ve fronte, dalsi uz NE. 0 a vice = povoleno N threadu.

  /**
   * Zda se maji evidovat casy vstupu do area a z nich sestavovat statistiky (pocty odmitnutych a proslych pozadavku,
   * prumerne doby cekani a zpracovani, max pocet vlaken zaroven v area).
   */
  private boolean logTimeInArea = false;

  /** Semafor pro typicke blokovani, kdy pristupujici vlakna cekaji, az bude vstup povolen */
  private Semaphore accessSemaphore = null;

  /** Semafor omezujici celkovy pocet vlaken v area a ve fronte na vstup (maxParallelInvocations + maxWaitingThreads). */
  private Semaphore waitingInQueueSemaphore = null;



  /**
   * Mapa vlaken, ktera aktualne jsou v area. Klic = samotne vlakno.
   */
  private final Map<Thread,ThreadInAreaInfo> threadsInArea = new ConcurrentHashMap<Thread,ThreadInAreaInfo>();

  /**
   * Statistiky vlaken v area za aktualni obdobi
   */
  private ThreadsInAreaStatistics actualStatistics = new ThreadsInAreaStatistics();

  /**
   * Statistiky za predchozi obdobi
   */
  private ThreadsInAreaStatistics lastStatistics = null;

  public Area(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setSettings(final int maxParallelInvocations, final int maxWaitingThreads) {
    int aMaxParallelInvocations = maxParallelInvocations;
    if (aMaxParallelInvocations < 0)
      aMaxParallelInvocations = 0;
      
    int aMaxWaitingThreads = maxWaitingThreads;
    if (aMaxWaitingThreads < -1)
      aMaxWaitingThreads = -1;
      
    this.maxParallelInvocations = aMaxParallelInvocations;
    this.maxWaitingThreads = aMaxWaitingThreads;
    // A limit of 0 (or any negative input, clamped above) leaves accessSemaphore null, which turns
    // off every check in areaEntering and areaLeaving. Fair semaphores hand permits to waiting
    // threads in arrival order.
    this.accessSemaphore = this.maxParallelInvocations == 0 ? null : new Semaphore(this.maxParallelInvocations, true);

    // The queue semaphore counts threads inside plus threads waiting, e.g. 5 parallel and 10
    // waiting give 15 permits. It exists only when access is limited and maxWaitingThreads is not
    // -1, so -1 means an unbounded queue.
    waitingInQueueSemaphore = accessSemaphore == null || this.maxWaitingThreads < 0 ? null : new Semaphore(this.maxParallelInvocations + this.maxWaitingThreads, true);
  }

  public void setMaxWaitTime(final long maxWaitTime) {
    long aMaxWaitTime = maxWaitTime;
    if (aMaxWaitTime < 0)
      aMaxWaitTime = 0;

      this.maxWaitTime = aMaxWaitTime;
  }

  public void setLogTimeInArea(final boolean logTimeInArea) {
    this.logTimeInArea = logTimeInArea;
  }
  
  private void throwParallelTooMuchException(ThreadInAreaInfo threadInAreaInfo) {
    logger.warn(ERROR_PARALLEL_TOO_MUCH + " (name=" + name + ", maxParallelInvocations=" + maxParallelInvocations + ", maxWaitTime=" + maxWaitTime + "+, maxWaitingThreads=" + maxWaitingThreads + ")");

    if (threadInAreaInfo != null) {
      // An enter time of 0 is what putThreadStat uses to count this record as rejected rather than
      // passed.
      threadInAreaInfo.areaEnterTime = 0; // jasna znacka, ze nevstoupilo
      threadInAreaInfo.areaLeaveTime = System.currentTimeMillis();
      if (logTimeInArea) {
        synchronized (this) {
          actualStatistics.putThreadStat(threadInAreaInfo);
        }
      }
    } else {
      // With time logging off there is no per-thread record, so only the rejection counter is
      // increased.
      synchronized (this) {  // jen pocitadlo
        if (actualStatistics != null)
          actualStatistics.putOdmitnutaThread();
      }
    }
    throw new AreaEnterException(ERROR_PARALLEL_TOO_MUCH, this);
  }
      

  /**
   * Vrati maximalni povoleny pocet vlaken soucasne v area (0 = bez omezeni)
   */
  public int getMaxParallelInvocations() {
    return maxParallelInvocations;
  }

  public int getMaxWaitingThreads() {
    return maxWaitingThreads;
  }

  public long getMaxWaitTime() {
    return maxWaitTime;
  }

  public boolean isLogTimeInArea() {
    return logTimeInArea;
  }

  /**
   * Povoli vstup do area vlaknu. Pokud je povoleny pouze limitovany pocet, blokuje, dokud nemuze
   * vstoupit, nebo nevyprsi timeout.
   */
  public void areaEntering() {
    
    if (accessSemaphore != null) {
      Thread currentThread = Thread.currentThread();
      ThreadInAreaInfo threadInAreaInfo = logTimeInArea ? new ThreadInAreaInfo(currentThread) : null;
      boolean ziskalWaitingSemaphore = false;
      try {
        if (threadInAreaInfo != null) {
          threadInAreaInfo.areaWaitStartTime = System.currentTimeMillis();
        }
        if (waitingInQueueSemaphore != null) {
          // With a zero timeout this never blocks. When inside plus waiting already equals the
          // permit count, the request is rejected at once without joining the queue.
          if (!waitingInQueueSemaphore.tryAcquire(0, TimeUnit.SECONDS)) { // hodnota <= 0 NEceka
            throwParallelTooMuchException(threadInAreaInfo);
          } else {
            // This permit stays held for the whole stay in the area and is returned only in
            // areaLeaving, so it counts running threads as well as waiting ones.
            ziskalWaitingSemaphore= true;
          }
        }
       
        // A maxWaitTime of 0 gives a single immediate attempt, so a full area rejects without
        // waiting.
        boolean acquired = this.accessSemaphore.tryAcquire(this.maxWaitTime, TimeUnit.MILLISECONDS);
        if (!acquired) {
          // The queue permit must be returned before throwing, because areaLeaving is not called
          // for a rejected thread and the queue would otherwise shrink for good.
          if (ziskalWaitingSemaphore) {
            waitingInQueueSemaphore.release();
          }
          throwParallelTooMuchException(threadInAreaInfo);
        }
        if (threadInAreaInfo != null) {
          try {
            threadInAreaInfo.areaEnterTime = System.currentTimeMillis();
            threadsInArea.put(currentThread, threadInAreaInfo);
            // The map size is read after the put, so it includes this thread. It is the peak
            // recorded for the current statistics period.
            final int vlakenUvnitr = threadsInArea.size();
            if (actualStatistics != null && vlakenUvnitr > actualStatistics.nejvyssiPocetZarovenVArea)
              actualStatistics.nejvyssiPocetZarovenVArea = vlakenUvnitr;
          } catch (Exception e) { /* ignore fatal error for statistics update */ }
        }
        
      } catch (InterruptedException e) {
        // An interrupt while waiting is treated like a timeout: the queue permit is returned and
        // the caller gets AreaEnterException.
        if (ziskalWaitingSemaphore) {
          waitingInQueueSemaphore.release();
        }
        throwParallelTooMuchException(threadInAreaInfo);
      }
    }    
  }

  public Area() {
  }

  /**
   * Call exactly once, from the same thread, and only after areaEntering returned normally. Each
   * call releases one access permit and one queue permit, so an extra call raises both limits.
   */
  public void areaLeaving() {
    if (logTimeInArea) {
      try {
        Thread currentThread = Thread.currentThread();
        // Records are keyed by thread, so a leave from another thread finds nothing. A thread that
        // entered while logging was off simply has no record.
        ThreadInAreaInfo threadInAreaInfo = threadsInArea.remove(currentThread);
        if (threadInAreaInfo != null) {
          threadInAreaInfo.areaLeaveTime = System.currentTimeMillis();
          if (logTimeInArea) {
            synchronized (this) {
              actualStatistics.putThreadStat(threadInAreaInfo);
            }
          }
        }
      } catch (Exception e) { /* ignore fatal error for statistics update */ }
    } 
        
    if (accessSemaphore != null) {
      accessSemaphore.release();
      if (waitingInQueueSemaphore != null) {
        waitingInQueueSemaphore.release();
      }
    }
  }


  public void loadFromProperties(Properties properties) {
    // Keys are prefixed with the area name, e.g. area "db" reads "db.max_parallel_invocations".
    String val = properties.getProperty(name + '.' + PROP_MAX_PARALLEL_INVOCATIONS);
    int maxParallelInvocations = 0;
    // These defaults mean an absent or unparseable key gives no parallel limit and an unbounded
    // queue. This differs from the field default of 10 waiting threads.
    int maxWaitingThreads = -1;
    if (val != null && val.length() > 0) {
      try {
        maxParallelInvocations = Integer.valueOf(val);
      } catch (NumberFormatException e) {
        maxParallelInvocations = 0;
      }
    }
    // When this key is absent, the wait time already set is kept.
    val = properties.getProperty(name + '.' + PROP_MAX_WAIT_TIME);
    if (val != null && val.length() > 0) {
      try {
        setMaxWaitTime(Long.valueOf(val));
      } catch (NumberFormatException e) {
        setMaxWaitTime(0);
      }
    }
    val = properties.getProperty(name + '.' + PROP_MAX_WAITING_THREADS);
    if (val != null && val.length() > 0) {
      try {
        maxWaitingThreads = Integer.valueOf(val);
      } catch (NumberFormatException e) {
        maxWaitingThreads = -1;
      }
    }
    setSettings(maxParallelInvocations, maxWaitingThreads);
    val = properties.getProperty(name + '.' + PROP_LOG_TIME_IN_AREA);
    // Only "1" or "true" in any letter case enables logging. An absent key disables it.
    setLogTimeInArea("1".equals(val) || "true".equalsIgnoreCase(val));
  }

  public ThreadsInAreaStatistics getActualStatistics() {
    return actualStatistics;
  }

  public ThreadsInAreaStatistics getLastStatistics() {
    return lastStatistics;
  }

  private static DecimalFormat dveMistaFormat;
  static {
    final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
    formatSymbols.setDecimalSeparator('.');
    // The separator is '.' regardless of the default locale, and there are always two decimals,
    // e.g. 0.5 prints as "0.50".
    dveMistaFormat = new DecimalFormat("#####0.00", formatSymbols);
  }

  /**
   * Zaloguje statistiky za aktualni obdobi a zahaji nove obdobi statistik.
   */
  public void logAndRotateAreaStatistics() {

    // rotace statistik
    ThreadsInAreaStatistics tyto;
    // The swap happens under the same lock as putThreadStat, so each record lands in exactly one
    // period. A thread that entered before the swap is counted in the period in which it leaves.
    synchronized (this) {
      tyto = actualStatistics;
      lastStatistics = actualStatistics;
      actualStatistics = new ThreadsInAreaStatistics();
    }

    // sestaveni vystupnich statistik az po rotaci a mimo synchro
    tyto.thisStatisticsEndTime = System.currentTimeMillis();
    StringBuilder sb = null;
    try {
      // Without time logging only the rejection count is known, and it is logged only when it is
      // nonzero.
      if (!logTimeInArea) {
        if (tyto.pocetOdmitnutych > 0) {
          sb = new StringBuilder("Statistiky area '" + name + "' za poslednich " + ((tyto.thisStatisticsEndTime - tyto.thisStatisticsStartTime) / 1000) + " vterin: Pocet odmitnutych pozadavku: " + tyto.pocetOdmitnutych);
        }
      } else {
        sb = tyto.getKompletniStatistiky(true);
      }
      if (sb != null) {
        logger.info(sb.toString());
      }
    } catch (Exception e) { /* ignore fatal error for statistics update */ }    
  }


  /**
   * Provede diagnostiku area, zda v ni nektere vlakno neni prilis dlouho nebo neceka prilis dlouho na vstup.
   * Pokud neco nesedi, vrati SelfTestResult s varovanim nebo chybou, jinak null.
   */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {

    // pracovni kopie vlaken v area
    ArrayList<ThreadInAreaInfo> threadsInArea = new ArrayList<ThreadInAreaInfo>(this.threadsInArea.values());
    final long nyni = System.currentTimeMillis();
    for(ThreadInAreaInfo threadInAreaInfo: threadsInArea) {
      if (threadInAreaInfo == null)
        continue;

      // Only threads that entered with logging on are in the map, so with logging off this test
      // never reports anything. The warning threshold is 180000 ms.
      if (threadInAreaInfo.areaEnterTime > 0 && threadInAreaInfo.areaEnterTime < (nyni - POCET_MS_V_AREA_PRO_WARNING)) {
        final Thread thread = threadInAreaInfo.thread.get();
        final StringBuilder sb = new StringBuilder();
        sb.append("Area '" + getName() + "', vlakno '" + (thread == null ? "unknown" : thread.getName()) + "' je v area jiz '" + (nyni - threadInAreaInfo.areaEnterTime) + "' ms\n");
        appendThreadStackTrace(thread, sb);
        // Only the first problem found is returned.
        return new SelfTestResult(SelfTestResult.Level.WARNING, sb.toString());
      }
      // The wait is measured from when waiting started, with twice maxWaitTime as the threshold,
      // e.g. 5000 ms gives 10000 ms. A maxWaitTime of 0 disables this check.
      if (maxWaitTime > 0 && threadInAreaInfo.areaEnterTime == 0 && threadInAreaInfo.areaWaitStartTime > 0 && threadInAreaInfo.areaWaitStartTime < (nyni - 2 * maxWaitTime)) {
        final Thread thread = threadInAreaInfo.thread.get();
        final StringBuilder sb = new StringBuilder();
        sb.append("Area '" + getName() + "', vlakno '" + (thread == null ? "unknown" : thread.getName()) + "' ceka na vstup do area jiz '" + (nyni - threadInAreaInfo.areaWaitStartTime) + "' ms\n");
        appendThreadStackTrace(thread, sb);
        return new SelfTestResult(SelfTestResult.Level.ERROR, sb.toString());
      }
    }
    return null;		
	}
  

  /**
   * Informace o vlaknu, jak dlouho cekalo na vstup a jak dlouho bylo v area
   */
  private class ThreadInAreaInfo {

    /** Sledovane vlakno */
    WeakReference<Thread> thread;

    /** Cas, kdy vlakno zacalo cekat na vstup do area, resp. na povoleni vstupu od semaforu */
    long areaWaitStartTime;

    /** Cas v ms (od 1.1.1970), kdy vlakno vstoupilo do area. Pokud je toto pole 0, vlakno bylo ODMITNUTO  */
    long areaEnterTime;

    /** Cas v ms (od 1.1.1970), kdy vlakno z area vystoupilo nebo bylo odmitnuto */
    long areaLeaveTime;

    private ThreadInAreaInfo(final Thread thread) {
      // A weak reference does not keep a finished thread reachable. A cleared reference prints as
      // "unknown" and skips the stack trace.
      this.thread = new WeakReference<Thread>(thread);
    }
  }

  public class ThreadsInAreaStatistics {

    private long thisStatisticsStartTime = 0;
    private long thisStatisticsEndTime = 0;

    /** Pocet pozadavku, ktere bylo treba odmitnout */
    private long pocetOdmitnutych = 0;
    private long pocetCoProsla = 0;
    private long celkovaDobaCekaniTechCoProsla = 0;
    private long celkovaDobaVArea = 0;
    /**
     * -1 means no thread has entered with logging on during this period, and it is printed as "-".
     */
    private int nejvyssiPocetZarovenVArea = -1;

    public ThreadsInAreaStatistics() {
      thisStatisticsStartTime = System.currentTimeMillis();
    }

    /**
     * Vlakno ukoncilo praci v area nebo bylo odmitnuto
     */
    private void putThreadStat(final ThreadInAreaInfo threadInAreaInfo) {
      if (threadInAreaInfo.areaEnterTime == 0)
        pocetOdmitnutych++;
      else {
        pocetCoProsla++;
        // The waiting time includes both the queue and the semaphore wait. The time in the area
        // runs from enter to leave.
        celkovaDobaCekaniTechCoProsla += (threadInAreaInfo.areaEnterTime - threadInAreaInfo.areaWaitStartTime);
        celkovaDobaVArea += (threadInAreaInfo.areaLeaveTime - threadInAreaInfo.areaEnterTime);
      }
    }

    /**
     * Vlakno bylo odmitnuto a nebude tedy zarazeno do area.
     */
    private void putOdmitnutaThread() {
      pocetOdmitnutych++;
    }

    public StringBuilder getKompletniStatistiky() {
      return getKompletniStatistiky(false);
    }

    public StringBuilder getKompletniStatistiky(final boolean onlyIfNejakePozadavky) {

      StringBuilder sb = null;
      // Returns null instead of an empty report when the period had no requests at all.
      if (onlyIfNejakePozadavky && pocetOdmitnutych == 0 && pocetCoProsla == 0)
        return sb; // jen NULL

      sb = new StringBuilder(256);
      try {

        // A period that has not been closed by rotation is measured up to now.
        long statisticsEndTime = thisStatisticsEndTime > 0 ? thisStatisticsEndTime : System.currentTimeMillis();
        double celkovaDobaVterin = (statisticsEndTime - thisStatisticsStartTime) / 1000.0;
        // The duration is kept at or above 1 ms so that the per-second rates stay finite, e.g. 30
        // passed in 60 s prints "0.50 / vterinu".
        if (celkovaDobaVterin <= 0.001)
          celkovaDobaVterin = 0.001; // aby nedoslo k deleni nulou

        sb.append("Statistiky area '" + name + "' za poslednich " + dveMistaFormat.format(celkovaDobaVterin) + " vterin:\n");
        sb.append("  Odmitnutych pozadavku: " + pocetOdmitnutych + " (" + dveMistaFormat.format(pocetOdmitnutych / celkovaDobaVterin) + " / vterinu)\n");
        sb.append("  Proslych pozadavku: " + pocetCoProsla+ " (" + dveMistaFormat.format(pocetCoProsla / celkovaDobaVterin) + " / vterinu)\n");
        sb.append("  Maximum pozadavku zaroven v area: " + (nejvyssiPocetZarovenVArea < 0 ? "-" : String.valueOf(nejvyssiPocetZarovenVArea)) + "\n");
        if(pocetCoProsla > 0) {
          sb.append("  Prumerna doba cekani na vstup do area: " + (pocetCoProsla <= 0 ? "-" : dveMistaFormat.format(celkovaDobaCekaniTechCoProsla / (double)pocetCoProsla)) + " ms\n");
          sb.append("  Prumerna doba zpracovani v area: " + (pocetCoProsla <= 0 ? "-" : dveMistaFormat.format(celkovaDobaVArea / (double)pocetCoProsla)) + " ms\n");
        }
      }	catch (Exception e) { /* ignore fatal error for statistics update */ }

      return sb;
    }



  }
  

  private void appendThreadStackTrace(final Thread thread, final StringBuilder sb) {

    if (thread == null || sb == null)
      return;

		try {
			final StackTraceElement[] stackTrace = thread.getStackTrace();
			if (stackTrace != null) {
				// vypis se omezuje na nejvyse 45 radku
				final int max = stackTrace.length > 45 ? 45 : stackTrace.length;
				sb.append("  StackTrace vlakna '" + thread.getName() + "':\n");
				for (int i=0; i<max; i++) {
					sb.append("    " + stackTrace[i].toString() + "\n");
				}
			}
		} catch (Exception e) { /* ignore fatal error for statistics update */ }
	}


}
