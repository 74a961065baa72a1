package cz.zcu.util.sql;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Metody pro použití v SQL dotazech
 * 
 */
public abstract class SQLQueryUtils {

	/**
	 * Metoda, ktera ze vstupniho objektu Date vytvori zdrojovy SQL kod
	 * pro Oracle, aby se takto datum dalo predat do dotazu.
	 */
	public static String dateToOracleSQL(Date date) {

		// The default time zone and locale decide which calendar fields are extracted.
		Calendar cal = Calendar.getInstance();

		cal.setTime(date);

		return calendarToOracleSQL(cal);
	}

	/**
	 * Metoda, ktera ze vstupniho objektu Calendar vytvori zdrojovy SQL
	 * kod pro Oracle, aby se takto datum dalo predat do dotazu.
	 */
	public static String calendarToOracleSQL(Calendar cal) {
		// Fields are not zero-padded, e.g. "TO_DATE('2000 1 5 9 3 7', 'YYYY MM DD HH24 MI SS')";
		// the format accepts this, and months are shifted from 0-based to 1-based.
		return "TO_DATE('" + Integer.toString(cal.get(Calendar.YEAR)) + " "
				+ Integer.toString(cal.get(Calendar.MONTH) + 1) + " "
				+ Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + " "
				+ Integer.toString(cal.get(Calendar.HOUR_OF_DAY)) + " "
				+ Integer.toString(cal.get(Calendar.MINUTE)) + " "
				+ Integer.toString(cal.get(Calendar.SECOND))
				+ "', 'YYYY MM DD HH24 MI SS')";
	}

	/**
	 * Pomocná metoda pro vytvoøení mapy použitelné v jdbcTemplate.
	 * 
	 * @param map
	 *            Vstupní/výstupní mapa
	 * @param key
	 *            Klíè pro mapu
	 * @param value
	 *            Hodnota pro mapu
	 * @param condition
	 *            Podminka, jestli se ma naplneni provest
	 */
	public static void fillMapParam(Map map, String key, Object value,
			boolean condition) {

		// When the condition is false the key is left absent rather than set to null.
		if (condition) {
			map.put(key, value);
		}

	}

	/**
	 * Pomocna metoda pro dotazovani Oracle na retezec bez ohledu na velikost
	 * pismen; orizne mezery, nahradi '*' za '%' a null za '%'.
	 * 
	 * @param param
	 *            Parametr pro uložení do dotazovací logiky
	 * @return Èistý øetìzec
	 */
	public static String prepareSqlParamUpperTrimTranslateNvl(String param) {
		// Null becomes "%" so a LIKE comparison matches every value; "*" works as a user-facing
		// wildcard.
		return param == null ? "%" : param.toUpperCase().trim().replace('*',
				'%');
	}

	/**
	 * Pomocna metoda, ktera orizne mezery, nahradi '*' za '%' a null za '%'.
	 * 
	 * @param param
	 *            Parametr pro uložení do dotazovací logiky
	 * @return Èistý øetìzec
	 */
	public static String prepareSqlParamTrimTranslateNvl(String param) {
		return param == null ? "%" : param.trim().replace('*', '%');
	}

	/**
	 * Like the trimming variant but keeps surrounding spaces.
	 */
	public static String prepareSqlParamTranslateNvl(String param) {
		return param == null ? "%" : param.replace('*', '%');
	}

	/**
	 * Pomocna metoda, ktera nahradi null za '%'.
	 * 
	 * @param param
	 *            Parametr pro uložení do dotazovací logiky
	 * @return Èistý øetìzec
	 */
	public static String prepareSqlParamNvl(String param) {
		return param == null ? "%" : param;
	}

}
