/*
 * Turns a JDBC result set into a list of maps, one map per row, keyed by lower-cased column name.
 * Date values become Calendar objects and BigDecimal values become long, and other values pass
 * through. The three public strings are identifiers for exceptions.
 */
package cz.zcu.util.database;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Pomocné metody pro konverzi beanů.
 * 
 */
public class BeanUtils {

	/**
	 * Identifikator vyjimky pri createTableDTO()
	 */
	public static String EXCEPTION_TABLE_DTO = "exception.cz.zcu.util.database.BeanUtils.createTableDTO";

	/**
	 * Identifikator vyjimky pri createRowDTO()
	 */
	public static String EXCEPTION_ROW_DTO = "exception.cz.zcu.util.database.BeanUtils.createRowDTO";

	/**
	 * Identifikator vyjimky pri createStringArray()
	 */
	public static String EXCEPTION_STRING_ARRAY = "exception.cz.zcu.util.database.BeanUtils.createStringArray";
	
    /**
     * Returns null for a null result set and also when the result set has no rows, because the
     * list is created only on the first row.
     */
    public static List createTableDTO(ResultSet rs) throws SQLException {		
		ResultSetMetaData md = null;
		ArrayList list = null;
		HashMap map = null;
		int ncols, mapSize, listSize;
		String cols[];
		
		if (rs == null) {
			return null;
		}
		
		md = rs.getMetaData();
		ncols = md.getColumnCount();
		// The map capacity leaves room so the row's entries fit without a rehash; for 10 columns
		// it starts at 14, above 10 / 0.75.
		mapSize = (int) (ncols * 1.4);
		listSize = rs.getFetchSize();
		cols = new String[ncols];
		for (int i = 1; i <= ncols; i++) {
			cols[i-1] = md.getColumnName(i).toLowerCase();
		}
		
		while(rs.next()) {
			
			if (rs.isFirst()) {
				list = new ArrayList(listSize);
			}
			
			map = new HashMap(mapSize);
			
			for (int i = 1; i <= ncols; i++) {
				Object obj = rs.getObject(i);
				if (obj instanceof Date) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(rs.getTimestamp(i, cal));
					map.put(cols[i-1], cal);
				} else if (obj instanceof BigDecimal) {
					BigDecimal n = (BigDecimal)obj;
					map.put(cols[i-1], n.longValue());
				} else {
					map.put(cols[i-1], obj);					
				}
			}
			
			list.add(map);
		}
		
		if (list != null) {
			// Trims the spare capacity left when the fetch size was larger than the row count.
			list.trimToSize();
		}
		
		return list;
	}
}
