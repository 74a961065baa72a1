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
import java.util.Map;
import java.util.Vector;

/**
 * Utils pro vytvareni javovskych objektu (ArrayList, HashMap) s daty z databaze.<P>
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
    * Konstruktor
    */
   public BeanUtils() {
   
   }


   /**
    * Metoda prevede ResultSet (tabulka) na ArrayList v ktere kazda polozka je
    * HashMap (radek tabulky). V HashMap je pro kazdy sloupec tabulky jedna
    * polozka. <BR><BR> Klic pro vyhledavani je nazev sloupce zapisany v lowercase. <BR>
    * Pro Date je vytvoren Calendar pomoci Calendar.getInstance(),
    * BigDecimal je preveden na Long.
    *  
    * V pripade, ze jsou vstupni data NULL, tak je take vraceno NULL.
    *
    * @param rs Vstupni ResultSet
    * @return &lt;HashMap&gt;
    * @exception BeanUtilsException Db problem
    */ 
   public static List createTableDTO(ResultSet rs) throws BeanUtilsException {
         
      // deklarace
      ResultSetMetaData md = null;
      // Stays null until the first row is read, so an empty result set yields null rather than an
      // empty list.
      ArrayList list = null;
      HashMap map = null;
      
      
      // test zda je vstup NULL
      if (rs == null) {
         // A null input is passed through as null instead of raising BeanUtilsException.
         return null;
      }
      
      
      // Every SQLException from metadata, navigation or column reads is wrapped in
      // BeanUtilsException with the EXCEPTION_TABLE_DTO id.
      try {
      
         // ziskava metadata
         md = rs.getMetaData();
         
         // ziska pocet sloupcu v tabulce
         int ncols = md.getColumnCount();
         
         // velikost HashMap s rezervou pro faktor naplneni 0.75
         int mapSize = (int) (ncols * 1.4);
         
         // zjisti velikost ArrayList
         int listSize = rs.getFetchSize();
         
         // deklaruje pole sloupcu podle jmena sloupce v lowercase
         String cols[] = new String[ncols];
         
         // predem ziska seznam sloupcu
         for (int i=1; i <= ncols; i++) {
         
            // ziskej jmeno a ulozi ho v lowercase
            cols[i-1] = md.getColumnName(i).toLowerCase();
         }
         
         
         // naplni tabulku daty od prvniho do posledniho zaznamu
         while (rs.next()) {
         
            // vytvori list o velikosti listSize, pokud je tabulka prazdna tak ArrayList nevytvori
            if (rs.isFirst()) {
               // The fetch size is only a hint and may be 0; trimToSize at the end fixes the
               // capacity either way.
               list = new ArrayList(listSize);
            }
            
            // vyvori novou hash
            map = new HashMap(mapSize);
            
            for (int i=1; i <= ncols; i++) {
            
               // getObject is called before the type checks, so a column value is read twice when
               // it turns out to be a Date.
               Object obj = rs.getObject(i);
               
               if (obj instanceof Date) {
                  Calendar cal = Calendar.getInstance();
                  // The timestamp is re-read with the calendar so its time zone is applied; a
                  // value typed as java.sql.Date thus keeps its time part as a Timestamp would.
                  cal.setTime(rs.getTimestamp(i, cal));
                  map.put(cols[i-1], cal);
                  
               } else {
                  if (obj instanceof BigDecimal) {
                     BigDecimal n = (BigDecimal) obj;
                     // longValue drops any fraction and keeps only the low 64 bits, so 12.9
                     // becomes 12 and values beyond the long range wrap.
                     map.put(cols[i-1], new Long(n.longValue()));
                  } else {
                     // SQL NULL is stored as a null value under the column key, so containsKey
                     // stays true for every column.
                     map.put(cols[i-1], obj);
                  }
                  
               }
            }
         	     
            // prida novy HashMap do ArrayList
            list.add(map);
            
         }

         
         // uprava velikosti ArrayListu na skutecne velikost
         if (list != null) {
            // Shrinks the backing array from the fetch-size hint to the number of rows actually
            // read.
            list.trimToSize();
         }
         
      	// vrati pole
         return list;
             
      } catch ( SQLException e ) {
      
         // zachytava vyjimky z rs
         throw new BeanUtilsException(BeanUtils.EXCEPTION_TABLE_DTO, "BeanUtils.createTableDTO() - Database Exception: " + e.getLocalizedMessage(), e);
      }  
   }
   
   
   
   /**
    * Metoda prevede ResultSet (tabulka) na ArrayList v ktere kazda polozka je
    * HashMap (radek tabulky). V HashMap je pro kazdy sloupec tabulky jedna
    * polozka. <BR>Klic pro vyhledavani je nazev sloupce zapisany v lowercase. <BR>
    * Pro Date je vytvoren Calendar pomoci Calendar.getInstance().<BR>
    *  
    * V pripade, ze jsou vstupni data NULL, tak je take vraceno NULL. <BR> 
    * Parametr rowCount omezuje pocet nactenych radku tabulky.
    *
    * @param rs Vstupni ResultSet
    * @return &lt;HashMap&gt;
    * @exception BeanUtilsException Db problem
    */
   public static List createTableDTO(ResultSet rs, int rowCount) throws BeanUtilsException {     
   
      // deklarace
      ResultSetMetaData md = null;
      // Null until the first row, so an empty result or a rowCount of 0 or less returns null.
      ArrayList list = null;
      HashMap map = null;
      
      // zde se uchova pocet skutecne vypsanych radku
      int j=0;
      
      
      // test zda je vstup NULL
      if (rs == null) {
         // A null input gives null, as in the one-argument overload.
         return null;
      }
      
      
      // Unlike the one-argument overload, BigDecimal values are left as BigDecimal here.
      try {
      
         // ziskava metadata
         md = rs.getMetaData();
         
         // ziska pocet sloupcu v tabulce
         int ncols = md.getColumnCount();
         
         // velikost HashMap s rezervou pro faktor naplneni 0.75
         int mapSize = (int) (ncols * 1.4);
         
         // zjisti velikost ArrayList
         int listSize = rs.getFetchSize();
         
         // deklaruje pole sloupcu podle jmena sloupce v lowercase
         String cols[] = new String[ncols];
         
         // predem ziska seznam sloupcu
         for (int i=1; i <= ncols; i++) {
         
            // ziskej jmeno a ulozi ho v lowercase
            cols[i-1] = md.getColumnName(i).toLowerCase();
         }
         
         
         // naplni tabulku daty od prvniho do posledniho zaznamu
         // pri dosazeni maximalniho poctu zaznamu cyklus skonci
         while ((rs.next()) && (j < rowCount)) {
         
            // vytvori list o velikosti listSize, pokud je tabulka prazdna tak ArrayList nevytvori
            if (rs.isFirst()) {
               // The isFirst check depends on the cursor starting before the first row; a cursor
               // already moved past it leaves list null and the add below fails.
               list = new ArrayList(listSize);
            }
            
            // vyvori novou hash
            map = new HashMap(mapSize);
            
            // Duplicate lowercase column names overwrite each other; the last column wins.
            for (int i=1; i <= ncols; i++) {
            
               Object obj = rs.getObject(i);
               
               if (obj instanceof Date) {
                  Calendar cal = Calendar.getInstance();
                  cal.setTime(rs.getTimestamp(i, cal));
                  map.put(cols[i-1], cal);
                  
               } else {
                 // No BigDecimal to Long conversion in this overload; numbers come back as the
                 // driver returns them.
                 map.put(cols[i-1], obj);
               }
            }
         	     
            // prida novy HashMap do ArrayList
            list.add(map);
            
            // zvedne pocet zatim vypsanych radku
            j++;
         }

         
         // uprava velikosti ArrayListu na skutecne velikost
         if (list != null) {
            // With rowCount 3 and 10 rows, the list holds exactly 3 maps after this trim.
            list.trimToSize();
         }
         
      	// vrati pole
         return list;
             
      } catch ( SQLException e ) {
      
         // zachytava vyjimky
         throw new BeanUtilsException(BeanUtils.EXCEPTION_TABLE_DTO, "BeanUtils.createTableDTO() - Database Exception: " + e.getLocalizedMessage(), e);
      }  
   }
   
   
   /**
    * Metoda prevede jeden radek ResultSetu (tabulky) na HashMap. <BR><BR>Jednotlive
    * sloupce tabulky tvori polozky mapy. Klic pro vyhledavani je name sloupce
    * zapsane v lowercase. <BR> 
    * Pro Date je vytvoren Calendar pomoci Calendar.getInstance().<BR><BR> 
    * 
    * Metoda sama vola rs.next(). 
    * V pripade NULL vstupnich dat nebo prazdne tabulky je vraceno NULL. <BR> 
    *
    * @param rs Vstupni ResultSet
    * @return &lt;HashMap&gt;
    * @exception BeanUtilsException Db problem
    */
   public static Map createRowDTO(ResultSet rs) throws BeanUtilsException {
   
   
      // deklarace
      ResultSetMetaData md = null;
      // Only the current row is converted; later rows stay unread in the result set.
      HashMap map = null;
      
      
      // SQLException is wrapped with the EXCEPTION_ROW_DTO id.
      try {
      
         // test zda je vstup NULL a posun na prvni radek
         if ((rs == null) || (!rs.next())) {
            // This call advances the cursor itself, so the caller must not call next() first or
            // the first row is skipped.
            return null;
         }
         
         // ziskava metadata
         md = rs.getMetaData();
      
         // ziska pocet sloupcu v tabulce
         int ncols = md.getColumnCount();

         // velikost HashMap s rezervou pro faktor naplneni 0.75
         int mapSize = (int) (ncols * 1.4);
         
         // deklaruje pole sloupcu podle jmena sloupce v lowercase
         String cols[] = new String[ncols];
         
         // predem ziska seznam sloupcu
         for (int i=1; i <= ncols; i++) {
         
            // ziskej jmeno a ulozi ho v lowercase
            cols[i-1] = md.getColumnName(i).toLowerCase();
         }
         
         
         // vyvori novou hash
         map = new HashMap(mapSize);
            
         // Same Date to Calendar conversion as createTableDTO; BigDecimal stays unconverted.
         for (int i=1; i <= ncols; i++) {
            
            // A Date value is read once here and again through getTimestamp.
            Object obj = rs.getObject(i);
            
            // Values that are not Dates, including SQL NULL, are stored unchanged.
            if (obj instanceof Date) {
               Calendar cal = Calendar.getInstance();
               cal.setTime(rs.getTimestamp(i, cal));
               map.put(cols[i-1], cal);
            } else {
               // A null value keeps its key with a null entry.
               map.put(cols[i-1], obj);
            }
         }
         
         
         // vraci naplneny HashMap
         return map;
         
      } catch ( SQLException e ) {
      // zachytava vyjimky z rs
         throw new BeanUtilsException(BeanUtils.EXCEPTION_ROW_DTO, "BeanUtils.createRowDTO() - Database Exception: " + e.getLocalizedMessage(), e);
      }     
   }
   
   
   
   
   
   
   
   /**
    * Metoda prevede ResultSet (tabulka obsahujici jeden sloupec) na pole
    * Stringu. <BR><BR>Jednotlive radky tabulky tvori pole stringu. 
    * Pozor: tabulka musi mit v selectu vzdy jen jeden sloupec.<BR> 
    * V pripade NULL vstupnich dat nebo prazdne tabulky je vraceno NULL.
    *
    * @param rs Vstupni ResultSet
    * @return &lt;String&gt;
    * @exception BeanUtilsException Db problem
    */ 
   public static String[] createStringArray(ResultSet rs) throws BeanUtilsException {
         
      // deklarace
      Vector tmp = null;
      // Only the first column is read; any further columns are ignored.
      String[] result = null;
      
      // test zda je vstup NULL
      if (rs == null) {
         // A null input returns null without touching the database.
         return null;
      }
      
      
      // SQLException is wrapped with the EXCEPTION_STRING_ARRAY id.
      try {
      
         // naplni tabulku daty od prvniho do posledniho zaznamu
         while (rs.next()) {
         
            // vytvori Vector, pokud je tabulka prazdna tak Vector nevytvori
            if (rs.isFirst()) {
               // The Vector is created only on the first row, so an empty result leaves tmp null.
               tmp = new Vector(rs.getFetchSize());
            }
            
            // ulozi hodnotu prvniho sloupce jako String
            Object value = rs.getObject(1);
            tmp.add(value == null ? null : value.toString());

         }

         
         // kontrola na NULL data
         if (tmp == null) {
            // An empty result gives null, never a zero-length array.
            return null;
         }
         
         
         // prebere jednotlive hodnoty do pole
         result = new String[tmp.size()];
         
         // Copies element by element into a typed array; every element was stored as a String
         // or null above.
         for (int i=0; i < tmp.size(); i++) {
            result[i] = (String) tmp.get(i);
         }
         
      	// vrati pole
         return result;
             
      } catch ( SQLException e ) {
      
         // zachytava vyjimky z rs
         throw new BeanUtilsException(BeanUtils.EXCEPTION_STRING_ARRAY, "BeanUtils.createStringArray() - Database Exception: " + e.getLocalizedMessage(), e);
      }  
   }

}
