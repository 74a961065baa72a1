package cz.zcu.util.database;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * Pomocné metody pro provozní účely DAO objektů.
 * 
 */
public class DAOUtils {
	
	/**
	 * V&yacute;sledkem hromadn&#253;ho t&#225;hnut&#237; je obvykle <code>List</code> instanc&iacute; z
     * <code>java.util.Map</code> hodnot nebo <code>java.util.Map</code> pro
     * v&yacute;sledek t&#225;hnut&iacute; jednoho &#345;&aacute;dku. Java typ <code>java.sql.Date</code> se
     * mapuje bohu&#382;el v <code>java.util.Date</code>, co&#382; jako synonymum neumo&#382;&#328;uje
     * vyu&#382;&iacute;t integr&#225;ln&#237;ho mechanizmu Jave pro kontrolu typ&#367;, proto n&aacute;sleduj&iacute;c&iacute;
     * metoda umo&#382;&#328;uje v pot&#345;eb&#283; n&aacute;vyk tyto ovlivnit.
	 */
	public static List convertDateToCalendar(List result) {
		
		// Null in gives null out. Every element must be a Map, or the cast below throws
		// ClassCastException.
		if (result == null) {
			return null;
		}
		
		Map map = null;
		Iterator keyIterator = null;
		Object key = null;
		Object value = null;
		
		for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
            map = (Map)iterator.next();
            
            // Replacing the value of an existing key does not change the map's structure, so this
            // loop does not throw ConcurrentModificationException.
            for (keyIterator = map.keySet().iterator(); keyIterator.hasNext(); ) {
            	key = keyIterator.next();
            	value = map.get(key);
            	
            	if (value instanceof Date) {
            		Calendar cal = Calendar.getInstance();
            		cal.setTime((Date)value);
            		// The maps are changed in place, and the same list instance is returned.
            		map.put(key, cal);
            	}
            }
        }
		
		return result;
	}
	
	/**
	 * <code>java.util.Map</code> pro v&yacute;sledek t&#225;hnut&iacute; jednoho &#345;&aacute;dku. 
	 * Java typ <code>java.sql.Date</code> se mapuje bohu&#382;el v <code>java.util.Date</code>, 
	 * co&#382; jako synonymum neumo&#382;&#328;uje vyu&#382;&iacute;t integr&#225;ln&#237;ho mechanizmu 
	 * Jave pro kontrolu typ&#367;, proto n&aacute;sleduj&iacute;c&iacute; metoda umo&#382;&#328;uje v pot&#345;eb&#283; 
	 * n&aacute;vyk tyto ovlivnit.
	 */
	public static Map convertDateToCalendar(Map result) {
		
		// Null in gives null out. Otherwise the same map is changed in place and returned.
		if (result == null) {
			return null;
		}
		
		Iterator mapi = null;
		Object key = null;
		Object value = null;
		
		
		for (mapi = result.keySet().iterator(); mapi.hasNext(); ) {
        	key = mapi.next();
        	value = result.get(key);
        	
        	if (value instanceof Date) {
        		Calendar cal = Calendar.getInstance();
        		cal.setTime((Date)value);
        		// Only an existing key is overwritten, so iterating the key set stays valid.
        		result.put(key, cal);
        	}
        }
		
		return result;
	}
	
	/**
	 * P&#345;elo&#382;&iacute; <code>SQLException</code> pomoc&iacute; <code>SQLErrorCodeSQLExceptionTranslator</code>;
	 * pokud p&#345;eklad nevr&aacute;t&iacute; nic, vrac&iacute; <code>UncategorizedSQLException</code>.
	 */
	public static DataAccessException translate(String task, String sql, SQLException exception) {		
		DataAccessException dae = null;
		SQLErrorCodeSQLExceptionTranslator setSQLExceptionTranslator = null;
		
		setSQLExceptionTranslator  = new SQLErrorCodeSQLExceptionTranslator();
		dae = setSQLExceptionTranslator.translate(task, sql, exception);
		
		// The translator may return null for codes it cannot classify. The fallback means callers
		// never receive null.
		if (dae == null) {			
			dae = new UncategorizedSQLException(task, sql, exception);
		}
		
		return dae;
	}

	/**
	 * Prevede seznam retezcu na pole. Prazdny seznam vraci null (ne prazdne pole); null seznam vyhodi
	 * NullPointerException.
	 */
	public static String[] getListToStringArray(List list) {
		int count = list.size();
		String[] result = null;
		// pole se vytvori jen pro neprazdny seznam
		if (count > 0) {
			result = new String[count];
			for (int i = 0; i < count; i++) {
				result[i] = (String) list.get(i);
			}
		}
		return result;
	}
}
