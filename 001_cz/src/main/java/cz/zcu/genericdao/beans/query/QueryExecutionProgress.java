package cz.zcu.genericdao.beans.query;

import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.logging.Logger;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.DateTime;

/**
 * Priprava pro progress - pocet spracovanych zaznamu
 *
 * Sleduje se zvlast progress pro dotaz (queryPosition/queryTotal)
 * a progress pro report (reportPosition/reportTotal).
 */
public class QueryExecutionProgress {

    /** logovac */
    private static final Logger logger = Logger.getLogger(QueryExecutionProgress.class);

    /** priznak prevzaty z logovace (pro jeho cely cyklus) */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();


    // ------------------------------------------------

    public static final int QUERY_TOTAL_START = 2;

    // ------------------------------------------------

    /** pozice, v jake fazi query jsem -> nastavuje se jinde */
    private int queryPosition = 0;

    /** maximum prvniho queryPosition -> nastavuje se jinde */
    private int queryTotal = -1;

    // ------------------------------------------------

    /** pozice, v jake fazi reportu jsem -> nastavuje se jinde */
    private int reportPosition = 0;

    /** maximum prvniho reportPosition -> nastavuje se jinde */
    private int reportTotal = -1;

    // ------------------------------------------------

    /** nazev aktualne provadene operace */
    private ValueLocalized actualOperationName = ResourceInfo.getValueLocalizedString("common.query.progress.priprava");

    /** priznak cancelu */
    private boolean canceled = false;

    /* time-start */
    private DateTime reportStartTime;

    /** Celkova velikost dat (bytes), ktera (uz) byla nactena */
    private final AtomicLong dataSizeCounter = new AtomicLong(0L);

    /** Citac velikosti internovanych dat */
    private final AtomicLong internedSizeCounter = new AtomicLong(0L);


    // ------------------------------------------------


    public void cancel() {
        // Only sets the flag; work actually stops at the next checkCanceled() call, so long loops
        // must call it.
        this.canceled = true;
    }


    /**
     * Kontroluje priznak - je-li nastaven (zda byl) odchazi vyjimka -> vede k ukonceni
     *
     * @throws QueryExecutionException tzv. "zruseno uzivatelem"
     */
    public void checkCanceled() throws QueryExecutionException {
        // Throws rather than returning, so a cancel unwinds the whole processing stack.
        if (canceled) {
            logger.info("Query job cancelled");

            throw new QueryExecutionException("Zruseno uzivatelem / cancelled by user");
        } //if
    }


    /**
     * Navyseni pozice query.
     */
    public void increaseQueryPosition() {
        this.queryPosition++;
    }

    /**
     * Navyseni celkoveho query.
     * @param oKolik o kolik navysit
     */
    public void increaseQueryTotal(int oKolik) {
        // The total starts at -1, meaning unset. Adding 3 to an unset total gives 2, and
        // getProcenta then treats it as set.
        this.queryTotal += oKolik;
    }

    /**
     * Navyseni pozice report.
     */
    public void increaseReportPosition() {
        this.reportPosition++;
    }

    /**
     * Navyseni celkoveho report.
     * @param oKolik o kolik navysit
     */
    public void increaseReportTotal(int oKolik) {
        this.reportTotal += oKolik;
    }

    /**
     * Nastaveni celkoveho query.
     * @param total zadavana hodnota
     */
    public void setQueryTotal(int total) {
        // Passing -1 marks the query total as unset again for getProcenta.
        this.queryTotal = total;
    }

    /**
     * Nastaveni celkoveho report.
     * @param total zadavana hodnota
     */
    public void setReportTotal(int total) {
        this.reportTotal = total;
    }


    /**
     * Celkovy pocet pro query.
     * @return celkovy pocet query
     */
    public int getQueryTotal() {
        return queryTotal;
    }

    /**
     * Celkovy pocet pro report.
     * @return celkovy pocet report
     */
    public int getReportTotal() {
        return reportTotal;
    }


    public void setActualOperationName(ValueLocalized actualOperationName) {
        this.actualOperationName = actualOperationName;
    }

    /* time-start */
    public DateTime getReportStartTime() {
        return reportStartTime;
    }

    /* time-start ; example: new org.joda.time.DateTime(); */
    public void setReportStartTime(DateTime reportStartTime) {
        this.reportStartTime = reportStartTime;
    }

