/*
 * Runs analyzed SQL query definitions through Spring's NamedParameterJdbcTemplate and builds a
 * tree of QueryResult rows, filling sub-query columns row by row. executeQuery checks the input
 * and wraps failures. The root path checks permissions, may bind proxy credentials to the current
 * thread and open a transaction, and builds the parameter source with the user's override
 * settings. It then recurses through internalExecuteQueryRecursive and internalExecuteSubQuery. A
 * QueryExecutionCache created per root call is shared along that recursion, QueryExecutionProgress
 * is updated and checked for cancellation at each level, timings go to a shared statistics object,
 * and a self-test reports a recorded "obsah_ukonu" mismatch for one hour.
 */
package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.QueryExecutionCache;
import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.beans.query.QueryExecutionStatistics;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.QuerySingleExecution;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryDefinitionSettings;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultExtractor;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.genericdao.utils.RamUsageEstimator;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.ProxyDatasourceDelegate;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.sql.analyzed.AnalyzedSqlQuery;
import cz.zcu.util.text.TextUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

import javax.sql.DataSource;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.Assert;

/**
 * Implements QueryExecutor for the query pipeline and ApplicationSelfTestable for the one-hour
 * mismatch report; the fields are set through the setters below before any query runs.
 */
public class QueryExecutorImpl
    implements QueryExecutor, ApplicationSelfTestable
{
  private static final Logger logger = Logger.getLogger(QueryExecutorImpl.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  private static final Logger loggerSQL = Logger.getLogger("SQL");
  /**
   * Read once when the class loads, so the full SQL dump is written only if the "SQL" logger had
   * debug enabled at that moment; later level changes are ignored.
   */
  private static final boolean isDebugEnabledSQL = loggerSQL.isDebugEnabled();
  
  /**
   * Built in setDataSource; chosen for definitions whose isUseStagPortal is true, unless the input
   * supplies its own template.
   */
  private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
  /**
   * Built in setProxyDatasourceDelegate over a ProxyJdbcTemplate; it stays null if a null delegate
   * is injected, and then the Assert in the recursive step rejects proxy queries.
   */
  private NamedParameterJdbcTemplate proxyNamedParameterJdbcTemplate;
  /**
   * Wraps the whole root execution in one transaction, but only when someProxy is true and the
   * input supplies no transaction template of its own.
   */
  private TransactionTemplate transactionTemplateProxy;
  private CiselnikyManagerNew ciselnikyManagerNew;
  private ProxyDatasourceDelegate proxyDatasourceDelegate;
  private QueryExecutionStatistics queryExecutionStatistics; // zde se k sobe nabaluje statistika z jinych instanci tohoto objektu
  private ReportsManager reportsManager;
  
  /**
   * Epoch milliseconds of the last "obsah_ukonu" mismatch, or null if none has occurred;
   * invokeApplicationSelfTest compares it with the current time.
   */
  private Long lastOsvedceniErrorTime = null;
  private String lastOsvedceniError;
  
  
  /**
   * The Asserts run before the try block, so their IllegalArgumentException reaches the caller
   * unwrapped. A QueryExecutionException is rethrown as is, and any other exception is wrapped
   * with the query name.
   */
  @Override
  public QueryResult executeQuery(QueryInput queryInput) throws QueryExecutionException
  {
    Assert.notNull(queryInput, "queryInput is null!"); // radsi pouzijem Assert, at dostane kontext pripadne vyhozene chyby
    Assert.notNull(queryInput.getQuery(), "queryInput.getQuery is null!");
    Assert.isTrue(queryInput.getQuery().isFullyAnalyzed(), "queryInput.getQuery is not fully analyzed!");
    
    try {
      return internalExecuteRootQuery(queryInput);
    } catch (QueryExecutionException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new QueryExecutionException("Error while executing query '"+queryInput.getQuery().getName()+"'", ex);
    }
  }

  /**
   * Passes no input and allowParentQuery=false. A definition authorised only through its parent is
   * therefore reported as not executable, and the custom permission checker is never consulted,
   * because it needs a QueryInput.
   */
  @Override
  public boolean canExecuteQueryForCurrentCredentials(QueryDefinition queryDefinition)
  {
    return canExecuteQueryForCurrentCredentials(null, queryDefinition, false) == null;
  }

  /**
   * Vraci null pro uspesne overeni, nebo chybovou hlasku, pokud opravneni pro spusteni dotazu chybi
   */
  private String canExecuteQueryForCurrentCredentials(QueryInput queryInput, QueryDefinition queryDefinition, boolean allowParentQuery)
  {
    if (queryInput != null && queryInput.isIgnoreAccessChecking()) {
      return null;
    }

    if (queryInput != null && queryInput.getQueryCustomDatabaseExecution() != null) {
      return null;
    }
    
    QueryDefinitionSettings settings = queryDefinition.getSettings();
    
    // Returns before the role rules and the custom checker run. Sub-queries are checked with
    // allowParentQuery=true, so such a definition passes only when it is nested, and any direct
    // call is refused.
    if (settings.isAuthByParentQuery()) {
      return allowParentQuery ? null : "Not allowed to execute query";
    }

    String result = "Not allowed to execute query";
    if (settings.isAuthAnyUser()) {
      result = null;

    } else {
      // A missing user manager and a missing thread-local role both count as anonymous, so only
      // isAuthAnonymous can grant access in that case.
      StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
      StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();

      if (stagUserRole == null) {
        result = settings.isAuthAnonymous() ? null : "Anonymous user is not allowed to execute query";
      } else {
        result = settings.isAuthAnyLoggedUser() || settings.isAuthRole(stagUserRole.getIdRole()) ? null : "User with role '"+stagUserRole.getIdRole()+"' is not allowed to execute query";
      }
    }

    if (result == null && queryDefinition.getQueryPermissionChecker() != null) {
      if (queryInput != null) {
        boolean canExecuteCustom = queryDefinition.getQueryPermissionChecker().canExecuteQuery(queryInput, queryDefinition);
        result = canExecuteCustom ? null : "Query execution is not allowed (tested by '"+queryDefinition.getQueryPermissionChecker().getClass().getSimpleName()+"')";
      }
    }
    
    return result;
  }
  
  /**
   * Turns the refusal message into a QueryPermissionException that also names the query.
   */
  private void checkCredentialsForQueryExecution(QueryInput queryInput, QueryDefinition queryDefinition, boolean allowParentQuery)
  {
    String s = canExecuteQueryForCurrentCredentials(queryInput, queryDefinition, allowParentQuery);
    if (s != null) {
      throw new QueryPermissionException(s+". Query: '"+queryDefinition.getName()+"'");
    }
  }
  
  /**
   * Prepares the root call. It checks cancellation first, so a query canceled before it starts
   * never touches the database. It then checks permissions, binds proxy credentials, and decides
   * whether to open a transaction.
   */
  private QueryResult internalExecuteRootQuery(final QueryInput queryInput)
  {
    QueryExecutionProgress queryExecutionProgress = queryInput.getQueryExecutionProgress();
    queryExecutionProgress.checkCanceled(); // pokud uz je query ukoncena, tak by nemela startovat a hodit vyjimku
    queryExecutionProgress.setQueryTotal(QueryExecutionProgress.QUERY_TOTAL_START); // priprava query + provedeni query
    
    final boolean someProxy = queryInput.getQuery().containsStagPortalSettingWithValue(false);
    boolean credentialsSet = false;
    
    // Runs before any credentials are bound, so a refused query leaves the thread state unchanged.
    checkCredentialsForQueryExecution(queryInput, queryInput.getQuery(), false);
    
    // A transaction template or delegate from the custom database execution takes precedence over
    // the injected ones; each falls back independently when its own getter returns null.
    TransactionTemplate transactionTemplateToUse = queryInput.getQueryCustomDatabaseExecution() != null && queryInput.getQueryCustomDatabaseExecution().getProxyTransactionTemplate() != null 
        ? queryInput.getQueryCustomDatabaseExecution().getProxyTransactionTemplate() 
        : transactionTemplateProxy;
    
    ProxyDatasourceDelegate proxyDatasourceDelegateToUse = queryInput.getQueryCustomDatabaseExecution() != null && queryInput.getQueryCustomDatabaseExecution().getProxyDatasourceDelegate() != null 
        ? queryInput.getQueryCustomDatabaseExecution().getProxyDatasourceDelegate() 
        : proxyDatasourceDelegate;
    
    // Credentials are bound only when the tree needs the proxy connection and a proxy user is
    // given. credentialsSet records this, so the finally block removes only what this call set and
    // does not leave them on a reused thread.
    if (someProxy && !HelperFunctions.isEmpty(queryInput.getProxyUser())) {
      proxyDatasourceDelegateToUse.setCredentialsForCurrentThread(queryInput.getProxyUser(), queryInput.getProxyRoles());
      credentialsSet = true;
    }

    try 
    {
      // A null template also skips the transaction, and the query then runs without one.
      if (someProxy && transactionTemplateToUse != null) {
        return transactionTemplateToUse.execute(new TransactionCallback<QueryResult>(){
          @Override
          public QueryResult doInTransaction(TransactionStatus status)
          {
            return internalExecuteRootQuery2(queryInput);
          }
        });
      }

      return internalExecuteRootQuery2(queryInput);
    }
    finally
    {
      if (credentialsSet) {
        proxyDatasourceDelegateToUse.removeCredentialsFromCurrentThread();
      }
    }
  }
  
  /**
   * Runs the root query inside the credentials and transaction set up by the caller. It advances
   * the progress position once before execution and once after, and uses a fresh cache, so cache
   * hits happen only within this one root execution.
   */
  private QueryResult internalExecuteRootQuery2(QueryInput queryInput)
  {
    QueryExecutionProgress queryExecutionProgress = queryInput.getQueryExecutionProgress();
    queryExecutionProgress.increaseQueryPosition();
    queryExecutionProgress.setActualOperationName(ResourceInfo.getValueLocalizedString("common.query.progress.hlavni.select"));
    
    QueryExecutionCache queryExecutionCache = new QueryExecutionCache();
    
    // vytahnu z threadlocalu informaci o aktualne prihlasenem uzivateli, abych tuto informaci mel k dispozici pro dalsi akce
    StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
    StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();

    // uzivatelske nastaveni, kterym se prepisuji hodnoty dotazu
    QueryUserOverrideSettings overridedSettings = reportsManager.getOverridedSettings(queryInput.getQuery().getName(), stagUserRole);
    
    QueryParameterSource sqlParameterSource = new QueryParameterSource(queryInput.getParameterValues(), overridedSettings, queryInput.getQuery());
    
    // dotahnu jeste parametry do inputu, protoze je potrebuji
    queryInput.setInputParametersMap(getInputParametersText(queryInput, sqlParameterSource));
    
    QueryResult queryResult = internalExecuteQueryRecursive(queryInput, queryInput.getQuery(), sqlParameterSource, 0, queryExecutionCache, stagUserRole);

    queryExecutionProgress.increaseQueryPosition();

    logger.info("Query '"+queryInput.getQuery().getName()+"' sucessfully executed. Data size in memory (estimated): "
        + RamUsageEstimator.humanReadableUnits(queryExecutionProgress.getDataSizeCounter().get())
        + ", interned size (estimated): "
        + RamUsageEstimator.humanReadableUnits(queryExecutionProgress.getInternedSizeCounter().get()));
    
    // tohle je hnusnej hack pro kontrolu, zda mi spravne funguje mapper pro obsah digitalniho osvedceni
    if (queryInput.getParameterValues() != null && queryInput.getParameterValues().containsKey("obsah_ukonu") && queryResult != null && queryResult.size() > 0) {
      Object parametr = queryInput.getParameterValues().get("obsah_ukonu");
      Object vysledek = queryResult.get(0, "obsah_ukonu");
      if (!Objects.equals(parametr, vysledek)) {
        lastOsvedceniErrorTime = System.currentTimeMillis();
        lastOsvedceniError = "Nastala chyba - uriznuti textu u 'obsah_ukonu' u digitalniho osvedceni!";
        logger.errorNoMessage("CHYBA CHYBA! Logovani digitalniho osvedceni (mapper), obsah_ukonu PARAM=\n"+parametr+"\nobsah_ukonu VYSLEDEK=\n"+vysledek);
      }
    }
    
    return queryResult;
  }
  
  
  /**
   * Executes one definition and everything under it. The steps run in this order: cancellation
   * check, cache lookup, execute-before sub-queries, SQL preparation, pre-processor, the query
   * itself, size and XML checks, statistics, column sub-queries, single-line sub-queries,
   * post-processor. The final result is stored in the cache entry. levelOfData is 0 for the root
   * and grows by one per nesting level, and only level 0 updates the progress totals.
   */
  private QueryResult internalExecuteQueryRecursive(QueryInput queryInput, final QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource,
      int levelOfData, QueryExecutionCache queryExecutionCache, StagUserRole stagUserRole)
  {
    
    Assert.isTrue(!queryDefinition.isCorruptedQuery(), "Cannot execute corrupted query '"+queryDefinition.getName()+"'!");
    
    QueryExecutionProgress queryExecutionProgress = queryInput.getQueryExecutionProgress();
    queryExecutionProgress.checkCanceled();
    
    // Thread.interrupted also clears the interrupt flag; the interruption surfaces as a
    // QueryExecutionException wrapping a new InterruptedException.
    if (Thread.interrupted()) { // prerusene vlakno ukonci provadeni dotazu
      throw new QueryExecutionException(new InterruptedException());
    }

    QuerySingleExecution querySingleExecution = new QuerySingleExecution(queryDefinition, sqlParameterSource);
    
    // pro aktualni query a parametry muzu nactit pripadnou vec z cache
    QuerySingleExecution cacheItem = queryExecutionCache.putToCacheIfNotContained(querySingleExecution);
    
    String queryParamsToString = queryParamsToString(queryDefinition, sqlParameterSource, false);
    
    final boolean updateQuery = queryDefinition.isUpdateQuery();
    
    // Update queries ignore cache hits and always run again, while still registering themselves in
    // the cache.
    if (cacheItem != null && !updateQuery) {
      Assert.notNull(cacheItem.getQueryResult(), "ERROR - QueryResult is not in cache!");
      logger.info("Cache HIT while executing query '"+queryDefinition.getName()+"', params: "+queryParamsToString);
      return cacheItem.getQueryResult();
    }
    
    
    
    // nejdriv provedu subquery, ktere chci mit pro hlavni query tesne pred jejim provedenim
    for (SubQueryDefinition subQuery : queryDefinition.getExecuteBeforeSubqueries())
    {
      QueryResult fiktivniQueryResult = new QueryResult(); // potrebuju mit QueryResult, ktery ma aspon 1 radek, kvuli vlastnimu vykonani subQuery
      fiktivniQueryResult.addNewDataLine(Map.of("fiktivni", "1"));
      // Results of execute-before sub-queries are never put into the parent, so writes into the
      // fake row are discarded along with it.
      internalExecuteSubQuery(queryInput, queryDefinition, sqlParameterSource, fiktivniQueryResult, subQuery, levelOfData, queryExecutionCache, stagUserRole);
    }
    
    
    AnalyzedSqlQuery analyzedSqlQuery = queryDefinition.getAnalyzedSqlQuery();
    
    Assert.notNull(analyzedSqlQuery, "Query definition do not have analyzed SQL query and cannot be executed. Query name '"+queryDefinition.getName()+"'");
    
    // priprava query, predpokladam, ze je to query jiz analyzovane
    String queryForExecution = analyzedSqlQuery.getQueryForExecution(sqlParameterSource);

    String additionalInfo = ""; // do logu pridam info o nactenem uzivatelskem nastaveni
    // Only the root's QueryParameterSource carries override settings; sub-queries use
    // SubQueryParameterSource, so their log lines name no override.
    if (sqlParameterSource instanceof QueryParameterSource qps && qps.getOverridedSettings() != null) {
      additionalInfo += ", pouzite uzivatelske nastaveni: '"+qps.getOverridedSettings().getName()+"'";
    }
    
    additionalInfo += ", stag_user_role='"+(stagUserRole == null ? "null" : stagUserRole.getIdRole())+"', stag_user_name='"+(stagUserRole == null ? "null" : stagUserRole.getStagUserName())+"'";
    
    logger.info("Executing query '" + queryDefinition.getName()+"', params: "+queryParamsToString + additionalInfo);
    
    if (isDebugEnabledSQL) {
      String str = queryParamsToString(queryDefinition, sqlParameterSource, true);
      // Sizes the buffer for the SQL text, the parameter dump and about 256 characters of labels,
      // so appending rarely needs to grow it.
      StringBuilder sb = new StringBuilder(queryForExecution.length() + 256 + str.length());
      sb.append("SQL_QUERY:\n");
      sb.append(queryForExecution);
      sb.append("\nQuery name: ");
      sb.append(queryDefinition.getName());
      sb.append("\nQuery params:\n");
      sb.append(str);
      sb.append("\n");
      loggerSQL.debug(sb.toString());
    }
    
    // A definition with isUseStagPortal false uses the proxy template, and one with true uses the
    // plain one. In either case a template from the custom database execution wins, and the Assert
    // fails if the chosen template is null.
    boolean proxyConnection = !queryDefinition.isUseStagPortal();

    // vlastni DB pripojeni z QueryCustomDatabaseExecution ma prednost pred vychozim
    NamedParameterJdbcTemplate templateToUse = proxyConnection
        ? queryInput.getQueryCustomDatabaseExecution() != null && queryInput.getQueryCustomDatabaseExecution().getCustomPortalProxyTemplate() != null 
            ? queryInput.getQueryCustomDatabaseExecution().getCustomPortalProxyTemplate()
            : proxyNamedParameterJdbcTemplate
        : queryInput.getQueryCustomDatabaseExecution() != null && queryInput.getQueryCustomDatabaseExecution().getCustomStagPortalTemplate() != null ? queryInput.getQueryCustomDatabaseExecution().getCustomStagPortalTemplate() : namedParameterJdbcTemplate;

    Assert.notNull(templateToUse, "Neni k dispozici pozadovany typ pripojeni k DB: '"+(proxyConnection ? "proxy" : "stag_portal")+"', query: '"+queryDefinition.getName()+"'");
    
    // The pre-processor gets the same template the query will use, and it runs before startTime is
    // taken, so its time is not counted in the statistics.
    if (queryDefinition.getQueryBeforeQueryProcessor() != null) {
      queryDefinition.getQueryBeforeQueryProcessor().preProcessQuery(templateToUse, queryDefinition, sqlParameterSource);
    }
    
    // tady se provede samotne query
    long startTime = System.currentTimeMillis();
    QueryResult queryResult;
    // For an update the affected row count becomes a single-row result with column "cnt"; for
    // example, 3 updated rows give {cnt=3}.
    if (updateQuery) {
      int cnt = templateToUse.update(queryForExecution, sqlParameterSource);
      queryResult = new QueryResult(queryDefinition, Map.of("cnt", cnt));
    } else {
      // The extractor counts data and interned sizes in the shared progress counters and reuses
      // BigDecimal and date values through the caches of this root execution.
      queryResult = templateToUse.query(queryForExecution, sqlParameterSource,
          new QueryResultExtractor(queryDefinition, sqlParameterSource, queryExecutionProgress.getDataSizeCounter(), queryExecutionProgress.getInternedSizeCounter(),
              queryExecutionCache.getCacheBigDecimal(), queryExecutionCache.getCacheLocalDate()));
    }
    
    if (queryResult == null) {
      // u updatovaciho query se vysledek sklada z jednoho sloupce cnt
      throw new IllegalStateException("QueryResult is NULL");
    }
    
    // Checked on the raw result, before sub-queries and the post-processor run; for example, a
    // single-line web-service query that returns 2 rows fails with expected size 1 and actual size
    // 2.
    if (queryDefinition.isPublishedWebserviceQuery() && queryDefinition.getQueryWebServiceDefinition().isSingleLineResult() && queryResult.size() > 1) {
      throw new IncorrectResultSizeDataAccessException("Query '"+queryDefinition.getName()+"' is expected to return single line of result. But it returned "+queryResult.size()+" lines.", 1, queryResult.size());
    }
    
    // The elapsed time covers only the query and extraction, and it is recorded both in the shared
    // statistics and in the optional per-input statistics.
    long endTime = System.currentTimeMillis();
    queryExecutionStatistics.pridejDobuJednohoVolani(queryDefinition.getName(), endTime - startTime, false);
    if (queryInput.getQueryExecutionStatistics() != null) {
      queryInput.getQueryExecutionStatistics().pridejDobuJednohoVolani(queryDefinition.getName(), endTime - startTime, false);
    }
    
    // kontrola XML vysledku - chybny XML obsah se neulozi do cache
    checkXmlResult(queryDefinition, queryResult);

    // Only root-level results raise the progress total, by their row count; for example, 250 root
    // rows add 250 steps, and the sub-query loop at level 0 advances the position by one for each
    // row.
    if (levelOfData == 0) { // zvedam jen u zakladnich query
      queryExecutionProgress.increaseQueryTotal(queryResult.size()); // k provedenym pripocitam dalsi
      queryExecutionProgress.setActualOperationName(ResourceInfo.getValueLocalizedString("common.query.progress.podselecty"));
      
      if (queryResult.size() > 100) {
        logger.info("Executing query '"+queryDefinition.getName()+"' - root query result lines: "+queryResult.size());
      }
    }
    
    for (Entry<String, QueryResultColumnDefinition> entry : queryDefinition.getResultColumns().entrySet())
    {
      if (!entry.getValue().isSubQuery()) {
        continue;
      }
      
      SubQueryDefinition subQueryDefinition = entry.getValue().getSubQueryDefinition();
      
      // For the root's "reportData" column, subLevel becomes -1. That sub-query then does not
      // advance the position per row, but its nested call runs at level 0, so the report rows
      // count toward progress like root rows.
      int subLevel = levelOfData;
      // tohle je hodne hnuseny, ale nejak neumim vysledek jednoduse poslat na vyssi uroven
      if (levelOfData == 0 && "reportData".equals(entry.getKey())) {
        subLevel--;
      }
      
      internalExecuteSubQuery(queryInput, queryDefinition, sqlParameterSource, queryResult, subQueryDefinition, subLevel, queryExecutionCache, stagUserRole);
    }

    // Runs after the column sub-queries, over the same rows, so it can read columns they filled
    // in.
    for (SubQueryDefinition subQueryDefinition : queryDefinition.getSingleLineSubqueries())
    {
      internalExecuteSubQuery(queryInput, queryDefinition, sqlParameterSource, queryResult, subQueryDefinition, levelOfData, queryExecutionCache, stagUserRole);
    }
    
    
    // The post-processor may return a different object, and that replacement is what gets cached
    // and returned; a null return fails the Assert.
    if (queryDefinition.getQueryResultPostProcessor() != null) {
      queryResult = queryDefinition.getQueryResultPostProcessor().postProcessQueryResult(queryInput, queryResult, queryDefinition, sqlParameterSource);
      Assert.notNull(queryResult, "QueryResult returned by postprocessor '"+queryDefinition.getQueryResultPostProcessor().getClass().getName() + "' is NULL!");
    }
    
    // Makes later cache hits for this definition and these parameters valid. An exception before
    // this point leaves the registered entry without a result.
    querySingleExecution.setQueryResult(queryResult);
    
    return queryResult;
  }

  /**
   * Casts every value of every result column to String, row by row, and stops at the first value
   * the validity check reports, putting its message into the exception.
   */
  private void checkXmlResult(QueryDefinition queryDefinition, QueryResult queryResult)
  {
    if (!queryDefinition.getSettings().isXmlResult()) {
      return;
    }
    
    for (QueryResultColumnDefinition resultColumnDefinition : queryDefinition.getResultColumnsList()) {
      int size = queryResult.size();
      for (int i=0; i<size; i++) {
        String columnValue = (String) queryResult.get(i, resultColumnDefinition.getName());
        String xmlSyntaxValidity = GenericDAOUtils.checkXmlSyntaxValidity(columnValue);
        if (xmlSyntaxValidity != null) {
          throw new QueryExecutionException("Query returned data in invalid XML format: "+xmlSyntaxValidity);
        }
      }
    }

  }
  
  /**
   * Lists only declared parameters that have a non-null value, in declaration order. For example,
   * a=1 and b=null give "a (Integer)='1'", and with no values the method returns "- no params -".
   */
  private String queryParamsToString(QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource, boolean newlines)
  {
    StringBuilder buf = new StringBuilder(queryDefinition.getParametersList().size() * 32);
    for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
      String name = parameterDefinition.getName();
      
      if (sqlParameterSource.hasValue(name)) {
        Object value = sqlParameterSource.getValue(name);
        if (value == null) {
          continue;
        }
        
        if (buf.length() > 0) {
          buf.append(newlines ? "\n" : ", ");
        }
        
        buf.append(name);
        buf.append(" (");
        buf.append(value.getClass().getSimpleName());
        buf.append(")='");
        buf.append(String.valueOf(value));
        buf.append("'");
      }
    }
    
    return buf.length() == 0 ? "- no params -" : buf.toString();
  }
  
  
  /**
   * Runs one sub-query definition once per parent row and writes the results back into that row. A
   * single SubQueryParameterSource is reused and pointed at each row in turn, so it must be moved
   * before any value is read.
   */
  private void internalExecuteSubQuery(QueryInput queryInput, QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource,
      final QueryResult parentQueryResult, SubQueryDefinition subQueryDefinition, int levelOfData, QueryExecutionCache queryExecutionCache, StagUserRole stagUserRole)
  {

    // The permission check runs with allowParentQuery=true, so definitions authorised only by
    // their parent are accepted here.
    checkCredentialsForQueryExecution(queryInput, subQueryDefinition.getQueryDefinition(), true);

    SubQueryParameterSource subQueryParameterSource = new SubQueryParameterSource(queryDefinition, sqlParameterSource, parentQueryResult, subQueryDefinition);
    
    int size = parentQueryResult.size(); // velikost parenta si cachnu, aby zmena parentQueryResult neovlivnila iteraci
    for (int actualRowIndex=0; actualRowIndex<size; actualRowIndex++)
    {
      if (levelOfData == 0) {
        queryInput.getQueryExecutionProgress().increaseQueryPosition();
      }
      
      subQueryParameterSource.setActualParentQueryResultRow(actualRowIndex);
      
      boolean maSeSpustitPoddotaz = true;
      if (subQueryDefinition.getConditionColumnName() != null) {
        // pokud je podminka na provedeni dotazu, tak ji vyhodnotim
        Object columnValue = subQueryParameterSource.getValue(subQueryDefinition.getConditionColumnName());
        // Only the String values "A" and "1" trigger execution; null, a Boolean or the number 1
        // skip the sub-query and give an empty result.
        maSeSpustitPoddotaz = "A".equals(columnValue) || "1".equals(columnValue);
      }
      
      QueryResult subQueryResult;
      if (maSeSpustitPoddotaz) {
        subQueryResult = internalExecuteQueryRecursive(queryInput, subQueryDefinition.getQueryDefinition(), subQueryParameterSource, levelOfData + 1, queryExecutionCache, stagUserRole);
      } else {
        // The empty result carries the sub-query definition, so later steps see zero rows rather
        // than null.
        subQueryResult = new QueryResult(subQueryDefinition.getQueryDefinition());
      }
      
      // vysledek ExecuteBefore subquery se do parenta nevklada
      if (!subQueryDefinition.isExecuteBefore()) {
      
        if (!subQueryDefinition.isSingleLineJoined()) {
          // Without joining, the whole sub-result is stored as a nested value under the
          // sub-query's column name.
          parentQueryResult.put(actualRowIndex, subQueryDefinition.getColumnName(), subQueryResult);
        } else {
          // Without a delimiter, at most one row is allowed; one row copies each column into the
          // parent row, and zero rows leave those columns unset.
          if (subQueryDefinition.getSingleLineJoinDelimiter() == null) {
            // kontroluju, ze to je nejvyse jeden radek
            if (subQueryResult.size() > 1) {
              throw new IncorrectResultSizeDataAccessException("Single line subquery returned more than 1 rows. Query: '"+queryDefinition.getName()+"', subQuery: '"+subQueryDefinition.getQueryDefinition().getName()+"'", 1, subQueryResult.size());
            }
            if (subQueryResult.size() == 1) {
              for (QueryResultColumnDefinition columnDefinition : subQueryDefinition.getQueryDefinition().getResultColumnsList()) {
                parentQueryResult.put(actualRowIndex, columnDefinition.getName(), subQueryResult.get(0, columnDefinition.getName()));
              }
            }
            
          } else {
            
            // With a delimiter, a single row is copied with its types kept. Any other count, zero
            // rows included, takes the join branch. That branch requires every column to be a
            // String and writes the values joined in row order, for example "a" and "b" with ";"
            // give "a;b" and zero rows give "". A null value is appended as the text "null".
            if (subQueryResult.size() == 1) {
              for (QueryResultColumnDefinition columnDefinition : subQueryDefinition.getQueryDefinition().getResultColumnsList()) {
                parentQueryResult.put(actualRowIndex, columnDefinition.getName(), subQueryResult.get(0, columnDefinition.getName()));
              }
            } else {
              
              StringBuilder buf = new StringBuilder(128);
              for (QueryResultColumnDefinition columnDefinition : subQueryDefinition.getQueryDefinition().getResultColumnsList()) {
                if (columnDefinition.getJavaType() != String.class) {
                  throw new IncorrectResultSizeDataAccessException("Single line subquery returned more than 1 rows, delimiter is specified but sub-query contains non-string columns. Query: '"+queryDefinition.getName()+"', subQuery: '"+subQueryDefinition.getQueryDefinition().getName()+"', non-string column: '"+columnDefinition.getName()+'\'', 1, subQueryResult.size());
                }
                
                buf.setLength(0);
                int size2 = subQueryResult.size();
                for (int actualSubRowIndex=0; actualSubRowIndex<size2; actualSubRowIndex++) {
                  if (buf.length() > 0) {
                    buf.append(subQueryDefinition.getSingleLineJoinDelimiter());
                  }
                  buf.append(subQueryResult.get(actualSubRowIndex, columnDefinition.getName()));
                }
                
                parentQueryResult.put(actualRowIndex, columnDefinition.getName(), buf.toString());
                
              }
            }
            
          }
        }
      }

      
      // These run for every sub-query kind, including execute-before and skipped ones, and write
      // into the parent row. Null values are skipped, and a non-BigDecimal value is logged and
      // skipped. The sum starts at 0.0, so 1.5, null and 2 give 3.5, and an empty sub-result gives
      // 0.0.
      if (subQueryDefinition.getGeneratedSumColumns() != null) {
        for (Entry<String, String> entry : subQueryDefinition.getGeneratedSumColumns().entrySet()) {
          
          String destColumn = entry.getKey();
          String srcColumn = entry.getValue();
          BigDecimal sum = BigDecimal.valueOf(0.0);
          int size2 = subQueryResult.size();
          for (int actualSubRowIndex=0; actualSubRowIndex<size2; actualSubRowIndex++) {
            try {
              BigDecimal o = (BigDecimal) subQueryResult.get(actualSubRowIndex, srcColumn);
              if (o != null) {
                sum = sum.add(o);
              }
            } catch (Exception ex) {
              logger.error("Chyba pri cteni property '"+srcColumn+"' pri pocitani SUM. SubQuery: '"+subQueryDefinition.getQueryDefinition().getName()+"'", ex);
            }
          }
          
          parentQueryResult.put(actualRowIndex, destColumn, sum);
        }
      }

      // Counts the non-null values of the source column, for example 3 rows with one null give 2;
      // errors while reading are logged and that row is not counted.
      if (subQueryDefinition.getGeneratedCountColumns() != null) {
        for (Entry<String, String> entry : subQueryDefinition.getGeneratedCountColumns().entrySet()) {
          
          String destColumn = entry.getKey();
          String srcColumn = entry.getValue();
          int count = 0;
          int size2 = subQueryResult.size();
          for (int actualSubRowIndex=0; actualSubRowIndex<size2; actualSubRowIndex++) {
            try {
              if (subQueryResult.get(actualSubRowIndex, srcColumn) != null) {
                count += 1;
              }
            } catch (Exception ex) {
              logger.error("Chyba pri cteni property '"+srcColumn+"' pri pocitani COUNT. SubQuery: '"+subQueryDefinition.getQueryDefinition().getName()+"'", ex);
            }
          }
          
          parentQueryResult.put(actualRowIndex, destColumn, count);
        }
      }
    }
  }
  
  
  /**
   * Builds the display texts of the visible parameters in declaration order, since LinkedHashMap
   * keeps insertion order. Each key is the parameter name with its localized comments. Empty
   * strings are treated as absent, and "%" is never listed.
   */
  public Map<KeyValueLocalized, KeyValueLocalized> getInputParametersText(QueryInput queryInput, QueryParameterSource sqlParameterSource)
  {
    LinkedHashMap<KeyValueLocalized, KeyValueLocalized> inputParametersText = new LinkedHashMap<>();
    
    for (QueryParameterDefinition parameterDefinition : queryInput.getQuery().getParametersList()) {
      if (!parameterDefinition.isVisible()) {
        continue;
      }
      
      String parName = parameterDefinition.getName();
      Object value = sqlParameterSource.getValue(parName);
      if ("".equals(value)) {
        value = null;
      }
      
      
      // hodnota '%' znamena libovolnou hodnotu, ta se nevypisuje
      if (value != null && !"%".equals(value))
      {
        KeyValueLocalized infoValue = null;
        
        
        // vice polozek pro jeden vyber - vsechny vybrane polozky vypisu oddelene carkou (=> '1, 2, 3, 4')
        if (value instanceof Collection) {
          // Collection elements are translated one by one and joined with ", " in each language;
          // for example, codebook items 1 and 2 give the key "1, 2". Elements that map to null are
          // skipped.
          StringBuilder key = new StringBuilder(256);
          StringBuilder valCZ = new StringBuilder(256);
          StringBuilder valEN = new StringBuilder(256);
          
          for (Object o : (Collection<?>) value) {
            KeyValueLocalized valueLocalized = getParameterValueToText(parameterDefinition, o);
            if (valueLocalized == null) {
              continue;
            }
            
            if (key.length() != 0) {
              key.append(", ");
            }
            if (valCZ.length() != 0) {
              valCZ.append(", ");
            }
            if (valEN.length() != 0) {
              valEN.append(", ");
            }

            key.append(valueLocalized.getKey());
            valCZ.append(valueLocalized.getValueCs());
            valEN.append(valueLocalized.getValueEn());
          }
          
          // Only the Czech buffer decides emptiness; a collection whose elements all map to null
          // produces no entry.
          infoValue = valCZ.length() == 0 ? null : new CommonKeyValueLocalized(key.toString(), valCZ.toString(), valEN.toString());
          
        } else {
          // normalni vypisovani 1 vybrane ciselnikove polozky nebo vypisovani textu
          infoValue = getParameterValueToText(parameterDefinition, value);
        }

        if (infoValue != null) {
          // The Czech and English comment variants are picked separately, so a parameter that has
          // only one comment can still fill both languages through the helper.
          String commentCz = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_CZ, parameterDefinition.getCommentCZ(), parameterDefinition.getCommentEN());
          String commentEn = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_EN, parameterDefinition.getCommentCZ(), parameterDefinition.getCommentEN());
          
          inputParametersText.put(new CommonKeyValueLocalized(parName, commentCz, commentEn), infoValue);
        }
      }
    }
    return inputParametersText;
  }
  

  /**
   * Returns null for null or "". Date values are formatted, with date-time or date-only format
   * chosen by whether the parameter's Java type is a DateTime. A codebook parameter then replaces
   * that text with its codebook item. If the lookup gives null, the result is
   * String.valueOf(value) rather than the formatted date, so a code missing from the codebook
   * shows as raw text in all three fields.
   */
  private KeyValueLocalized getParameterValueToText(QueryParameterDefinition parameterDefinition, Object value)
  {
    if (value == null || "".equals(value)) {
      return null;
    }

    KeyValueLocalized infoValue = null;

    // je-li datum -> pretypuju na string
    String hodnota = null;
    
    boolean isDateTime = DateTime.class.isAssignableFrom(parameterDefinition.getJavaType());
    if (value instanceof Date) {
      hodnota = (isDateTime ? GenericDAOConstants.dateTimeFormat : GenericDAOConstants.onlyDateFormat).format((Date)value);
      infoValue = new CommonKeyValueLocalized(hodnota, hodnota, hodnota);
    } else if (value instanceof ReadableInstant) {
      hodnota = (isDateTime ? GenericDAOConstants.dateTimeJodaFormat : GenericDAOConstants.onlyDateJodaFormat).print((ReadableInstant)value);
      infoValue = new CommonKeyValueLocalized(hodnota, hodnota, hodnota);
    } else if (value instanceof ReadablePartial) {
      hodnota = (isDateTime ? GenericDAOConstants.dateTimeJodaFormat : GenericDAOConstants.onlyDateJodaFormat).print((ReadablePartial)value);
      infoValue = new CommonKeyValueLocalized(hodnota, hodnota, hodnota);
    }

    // ziskam text polozky z ciselniku
    if (parameterDefinition.isCiselnikUsed()) {
      // Without a codebook manager, the raw value serves as key, Czech text and English text.
      if (ciselnikyManagerNew != null) {
        infoValue = ciselnikyManagerNew.getItem(parameterDefinition.getCiselnik(), String.valueOf(value));
      } else {
        infoValue = new CommonKeyValueLocalized(String.valueOf(value), String.valueOf(value), String.valueOf(value));
      }
    }
    
    if (infoValue == null) {
      // hodnota, ktera neni navazana na ciselnik - proste podavam hodnotu
      hodnota = String.valueOf(value);
      infoValue = new CommonKeyValueLocalized(hodnota, hodnota, hodnota);
    }

    return infoValue;
  }
  
  /**
   * Logs the accumulated statistics at shutdown and swallows any error, so a failure in reporting
   * does not break shutdown.
   */
  public void destroy()
  {
    // zde vypisu do logu statisiky
    try
    {
      String stat = queryExecutionStatistics.getAllStatisticsAsString();
      if (!HelperFunctions.isEmpty(stat)) {
        logger.info(stat);
      }
    }
    catch (Exception ignore)
    {
      // chyba pri vypisu statistik se ignoruje
    }
    
  }

  @Override
  public QueryExecutionStatistics getQueryExecutionStatistics()
  {
    return queryExecutionStatistics;
  }

  /**
   * Builds the plain template from the given data source.
   */
  @Required
  public void setDataSource(DataSource dataSource)
  {
    namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
  }

  /**
   * Keeps the delegate for per-thread credentials and builds the proxy template on top of it; a
   * null argument changes neither field.
   */
  @Required
  public final void setProxyDatasourceDelegate(ProxyDatasourceDelegate dataSource)
  {
    // pouziva vlastni implementaci ProxyJdbcTemplate
    if (dataSource != null) {
      this.proxyDatasourceDelegate = dataSource;
      ProxyJdbcTemplate proxyJdbcTemplate = new ProxyJdbcTemplate();
      proxyJdbcTemplate.setDataSource(dataSource);
      proxyNamedParameterJdbcTemplate = new NamedParameterJdbcTemplate(proxyJdbcTemplate);
    }
  }

  /**
   * Optional; without it, codebook parameters are shown with their raw value.
   */
  @Autowired(required=false)
  public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
  {
    this.ciselnikyManagerNew = ciselnikyManagerNew;
  }

  /**
   * Uses the default TransactionTemplate settings over the proxy transaction manager.
   */
  @Required
  public void setTransactionManagerProxy(PlatformTransactionManager transactionManagerProxy)
  {
    this.transactionTemplateProxy = new TransactionTemplate(transactionManagerProxy);
  }

  @Required
  public void setReportsManager(ReportsManager reportsManager)
  {
    this.reportsManager = reportsManager;
  }

  public void setQueryExecutionStatistics(QueryExecutionStatistics queryExecutionStatistics)
  {
    this.queryExecutionStatistics = queryExecutionStatistics;
  }

  @Override
  public SelfTestResult invokeApplicationSelfTest()
  {
    // Reports ERROR for one hour (3600*1000 ms) after the last recorded mismatch; for example, a
    // mismatch at time T reports at T+59 min but not at T+61 min. Otherwise it returns null.
    if (lastOsvedceniErrorTime != null && lastOsvedceniErrorTime > System.currentTimeMillis() - 3600*1000L) {
      return new SelfTestResult(SelfTestResult.Level.ERROR, "OSVEDCENI CHYBA: "+lastOsvedceniError);
    }
    
    return null;
  }
  
  
}
