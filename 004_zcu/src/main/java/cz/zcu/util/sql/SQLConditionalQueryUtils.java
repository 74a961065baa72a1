package cz.zcu.util.sql;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Abstraktni trida pro vytvoreni moznosti pripravit podminky do SQL dotazu. Kazda
 * podminka je identifikovana ordinalem (0..N-1) a podminky se pak predavaji v poli
 * typu boolean[N].
 * 
 * SQL se pak pouze predzpracuje. O kazde podmince je vzdy zjisteno,
 * zda je TRUE ci FALSE, a z textu jsou pak odstraneny ty radky, u nichz je
 * podminka FALSE. Podminky mohou byt negovany (FALSE se pak vyhodnoti jako
 * podminka pravdiva).
 * 
 * NENI mozne vnorit do sebe podminky navzajem. Zadna dodatecna kontrola
 * syntaxe SQL se neprovadi. Zpracovavaji se radky ve tvaru:
 * 
 * @IF|@IFNOT(poradi_podminky) text
 * 
 * @IF|@IFNOT nemusi byt psano velkymi pismeny.
 * 
 *              Priklad SQL dotazu s podminkami:
 *              SELECT * 
 * @IF(0)     , count(o.object_id) as count_objects
 *              FROM objects o
 * @IF(1)     , doc_expiration_date_expr doc_expiration_date
 *              WHERE '1'='1'
 * @IF(1)      and o.object_next_id is null
 * @IF(2)      and o.object_task_num not like '%NEPRIRAZENY%'
 * @IF(0)      ORDER BY o.object_name
 * 
 *              Pokud jsou vsechny tri podminky splneny, zustanou vsechny
 *              radky (bez uvozujiciho @IF(n)):
 * 
 *              SELECT * , count(o.object_id) as count_objects FROM objects o ,
 *              doc_expiration_date_expr doc_expiration_date WHERE '1'='1'
 *              and o.object_next_id is null and o.object_task_num not like
 *              '%NEPRIRAZENY%' ORDER BY o.object_name
 * 
 *              Radek s WHERE '1'='1' neni podmineny, aby zustal smysluplny
 *              SQL dotaz i v pripade, ze zadna z podminek neni splnena.
 * 
 *              Radky, ktere nezacinaji @IF, se prebiraji beze zmeny.
 * 
 */
public abstract class SQLConditionalQueryUtils {

	/**
	 * Cache: Key - String s textem SQL dotazu,
	 * 
	 * Value - mapa s Key - klic slozeny z hodnot podminek (Long) a Value -
	 * String vysledny SQL po aplikaci podminek.
	 */
	private static Map queryCache = new HashMap();

	/**
	 * Maximalni pocet podminek, pro ktery se vysledky cachuji.
	 */
	private static final int MAX_COND_FOR_CACHE = 16;

	/**
	 * Co má být použito jako oddìlovaè v pøedzpracovaném dotazu mezi øádky.
	 */
	private static final String QUERY_LINE_DELIM = "";

	/**
	 * Aplikuje podminky z pole na SQL dotaz.
	 * 
	 * @param sql
	 *            Øìtìzec, který bude transformován
	 * @param conditions
	 *            Pole s TRUE/FALSE hodnotami podmínek, hodnoty zaèínají od 0
	 * @return Transformovaný SQL dotaz
	 */
	public static String parseConditionalQuery(String sql, boolean[] conditions)
			throws SQLQueryError {

		// pokud by bylo více než X podmínek - nebudu cachovat
		if (conditions.length > MAX_COND_FOR_CACHE) {
			// Above sixteen conditions the bits would not reliably fit one cached key, so such
			// calls always parse afresh and never touch the cache.
			return internalParseConditionalQuery(sql, conditions);
		}

		// tvorba klíèe ze vstupních podmínek
		long klic = 0;
		// The key packs conditions as bits, first condition highest: {true,false,true} gives
		// 1,2,2,4,5,10, halved to 5 (binary 101).
		for (int i = 0; i < conditions.length; i++) {
			if (conditions[i]) {
				klic = klic + 1;
			}
			klic = klic * 2;
		}
		// The loop doubles once too often after the last condition; halving undoes that final
		// shift.
		klic /= 2;

		Long klicLong = new Long(klic);

		// The cache is keyed by the exact SQL text, so two texts differing only in whitespace are
		// cached separately.
		synchronized (queryCache) {
		Map subMap = (Map) queryCache.get(sql);

		if (subMap != null) {
			String destSql = (String) subMap.get(klicLong);

			if (destSql != null) {
				return destSql;
			}
		} else {
			// A new per-query map is registered before parsing, so a query whose parse throws
			// still leaves an empty entry behind.
			subMap = new HashMap((conditions.length * 2));
			queryCache.put(sql, subMap);
		}

		// query není, ani vygenerovaná varianta
		String destSql = internalParseConditionalQuery(sql, conditions);

		// Only successful results are stored; a failing combination is parsed again on every call.
		subMap.put(klicLong, destSql);

		return destSql;
		}
	}

