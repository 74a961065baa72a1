package cz.zcu.genericdao.beans.query;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Lokalni cache v ramci zpracovani jednoho dotazu - jmenovite pro DAO objekty nebo primitivni datove struktury
 */
public class QueryExecutionCache {

    // je to Map -> pro jeje mapovani zde je zavedeno chovani equals+hashCode.implementace
    private final Map<QuerySingleExecution, QuerySingleExecution> singleExecutions = new HashMap<>(128);

    /**
     * Maps a value to itself so equal values can share one instance. BigDecimal equality includes
     * scale, so 1.0 and 1.00 are separate keys.
     */
    private final Map<BigDecimal, BigDecimal> cacheBigDecimal = new HashMap<>();

    private final Map<LocalDate, LocalDate> cacheLocalDate = new HashMap<>();

    /**
     * Prida provedeni do cache, pokud tam jeste neni.
     * @param querySingleExecution provedeni dotazu
     * @return jiz ulozene shodne provedeni, nebo null, pokud bylo nove pridano
     */
    public QuerySingleExecution putToCacheIfNotContained(QuerySingleExecution querySingleExecution) {
        // Lookup relies on the equals and hashCode of QuerySingleExecution. The first instance
        // stored stays the canonical one and is never replaced.
        QuerySingleExecution res = singleExecutions.get(querySingleExecution);
        if (res == null) {
            singleExecutions.put(querySingleExecution, querySingleExecution);
            return null;
        } else {
            return res;
        }
    }

    public Map<BigDecimal, BigDecimal> getCacheBigDecimal() {
        return cacheBigDecimal;
    }

    public Map<LocalDate, LocalDate> getCacheLocalDate() {
        return cacheLocalDate;
    }
}
