package cz.zcu.util.database;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the map-per-row lists produced by BeanUtils and similar code.
 */
public class DAOUtils {

   
   /**
    * Changes the maps in place and returns the same list; every element must be a Map or a
    * ClassCastException follows.
    */
   public static List convertDateToCalendar(List result) {
      
      // kontrola na naplneni promenne
      if (result == null) {
         return null;
      }
      
      Map map = null;
      Iterator mapi = null;
      Object key = null;
      Object value = null;
      
      // prochazi radky v tabulce
      for (Iterator i = result.iterator(); i.hasNext();) {
      
         // ziska aktualni radek
         map = (Map) i.next();
         
         // ziska iterator na HashMap radku
         mapi = map.keySet().iterator();
         
         // cyklicky prochazi radkem
         while (mapi.hasNext()) {
            
            // ziska klic nebo nazev sloupce 
            key = mapi.next();
            
            // zjisti zda je v nem ulozeno Datum
            value = map.get(key);
            // java.sql.Date and Timestamp also match, since both extend java.util.Date.
            if (value instanceof Date) {
               
               // vyvori kalendar
               Calendar cal = Calendar.getInstance();
               // Converts in the default time zone, without the column-specific handling used by
               // BeanUtils.
               cal.setTime((Date) value);
               
               // zapise to nazpet zmeneny objekt
               map.put(key, cal);
            }
            
         }
         
      }

      // vraci upraveny seznam
      return result;
   }
   
   
   /**
    * Changes the map in place and returns the same instance.
    */
   public static Map convertDateToCalendar(Map result) {
      
      // kontrola na naplneni promenne
      if (result == null) {
         return null;
      }
      
      
      Iterator mapi = null;
      Object key = null;
      Object value = null;
      
      
      // ziska iterator na HashMap radku
      mapi = result.keySet().iterator();
         
      // cyklicky prochazi radkem
      while (mapi.hasNext()) {
            
         // ziska klic nebo nazev sloupce 
         key = mapi.next();
            
         // zjisti zda je v nem ulozeno Datum
         value = result.get(key);
         // A put on an existing key does not change the structure, so it is allowed while
         // iterating the key set.
         if (value instanceof Date) {
               
            // vyvori kalendar
            Calendar cal = Calendar.getInstance();
            cal.setTime((Date) value);
               
            // zapise to nazpet zmeneny objekt
            result.put(key, cal);
         }
          
      }
      

      // vraci upravenou mapu
      return result;
   }


   /**
    * A null list throws NullPointerException; an empty list returns null, not an empty array.
    */
   public static String[] getListToStringArray(List list) {
   
      int count = list.size();
      String[] result = null;
      
      // pole se vytvori jen pro neprazdny seznam
      if (count > 0) {
      
         // vytvori pole
         result = new String[count];
         
         // zkopiruje obsah mezi polema
         for (int i=0; i < count; i++) {
            // Every element must be a String or null; other types throw ClassCastException.
            result[i] = (String) list.get(i);
         }
      }
      
      return result;
   }


   /**
    * Throws NullPointerException when the key is missing or the value is SQL NULL, and
    * ClassCastException when the value is not a BigDecimal, as with values already turned into
    * Long.
    */
   public static long getLongValueFromBigDecimal(Map map, String key) {
   
      return ((BigDecimal) map.get(key)).longValue();
      
   }
}