    /**
     * Spocte se z query i z reportu.
     * U dotazu znamo pocet zaznamu, takze se to da spocitat na ruzny procenta.
     * Jinak vzdy jen celkove procenta podle toho, co dorazi do procesoru.
     * @return celkove procenta
     */
    public long getProcenta() {
        // The result runs from 0 to 100. When only one total is set, it alone fills the scale:
        // position 3 of total 4 gives 75. When both are set, the query fills 0..50 until the
        // report moves and the report fills 50..100. For example, query 3/4 gives round(37.5) =
        // 38, and report 1/4 gives 50 + round(12.5) = 63.
        int position = 0;
        int total = 0;

        // With nothing set there is no progress to measure, so the result is reported as complete.
        if (reportTotal == -1 && queryTotal == -1) {
            //obe query + report nejsou zatim nastaveny!
            return 100L;

        } else if (reportTotal == -1 && queryTotal != -1 ||
                reportTotal != -1 && queryTotal == -1)
        {
            //hodnota je NEGATIVNI - nenastavena
            //-> pro procenta vezmu tzv hodnotu, ktera NENI negativni
            //-> pokud prvni je default/nenastavena (-1) je pouzita hodnota druha
            position = ((reportTotal == -1) ? queryPosition : reportPosition);
            total = ((reportTotal == -1) ? queryTotal : reportTotal);

            //ochranne osetreni
            if (position < 0) {
                position = 0;
            }
            // A zero or negative total would divide by zero; with total 1 and position clamped to
            // it, the result is either 0 or 100.
            if (total <= 0) {
                total = 1;
            }
            // Clamping keeps the result from going above 100, since the position can pass a total
            // that was estimated too low.
            if (position > total) {
                //nemuze byt : 150 %
                position = total;
            }

            return Math.round(((double) position / (double) total) * 100.0);

        } else {
            //jsou nastaveny obe
            if (reportPosition <= 0) {
                //zatim od reportu nic
                //-> vezmu jen predbezna procenta z query
                position = queryPosition;
                total = queryTotal;

                //ochranne osetreni
                if (position < 0) {
                    position = 0;
                }
                if (total <= 0) {
                    total = 1;
                }
                if (position > total) {
                    //nemuze byt : 150 %
                    position = total;
                }

                //-> pro query jsou vyhrazena pouze prvni/vychozi procenta
                return Math.round(((double) position / (double) total) * 50.0);

            } else {
                //-> pro query jsou vyhrazena pouze vychozi procenta, report jsou ostatni procenta
                position = reportPosition;
                total = reportTotal;

                //ochranne osetreni
                if (position < 0) {
                    position = 0;
                }
                if (total <= 0) {
                    total = 1;
                }
                if (position > total) {
                    //nemuze byt : 150 %
                    position = total;
                }

                // The report share is added after the query half, so the result stays between 50
                // and 100.
                return 50 + Math.round(((double) position / (double) total) * 50.0);
            } //if
        } //if
    }

    public ValueLocalized getActualOperationName() {
        return actualOperationName;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public AtomicLong getDataSizeCounter() {
        // Returns the live counter so several threads can add byte counts atomically without going
        // through this class.
        return dataSizeCounter;
    }

    public AtomicLong getInternedSizeCounter() {
        return internedSizeCounter;
    }

    // ------------------------------------------------

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("QueryExecutionProgress");
        sb.append("{queryPosition=").append(queryPosition);
        sb.append(", queryTotal=").append(queryTotal);
        sb.append(", reportPosition=").append(reportPosition);
        sb.append(", reportTotal=").append(reportTotal);
        sb.append(", actualOperationName=").append(actualOperationName);
        sb.append(", canceled=").append(canceled);
        sb.append(", reportStartTime=").append(reportStartTime);
        sb.append(", dataSizeCounter=").append(dataSizeCounter);
        sb.append(", internedSizeCounter=").append(internedSizeCounter);
        sb.append('}');

        return sb.toString();
    }

    // ------------------------------------------------


    @Override
    public boolean equals(Object o) {
        // Only the four position and total counters decide equality; the operation name, start
        // time and byte counters are ignored.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueryExecutionProgress that = (QueryExecutionProgress) o;

        if (queryPosition != that.queryPosition) return false;
        if (queryTotal != that.queryTotal) return false;
        if (reportPosition != that.reportPosition) return false;
        if (reportTotal != that.reportTotal) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = queryPosition;
        result = 31 * result + queryTotal;
        result = 31 * result + reportPosition;
        result = 31 * result + reportTotal;
        result = 31 * result + (canceled ? 1 : 0);

        return result;
    }
}
