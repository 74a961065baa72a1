package cz.zcu.util.sql;

import cz.zcu.util.sql.analyzed.AnalyzedSqlQuery;
import cz.zcu.util.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Pomocne metody pro praci s podminenym vystupem SQL dotazu.
 */

public abstract class SQLConditionalQueryUtils {

	private static final Logger logger = Logger.getLogger(SQLConditionalQueryUtils.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** cache pro analyzedQueries */
	private static final Map<String, AnalyzedSqlQuery> queriesCache = new ConcurrentHashMap<>();

	/** cache pro parsovane dotazy */
	private static final Map<String, Map<Integer, String>> queryCache = new HashMap<>();
	
	/**
	 * maximalni pocet podminek pro cachovani vysledku dotazu podle kombinace podminek;
	 * pri vetsim poctu se cachuje pouze analyzovany dotaz.
	 */
	private static final int MAX_COND_FOR_CACHE = 8;
	
	/**
	 * Metoda zajistuje odstraneni prislusne casti dotazu dle booleovskych hodnot v seznamu conditions.
	 * <p>
	 * Dotaz nemusi mit zadnou casti - tj. pokud je <paramref>conditions.length == 0</paramref>.
	 * Vysledek bude v takovem pripade totozny s odstranenim zacatecnich a ukoncovacich bloku
	 * <paramref>--_SQL_IF_<>n_SQL_END_</paramref> (viz. nize). 
	 * 
	 * Dotaz je v nasledujicim formatu:
	 * <code><pre>
	 * SELECT
	 *      'x' as BEGIN
	 * --_SQL_IF_0_
	 * ,CASE 
	 *            WHEN ( RUB.POREDNICISLO != :p0 ) THEN RUB.POREDNICISLO
	 *        ELSE  ''
	 * END AS POREDNICISLO
	 * --_SQL_END_0_
	 * --_SQL_IF_1_
	 * ,CASE
	 *  WHEN ( RUB.TYP != :p1 ) THEN RUB.TYP
	 * ELSE  ''
	 *  END AS TYP
	 * --_SQL_END_1_
	 *      ,'x' as ENDING
	 * FROM
	 *      ''
	 * --_SQL_IF_2_
	 * WHERE XYZ = :p2
	 * --_SQL_END_2_
	 * --_SQL_IF_3_
	 * ORDER BY ABC DESC
	 * --_SQL_END_3_
	 * </pre></code>
	 * V tomto formatu budou odstranovany pouze bloky z podminek, ktere jsou v podtrzitku.
	 * <p>
	 * Pro rychlost funkce je pouzito cachovani jiz parsovanych dotazu do Mapy.
	 * Principem je dohledani stejneho dotazu jako nyni vstupuje - pokud je nalezen, tak se pouzije. Pokud ne, tak se spusti parsovani.
	 * 
	 * @param sql
	 *            dotaz, ktery se ma parsovat.
	 * @param conditions
	 *            podminky, kterymi se definuje, ktere bloky se maji odstranit. Pokud je <code>condition[x] == true</code>, 
	 *            tak se cast <code>SQL_IF_<x>...SQL_END_<x></code> ponecha v dotazu, jinak se odstrani.
	 * 
	 * @return sql, ze ktereho byly vybrane casti odstraneny.
	 */
	public static String parseConditionalQuery(String sql, boolean... conditions) {
		if (sql == null) {
			throw new IllegalArgumentException("SQL nesmi byt null! (SQL Conditional Query)");
		}

		// Above 8 conditions there could be more than 256 combinations per query. For those, only
		// the analyzed query is cached, not each result.
		if (conditions.length > MAX_COND_FOR_CACHE) {
			return internalNewParseConditionalQuery(sql, true, conditions);
		}
		
		// klic kombinace podminek - kazda podminka jeden bit
		int klic = 0;
		for (int i = 0; i < conditions.length; i++) {
			// The first condition becomes the most significant bit. For example {true, false,
			// true} gives 0b101 = 5. The count is not part of the key, so {false, true} and {true}
			// both give 1. A given sql must therefore always be called with the same number of
			// conditions.
			klic = (klic << 1) + (conditions[i] ? 1 : 0 );
		}
		String destSql;
		synchronized (queryCache) {
			Map<Integer, String> subMap = queryCache.get(sql);
			if (subMap != null) {
				destSql = subMap.get(klic);
				if (destSql != null) {
					return destSql;
				}
			}
			else {
				subMap = new HashMap<>(conditions.length * 2);
				queryCache.put(sql, subMap);
			}
		
			destSql = internalNewParseConditionalQuery(sql, false, conditions);
			subMap.put(klic, destSql);
		}
		
		return destSql;	
	}
	
	private static String internalNewParseConditionalQuery(String sql, boolean useCache, boolean... conditions) {
		if (!useCache) {
			// Without the cache the query is analyzed on every call. This is only used when the
			// caller caches the final string per combination.
			return new AnalyzedSqlQuery(sql, false).getQueryForExecution(conditions);
		}
		
		// zjistim, zda mam AnalyzedSqlQuery v cache
		AnalyzedSqlQuery analyzedSqlQuery = queriesCache.get(sql);
		if (analyzedSqlQuery == null) {
			analyzedSqlQuery = new AnalyzedSqlQuery(sql, false);
			synchronized (queriesCache) {
				queriesCache.put(sql, analyzedSqlQuery);
			}
		}
		return analyzedSqlQuery.getQueryForExecution(conditions);
	}
	
	public static boolean[]	getConditionsIfNotEmpty(Object... values) {
		// A null or empty argument list gives an empty array, which keeps no conditional blocks. A
		// non-String value counts as present when it is not null.
		if (values == null || values.length == 0) {
			return new boolean[0];
		}
		final boolean[] result = new boolean[values.length];
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			if (value instanceof String) {
				result[i] = !TextUtils.isEmptySearch((String) value);
			}
			else {
				result[i] = (value != null);
			}
		}
		return result;		
	}

}
