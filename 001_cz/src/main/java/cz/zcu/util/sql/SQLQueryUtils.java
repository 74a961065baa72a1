package cz.zcu.util.sql;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public abstract class SQLQueryUtils {

	/**
	 * kesovana data pro dohledani countovaci casti dotazu
	 */
	private static Map<String, String> countSelectsMap = new ConcurrentHashMap<String, String>(16);

	/**
	 * Pokud je vyskyt tohoto textu v query dotazu, tak se jedna o poznacku pocatku SQL casti, 
	 * ktera vraci pocet vystupnich radku dotazu. 
	 */
	public static final String TXT_SQL_PART_COUNT_START = "--SQL_PART_COUNT_START";
	
	/**
	 * Pokud je vyskyt tohoto textu v query dotazu, tak se jedna o poznacku konce SQL casti, 
	 * ktera vraci pocet vystupnich radku dotazu. 
	 */
	public static final String TXT_SQL_PART_COUNT_END = "--SQL_PART_COUNT_END";

	/**
	 * Vrati COUNT dotaz sestaveny z casti SQL dotazu <code>sql</code> mezi
	 * znackami {@link #TXT_SQL_PART_COUNT_START} a {@link #TXT_SQL_PART_COUNT_END}.
	 * <br>
	 * Vysledky jsou cachovany v ConcurrentHashMape. Pokud uz byl dotaz jednou zpracovan, vysledek se bere z teto cache.
	 * 
	 * @param sql SQL dotaz. 
	 * 
	 * @return SQL dotaz pro vraceni vysledku s poctem radku pro pouzity <code>sql</code> 
	 */
	public static String getSelectForCount(String sql) {
		// Cached by the full SQL text. Entries are never removed.
		String s = countSelectsMap.get(sql);
		if (s != null) {
			return s;
		}
		// The text between the two markers is taken as is and appended after the COUNT select. For
		// example "…--SQL_PART_COUNT_START FROM T --SQL_PART_COUNT_END…" yields "SELECT count(*)
		// as POCET\n FROM T ".
		String countSelect = "SELECT count(*) as POCET\n" + StringUtils.substringBetween(sql, TXT_SQL_PART_COUNT_START, TXT_SQL_PART_COUNT_END);
		// This keeps the source-file comment added by SQLQueryLoader, e.g. "-- a/b/list.sql
		// (count)".
		if (sql.startsWith("--")) {
			// pokud dotaz zacina komentarem (napr. se zdrojovym souborem),
			// dam jeho prvni radek i na zacatek COUNT selectu s oznacenim "(count)"
			countSelect = StringUtils.substringBefore(sql, "\n") + " (count)\n" + countSelect;
		}

		countSelectsMap.put(sql, countSelect);
		return countSelect;
	}

	public static void fillMapParam(Map map, String key, Object value, boolean condition) {
		if (condition) {
			// When the condition is false the map is left untouched, including any value already
			// stored under the key.
			map.put(key, value);
		}
	}


	/**
	 * Pro <code>string</code> vrati upper case verzi bez okrajovych mezer,
	 * ve ktere je znak '*' nahrazen znakem '%'.
	 * 
	 * @param string text pro prevedeni
	 * 
	 * @return "%", pokud byl <code>string</code> null, jinak upraveny text
	 */
	public static String prepareSqlParamUpperTrimTranslateNvl(String string) {
		// Trims after uppercasing and only then replaces '*'. For example "  ab*c " becomes
		// "AB%C". A null becomes "%", which matches any value in LIKE.
		return string == null ? "%" : string.toUpperCase().trim().replace('*', '%');
	}

	/**
	 * Pro <code>string</code> vrati text, ve kterem je znak '*' nahrazen znakem '%'.
	 * 
	 * @param string text pro prevedeni
	 * 
	 * @return "%", pokud byl <code>string</code> null, jinak upraveny text
	 */
	public static String prepareSqlParamTranslateNvl(String string) {
		return string == null ? "%" : string.replace('*', '%');
	}

}
