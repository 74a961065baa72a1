/*
 * Supplies values to parameter expressions through static methods that SpEL calls as registered
 * functions, each delegating to the most recently constructed instance and its injected managers.
 * The main path runs another stored query from inside an expression. It reads the query being
 * evaluated from a thread-local that QueryParameterValue sets, resolves the referenced name
 * relative to it and validates the target. It then executes the target without access checks and
 * returns and caches its first cell. The remaining functions read the organisation and text
 * parameters, returning null when their manager or the instance is absent.
 */
package cz.zcu.genericdao.logic.expression;

import cz.zcu.cache.Cache;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;

import java.util.Collection;
import java.util.NoSuchElementException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Required;

// useStagPortal + bez parametru
public class QueryForParameterValueSupplier {

    /**
     * The constructor sets this, so it always points at the most recently created supplier, and
     * the static entry points rely on a bean having been created first.
     */
    private static QueryForParameterValueSupplier instance;

    private QueryExecutor queryExecutor;
    private QueryRepository queryRepository;
    private ParametryStaguManager parametryStaguManager;
    private CiselnikyManagerNew ciselnikyManagerNew;
    private Cache dynamicCache;

    /**
     * Holds the query whose parameters are being evaluated on this thread;
     * QueryParameterValue.getValue sets and restores it around each evaluation, and it is the base
     * for resolving relative names and for building cache keys.
     */
    private static final ThreadLocal<QueryDefinition> currentlyExecutedQueryThreadLocal = new ThreadLocal<>();

    public QueryForParameterValueSupplier() {
        instance = this;
    }

    public static ThreadLocal<QueryDefinition> getCurrentlyExecutedQueryThreadLocal() {
        return currentlyExecutedQueryThreadLocal;
    }

    public static Object getQuerySingleResult(String referencedQueryName) {
        return instance.getQuerySingleResultNonStatic(referencedQueryName);
    }

    private Object getQuerySingleResultNonStatic(String referencedQueryName) {
        QueryDefinition currentlyExecutedQuery = currentlyExecutedQueryThreadLocal.get();
        // Without an enclosing query there is no base for the relative name, so the call yields
        // null and runs nothing.
        if (currentlyExecutedQuery == null || referencedQueryName == null) {
            return null;
        }
        // The key pairs caller and callee, so caller "report" referencing "year" gives
        // "report##year", and the same referenced query used by two callers is cached twice.
        String cacheKey = currentlyExecutedQuery.getName() + "##" + referencedQueryName;
        // containsKey is checked instead of testing get for null, so a cached null result is
        // returned without running the query again.
        if (dynamicCache.containsKey(cacheKey)) {
            return dynamicCache.get(cacheKey);
        }
        QueryDefinition queryDefinition = getAndCheckQueryDefinition(currentlyExecutedQuery,
                referencedQueryName);
        QueryInput queryInput = new QueryInput(queryDefinition);
        // The query runs with access checks off, so the referenced query's own access rules are
        // not applied to the caller.
        queryInput.setIgnoreAccessChecking(true);
        QueryResult queryResult = queryExecutor.executeQuery(queryInput);
        QueryResultColumnDefinition firstColumn = null;
        try {
            firstColumn = queryDefinition.getResultColumnsList().iterator().next();
        } catch (NoSuchElementException e) {
            firstColumn = null;
        }
        Object result;
        // An empty result or a missing column gives null; otherwise the value is taken from row 0
        // of the first column, and any further rows are ignored.
        if (queryResult.size() == 0 || firstColumn == null) {
            result = null;
        } else {
            result = queryResult.get(0, firstColumn.getName());
        }
        // On a development machine results are not stored, so each evaluation runs the referenced
        // query again and picks up edits; elsewhere the first result stays cached under its key.
        if (!CommonUtils.isDevelopmentMachine()) {
            dynamicCache.insert(cacheKey, result);
        }
        return result;
    }

    public static String getOrganizace() {
        return instance == null ? null : instance.getOrganizaceNonStatic();
    }

    private String getOrganizaceNonStatic() {
        return ciselnikyManagerNew == null
                ? null
                : ciselnikyManagerNew.getOrganizace();
    }

    public static String getTextParametrUniv(String nazev) {
        return instance == null ? null : instance.getTextParametrUnivNonStatic(nazev);
    }

    private String getTextParametrUnivNonStatic(String nazev) {
        return parametryStaguManager == null
                ? null
                : parametryStaguManager.selectTextovyParametrUniv(nazev);
    }

    public static String getTextParametrPrac(String nazev, String pracZkr) {
        return instance == null ? null : instance.getTextParametrPracNonStatic(nazev, pracZkr);
    }

    private String getTextParametrPracNonStatic(String nazev, String pracZkr) {
        return parametryStaguManager == null
                ? null
                : parametryStaguManager.selectTextovyParametrKat(nazev, pracZkr);
    }

    /**
     * Resolves the name against the calling query and checks that the target is a valid value
     * source: present in the repository, not corrupted, exactly one result column, marked
     * useStagPortal and without parameters. Any failed check throws a QueryExecutionException that
     * names both queries.
     */
    private QueryDefinition getAndCheckQueryDefinition(QueryDefinition currentlyExecutedQuery,
            String referencedQueryName) {
        // The name is kept as written so the first two messages show it, while the later messages
        // show the resolved absolute name.
        String refZal = referencedQueryName;
        referencedQueryName = GenericDAOUtils.convertToAbsoluteQueryName(currentlyExecutedQuery,
                referencedQueryName);
        QueryDefinition referencedQuery = queryRepository.getQueryDefinition(referencedQueryName);
        if (referencedQuery == null) {
            throw new QueryExecutionException("Referenced query '" + refZal
                    + "' is not marked as 'production' query or is invalid! "
                    + "In query '" + currentlyExecutedQuery.getName() + "'");
        }
        if (referencedQuery.isCorruptedQuery()) {
            throw new QueryExecutionException("Referenced query '" + refZal
                    + "' is corrupted! "
                    + "In query '" + currentlyExecutedQuery.getName() + "'");
        }
        Collection<QueryResultColumnDefinition> resultColumnsList = referencedQuery
                .getResultColumnsList();
        if (resultColumnsList == null || resultColumnsList.size() != 1) {
            throw new QueryExecutionException("Referenced query '" + referencedQueryName
                    + "' must have only one result column! "
                    + "In query '" + currentlyExecutedQuery.getName() + "'");
        }
        if (!referencedQuery.getSettings().isUseStagPortal()) {
            throw new QueryExecutionException("Referenced query '" + referencedQueryName
                    + "' is not marked as 'useStagPortal' ! "
                    + "In query '" + currentlyExecutedQuery.getName() + "'");
        }
        if (!referencedQuery.getParameters().isEmpty()) {
            throw new QueryExecutionException("Referenced query '" + referencedQueryName
                    + "' must not have any parameters! "
                    + "In query '" + currentlyExecutedQuery.getName() + "'");
        }
        return referencedQuery;
    }

    /**
     * The executor, repository and cache are required; the parameter and ciselniky managers are
     * optional, and when either is absent its functions return null.
     */
    @Required
    public void setQueryExecutor(QueryExecutor queryExecutor) {
        this.queryExecutor = queryExecutor;
    }

    @Required
    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    @Required
    @Autowired(required = true)
    @Qualifier(value = "dynamicCache")
    public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }

}