	/**
	 * Metoda provádìjící skuteèné parsování
	 */
	private static String internalParseConditionalQuery(String sql,
			boolean[] conditions) throws SQLQueryError {
		// Delimiters are returned as tokens, so line breaks are copied through unchanged and the
		// output keeps the input's line layout.
		StringTokenizer tok = new StringTokenizer(sql, "\n\r", true);

		StringBuffer result = new StringBuffer(sql.length());

		// Line numbers count delimiter tokens too, so a CRLF line ending advances the count by two
		// and reported numbers can exceed the source line.
		int lineNum = 1;
		while (tok.hasMoreTokens()) {
			String line = tok.nextToken();

			result.append(parseLine(line, lineNum, conditions));

			lineNum++;
		}

		return result.toString();
	}

	/**
	 * Parsovani jednoho radku. Pokud to neni @IF prikaz, prijme radek
	 * bez zmeny. Pokud je to @IF prikaz, vypocte podminku a pokud je splnena,
	 * vrati druhou cast retezce (bez def. prikazu).
	 * 
	 */
	private static String parseLine(String line, int lineNum,
			boolean[] conditions) throws SQLQueryError {
		if (line == null) {
			return QUERY_LINE_DELIM;
		}

		// Shorter than six characters cannot hold even "@IF(0)", so such text, including single
		// delimiter tokens, passes through unchanged.
		if (line.length() < 6) {
			return line + QUERY_LINE_DELIM;
		}

		try {
			// The directive must start in the first column; leading whitespace makes the line an
			// ordinary, unconditional line.
			String zac = line.substring(0, 3).toUpperCase();

			if (!zac.equals("@IF")) {
				return line + QUERY_LINE_DELIM;
			}

			String dal = line.substring(3, 6).toUpperCase();
			boolean negace = "NOT".equals(dal);

			// Without NOT the opening parenthesis is expected right after "@IF", otherwise right
			// after "@IFNOT".
			int poziceDal = (negace ? 6 : 3);

			if (line.charAt(poziceDal) != '(') {
				throw new SQLQueryError(
						"Chyba pri parsovani SQL dotazu (chybi leva zavorka) na radce "
								+ lineNum, line);
			}

			poziceDal++;

			String num = "";

			// A missing closing parenthesis at line end runs charAt past the end; the
			// IndexOutOfBoundsException handler turns that into a parse error.
			while (Character.isDigit(line.charAt(poziceDal))) {
				num = num + line.charAt(poziceDal);

				poziceDal++;
			}

			if (num.length() == 0) {
				throw new SQLQueryError(
						"Chyba pri parsovani SQL dotazu (mezi zavorkami nic neni) na radce "
								+ lineNum, line);
			}

			if (line.charAt(poziceDal) != ')') {
				throw new SQLQueryError(
						"Chyba pri parsovani SQL dotazu (chybi prava zavorka) na radce "
								+ lineNum, line);
			}

			poziceDal++;

			// A digit string too large for int raises NumberFormatException, reported below as an
			// unconvertible argument.
			int indexPodminky = Integer.valueOf(num).intValue();

			if (indexPodminky < 0 || indexPodminky >= conditions.length) {
				throw new SQLQueryError(
						"Chyba pri parsovani SQL dotazu (podminka cislo "
								+ indexPodminky + " neni zadana) na radce "
								+ lineNum, line);

			}

			boolean podm = conditions[indexPodminky];

			if (negace) {
				podm = !podm;
			}

			// The text after ")" is kept verbatim, including a leading space; a false condition
			// drops the line body while its line break stays.
			return podm ? line.substring(poziceDal) + QUERY_LINE_DELIM : "";

		} catch (IndexOutOfBoundsException e) {
			throw new SQLQueryError("Chyba pri parsovani SQL dotazu na radce "
					+ lineNum, line);
		} catch (NumberFormatException e) {
			throw new SQLQueryError(
					"Chyba pri parsovani SQL dotazu (argument mezi zavorkami nelze prevest na cislo) na radce "
							+ lineNum, line);
		}
	}

}
