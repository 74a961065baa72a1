/*
 * Converts JDBC result sets into plain collections: every row as a map keyed by lower-cased column
 * name, a single row as one such map, or the first column as a String array. The two map builders
 * store java.util.Date values, including SQL dates and timestamps, as Calendar objects. They wrap
 * any SQLException in StagEjbException, tagged with the matching id constant below.
 */
package cz.zcu.stag;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Pomocné metody pro Session Beans.
 */
public class BeanUtils {

	/**
	 * These ids are passed as the id of the StagEjbException thrown by the matching method.
	 */
	public static String EXCEPTION_TABLE_DTO = "exception.util.createTableDTO";
	public static String EXCEPTION_ROW_DTO = "exception.util.createRowDTO";
	public static String EXCEPTION_STRING_ARRAY = "exception.util.createStringArray";
	
	/**
	 * Konstruuje datovou strukturu DTO z dodané tabulky.
	 * DTO představuje ArrayList HashMap objektů (#jmenoSloupce#, #hodnona#)
	 * @param rst data v tabulce
	 * @return datovou strukturu DTO
	 * @throws StagEjbException databázová chyba
	 */
	public static ArrayList createTableDTO(ResultSet rst)
		throws StagEjbException {

		ResultSetMetaData smd = null;
		ArrayList list = null;
		HashMap map = null;
		if (rst == null)
			return null;
		try {
			smd = rst.getMetaData();
			int ncol = smd.getColumnCount();
			// Capacity is ncol/0.75 rounded up loosely, so the map never rehashes: 10 columns give
			// 14 slots, above the 13.3 needed at the default load factor.
			int mapSize = (int) (ncol * 1.4); // HashMap.DEFAULT_LOAD_FACTOR;
			int listSize = rst.getFetchSize();
			String[] columnName = new String[ncol];
			int i;
			for (i = 1; i <= ncol; i++) {
				columnName[i - 1] = smd.getColumnName(i).toLowerCase();
			}
			while (rst.next()) {
				// The list is created only on the first row, so a result with no rows returns null
				// rather than an empty list.
				if (rst.isFirst()) {
					list = new ArrayList(listSize);
				}
				map = new HashMap(mapSize);
				for (i = 1; i <= ncol; i++) {
					Object obj = rst.getObject(i);
					
					if (obj instanceof Date) {
						Calendar cal = Calendar.getInstance();
						// The value is re-read with getTimestamp so the Calendar keeps the time of
						// day, not only the date.
						cal.setTime(rst.getTimestamp(i, cal));
						map.put(columnName[i - 1], cal);
					} else {
						map.put(columnName[i - 1], obj);
					}
				}
				list.add(map);
			}
			if (list != null) {
				list.trimToSize();
			}
			return list;
		} catch (SQLException se) {
			throw new StagEjbException(
				EXCEPTION_TABLE_DTO,
				"createTableDTO - Database exception.",
				se);
		}
	} //createTableDTO

	public static HashMap createRowDTO(ResultSet rst)
		throws StagEjbException {

		ResultSetMetaData smd = null;
		HashMap map = null;
		if (rst == null)
			return null;
		try {
			smd = rst.getMetaData();
			int ncol = smd.getColumnCount();
			int mapSize = (int) (ncol * 1.4); // HashMap.DEFAULT_LOAD_FACTOR;
			String[] columnName = new String[ncol];
			int i;
			for (i = 1; i <= ncol; i++) {
				columnName[i - 1] = smd.getColumnName(i).toLowerCase();
			}
			// Each row replaces the map, so the result holds the last row read; no rows leave it
			// null.
			while (rst.next()) {
				map = new HashMap(mapSize);
				for (i = 1; i <= ncol; i++) {
					Object obj = rst.getObject(i);
					
					if (obj instanceof Date) {
						Calendar cal = Calendar.getInstance();
						cal.setTime(rst.getTimestamp(i, cal));
						map.put(columnName[i - 1], cal);
					} else {
						map.put(columnName[i - 1], obj);
					}
				}
			}
			return map;
		} catch (SQLException se) {
			throw new StagEjbException(
				EXCEPTION_ROW_DTO,
				"createRowDTO - Database exception.",
				se);
		}
	} //createRowDTO

	/**
	 * Konstruuje datovou strukturu z dodané tabulky.
	 * Výsledkem je pole String; data jsou vzata pouze z prvního sloupce! 
	 * @param rst data v tabulce
	 * @return datovou strukturu
	 * @throws StagEjbException databázová chyba
	 */
	public static String[] createStringArray(ResultSet rst)
		throws StagEjbException {

		Vector tmp = null;
		String[] result = null;

		if (rst == null)
			throw new StagEjbException(
				EXCEPTION_STRING_ARRAY,
				"ResultSet is NULL.");

		try {
			while (rst.next()) {
				// As in createTableDTO, an empty result leaves tmp null, and the method then
				// returns null.
				if (rst.isFirst()) {
					tmp = new Vector(rst.getFetchSize());
				}
				Object value = rst.getObject(1);
				// SQL NULLs stay null entries; other values are turned into strings with toString.
				tmp.add(value == null ? null : value.toString());
			}
			if (tmp == null)
				return null;

			result = new String[tmp.size()];
			for (int i = 0; i < tmp.size(); i++) {
				result[i] = (String) tmp.get(i);
			}
		} catch (SQLException se) {
			throw new StagEjbException(
				EXCEPTION_STRING_ARRAY,
				"createStringArray - Database exception",
				se);
		}
		return result;
	} //createStringArray
}

/* vim:set tabstop=4: */
